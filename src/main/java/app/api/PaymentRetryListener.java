/*
 * Completes the re-login that PaymentResponseHandler starts on a 403. A new token is saved and
 * requestPayment runs again with the handler's payment id and callback. A failed login either
 * reports the no-internet message or logs out, removes the task and opens the splash screen.
 */
package app.api;

import android.content.Intent;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;

public class PaymentRetryListener implements LoginRequest.LoginListener{
    public final PaymentResponseHandler handler;

    public PaymentRetryListener(PaymentResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRefreshFailed(String message) {
        if (message.equals("تلفن شما به اینترنت وصل نیست")) {
            handler.callback.onPaymentError("تلفن شما به اینترنت وصل نیست");
        } else {
            AppUtil.logout(handler.request.activity);
            handler.request.activity.finishAndRemoveTask();
            handler.request.activity.startActivity(new Intent(handler.request.activity, SplashActivity.class));
        }
    }

    @Override
    public void onTokenRefreshed(String token) {
        AppUtil.saveToken(handler.request.activity, token);
        handler.request.requestPayment(handler.paymentId, handler.callback);
    }
}
