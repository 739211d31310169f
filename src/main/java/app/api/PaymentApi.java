/*
 * Marks a cart as paid by sending an authorized PUT to the chosen gateway's path, and reports
 * errors to a PaymentView. After a 401 the nested callback logs in with the stored credentials and
 * saves the new token. It then calls submitPayment again with the same reference id. A failed
 * login shows the no-internet error or signs out and restarts at SplashActivity.
 */
package app.api;

import android.app.Activity;
import android.content.Intent;

import app.storage.AppUtil;
import app.ui.listeners.PaymentTicketCallback2;
import com.galvanix.tabaye.ui.activities.SplashActivity;
import okhttp3.Response;

import java.util.HashMap;
import java.util.Map;

public class PaymentApi extends ApiRequest {
    public PaymentApi(Activity activity, String gateway) {
        super(activity, "/fa/Carts/API/" + gateway, false);
    }

    /**
     * A null transactionId leaves ref_id out of the body, while status is always set to paid. For
     * example, null gives a body with only status.
     */
    public void submitPayment(String transactionId, PaymentView view) {
        Map<String, Object> body = new HashMap<>();
        if (transactionId != null) {
            body.put("ref_id", transactionId);
        }
        body.put("status", "paid");
        sendRequest(HttpMethod.METHOD_PUT, body, true, new PaymentCallback(this, view, transactionId));
    }

    private class PaymentCallback implements ApiCallback {
        private final PaymentApi api;
        private final PaymentView view;
        private final String refId;

        PaymentCallback(PaymentApi api, PaymentView view, String refId) {
            this.api = api;
            this.view = view;
            this.refId = refId;
        }

        @Override
        public void onSuccess(Response response, Map<String, Object> data) {
        }

        @Override
        public void onServerError() {
            view.onError("خطای سمت سرور رخ داد");
        }

        @Override
        public void onFailure(int code, Response response, Map<String, Object> data) {
            // Errors other than 401 read the detail field instead of message. They reach the view
            // through a cast to PaymentTicketCallback2, so any other PaymentView type fails here.
            if (code == 401) {
                new LoginRequest(api.activity).login(AppUtil.getUsername(api.activity), AppUtil.getPassword(api.activity), new PaymentAuthCallback(this));
            } else {
                ((PaymentTicketCallback2) view).onError((String) data.get("detail"));
            }
        }

        @Override
        public void onNoConnection() {
            view.onError("تلفن شما به اینترنت وصل نیست");
        }

        private class PaymentAuthCallback implements LoginRequest.LoginListener {
            private final PaymentCallback callback;

            PaymentAuthCallback(PaymentCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onTokenRefreshed(String token) {
                AppUtil.saveToken(callback.api.activity, token);
                // The retry rebuilds the body from the stored reference id, so a null id is still
                // left out.
                callback.api.submitPayment(callback.refId, callback.view);
            }

            @Override
            public void onRefreshFailed(String errorMessage) {
                // Only the exact no-internet text keeps the user signed in.
                if (errorMessage.equals("تلفن شما به اینترنت وصل نیست")){
                    callback.view.onError("تلفن شما به اینترنت وصل نیست");
                }else {
                    AppUtil.logout(callback.api.activity);
                    callback.api.activity.finishAndRemoveTask();
                    callback.api.activity.startActivity(new Intent(callback.api.activity, SplashActivity.class));
                }
            }
        }
    }

    public interface PaymentView {
        void onError(String message);
    }
}
