/*
 * Checks the phone field before starting password recovery. The field passes if it is empty or if
 * it matches the platform phone pattern; a passing field calls activity.submit(), and a failing
 * one shows a fixed toast.
 */
package app.ui.listeners;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ForgotPasswordActivity;

public final class ForgotPasswordPhoneListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordPhoneListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // an empty phone number is accepted
        boolean isPhoneValid = activity.phoneInput.getText().toString().equals("");

        // Non-empty input must match Patterns.PHONE in full; for example, "abc" fails.
        if (!isPhoneValid)
            isPhoneValid = Patterns.PHONE.matcher(activity.phoneInput.getText().toString()).matches();

        if (!isPhoneValid) {
            Toast.makeText(activity, "\u0634\u0645\u0627\u0631\u0647 \u0647\u0645\u0631\u0627\u0647 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f", Toast.LENGTH_SHORT).show();
        }

        // Submit runs only when the field passed, so an invalid number produces the toast and
        // nothing else.
        if (isPhoneValid)
            activity.submit();
    }
}
