package app.ui.listeners;

import android.view.View;

import app.api.CheckoutRequest;
import app.api.CheckoutResponseHandler;
import app.util.AppUtils;

import com.galvanix.tabaye.ui.activities.DiscountPanelActivity;

import java.util.HashMap;

/**
 * Shows a loading dialog and posts a checkout request.
 */
public final class DiscountPanelOpenClickListener implements View.OnClickListener {
    /**
     * The loading dialog is stored on the activity before the request goes out.
     * DiscountPanelCallback gets the same activity when the response arrives through
     * CheckoutResponseHandler, so it can reach the dialog.
     */
    public final DiscountPanelActivity activity;

    public DiscountPanelOpenClickListener(DiscountPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog = AppUtils.createLoadingDialog(activity);
        CheckoutRequest request = new CheckoutRequest(activity);
        DiscountPanelCallback callback = new DiscountPanelCallback(activity);
        // The request is posted with an empty parameter map, and the handler is given the request
        // as well as the callback.
        request.post(new HashMap(), true, new CheckoutResponseHandler(request, callback));
    }
}
