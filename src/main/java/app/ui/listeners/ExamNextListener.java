/*
 * Moves the exam forward one question on click, but only while the current question is not the
 * last one and has an answer.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ExamActivity;

public final class ExamNextListener implements View.OnClickListener {
    public final ExamActivity activity;

    @Override
    public final void onClick(View view) {
        ExamActivity examActivity = this.activity;
        // On the last question, where currentIndex equals size-1, the click does nothing.
        if (examActivity.currentIndex < examActivity.questions.size()-1) {
            // A selectedAnswers size equal to currentIndex counts as no answer yet. For example,
            // at index 2 with two answers, 2 == 2, so the toast shows instead of advancing.
            if (examActivity.currentIndex == examActivity.selectedAnswers.size()) {
                Toast.makeText(examActivity, "ابتدا به سوال پاسخ دهید", Toast.LENGTH_SHORT).show();
            } else {
                examActivity.currentIndex++;
                examActivity.showQuestion();
            }
        }
    }

    public ExamNextListener(ExamActivity examActivity) {
        this.activity = examActivity;
    }
}
