/*
 * Routes a click to the doctors activity's back handling, so the view acts like the system back
 * key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.DoctorsActivity;

public final class DoctorsBackListener implements View.OnClickListener {
    public final DoctorsActivity activity;

    public DoctorsBackListener(DoctorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
