/*
 * Handles the app-info response for MainActivity. An error becomes a short toast. Success makes
 * the main content visible and, when the returned booking is marked paid, shows an UpdateDialog
 * built from that booking.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MainActivity;

import app.api.AppInfoRequest;
import app.health.questionnaire.Booking;
import app.chat.dialog.UpdateDialog;

public class MainStatusListener implements AppInfoRequest.AppInfoCallback {
    public final MainActivity activity;

    public MainStatusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String err) {
        Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Booking booking) {
        activity.mainContent.setVisibility(View.VISIBLE);
        // Only onSuccess changes mainContent's visibility; onError and the empty onFinish leave it
        // as it was.
        if (booking.paid) {
            new UpdateDialog(activity, booking).show(activity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onFinish() {

    }
}
