package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.DiscountPanelActivity;

/**
 * Share click for one discount. Link, code and discount are captured at bind time, so the click
 * shares the values of that entry.
 */
public final class DiscountClickListener implements View.OnClickListener {
    public final DiscountPanelScreen owner;
    public final String link;
    public final String discountCode;
    public final int discount;

    public DiscountClickListener(DiscountPanelScreen owner, String link, String discountCode, int discount) {
        this.owner = owner;
        this.link = link;
        this.discountCode = discountCode;
        this.discount = discount;
    }

    @Override
    public final void onClick(View view) {
        DiscountPanelActivity.shareDiscount(owner.activity, link, discountCode, discount);
    }
}
