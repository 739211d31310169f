/*
 * Opens the intro screen for an exam when its row's button is tapped. The id is handed over by
 * writing the static ExamActivity.examId before the launch, not through the intent. The activity
 * comes from the ExamStartHandler listener's outer callback.
 */
package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamActivity;
import com.galvanix.tabaye.ui.activities.ExamIntroActivity;

import app.ui.listeners.ExamHistoryCallback;

public final class ExamStartClickListener2 implements View.OnClickListener {
    public final ExamDoingAdapter adapter;
    public final double examId;
    public final String examType;
    public final String title;

    public ExamStartClickListener2(ExamDoingAdapter adapter, double examId,String examType,String title) {
        this.adapter = adapter;
        this.examId = examId;
        this.examType = examType;
        this.title = title;
    }

    @Override
    public final void onClick(final View view) {

        ExamHistoryCallback.ExamStartHandler host = (ExamHistoryCallback.ExamStartHandler) adapter.listener;
        // Must be written before startActivity, and each tap overwrites it, so the next screen
        // sees only the most recently tapped exam's id.
        ExamActivity.examId = examId;
        host.outer.activity.startActivity(new Intent(host.outer.activity, ExamIntroActivity.class));


    }
}
