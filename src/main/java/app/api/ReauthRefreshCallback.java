/*
 * Runs after RefreshTokenCallback starts a relogin on a 403. On success the new access token is
 * saved and refresh runs again with the same listener. A no-internet failure goes to the listener;
 * any other cause logs out, ends the task and opens SplashActivity.
 */
package app.api;

import android.content.Intent;

import app.storage.AppUtil;
import com.galvanix.tabaye.ui.activities.SplashActivity;

public class ReauthRefreshCallback implements LoginRequest.LoginListener {
    public final RefreshTokenCallback refreshCallback;

    public ReauthRefreshCallback(RefreshTokenCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public void onRefreshFailed(String cause) {
        // The cause must match the no-internet text exactly to avoid logout.
        if (cause.equals("تلفن شما به اینترنت وصل نیست")) {
            refreshCallback.listener.onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(refreshCallback.request.activity);
            refreshCallback.request.activity.finishAndRemoveTask();
            refreshCallback.request.activity.startActivity(new Intent(refreshCallback.request.activity, SplashActivity.class));
        }
    }

    @Override
    public void onTokenRefreshed(String newAccessToken) {
        // Saved before refresh is repeated on the same request object.
        AppUtil.saveToken(refreshCallback.request.activity, newAccessToken);

        refreshCallback.request.refresh(refreshCallback.listener);
    }
}
