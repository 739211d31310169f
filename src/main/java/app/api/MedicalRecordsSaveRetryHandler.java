/*
 * Finishes the re-login started by a 403 on a medical-records save. On success it stores the new
 * token and saves the same records again with the original callback.
 */
package app.api;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;

public class MedicalRecordsSaveRetryHandler implements LoginRequest.LoginListener {
    public final MedicalRecordsSaveHandler saveHandler;

    public MedicalRecordsSaveRetryHandler(MedicalRecordsSaveHandler saveHandler) {
        this.saveHandler = saveHandler;
    }

    @Override
    public void onTokenRefreshed(String newToken) {
        AppUtil.saveToken(saveHandler.request.activity, newToken);
        // retry with stored records
        saveHandler.request.saveMedicalRecords(saveHandler.records, saveHandler.callback);
    }

    @Override
    public void onRefreshFailed(String reason) {
        // Only the no-internet reason reaches the callback; any other login failure logs out,
        // closes the task and restarts at SplashActivity.
        if (reason.equals("تلفن شما به اینترنت وصل نیست")) {
            saveHandler.callback.onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(saveHandler.request.activity);
            saveHandler.request.activity.finishAndRemoveTask();
            saveHandler.request.activity.startActivity(
                    new android.content.Intent(saveHandler.request.activity, SplashActivity.class)
            );
        }
    }
}
