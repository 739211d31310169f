package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultActivity;

/**
 * Click listener that keeps the ExamResultActivity it was created for.
 */
public final class ExamResultClickListener2 implements View.OnClickListener {
    // activity
    public final ExamResultActivity activity;

    // constructor
    public ExamResultClickListener2(ExamResultActivity activity) {
        this.activity = activity;
    }

    // action: always fails with a NullPointerException
    @Override
    public final void onClick(View v) {
        throw null;
    }
}
