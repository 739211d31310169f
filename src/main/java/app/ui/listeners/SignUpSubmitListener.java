/*
 * Validates the Google sign-up form and sends it. On a click it reads first name, last name and
 * mobile, and runs every check so all field errors are reported together through
 * SignUpGoogleFieldErrorListener. It posts the form with GoogleRegisterApi only if no check
 * failed. GoogleSignUpCallback handles the reply and receives the same error listener, so
 * server-side field errors reach the same views.
 */
package app.ui.listeners;

import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvanix.tabaye.ui.activities.SignUpGoogleActivity;

import java.util.HashMap;

import app.api.GoogleRegisterApi;
import app.api.GoogleSignUpCallback;
import app.util.AppUtils;

public final class SignUpSubmitListener implements View.OnClickListener {
    public final SignUpGoogleActivity activity;
    public final AppCompatEditText firstNameInput;
    public final AppCompatEditText lastNameInput;
    public final AppCompatEditText mobileInput;
    public final AppCompatTextView firstNameError;
    public final AppCompatTextView lastNameError;
    public final AppCompatTextView mobileError;

    public SignUpSubmitListener(SignUpGoogleActivity signUpGoogleActivity, AppCompatEditText firstNameInput, AppCompatEditText lastNameInput, AppCompatEditText mobileInput, AppCompatTextView firstNameError, AppCompatTextView lastNameError, AppCompatTextView mobileError) {
        activity = signUpGoogleActivity;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.mobileInput = mobileInput;
        this.firstNameError = firstNameError;
        this.lastNameError = lastNameError;
        this.mobileError = mobileError;
    }

    @Override
    public final void onClick(View view) {
        // A new loading dialog is created and stored on every click, before validation, so one is
        // created even when nothing is sent.
        activity.loadingDialog = AppUtils.createLoadingDialog(activity);
        GoogleRegisterApi api = new GoogleRegisterApi(activity);
        String firstName = firstNameInput.getText().toString();
        String lastName = lastNameInput.getText().toString();
        String mobile = mobileInput.getText().toString();
        SignUpGoogleFieldErrorListener errorListener = new SignUpGoogleFieldErrorListener(activity, firstNameError, firstNameInput, lastNameError, lastNameInput, mobileError, mobileInput);

        // Starts as true. Any failed check sets it to false, and no later step sets it back.
        boolean can_sign = true;

        // Emptiness is tested with equals against the empty string, so input made only of spaces
        // counts as filled.
        if (mobile.equals("")) {
            can_sign = false;
            errorListener.showFieldError("mobile",
                    "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0647\u0645\u0631\u0627\u0647 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
        }

        if (firstName.equals("")) {
            can_sign = false;
            errorListener.showFieldError("firstName",
                    "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
        }

        if (lastName.equals("")) {
            can_sign = false;
            errorListener.showFieldError("lastName",
                    "\u0644\u0637\u0641\u0627 \u0646\u0627\u0645 \u062e\u0627\u0646\u0648\u0627\u062f\u06af\u06cc \u062e\u0648\u062f \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f");
        }

        if (!mobile.equals("")) {
            // Both format checks run on a non-empty mobile, so one bad number can report the same
            // invalid message twice under the mobile field.
            if (!Patterns.PHONE.matcher(mobile).matches() || mobile.length() < 11) {
                can_sign = false;
                errorListener.showFieldError("mobile",
                        "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f.");
            }
        }

        if (!mobile.equals("")) {
            // The final rule is the strictest: exactly 11 digits starting with 09. For example,
            // 09123456789 passes. 0912345678 has 10 digits, so it fails both this check and the
            // length check above. +989123456789 fails here.
            if (!mobile.matches("^09\\d{9}$")) {
                can_sign = false;
                errorListener.showFieldError("mobile",
                        "\u0634\u0645\u0627\u0631\u0647 \u062a\u0644\u0641\u0646 \u0648\u0627\u0631\u062f \u0634\u062f\u0647 \u0645\u0639\u062a\u0628\u0631 \u0646\u0645\u06cc\u200c\u0628\u0627\u0634\u062f.");
            }
        }

        if (can_sign) {
            HashMap form = new HashMap();
            form.put("mobile", mobile);
            form.put("firstName", firstName);
            form.put("lastName", lastName);
            // A fixed value sent with every request, alongside the three user fields.
            form.put("platform", "app");
            api.post(form, true, new GoogleSignUpCallback(api, errorListener));
        }
    }
}
