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
        ExamActivity examActivity = this.activity;
        // No wrap-around: at the first question the index stays 0 and only a toast is shown.
        if (examActivity.currentIndex != 0) {
            examActivity.currentIndex--;
            examActivity.showQuestion();
        } else {
            Toast.makeText(this.activity, "سوال قبلی موجود نیست", Toast.LENGTH_SHORT).show();
        }
    }
}
