/*
 * Handles the response to PaymentRequest.requestPayment. Success reads data.url and passes it to
 * onPaymentUrl, while errors pass a message to onPaymentError. A 403 logs in again with the
 * username and password read from AppUtil, through a PaymentRetryListener. That listener reads
 * request, callback and paymentId from this handler to repeat the same payment.
 */
package app.api;

import app.storage.AppUtil;

import okhttp3.Response;

import java.util.Map;

public class PaymentResponseHandler implements BaseApi.ApiCallback {
    public final PaymentRequest request;
    public final PaymentRequest.PaymentCallback callback;
    /**
     * Kept so a retry after re-login can resend the same payment id.
     */
    public final double paymentId;

    public PaymentResponseHandler(PaymentRequest request, PaymentRequest.PaymentCallback callback, double paymentId) {
        this.request = request;
        this.callback = callback;
        this.paymentId = paymentId;
    }

    @Override
    public void onServerError() {
        callback.onPaymentError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> parsedJson) {
        if (code == 403) {
            // Session expired: log in again, then retry the payment request
            LoginRequest authRefresher = new LoginRequest(request.activity);
            authRefresher.login(
                    AppUtil.getUsername(request.activity),
                    AppUtil.getPassword(request.activity),
                    new PaymentRetryListener(this)
            );
        } else {
            // Any non-403 status passes the server's message field, or null if it is absent.
            callback.onPaymentError((String) parsedJson.get("message"));
        }
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> parsedJson) {
        // Assumes data is present; a missing data object throws NullPointerException before the
        // callback is reached.
        Map<String, Object> data = (Map<String, Object>) parsedJson.get("data");
        String url = (String) data.get("url");
        callback.onPaymentUrl(url);
    }

    @Override
    public void onNoInternet() {
        callback.onPaymentError("تلفن شما به اینترنت وصل نیست");
    }
}
