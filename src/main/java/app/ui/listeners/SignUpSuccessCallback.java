/*
 * Handles the user request result after sign-up, and both paths dismiss the loading dialog first.
 * Errors show a toast and keep the form open. Success saves the role and the first and last name
 * through AppUtil, then starts MainActivity with a fade and finishes the sign-up activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.api.UserRequest;
import app.health.questionnaire.UserProfile;
import app.storage.AppUtil;
import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.SignUpActivity;
import com.misagh1999.tabaye.R;

import java.util.Map;

public class SignUpSuccessCallback implements UserRequest.UserCallback {

    public final SignUpActivity activity;

    public SignUpSuccessCallback(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Map user) {
        activity.loadingDialog.dismiss();
        final String role = UserProfile.fromMap(user).getRole();
        // The names come straight from the "firstName" and "lastName" keys, while the role goes
        // through UserProfile.fromMap.
        final String firstName = ((String) user.get("firstName"));
        final String lastName = ((String) user.get("lastName"));

        AppUtil.saveRole(activity ,role);
        AppUtil.saveFirstAndLastName(activity, firstName, lastName);

        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing takes sign-up off the back stack, so pressing back from MainActivity does not
        // return to the form.
        activity.finish();
    }

}
