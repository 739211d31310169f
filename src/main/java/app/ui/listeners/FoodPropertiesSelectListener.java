/*
 * On a tab selection, records the position as the first selected tab and loads the foods for that
 * position.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.FoodPropertiesActivity;

import app.nutrition.adapter.TabListAdapter;

public class FoodPropertiesSelectListener implements TabListAdapter.OnTabSelectedListener {
    public final FoodPropertiesActivity activity;

    public FoodPropertiesSelectListener(FoodPropertiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        // set(0, …) replaces slot 0, so selectedTabs must already hold at least one element.
        activity.selectedTabs.set(0, position);
        activity.loadFoods(position);
    }
}
