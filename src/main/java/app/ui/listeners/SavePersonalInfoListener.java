/*
 * Saves the profile form. It stores a new loading dialog on the activity, then sends the name,
 * last name, melli code, phone and email fields to UserInfoApi. The activity's stored phoneNumber
 * and emailAddress go in next to the edited phone and email text. PersonalInfoCallback receives
 * the result.
 */
package app.ui.listeners;

import android.view.View;

import app.api.UserInfoApi;
import app.util.AppUtils;

import com.galvanix.tabaye.ui.activities.PersonalInfoActivity;

public final class SavePersonalInfoListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;

    @Override
    public final void onClick(View view) {
        PersonalInfoActivity personalInfoActivity = activity;
        personalInfoActivity.loadingDialog = AppUtils.createLoadingDialog(personalInfoActivity);
        new UserInfoApi(personalInfoActivity).submitProfile(personalInfoActivity.nameEdit.getText().toString(), personalInfoActivity.lastNameEdit.getText().toString(), personalInfoActivity.melliCodeEdit.getText().toString(), personalInfoActivity.phoneNumber, personalInfoActivity.phoneEdit.getText().toString(), personalInfoActivity.emailAddress, personalInfoActivity.emailEdit.getText().toString(), new PersonalInfoCallback(personalInfoActivity));
    }

    public SavePersonalInfoListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }
}
