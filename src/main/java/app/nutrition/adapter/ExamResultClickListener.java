package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

import app.nutrition.core.ui.listeners.ExamListHelper$ExamDoneListener;

final public class ExamResultClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ExamDoneAdapter presenter = this.presenter;
        double score = this.score;
        // This cast throws ClassCastException unless the adapter was built with an
        // ExamListHelper$ExamDoneListener.
        ExamListHelper$ExamDoneListener listener = (ExamListHelper$ExamDoneListener) presenter.listener;
        // The score is truncated to an int and handed to ExamResultNewActivity through a static
        // field rather than an Intent extra, so it is set before the activity starts.
        ExamResultNewActivity.examId = (int) score;
        listener.this$0.activity.startActivity(new Intent(listener.this$0.activity, ExamResultNewActivity.class));
    }

    public ExamResultClickListener(ExamDoneAdapter presenter, double score) {

        this.presenter = presenter;
        this.score = score;
    }

    public final ExamDoneAdapter presenter;
    public final double score;
}
