/*
 * Routes a click on its view to the change password activity's back handling, so it acts like the
 * system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ChangePasswordActivity;

public final class ChangePasswordBackListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordBackListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
