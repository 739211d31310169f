package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.DiscountPanelActivity;

/**
 * Share click for one discount row. Title, subtitle and position are captured at bind time, so
 * each row shares its own values.
 */
public final class DiscountClickListener implements View.OnClickListener {
    public final DiscountPanelCallback2 owner;
    public final String title;
    public final String subtitle;
    public final int position;

    public DiscountClickListener(DiscountPanelCallback2 discountPanelCallback2, String str, String str2, int i) {
        this.owner = discountPanelCallback2;
        this.title = str;
        this.subtitle = str2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        DiscountPanelActivity.shareDiscount(owner.activity, title, subtitle, position);
    }
}
