/*
 * Receives the user profile for the visit room screen. On success the parsed role is kept on the
 * activity and the rooms are loaded for it. On failure the loading dialog is dismissed, the screen
 * finished and the error shown as a short toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

import java.util.Map;

import app.api.UserRequest;
import app.health.questionnaire.UserProfile;

public class VisitRoomCallback implements UserRequest.UserCallback {

    public final VisitRoomActivity activity;

    public VisitRoomCallback(VisitRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Map result) {
        UserProfile profile = UserProfile.fromMap(result);
        // The profile role is stored as activity.userRole, and that value is what loadRooms receives.
        activity.userRole = profile.getRole();
        VisitRoomActivity.loadRooms(activity, activity.userRole);
    }

    @Override
    public void onError(String error) {
        activity.loadingDialog.dismiss();
        activity.finish();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
