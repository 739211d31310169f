/*
 * Click handler on the exam result screen. It opens the consultants list as a new screen on top,
 * which leaves the result screen in the back stack.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;
import com.galvanix.tabaye.ui.activities.ExamResultActivity;

public final class ExamResultClickListener implements View.OnClickListener {
    public final ExamResultActivity activity;

    public ExamResultClickListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // the result's "new consultation" button
        activity.startActivity(new Intent(activity, ConsultantsActivity.class));
    }
}
