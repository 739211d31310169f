/*
 * Leaves search mode on the consultants screen: it clears the query, reloads the list from the
 * start and swaps the search toolbar for the main one.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;

public final class ConsultantsResetListener implements View.OnClickListener {
    // activity
    public final ConsultantsActivity activity;

    // constructor
    public ConsultantsResetListener(ConsultantsActivity activity) {
        this.activity = activity;
    }

    // action
    @Override
    public final void onClick(View v) {
        // clear search
        activity.searchInput.setText("");
        // reload data
        activity.offset = 0;
        // The offset is reset and the list emptied before loadConsultants runs, so the reload
        // starts at offset zero and does not append to the search results.
        activity.consultants.clear();
        activity.loadConsultants();
        // change views
        activity.isSearching = false;
        activity.toolbarSearchLayout.setVisibility(View.GONE);
        activity.toolbarMainLayout.setVisibility(View.VISIBLE);
    }
}
