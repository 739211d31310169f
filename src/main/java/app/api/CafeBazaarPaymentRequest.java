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
     * Marker type with no methods; callbacks cast it to a concrete listener.
     */
    public interface PaymentListener {

    }

}
