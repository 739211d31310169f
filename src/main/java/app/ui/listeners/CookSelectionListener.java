/*
 * When a tab is picked, records its position as the first selected category and reloads the cook
 * list for that position.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.CookActivity;

import app.nutrition.adapter.TabListAdapter;

public class CookSelectionListener implements TabListAdapter.OnTabSelectedListener {

    public final CookActivity activity;

    public CookSelectionListener(CookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        // Slot 0 must already exist, because set replaces a value: an empty selectedCategoryIds
        // throws instead of growing.
        activity.selectedCategoryIds.set(0, position);
        activity.loadCookList(position);
    }
}
