/*
 * Enters search mode by showing the search toolbar and hiding the main one;
 * HerbSearchResetClickListener reverses both.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.HerbActivity;

public final class HerbShowListClickListener implements View.OnClickListener {
    public final HerbActivity activity;

    public HerbShowListClickListener(HerbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.searchToolbar.setVisibility(View.VISIBLE);
        activity.mainToolbar.setVisibility(View.GONE);
    }
}
