/*
 * Validates SignUpActivity's sign-up form and posts it only when every check passes. A click opens
 * a loading dialog, reads all six inputs and runs every check without stopping early. Each failure
 * is reported through one SignUpFieldErrorHandler, so one click can report several problems, some
 * of them for the same field. Valid data goes as a map to UserSignUpRequest, and SignUpCallback
 * receives that same handler.
 */
package app.ui.listeners;

import android.util.Patterns;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvanix.tabaye.ui.activities.SignUpActivity;

import java.util.HashMap;

import app.api.UserSignUpRequest;
import app.util.AppUtils;

public final class SignUpSubmitClickListener implements View.OnClickListener {

    /**
     * Each form field has an input and an error label; all twelve are kept for the listener's
     * lifetime and read again on every click.
     */
    public final SignUpActivity activity;
    public final AppCompatEditText firstNameInput;
    public final AppCompatEditText lastNameInput;
    public final AppCompatEditText mobileInput;
    public final AppCompatEditText emailInput;
    public final AppCompatEditText passwordInput;
    public final AppCompatEditText repeatPasswordInput;
    public final AppCompatTextView firstNameError;
    public final AppCompatTextView lastNameError;
    public final AppCompatTextView mobileError;
    public final AppCompatTextView emailError;
    public final AppCompatTextView passwordError;
    public final AppCompatTextView repeatPasswordError;

    public SignUpSubmitClickListener(SignUpActivity activity,
                              AppCompatEditText firstNameInput,
                              AppCompatEditText lastNameInput,
                              AppCompatEditText mobileInput,
                              AppCompatEditText emailInput,
                              AppCompatEditText passwordInput,
                              AppCompatEditText repeatPasswordInput,
                              AppCompatTextView firstNameError,
                              AppCompatTextView lastNameError,
                              AppCompatTextView mobileError,
                              AppCompatTextView emailError,
                              AppCompatTextView passwordError,
                              AppCompatTextView repeatPasswordError) {
        this.activity = activity;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.mobileInput = mobileInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.repeatPasswordInput = repeatPasswordInput;
        this.firstNameError = firstNameError;
        this.lastNameError = lastNameError;
        this.mobileError = mobileError;
        this.emailError = emailError;
        this.passwordError = passwordError;
        this.repeatPasswordError = repeatPasswordError;
    }

    @Override
    public void onClick(View v) {
        // The number must be exactly 11 digits starting with 09: 09123456789 matches, while
        // 9123456789 and +989123456789 do not.
        final String CORRECT_PHONE_REGEX = "^09\\d{9}$";

        // loading dialog
        activity.loadingDialog = AppUtils.createLoadingDialog(activity);

        // the request object
        final UserSignUpRequest request = new UserSignUpRequest(activity);

        // input data
        final String firstName = firstNameInput.getText().toString();
        // Text is read once and not trimmed, so a field holding only spaces is not empty and
        // passes the empty checks below.
        final String lastName = lastNameInput.getText().toString();
        final String mobile = mobileInput.getText().toString();
        final String email = emailInput.getText().toString();
        final String password = passwordInput.getText().toString();
        final String repeatPassword = repeatPasswordInput.getText().toString();

        // show error handler
        SignUpFieldErrorHandler signUpFieldErrorHandler =
                new SignUpFieldErrorHandler(
                        activity, mobileInput, passwordInput, firstNameError, firstNameInput, lastNameError, lastNameInput, mobileError, emailError, emailInput, passwordError, repeatPasswordError, repeatPasswordInput
                );

        // Any failing check sets ok to false; none of them returns early, so every problem is
        // reported in one pass.
        boolean ok = true;

        if (mobile.equals("")) {
            ok = false;
            signUpFieldErrorHandler.showFieldError(
                    "mobile",
                    "شماره تلفن همراه خود را وارد نمایید."
            );
        }

        if (firstName.equals("")) {
            ok = false;
            signUpFieldErrorHandler.showFieldError(
                    "firstName",
                    "لطفا نام خود را وارد نمایید"
            );
        }

        if (lastName.equals("")) {
            ok = false;
            signUpFieldErrorHandler.showFieldError(
                    "lastName",
                    "لطفا نام خانوادگی خود را وارد نمایید"
            );
        }

        if (email.equals("")) {
            ok = false;
            signUpFieldErrorHandler.showFieldError(
                    "email",
                    "ایمیل خود را وارد نمایید"
            );
        }

        // One report covers both password fields. With password "abc" and an empty repeat, this
        // check fires and the mismatch check below fires too.
        if (password.equals("") || repeatPassword.equals("")) {
            ok = false;
            signUpFieldErrorHandler.showFieldError(
                    "password",
                    "رمز عبور خود را وارد نمایید."
            );
        }

        // Format is checked only for a non-empty email, so an empty email is reported just once.
        if (!email.equals("") && !android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ok = false;

            signUpFieldErrorHandler.showFieldError(
                    "email",
                    "ایمیل وارد شده معتبر نمی‌باشد."
            );
        }

        if (!mobile.equals("")) {
            // Patterns.PHONE also accepts characters such as +, spaces and dashes, so the test for
            // at least 11 characters adds a floor; for example, "0912345678" (10 characters) fails
            // here.
            if(!Patterns.PHONE.matcher(mobile).matches() || mobile.length() < 11) {
                ok = false;

                signUpFieldErrorHandler.showFieldError(
                        "mobile",
                        "شماره تلفن وارد شده معتبر نمی‌باشد."
                );
            }
        }

        // Unlike the check above, this one is not guarded by emptiness. An empty mobile is
        // therefore reported twice: once by the empty check and again here.
        if (!mobile.matches(CORRECT_PHONE_REGEX)) {
            ok = false;

            signUpFieldErrorHandler.showFieldError(
                    "mobile",
                    "شماره تلفن وارد شده معتبر نمی‌باشد."
            );
        }

        // The strings are compared exactly, so a difference only in case or a trailing space is
        // reported. Two empty passwords are equal here but were already reported by the empty
        // check.
        if (!password.equals(repeatPassword)) {
            ok = false;

            signUpFieldErrorHandler.showFieldError(
                    "password",
                    "تکرار رمز عبور اشتباه است"
            );
        }

        // The request object was built before validation, but it is only posted here; if any check
        // failed, nothing is sent.
        if (ok) {
            HashMap<String, Object> map = new HashMap<>();

            map.put("email", email);
            map.put("password", password);
            map.put("mobile", mobile);
            map.put("firstName", firstName);
            map.put("lastName", lastName);
            // platform is always sent as "app", alongside the five user fields.
            map.put("platform", "app");

            // The same error handler used for the local checks is passed to SignUpCallback
            // together with the request.
            request.post(
                    map,
                    false,
                    new app.api.SignUpCallback(
                            request,
                            signUpFieldErrorHandler
                    )
            );
        }
    }
}
