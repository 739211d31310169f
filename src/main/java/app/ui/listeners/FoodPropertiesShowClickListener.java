/*
 * Swaps the main toolbar for the search toolbar. Because GONE removes the main toolbar from
 * layout, the search bar can use its space.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.FoodPropertiesActivity;

public final class FoodPropertiesShowClickListener implements View.OnClickListener {
    public final FoodPropertiesActivity activity;

    public FoodPropertiesShowClickListener(FoodPropertiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolbarSearch.setVisibility(View.VISIBLE);
        activity.toolbarMain.setVisibility(View.GONE);
    }
}
