/*
 * Click handler on ExamResultActivity that starts ExamsActivity. The result screen is not finished
 * here, so pressing back from the exam list returns to it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultActivity;
import com.galvanix.tabaye.ui.activities.ExamsActivity;

public final class ExamResultNewTestListener implements View.OnClickListener {
    // activity
    public final ExamResultActivity activity;

    // constructor
    public ExamResultNewTestListener(ExamResultActivity activity) {
        this.activity = activity;
    }

    // action: the result's "new test" button opens the test list
    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ExamsActivity.class));
    }
}
