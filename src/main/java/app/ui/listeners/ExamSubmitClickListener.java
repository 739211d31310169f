/*
 * Sends the answers collected on the exam screen, with the static exam id, to the test
 * participation request. The outcome is reported through an ExamToastCallback.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamActivity;

import app.api.ParticipateInTestRequest;

public final class ExamSubmitClickListener implements View.OnClickListener {
    public final ExamActivity activity;

    public ExamSubmitClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ExamActivity examActivity = this.activity;
        examActivity.getClass();

        // examId is a static field, so it holds whichever value was assigned last.
        double examId = ExamActivity.examId;
        new ParticipateInTestRequest(examActivity).submitAnswers(examActivity.selectedAnswers, examId, new ExamToastCallback(examActivity));
    }
}
