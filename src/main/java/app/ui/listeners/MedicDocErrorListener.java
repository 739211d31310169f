/*
 * Medical record callback for the medical document screen that only reports errors. It shows the
 * given message as a short toast and leaves the screen open.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.api.MedicalRecordRequest.MedicalRecordCallback;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

public class MedicDocErrorListener implements MedicalRecordCallback {
    public final MedicDocQuestionsActivity activity;

    public MedicDocErrorListener(MedicDocQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMessage) {
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
