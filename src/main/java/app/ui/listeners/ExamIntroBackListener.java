/*
 * Back control on the exam intro screen. It delegates to the activity's own back handling, so it
 * behaves like the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamIntroActivity;

public final class ExamIntroBackListener implements View.OnClickListener {
    public final ExamIntroActivity activity;

    public ExamIntroBackListener(ExamIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
