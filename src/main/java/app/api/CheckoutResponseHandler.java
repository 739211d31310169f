/*
 * Handles the checkout response that BaseApi reports. Errors go to the callback's onError, and
 * success dismisses the caller's loading dialog and shows a toast. A 403 triggers a login with the
 * username and password read from AppUtil. A new token is saved and the checkout is posted again
 * with an empty parameter map and a fresh handler. A failed login either reports the no-internet
 * message or logs out and restarts at the splash screen. Every branch casts callback to
 * DiscountPanelCallback, so it must be one or a ClassCastException is thrown.
 */
package app.api;

import android.content.Intent;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.SplashActivity;

import app.storage.AppUtil;
import app.ui.listeners.DiscountPanelCallback;

import okhttp3.Response;

import java.util.HashMap;
import java.util.Map;

public class CheckoutResponseHandler implements BaseApi.ApiCallback {
    public final CheckoutRequest request;
    public final CheckoutRequest.CheckoutCallback callback;


    public CheckoutResponseHandler(CheckoutRequest request, CheckoutRequest.CheckoutCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onServerError() {
        ((DiscountPanelCallback) callback).onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> parsedJson) {
        // Only 403 counts as an expired session; any other status passes the server's message
        // field, or null if that field is absent.
        if (code == 403) {
            // Session expired: log in again, then repeat the checkout
            LoginRequest authRefresher = new LoginRequest(request.activity);
            authRefresher.login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new LoginRequest.LoginListener() {
                @Override
                public void onRefreshFailed(String message) {
                    // Only the exact no-internet text keeps the user signed in; any other refresh
                    // failure clears the stored session.
                    if (message.equals("تلفن شما به اینترنت وصل نیست")) {
                        ((DiscountPanelCallback) callback).onError("تلفن شما به اینترنت وصل نیست");
                    } else {
                        AppUtil.logout(request.activity);
                        // The current task, including this screen, is removed before the splash
                        // screen is started.
                        request.activity.finishAndRemoveTask();
                        request.activity.startActivity(new Intent(request.activity, SplashActivity.class));
                    }
                }

                @Override
                public void onTokenRefreshed(String token) {
                    AppUtil.saveToken(request.activity, token);
                    // Each retry gets a new handler, so a 403 on the retried post starts another
                    // login in turn.
                    request.post(new HashMap<>(), true, new CheckoutResponseHandler(request, callback));
                }
            });
        } else {
            ((DiscountPanelCallback) callback).onError((String) parsedJson.get("message"));
        }
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> parsedJson) {
        ((DiscountPanelCallback) callback).activity.loadingDialog.dismiss();
        Toast.makeText(((DiscountPanelCallback) callback).activity,"درخواست شما با موفقیت انجام شد",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNoInternet() {
        ((DiscountPanelCallback) callback).onError("تلفن شما به اینترنت وصل نیست");
    }
}
