/*
 * Sends clicks to ExamResultNewActivity.onBackPressed, so the attached view behaves exactly like
 * the system back key for that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

public final class ExamResultBackListener implements View.OnClickListener {
    public final ExamResultNewActivity activity;

    public ExamResultBackListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
