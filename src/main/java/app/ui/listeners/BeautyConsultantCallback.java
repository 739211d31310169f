/*
 * Handles a failed consultant request for the beauty consultant screen by closing its progress
 * dialog, finishing the activity and toasting the error message.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.BeautyConsultantActivity;

import app.api.SkinHairConsultantRequest;

public class BeautyConsultantCallback implements SkinHairConsultantRequest.ConsultantsListener {
    public final BeautyConsultantActivity activity;

    public BeautyConsultantCallback(BeautyConsultantActivity beautyConsultantActivity) {
        this.activity = beautyConsultantActivity;
    }

    public void onError(String errMessage) {
        // Dismissed before finish() so the dialog is not left attached to a closing activity.
        activity.progressDialog.dismiss();
        activity.finish();
        Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT).show();
    }
}
