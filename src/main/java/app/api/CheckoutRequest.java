/*
 * Binds a request to the checkout endpoint; CheckoutCallback declares no methods, so
 * CheckoutResponseHandler casts it to DiscountPanelCallback.
 */
package app.api;

import android.app.Activity;

public class CheckoutRequest extends BaseApi {

    public interface CheckoutCallback {
    }

    public CheckoutRequest(Activity activity) {
        super(activity, "/api/v1/financial/checkout", false);
    }


}
