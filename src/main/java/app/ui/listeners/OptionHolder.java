/*
 * Implements DiscountAdapter's listener by holding a DiscountPanelScreen owner and a string value,
 * both set once at construction.
 */
package app.ui.listeners;

import app.nutrition.adapter.DiscountAdapter;

public class OptionHolder implements DiscountAdapter.DiscountAdapterListener {

    public final DiscountPanelScreen owner;
    public final String value;

    public OptionHolder(DiscountPanelScreen owner, String value) {
        this.owner = owner;
        this.value = value;
    }


}
