/*
 * Handles a failed patient test request on the exams screen. It dismisses the progress dialog so
 * the screen can be used again and shows the error text as a short toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ExamsActivity;

import app.api.PatientTestRequest;

public class ExamsErrorCallback implements PatientTestRequest.TestResultListener {

    public final ExamsActivity activity;
    public final String testType;

    public ExamsErrorCallback(ExamsActivity activity, String testType) {
        this.activity = activity;
        this.testType = testType;
    }

    public void onError(String error) {
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
    }
}
