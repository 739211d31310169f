/*
 * Drives the drawer's update panel from the app info request: success shows the panel and makes a
 * click on it open an UpdateDialog for the returned booking, while error and finish hide it.
 */
package app.ui.drawer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.view.RightDrawer;

import app.api.AppInfoRequest;
import app.health.questionnaire.Booking;

public class UpdatePanelCallback implements AppInfoRequest.AppInfoCallback {
    public final RightDrawer drawer;
    public final Context context;


    @Override
    public void onError(String message) {
        drawer.updateAppPanel.setVisibility(View.GONE);
        // context must be an Activity, or this cast throws.
        Toast.makeText((Activity) context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Booking booking) {
        drawer.updateAppPanel.setVisibility(View.VISIBLE);
        // Each success replaces the click listener with one for the newest booking.
        drawer.updateAppPanel.setOnClickListener(new CallClickListener(this, context,booking));


    }

    @Override
    public void onFinish() {
        drawer.updateAppPanel.setVisibility(View.GONE);
    }

    public UpdatePanelCallback(RightDrawer drawer, Context context) {
        this.drawer = drawer;
        this.context = context;
    }
}
