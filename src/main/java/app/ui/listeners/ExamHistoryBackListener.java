/*
 * Click listener that hands a view click to the exam history screen's onBackPressed, so the button
 * behaves like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamHistoryActivity;

public final class ExamHistoryBackListener implements View.OnClickListener {
    public final ExamHistoryActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public ExamHistoryBackListener(ExamHistoryActivity examHistoryActivity) {
        this.activity = examHistoryActivity;
    }
}
