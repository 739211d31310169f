/*
 * Click handler on the sign-up screen that shows the laws dialog through the activity's support
 * fragment manager, using an empty tag.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.SignUpActivity;

import app.chat.dialog.LawsDialog;

public final class SignUpClickListener implements View.OnClickListener {
    public final SignUpActivity activity;

    public SignUpClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new LawsDialog().show(activity.getSupportFragmentManager(), "");
    }
}
