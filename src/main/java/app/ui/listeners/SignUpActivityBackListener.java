/*
 * Click handler that makes a back button on the sign-up screen act like the system back key
 * through onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.SignUpActivity;

public final class SignUpActivityBackListener implements View.OnClickListener {
    // activity
    public final SignUpActivity activity;

    // constructor
    public SignUpActivityBackListener(SignUpActivity activity) {
        this.activity = activity;
    }

    // action
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
