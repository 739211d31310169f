/*
 * Failure handler for a test analysis request on ExamResultNewActivity. It closes the activity's
 * progress dialog, then shows the error text as a short toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

import app.api.TestAnalysisRequest;

public class ExamResultErrorCallback implements TestAnalysisRequest.TestAnalysisCallback {

    public final ExamResultNewActivity activity;

    public ExamResultErrorCallback(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    public void onError(String err) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
    }
}
