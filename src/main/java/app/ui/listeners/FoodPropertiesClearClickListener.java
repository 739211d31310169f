/*
 * Closes the food properties search. It empties the search text, hides the search toolbar and
 * shows the main toolbar again, undoing FoodPropertiesShowClickListener.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.FoodPropertiesActivity;

public final class FoodPropertiesClearClickListener implements View.OnClickListener {
    public final FoodPropertiesActivity activity;

    public FoodPropertiesClearClickListener(FoodPropertiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is cleared before hiding, so the next opened search starts empty.
        activity.searchInput.setText("");
        activity.toolbarSearch.setVisibility(View.GONE);
        activity.toolbarMain.setVisibility(View.VISIBLE);
    }
}
