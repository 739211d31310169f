/*
 * Swaps CookActivity's toolbar to its search layout by showing toolbarSearchLayout and hiding
 * toolbarMainLayout with GONE. Unlike the consultants version, it sets no searching flag.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.CookActivity;

public final class CookToggleClickListener implements View.OnClickListener {

    public final CookActivity activity;

    public CookToggleClickListener(CookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolbarSearchLayout.setVisibility(View.VISIBLE);
        activity.toolbarMainLayout.setVisibility(View.GONE);
    }
}
