/*
 * Completes an answer step on the questions screen. It reaches the activity through the answer
 * listener, hides the overlay view and then moves to the next question, in that order. The
 * question index is stored with it.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

public class MedicDocRefreshRunnable implements Runnable {

    public final MedicDocQuestionsActivity.MedicDocAnswerListener answerListener;
    public final int questionIndex;

    public MedicDocRefreshRunnable(MedicDocQuestionsActivity.MedicDocAnswerListener answerListener, int questionIndex) {
        this.answerListener = answerListener;
        this.questionIndex = questionIndex;
    }

    @Override
    public void run() {
        this.answerListener.activity.overlayView.setVisibility(View.GONE);
        this.answerListener.activity.moveToNextQuestion();
    }
}
