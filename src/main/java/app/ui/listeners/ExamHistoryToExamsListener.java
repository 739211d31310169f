/*
 * On click, opens the exams screen from the exam history screen with a fade transition.
 * overridePendingTransition comes right after startActivity so the fade animations apply to that
 * launch.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamHistoryActivity;
import com.galvanix.tabaye.ui.activities.ExamsActivity;
import com.misagh1999.tabaye.R;

public final class ExamHistoryToExamsListener implements View.OnClickListener {
    public final ExamHistoryActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ExamsActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public ExamHistoryToExamsListener(ExamHistoryActivity examHistoryActivity) {
        this.activity = examHistoryActivity;
    }
}
