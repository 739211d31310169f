/*
 * On click, reads the two text fields and sends them to the change-password API, whose result is
 * reported through a ToastMessageCallback bound to the same activity.
 */
package app.ui.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.galvanix.tabaye.ui.activities.ChangePasswordActivity;

import app.api.ChangePasswordApi;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText passwordInput;

    public ChangePasswordClickListener(ChangePasswordActivity activity, AppCompatEditText nameInput, AppCompatEditText passwordInput) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
    }

    @Override
    public final void onClick(View it) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        // Acts as a null check: getClass() throws NullPointerException if the activity is null,
        // before any input is read.
        changePasswordActivity.getClass();

        // The first field's text is the first argument and the password field's the second; both
        // are sent as typed, even when empty.
        new ChangePasswordApi(changePasswordActivity).changePassword(nameInput.getText().toString(), passwordInput.getText().toString(), new ToastMessageCallback(changePasswordActivity));
    }
}
