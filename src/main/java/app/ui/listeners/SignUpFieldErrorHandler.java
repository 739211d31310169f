/*
 * Shows server validation errors on the sign-up form. The constructor takes a label and an edit
 * text for each form field. showFieldError picks the pair for a field key and passes both, with
 * the message, to SignUpActivity.setupField. Keys not in the switch only dismiss the dialog.
 */
package app.ui.listeners;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.api.UserSignUpRequest;
import com.galvanix.tabaye.ui.activities.SignUpActivity;

public class SignUpFieldErrorHandler implements UserSignUpRequest.SignUpView {

    public final SignUpActivity activity;
    public final AppCompatEditText mobileEdit;
    public final AppCompatEditText passwordEdit;
    public final AppCompatTextView firstNameLabel;
    public final AppCompatEditText firstNameEdit;
    public final AppCompatTextView lastNameLabel;
    public final AppCompatEditText lastNameEdit;
    public final AppCompatTextView mobileLabel;
    public final AppCompatTextView emailLabel;
    public final AppCompatEditText emailEdit;
    public final AppCompatTextView passwordLabel;
    public final AppCompatTextView password2Label;
    public final AppCompatEditText password2Edit;

    /**
     * Every view is captured at construction, so the handler must be built after the activity has
     * its views; each label must be paired with the edit text of the same field.
     */
    public SignUpFieldErrorHandler(SignUpActivity activity, AppCompatEditText mobileEdit, AppCompatEditText passwordEdit, AppCompatTextView firstNameLabel, AppCompatEditText firstNameEdit, AppCompatTextView lastNameLabel, AppCompatEditText lastNameEdit, AppCompatTextView mobileLabel, AppCompatTextView emailLabel, AppCompatEditText emailEdit, AppCompatTextView passwordLabel, AppCompatTextView password2Label, AppCompatEditText password2Edit) {
        this.activity = activity;
        this.mobileEdit = mobileEdit;
        this.passwordEdit = passwordEdit;
        this.firstNameLabel = firstNameLabel;
        this.firstNameEdit = firstNameEdit;
        this.lastNameLabel = lastNameLabel;
        this.lastNameEdit = lastNameEdit;
        this.mobileLabel = mobileLabel;
        this.emailLabel = emailLabel;
        this.emailEdit = emailEdit;
        this.passwordLabel = passwordLabel;
        this.password2Label = password2Label;
        this.password2Edit = password2Edit;
    }


    @Override
    public void showFieldError(String field, String error) {
        // The dialog is dismissed for every key, including ones that no case matches, so a
        // rejected sign-up never leaves it on screen.
        activity.loadingDialog.dismiss();
        // Keys match case-sensitively: "firstName" reaches the first-name pair, while "firstname"
        // or "first_name" matches no case and changes no view.
        switch (field) {
            // Each case passes the label before the edit text, in the order setupField's
            // parameters take them.
            case "password":
                SignUpActivity.setupField(activity, passwordLabel, error, passwordEdit);
                break;
            case "firstName":
                SignUpActivity.setupField(activity, firstNameLabel, error, firstNameEdit);
                break;
            case "lastName":
                SignUpActivity.setupField(activity, lastNameLabel, error, lastNameEdit);
                break;
            case "mobile":
                SignUpActivity.setupField(activity, mobileLabel, error, mobileEdit);
                break;
            case "email":
                SignUpActivity.setupField(activity, emailLabel, error, emailEdit);
                break;
            case "password2":
                SignUpActivity.setupField(activity, password2Label, error, password2Edit);
                break;
        }

    }

}
