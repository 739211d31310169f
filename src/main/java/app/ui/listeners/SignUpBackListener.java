/*
 * Sends clicks to SignUpGoogleActivity.onBackPressed, so the attached view behaves exactly like
 * the system back key for that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.SignUpGoogleActivity;

public final class SignUpBackListener implements View.OnClickListener {
    public final SignUpGoogleActivity activity;

    public SignUpBackListener(SignUpGoogleActivity signUpGoogleActivity) {
        activity = signUpGoogleActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
