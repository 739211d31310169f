/*
 * Makes a back button behave like the system back key by calling the visit room activity's own
 * back handling.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

/**
 * Navigates back from the visit room activity.
 */
public final class VisitRoomBackClickListener implements View.OnClickListener {
    public final VisitRoomActivity activity;

    public VisitRoomBackClickListener(VisitRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
