package app.ui.listeners;

import app.nutrition.adapter.DiscountAdapter;

/**
 * Discount adapter listener that pairs its owner callback with one option value.
 */
public class OptionHolder implements DiscountAdapter.DiscountAdapterListener {

    public final DiscountPanelCallback2 owner;
    public final String value;

    public OptionHolder(DiscountPanelCallback2 owner, String value) {
        this.owner = owner;
        this.value = value;
    }


}
