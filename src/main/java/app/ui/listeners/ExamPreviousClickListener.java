/*
 * Steps the exam back one question and redraws it. At the first question (index 0) the index stays
 * unchanged and a short toast is shown instead.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ExamActivity;

public final class ExamPreviousClickListener implements View.OnClickListener {
    public final ExamActivity activity;

    public ExamPreviousClickListener(ExamActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (activity.currentIndex != 0) {
            activity.currentIndex--;
            activity.showQuestion();
        } else {
            Toast.makeText(this.activity, "سوال قبلی موجود نیست", Toast.LENGTH_SHORT).show();
        }
    }
}
