/*
 * Shares one discount code when its share button is tapped. It casts the adapter's listener to
 * OptionHolder and passes the owner's activity, the holder's value, the code and the percent to
 * DiscountPanelActivity.shareDiscount.
 */
package app.nutrition.adapter;

import android.view.View;

import com.galvanix.tabaye.ui.activities.DiscountPanelActivity;

import app.ui.listeners.OptionHolder;

public final class DiscountShareClickListener implements View.OnClickListener {
    public final DiscountAdapter adapter;
    public final String code;
    public final int discount;

    public DiscountShareClickListener(DiscountAdapter adapter, String code, int discount) {
        this.adapter = adapter;
        this.code = code;
        this.discount = discount;
    }

    @Override
    public final void onClick(final View view) {

        DiscountAdapter adap = this.adapter;
        String code2 = this.code;
        int discount2 = this.discount;

        // Throws ClassCastException if the adapter was built with any other listener type.
        OptionHolder host = (OptionHolder) adap.listener;

        DiscountPanelActivity.shareDiscount(host.owner.activity, host.value, code2, discount2);

    }
}
