package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

import app.ui.listeners.ExamHistoryCallback;

final public class ExamResultClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // This cast throws ClassCastException unless the adapter was built with an
        // ExamHistoryCallback.ExamDoneListener.
        ExamHistoryCallback.ExamDoneListener listener = (ExamHistoryCallback.ExamDoneListener) presenter.listener;
        // The exam id is truncated to an int and handed to ExamResultNewActivity through a static
        // field rather than an Intent extra, so it is set before the activity starts.
        ExamResultNewActivity.examId = (int) examId;
        listener.outer.activity.startActivity(new Intent(listener.outer.activity, ExamResultNewActivity.class));
    }

    public ExamResultClickListener(ExamDoneAdapter presenter, double examId) {
        this.presenter = presenter;
        this.examId = examId;
    }

    public final ExamDoneAdapter presenter;
    public final double examId;
}
