/*
 * Handles the profile update result for the personal info screen. A general error re-enables the
 * edit button and closes the screen. Success re-enables the button, shows a confirmation toast and
 * reloads the profile. A field error is routed to the matching error label and input.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.PersonalInfoActivity;

import app.api.UserInfoApi;

public class PersonalInfoCallback implements UserInfoApi.FormListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        activity.loadingDialog.dismiss();
        activity.editButton.setEnabled(true);
        activity.finish();
    }

    @Override
    public void onSuccess() {
        activity.editButton.setEnabled(true);
        Toast.makeText(activity, "تغییرات ثبت شد", Toast.LENGTH_SHORT).show();
        activity.loadProfile();
    }

    @Override
    public void onFieldError(String field, String message) {
        activity.loadingDialog.dismiss();
        // Only "nationalCode", "email" and "mobile" are routed; for example, "nationalCode" goes
        // to the melli code label and input. Any other field name is ignored after the dialog is
        // dismissed.
        switch (field) {
            case "nationalCode":
                PersonalInfoActivity.setupField(
                        activity, activity.melliCodeError, message, activity.melliCodeEdit);
                break;
            case "email":
                PersonalInfoActivity.setupField(
                        activity, activity.emailError, message, activity.emailEdit);
                break;
            case "mobile":
                PersonalInfoActivity.setupField(
                        activity, activity.phoneError, message, activity.phoneEdit);
                break;
        }
    }
}
