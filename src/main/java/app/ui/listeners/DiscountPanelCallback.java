/*
 * Handles a failed checkout request for the discount panel by dismissing the loading dialog and
 * toasting the error, leaving the activity open so the user can retry.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.DiscountPanelActivity;

import app.api.CheckoutRequest;

public class DiscountPanelCallback implements CheckoutRequest.CheckoutCallback {
    public final DiscountPanelActivity activity;

    public DiscountPanelCallback(DiscountPanelActivity activity) {
        this.activity = activity;
    }

    public void onError(String errMessage) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT).show();
    }
}
