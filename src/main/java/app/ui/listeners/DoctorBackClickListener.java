/*
 * Makes a back button behave like the system back key by calling the doctor info activity's own
 * back handling.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.DoctorInfoActivity;

/**
 * Navigates back from the doctor info activity.
 */
public final class DoctorBackClickListener implements View.OnClickListener {
    public final DoctorInfoActivity activity;

    public DoctorBackClickListener(DoctorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
