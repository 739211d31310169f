/*
 * Runs after ConsultationSubmitCallback starts a relogin on a 403. On success the token is saved
 * and submit repeats with the consultation id, about text and code kept by the callback. A
 * no-internet failure is reported; other causes log out and restart at SplashActivity.
 */
package app.api;

import android.content.Intent;

import app.storage.AppUtil;
import com.galvanix.tabaye.ui.activities.SplashActivity;

public class ReauthSubmitCallback implements LoginRequest.LoginListener {
    public final ConsultationSubmitCallback submitCallback;

    public ReauthSubmitCallback(ConsultationSubmitCallback submitCallback) {
        this.submitCallback = submitCallback;
    }

    @Override
    public void onRefreshFailed(String cause) {
        // Only the exact no-internet text is passed to the listener instead of logging out.
        if (cause.equals("تلفن شما به اینترنت وصل نیست")) {
            submitCallback.listener.onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(submitCallback.request.activity);
            submitCallback.request.activity.finishAndRemoveTask();
            submitCallback.request.activity.startActivity(new Intent(submitCallback.request.activity, SplashActivity.class));
        }
    }

    @Override
    public void onTokenRefreshed(String newAccessToken) {
        AppUtil.saveToken(submitCallback.request.activity, newAccessToken);

        // Resends the original arguments, so the server receives the same submission again.
        submitCallback.request.submit(submitCallback.consultationId, submitCallback.about, submitCallback.code, submitCallback.listener);
    }
}
