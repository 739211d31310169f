/*
 * Runs after ConsultationStatusCallback starts a relogin on a 403. On success the token is saved
 * and checkStatus repeats with the original listener. A no-internet failure is reported; any other
 * cause logs out, ends the task and restarts at SplashActivity.
 */
package app.api;

import android.content.Intent;

import app.storage.AppUtil;
import com.galvanix.tabaye.ui.activities.SplashActivity;

public class ReauthStatusCallback implements LoginRequest.LoginListener {
    public final ConsultationStatusCallback statusCallback;

    public ReauthStatusCallback(ConsultationStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    @Override
    public void onRefreshFailed(String cause) {
        // Any cause other than the exact no-internet text leads to logout.
        if (cause.equals("تلفن شما به اینترنت وصل نیست")) {
            statusCallback.listener.onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(statusCallback.request.activity);
            statusCallback.request.activity.finishAndRemoveTask();
            statusCallback.request.activity.startActivity(new Intent(statusCallback.request.activity, SplashActivity.class));
        }
    }

    @Override
    public void onTokenRefreshed(String newAccessToken) {
        // The token is stored first so the repeated status check can use it.
        AppUtil.saveToken(statusCallback.request.activity, newAccessToken);

        statusCallback.request.checkStatus(statusCallback.listener);
    }
}
