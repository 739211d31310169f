/*
 * Completes the re-login after a 403 on loading patient info. It saves the new token and calls
 * loadPatientInfo again with the first callback, which creates a fresh fetch handler.
 */
package app.api;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;

public class PatientInfoRetryHandler implements LoginRequest.LoginListener {
    public final PatientInfoFetchHandler fetchHandler;

    public PatientInfoRetryHandler(PatientInfoFetchHandler fetchHandler) {
        this.fetchHandler = fetchHandler;
    }

    @Override
    public void onTokenRefreshed(String newToken) {
        AppUtil.saveToken(fetchHandler.request.activity, newToken);
        // re-request with new token
        fetchHandler.request.loadPatientInfo(fetchHandler.callback);
    }

    @Override
    public void onRefreshFailed(String reason) {
        // Only the no-internet reason is passed on; other failures log out, close the task and
        // open SplashActivity.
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
