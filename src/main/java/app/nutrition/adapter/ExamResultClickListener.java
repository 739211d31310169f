package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

import app.ui.listeners.ExamHistoryCallback;

final public class ExamResultClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ExamDoneAdapter presenter = this.presenter;
        double score = this.score;
        // This cast throws ClassCastException unless the adapter was built with an
        // ExamHistoryCallback.ExamDoneListener.
        ExamHistoryCallback.ExamDoneListener listener = (ExamHistoryCallback.ExamDoneListener) presenter.listener;
        // The score is truncated to an int and handed to ExamResultNewActivity through a static
        // field rather than an Intent extra, so it is set before the activity starts.
        ExamResultNewActivity.examId = (int) score;
        listener.outer.activity.startActivity(new Intent(listener.outer.activity, ExamResultNewActivity.class));
    }

    public ExamResultClickListener(ExamDoneAdapter presenter, double score) {

        this.presenter = presenter;
        this.score = score;
    }

    public final ExamDoneAdapter presenter;
    public final double score;
}
