/*
 * Google login callback for LoginActivity that shows any message from the login request as a short
 * toast, with the activity as context.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.api.GoogleLoginRequest;
import com.galvanix.tabaye.ui.activities.LoginActivity;

public class LoginMessageListener implements GoogleLoginRequest.GoogleLoginCallback {
    public final LoginActivity activity;
    public final String message;

    public LoginMessageListener(LoginActivity activity, String message) {
        this.activity=activity;
        this.message=message;
    }

    @Override
    public void showMessage(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
