/*
 * After the Firebase token request for SignUpGoogleActivity finishes, this listener fetches the
 * user however that request ended. Both onError and onSuccess build a UserRequest and call
 * get(true, ...) with a UserResponseHandler that wraps a SignUpCallback.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.SignUpGoogleActivity;

import app.api.FirebaseTokenRequest;
import app.api.UserRequest;
import app.api.UserResponseHandler;

public class SignUpGoogleRegisterListener implements FirebaseTokenRequest.FirebaseTokenCallback {
    public final SignUpGoogleActivity activity;

    public SignUpGoogleRegisterListener(SignUpGoogleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String description) {
        // The error description is not used, and a token failure does not stop the flow.
        UserRequest request = new UserRequest(activity);
        request.get(true, new UserResponseHandler(request, new SignUpCallback(activity)));
    }

    @Override
    public void onSuccess() {
        UserRequest request = new UserRequest(activity);
        request.get(true, new UserResponseHandler(request, new SignUpCallback(activity)));
    }
}
