/*
 * Ok callback of the successful payment dialog that opens VisitRoomActivity and then sets
 * MainActivity.selectedTab to -1.
 */
package app.ui.listeners;

import android.content.Intent;

import app.chat.dialog.SuccessfulPaymentDialog;
import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

public class MainVisitListener implements SuccessfulPaymentDialog.OkCallback {
    public final MainActivity activity;

    public MainVisitListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onOk() {
        activity.startActivity(new Intent(activity, VisitRoomActivity.class));
        activity.selectedTab = -1; // clear
    }

}
