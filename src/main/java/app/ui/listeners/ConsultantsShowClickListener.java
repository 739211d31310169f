/*
 * Switches ConsultantsActivity's toolbar into search mode. It sets the activity's isSearching
 * flag, shows the search toolbar layout and hides the main one with GONE, which also frees its
 * layout space.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;

public final class ConsultantsShowClickListener implements View.OnClickListener {

    public final ConsultantsActivity activity;

    public ConsultantsShowClickListener(ConsultantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isSearching = true;
        activity.toolbarSearchLayout.setVisibility(View.VISIBLE);
        activity.toolbarMainLayout.setVisibility(View.GONE);
    }
}
