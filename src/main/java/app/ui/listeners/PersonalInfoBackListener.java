/*
 * Back control on the personal info screen. It delegates to the activity's back handling, like the
 * system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.PersonalInfoActivity;

public final class PersonalInfoBackListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;

    public PersonalInfoBackListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
