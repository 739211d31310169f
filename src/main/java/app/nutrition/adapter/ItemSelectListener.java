/*
 * On click, passes the string fixed at construction to the AdviceListAdapter's listener through
 * onLinkClick. Nothing is read from the clicked view.
 */
package app.nutrition.adapter;

import android.view.View;

public final class ItemSelectListener implements View.OnClickListener {
    public final AdviceListAdapter presenter;
    public final String value;

    public ItemSelectListener(AdviceListAdapter presenter2, String value2) {
        this.presenter = presenter2;
        this.value = value2;
    }

    @Override
    public final void onClick(View view) {
        presenter.listener.onLinkClick(value);
    }
}
