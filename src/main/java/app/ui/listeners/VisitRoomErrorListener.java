/*
 * Handles a failed chat list request. It dismisses the loading dialog, clears the activity's
 * loading flag, refreshes the loading indicator and then shows the error as a toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.api.ChatListRequest.ChatListCallback;

import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

public class VisitRoomErrorListener implements ChatListCallback {
    public final VisitRoomActivity activity;
    public final String text;

    public VisitRoomErrorListener(VisitRoomActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onFailure(String errorMessage) {
        activity.loadingDialog.dismiss();
        // The flag is cleared before updateLoadingVisibility, so the refresh sees loading as
        // false.
        activity.loading = false;
        activity.updateLoadingVisibility();
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
