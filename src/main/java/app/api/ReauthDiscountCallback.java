/*
 * Runs after DiscountCallback starts a relogin on a 403. On success the new token is saved and the
 * discount fetch repeats with the same listener. A no-internet failure goes to the listener; any
 * other failure logs the user out, ends the task and starts SplashActivity.
 */
package app.api;

import android.content.Intent;

import app.storage.AppUtil;
import com.galvanix.tabaye.ui.activities.SplashActivity;

public class ReauthDiscountCallback implements LoginRequest.LoginListener {
    public final DiscountCallback discountCallback;

    public ReauthDiscountCallback(DiscountCallback discountCallback) {
        this.discountCallback = discountCallback;
    }

    @Override
    public void onRefreshFailed(String cause) {
        // Only the exact no-internet text avoids logout; every other cause string signs the user
        // out.
        if (cause.equals("تلفن شما به اینترنت وصل نیست")) {
            discountCallback.listener.onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(discountCallback.request.activity);
            discountCallback.request.activity.finishAndRemoveTask();
            discountCallback.request.activity.startActivity(new Intent(discountCallback.request.activity, SplashActivity.class));
        }
    }

    @Override
    public void onTokenRefreshed(String newAccessToken) {
        // Saved before fetch so the repeated request can use the new token.
        AppUtil.saveToken(discountCallback.request.activity, newAccessToken);

        discountCallback.request.fetch(discountCallback.listener);
    }
}
