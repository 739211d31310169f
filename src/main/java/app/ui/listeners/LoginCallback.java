/*
 * Handles the login request result. A failure dismisses the loading dialog, shows the form again
 * and displays the reason in the error text. A refreshed token saves the credentials typed in the
 * two fields and moves on to the main screen.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.galvanix.tabaye.ui.activities.LoginActivity;

import app.api.LoginRequest;
import app.storage.AppUtil;

public class LoginCallback implements LoginRequest.LoginListener {
    public final LoginActivity activity;
    public final AppCompatEditText usernameField;
    public final AppCompatEditText passwordField;

    public LoginCallback(
            LoginActivity activity,
            AppCompatEditText usernameField,
            AppCompatEditText passwordField) {
        this.activity = activity;
        this.usernameField = usernameField;
        this.passwordField = passwordField;
    }

    @Override
    public void onRefreshFailed(String reason) {
        activity.loadingDialog.dismiss();
        LoginActivity.showForm(activity);
        activity.errorText.setText(reason);
        activity.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTokenRefreshed(String token) {
        // The credentials are read from the fields when the callback runs, not when the request
        // was sent, so any edits made in between are what get saved.
        String username = usernameField.getText().toString();
        String password = passwordField.getText().toString();
        AppUtil.saveUsernameAndPassword(activity, username, password);
        LoginActivity.goToMain(activity);
    }
}
