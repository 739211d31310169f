/*
 * Sends a click to the herb activity's onBackPressed, so the tap acts like the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.HerbActivity;

public final class HerbBackClickListener implements View.OnClickListener {
    public final HerbActivity activity;

    public HerbBackClickListener(HerbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
