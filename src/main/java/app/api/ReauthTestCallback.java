/*
 * Runs after TestSubmitCallback starts a relogin on a 403. On success the token is saved and the
 * test is resubmitted with the kept id and code. A no-internet failure is reported through the
 * listener cast to ExamsErrorCallback; other causes log out and restart at SplashActivity.
 */
package app.api;

import android.content.Intent;

import app.storage.AppUtil;
import app.ui.listeners.ExamsErrorCallback;
import com.galvanix.tabaye.ui.activities.SplashActivity;

public class ReauthTestCallback implements LoginRequest.LoginListener {
    public final TestSubmitCallback testCallback;

    public ReauthTestCallback(TestSubmitCallback testCallback) {
        this.testCallback = testCallback;
    }

    @Override
    public void onRefreshFailed(String cause) {
        // Only the exact no-internet text avoids logout; the listener must be an
        // ExamsErrorCallback for the cast to succeed.
        if (cause.equals("تلفن شما به اینترنت وصل نیست")) {
            ((ExamsErrorCallback)testCallback.listener).onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(testCallback.request.activity);
            testCallback.request.activity.finishAndRemoveTask();
            testCallback.request.activity.startActivity(new Intent(testCallback.request.activity, SplashActivity.class));
        }
    }

    @Override
    public void onTokenRefreshed(String newAccessToken) {
        // Stored first so the resubmission can use the new token.
        AppUtil.saveToken(testCallback.request.activity, newAccessToken);

        testCallback.request.submit(testCallback.testId, testCallback.code, testCallback.listener);
    }
}
