/*
 * Participation callback for the exam screen; its shown behaviour is only displaying a given
 * message as a short toast on that activity.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ExamActivity;

import app.api.ParticipateInTestRequest;

public class ExamToastCallback implements ParticipateInTestRequest.ParticipateCallback {
    public final ExamActivity activity;

    public ExamToastCallback(ExamActivity activity) {
        this.activity = activity;
    }

    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
