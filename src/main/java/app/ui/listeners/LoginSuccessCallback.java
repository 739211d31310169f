/*
 * Handles the user request result after login, and both outcomes dismiss the loading dialog first.
 * On error a toast appears and the login screen stays open. On success the user's role is saved
 * through AppUtil, then MainActivity starts with a fade and the login activity finishes.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.api.UserRequest;
import app.health.questionnaire.UserProfile;
import app.storage.AppUtil;
import com.galvanix.tabaye.ui.activities.LoginActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;
import com.misagh1999.tabaye.R;

import java.util.Map;

public class LoginSuccessCallback implements UserRequest.UserCallback {

    public final LoginActivity activity;

    public LoginSuccessCallback(LoginActivity activity) {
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
        //save role
        final String role = UserProfile.fromMap(user).getRole();
        AppUtil.saveRole(activity, role);

        //goto MainActivity
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Finishing takes login off the back stack, so pressing back from MainActivity does not
        // return to it.
        activity.finish();
    }

}
