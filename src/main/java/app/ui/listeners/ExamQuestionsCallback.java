package app.ui.listeners;

import android.widget.Toast;

import app.api.TestQuestionsRequest;

import com.galvanix.tabaye.ui.activities.ExamActivity;

public class ExamQuestionsCallback implements TestQuestionsRequest.ParticipateInTestCallback {
    public final ExamActivity activity;

    public ExamQuestionsCallback(ExamActivity examActivity) {
        this.activity = examActivity;
    }

    /**
     * The exam screen closes after the toast. The toast still shows after the activity finishes.
     */
    @Override
    public void onError(String error) {
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
        this.activity.finish();
    }
}
