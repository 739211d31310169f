/*
 * Leaves search mode: the query is cleared and the main toolbar replaces the search toolbar.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.HerbActivity;

public final class HerbSearchResetClickListener implements View.OnClickListener {
    public final HerbActivity activity;

    public HerbSearchResetClickListener(HerbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        HerbActivity herbActivity = this.activity;
        // If HerbSearchWatcher is on this input, the empty query matches every title and brings
        // back the full list.
        herbActivity.searchInput.setText("");
        herbActivity.searchToolbar.setVisibility(View.GONE);
        herbActivity.mainToolbar.setVisibility(View.VISIBLE);
    }
}
