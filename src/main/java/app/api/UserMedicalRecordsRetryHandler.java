/*
 * Completes the re-login after a 403 on loading medical records. It saves the new token and
 * refetches with the original callback, which builds a new fetch handler.
 */
package app.api;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;

public class UserMedicalRecordsRetryHandler implements LoginRequest.LoginListener {
    public final UserMedicalRecordsFetchHandler fetchHandler;

    public UserMedicalRecordsRetryHandler(UserMedicalRecordsFetchHandler fetchHandler) {
        this.fetchHandler = fetchHandler;
    }

    @Override
    public void onTokenRefreshed(String newToken) {
        AppUtil.saveToken(fetchHandler.request.activity, newToken);
        // re-request with new token
        fetchHandler.request.fetchMedicalRecords(fetchHandler.callback);
    }

    @Override
    public void onRefreshFailed(String reason) {
        // Only the no-internet reason reaches the callback; other failures log out, finish the
        // task and start SplashActivity.
        if (reason.equals("تلفن شما به اینترنت وصل نیست")) {
            fetchHandler.callback.onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(fetchHandler.request.activity);
            fetchHandler.request.activity.finishAndRemoveTask();
            fetchHandler.request.activity.startActivity(
                    new android.content.Intent(fetchHandler.request.activity, SplashActivity.class)
            );
        }
    }
}
