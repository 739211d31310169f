/*
 * Shows server-reported field errors on the Google sign-up form. Each call closes the activity's
 * loading dialog, then matches the field key to one of three label-and-input pairs. It hands the
 * message and that pair to SignUpGoogleActivity.setupField. Keys other than firstName, lastName
 * and mobile change nothing after the dialog closes.
 */
package app.ui.listeners;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvanix.tabaye.ui.activities.SignUpGoogleActivity;

import app.api.GoogleRegisterApi;

public class SignUpGoogleFieldErrorListener implements GoogleRegisterApi.GoogleRegisterView {

    public final SignUpGoogleActivity activity;
    /**
     * Each label view pairs with the input listed right after it (firstNameView with
     * firstNameInput, and so on), so the constructor arguments must keep that order.
     */
    public final AppCompatTextView firstNameView;
    public final AppCompatEditText firstNameInput;
    public final AppCompatTextView lastNameView;
    public final AppCompatEditText lastNameInput;
    public final AppCompatTextView mobileView;
    public final AppCompatEditText mobileInput;

    public SignUpGoogleFieldErrorListener(SignUpGoogleActivity activity, AppCompatTextView firstNameView, AppCompatEditText firstNameInput, AppCompatTextView lastNameView, AppCompatEditText lastNameInput, AppCompatTextView mobileView, AppCompatEditText mobileInput) {
        this.activity = activity;
        this.firstNameView = firstNameView;
        this.firstNameInput = firstNameInput;
        this.lastNameView = lastNameView;
        this.lastNameInput = lastNameInput;
        this.mobileView = mobileView;
        this.mobileInput = mobileInput;
    }

    public void showFieldError(String key, String message) {
        // The dialog closes before the key is checked, so an unmatched key still ends the loading
        // state. A null key makes the string switch throw NullPointerException after the dialog
        // has already closed.
        activity.loadingDialog.dismiss();

        switch (key) {
            case "firstName":
                SignUpGoogleActivity.setupField(activity, firstNameView, message, firstNameInput);
                break;
            case "lastName":
                SignUpGoogleActivity.setupField(activity, lastNameView, message, lastNameInput);
                break;
            case "mobile":
                SignUpGoogleActivity.setupField(activity, mobileView, message, mobileInput);
                break;
        }
    }

}
