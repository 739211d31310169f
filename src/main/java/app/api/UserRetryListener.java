/*
 * Completes the re-login that UserResponseHandler starts on a 403. A new token is saved and
 * requestUser runs again with the handler's callback. A failed login reports the no-internet
 * message or logs out, removes the task and opens the splash screen.
 */
package app.api;

import android.content.Intent;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;

public class UserRetryListener implements LoginRequest.LoginListener{
    public final UserResponseHandler handler;

    public UserRetryListener(UserResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRefreshFailed(String message) {
        if (message.equals("تلفن شما به اینترنت وصل نیست")) {
            handler.callback.onError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(handler.request.activity);
            handler.request.activity.finishAndRemoveTask();
            handler.request.activity.startActivity(new Intent(handler.request.activity, SplashActivity.class));
        }
    }

    @Override
    public void onTokenRefreshed(String token) {
        AppUtil.saveToken(handler.request.activity,token);
        handler.request.requestUser(handler.callback);

    }
}
