/*
 * Calls ForgotPasswordActivity.submit on click, with no check of the phone field.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ForgotPasswordActivity;

public final class ForgotPasswordSubmitListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordSubmitListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.submit();
    }
}
