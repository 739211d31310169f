/*
 * Handles the outcome of a Firebase token request on the login screen. Success and error run
 * identical steps, so the error message is discarded and the flow goes on as on success. Each path
 * fetches the user through a new UserRequest whose handler reports to a LoginSuccessCallback, then
 * shows the login form and hides the error text.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.LoginActivity;

import app.api.FirebaseTokenRequest;
import app.api.UserRequest;
import app.api.UserResponseHandler;

public class LoginFirebaseTokenCallback implements FirebaseTokenRequest.FirebaseTokenCallback {
    public final LoginActivity activity;

    public LoginFirebaseTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        UserRequest request = new UserRequest(activity);
        LoginSuccessCallback callback = new LoginSuccessCallback(activity);
        request.get(true, new UserResponseHandler(request, callback));
        LoginActivity.showForm(activity);
        activity.errorText.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        // Same steps as onSuccess; the message is never shown to the user.
        UserRequest request = new UserRequest(activity);
        LoginSuccessCallback callback = new LoginSuccessCallback(activity);
        request.get(true, new UserResponseHandler(request, callback));
        LoginActivity.showForm(activity);
        activity.errorText.setVisibility(View.GONE);
    }
}
