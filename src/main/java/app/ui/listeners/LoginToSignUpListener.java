/*
 * Click handler on the login screen that opens sign-up with a fade transition. LoginActivity is
 * not finished, so pressing back from sign-up returns to login.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.LoginActivity;
import com.galvanix.tabaye.ui.activities.SignUpActivity;
import com.misagh1999.tabaye.R;

public final class LoginToSignUpListener implements View.OnClickListener {

    // activity
    public final LoginActivity activity;

    public LoginToSignUpListener(LoginActivity activity) {
        this.activity=activity;
    }

    // handle click event
    @Override
    public final void onClick(View v) {
        // goto signUp activity
        activity.startActivity(new Intent(activity, SignUpActivity.class));
        // Called right after startActivity so the fade replaces the default animation for this
        // transition.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
