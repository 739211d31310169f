package app.api;

import android.app.Activity;

/**
 * Request to the CafeBazaar payment endpoint.
 */
public class CafeBazaarPaymentRequest extends BaseApi {

    public CafeBazaarPaymentRequest(Activity activity) {
        super(activity, "/api/v1/payment/cafebazar", false);
    }

    /**
     * Callbacks cast it to a concrete listener.
     */
    public interface PaymentListener {
        void onError(String message);
    }

}
