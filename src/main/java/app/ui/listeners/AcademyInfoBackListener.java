/*
 * Turns a click on whatever view it is set on into AcademyInfoActivity.onBackPressed, so that view
 * behaves like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.AcademyInfoActivity;

public final class AcademyInfoBackListener implements View.OnClickListener {
    public final AcademyInfoActivity activity;

    public AcademyInfoBackListener(AcademyInfoActivity academyInfoActivity) {
        activity = academyInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
