/*
 * Handles failures of the user discount request on the discount panel: the loading dialog is
 * closed and the error text is shown as a short toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.DiscountPanelActivity;

import app.api.UserDiscountRequest;

public class DiscountPanelScreen implements UserDiscountRequest.DiscountScreen {
    public final DiscountPanelActivity activity;

    @Override
    public void onError(String error) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    public DiscountPanelScreen(DiscountPanelActivity activity) {
        this.activity = activity;
    }
}
