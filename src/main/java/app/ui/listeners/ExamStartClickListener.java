/*
 * Starts the exam from its intro screen. The intro activity is finished and the exam activity
 * launched, so pressing back from the exam does not return to the intro.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamActivity;
import com.galvanix.tabaye.ui.activities.ExamIntroActivity;

public final class ExamStartClickListener implements View.OnClickListener {
    public final ExamIntroActivity activity;

    public ExamStartClickListener(ExamIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.startActivity(new Intent(activity, ExamActivity.class));
    }
}
