/*
 * Starts a login from LoginActivity. It opens a loading dialog and disables the register, login
 * and forgot-password controls so no other action can start. It then sends the typed
 * email-or-mobile text and the password to LoginRequest, with a LoginCallback that holds the same
 * two inputs.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.galvanix.tabaye.ui.activities.LoginActivity;
import com.misagh1999.tabaye.R;

import app.api.LoginRequest;
import app.util.AppUtils;

public final class LoginSubmitClickListener implements View.OnClickListener {

    public final LoginActivity activity;
    /**
     * The inputs are read when the click happens, not when the listener is built, so the latest
     * typed text is sent.
     */
    public final AppCompatEditText emailOrMobileInput;
    public final AppCompatEditText passwordInput;

    public LoginSubmitClickListener(LoginActivity activity,
                             AppCompatEditText emailOrMobileInput,
                             AppCompatEditText passwordInput) {
        this.activity = activity;
        this.emailOrMobileInput = emailOrMobileInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog = AppUtils.createLoadingDialog(activity);

        activity.findViewById(R.id.login_register_btn).setEnabled(false);
        activity.findViewById(R.id.login_login_btn).setEnabled(false);
        activity.findViewById(R.id.login_forgot_password).setEnabled(false);

        LoginRequest loginRequest = new LoginRequest(activity);

        // The raw text is sent without trimming, and nothing checks for empty fields before the
        // request goes out.
        loginRequest.login(
                emailOrMobileInput.getText().toString(),
                passwordInput.getText().toString(),
                new LoginCallback(
                        activity,
                        emailOrMobileInput,
                        passwordInput
                )
        );
    }
}
