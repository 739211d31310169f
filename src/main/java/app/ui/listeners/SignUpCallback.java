/*
 * Handles the server reply to the Google sign-up. On success it dismisses the loading dialog,
 * saves the role and names, opens the main screen with a fade and finishes sign-up. On failure it
 * dismisses the dialog and shows the error.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.SignUpGoogleActivity;
import com.misagh1999.tabaye.R;

import app.api.UserRequest;
import app.health.questionnaire.UserProfile;
import app.storage.AppUtil;

import java.util.Map;

public class SignUpCallback implements UserRequest.UserCallback {
    public final SignUpGoogleActivity activity;

    public SignUpCallback(SignUpGoogleActivity signUpGoogleActivity) {
        activity = signUpGoogleActivity;
    }

    @Override
    public void onSuccess(Map result) {
        activity.loadingDialog.dismiss();
        UserProfile profile = UserProfile.fromMap(result);
        String role = profile.getRole();
        // The names are read from the raw reply map; only the role comes from the parsed
        // UserProfile.
        String firstName = (String) result.get("firstName");
        String lastName = (String) result.get("lastName");
        AppUtil.saveRole(activity, role);
        AppUtil.saveFirstAndLastName(activity, firstName, lastName);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing removes the sign-up screen, so pressing back on the main screen does not
        // return to it.
        activity.finish();
    }

    @Override
    public void onError(String error) {
        // The user stays on the form and can submit again.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
