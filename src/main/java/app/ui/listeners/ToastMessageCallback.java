/*
 * Shows any message the password change API reports as a short toast on ChangePasswordActivity,
 * without closing or otherwise changing the screen.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.api.ChangePasswordApi;

import com.galvanix.tabaye.ui.activities.ChangePasswordActivity;

public class ToastMessageCallback implements ChangePasswordApi.ChangePasswordView {
    public final ChangePasswordActivity activity;

    public ToastMessageCallback(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
