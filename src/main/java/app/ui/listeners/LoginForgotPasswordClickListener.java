/*
 * Opens ForgotPasswordActivity from LoginActivity with a fade animation instead of the default
 * transition.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ForgotPasswordActivity;
import com.galvanix.tabaye.ui.activities.LoginActivity;
import com.misagh1999.tabaye.R;

public final class LoginForgotPasswordClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public LoginForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ForgotPasswordActivity.class));
        // This must come right after startActivity to replace the default animation of that
        // transition with the fade-in and fade-out resources.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
