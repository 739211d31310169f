/*
 * Records one chosen exam answer and moves to the next question. It hides the activity's overlay,
 * writes the answer into selectedAnswers at currentIndex, advances the index and asks the activity
 * to redraw.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamActivity;

public class AnswerSelectRunnable implements Runnable {
    public final ExamActivity.AnswerListener owner;
    public final int answer;

    public AnswerSelectRunnable(ExamActivity.AnswerListener owner, int answer) {
        this.owner = owner;
        this.answer = answer;
    }

    @Override
    public void run() {
        owner.activity.overlay.setVisibility(View.GONE);
        ExamActivity activity = owner.activity;

        // save the answer
        if (activity.currentIndex == activity.selectedAnswers.size()) {
            activity.selectedAnswers.add(answer);
        } else {
            activity.selectedAnswers.set(activity.currentIndex, answer);
        }
        // The index stops at the last question, so answering that question again re-saves it and
        // redraws the same question.
        if (activity.currentIndex < activity.questions.size() - 1) {
            activity.currentIndex++;
        }
        activity.showQuestion();
    }
}
