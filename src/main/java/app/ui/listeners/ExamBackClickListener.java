/*
 * Sends a click to the exam activity's onBackPressed, so the tap acts like the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamActivity;

public final class ExamBackClickListener implements View.OnClickListener {
    public final ExamActivity activity;

    public ExamBackClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
