/*
 * Leaves cook search mode. It empties searchInput and then swaps the toolbars: the search layout
 * is hidden with GONE so it takes no space, and the main layout is shown.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.CookActivity;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final CookActivity activity;

    public ClearSearchClickListener(CookActivity cookActivity) {
        activity = cookActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchInput.setText("");
        activity.toolbarSearchLayout.setVisibility(View.GONE);
        activity.toolbarMainLayout.setVisibility(View.VISIBLE);
    }
}
