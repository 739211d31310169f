/*
 * Routes a click to the forgot password activity's back handling, matching the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ForgotPasswordActivity;

public final class ForgotPasswordBackListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordBackListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
