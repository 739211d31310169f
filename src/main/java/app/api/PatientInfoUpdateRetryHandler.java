/*
 * After a 403 on a patient-info update, logs in again, stores the new token and resubmits the
 * update with the saved values and original callback. updatePatientInfo then builds a new body and
 * handler for that resend.
 */
package app.api;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;

public class PatientInfoUpdateRetryHandler implements LoginRequest.LoginListener {
    public final PatientInfoUpdateHandler updateHandler;

    public PatientInfoUpdateRetryHandler(PatientInfoUpdateHandler updateHandler) {
        this.updateHandler = updateHandler;
    }

    @Override
    public void onTokenRefreshed(String newToken) {
        AppUtil.saveToken(updateHandler.request.activity, newToken);
        updateHandler.request.updatePatientInfo(updateHandler.gender, updateHandler.weight, updateHandler.height,
                updateHandler.bloodType, updateHandler.marriage, updateHandler.birthDate, updateHandler.callback);
    }

    @Override
    public void onRefreshFailed(String reason) {
        // The no-internet reason goes to the callback; any other reason ends the session and
        // returns to SplashActivity.
        if (reason.equals("تلفن شما به اینترنت وصل نیست")) {
            updateHandler.callback.onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(updateHandler.request.activity);
            updateHandler.request.activity.finishAndRemoveTask();
            updateHandler.request.activity.startActivity(
                    new android.content.Intent(updateHandler.request.activity, SplashActivity.class)
            );
        }
    }
}
