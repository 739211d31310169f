/*
 * Sends clicks to AcademyActivity.onBackPressed, so the view it is attached to behaves exactly
 * like the system back key for that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.AcademyActivity;

public final class BackClickListener implements View.OnClickListener {
    public final AcademyActivity activity;

    public BackClickListener(AcademyActivity academyActivity) {
        activity = academyActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
