/*
 * Requests a payment URL for a payment id; PaymentResponseHandler delivers the result to a
 * PaymentCallback.
 */
package app.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PaymentRequest extends BaseApi {

    public PaymentRequest(Activity activity) {
        super(activity, "/api/v1/payment", false);
    }

    public void requestPayment(double paymentId, PaymentCallback callback) {
        Map<String, Object> params = new HashMap<>();
        // The id is sent as an int, which truncates any fraction, so 42.0 becomes 42; the handler
        // keeps the double for retries.
        params.put("paymentId", (int) paymentId);
        post(params, true, new PaymentResponseHandler(this, callback, paymentId));

    }

    public interface PaymentCallback {
        void onPaymentUrl(String url);

        void onPaymentError(String message);
    }

}
