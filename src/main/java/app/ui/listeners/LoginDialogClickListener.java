/*
 * Shows a new LawsDialog over LoginActivity on each click, using the activity's support fragment
 * manager with an empty tag.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.LoginActivity;

import app.chat.dialog.LawsDialog;

public final class LoginDialogClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LawsDialog lawsDialog = new LawsDialog();
        lawsDialog.show(activity.getSupportFragmentManager(), "");
    }
}
