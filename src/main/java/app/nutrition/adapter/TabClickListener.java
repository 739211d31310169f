/*
 * Reports the captured tab id to the TabListAdapter's listener, then rebinds every row. The new
 * selection is redrawn from whatever the listener has left in the adapter's selected-id list.
 */
package app.nutrition.adapter;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final TabListAdapter adapter;
    public final int tabId;

    public TabClickListener(TabListAdapter adapter, int tabId) {
        this.adapter = adapter;
        this.tabId = tabId;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onTabSelected(tabId);
        adapter.notifyDataSetChanged();
    }
}
