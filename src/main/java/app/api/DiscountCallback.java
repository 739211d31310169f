/*
 * Turns a discount lookup reply into an int percentage for the listener. A 403 logs in again
 * through ReauthDiscountCallback, which repeats fetch once a token arrives. Other failures reach
 * listener.onError.
 */
package app.api;

import app.storage.AppUtil;
import okhttp3.Response;

import java.util.Map;

public class DiscountCallback implements BaseApi.ApiCallback {

    public final DiscountRequest request;
    public final DiscountRequest.DiscountListener listener;

    public DiscountCallback(DiscountRequest request, DiscountRequest.DiscountListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onServerError() {
        listener.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int status, Response response, Map<String, Object> data) {
        // 403: log in again with the stored credentials, then retry
        if (status == 403) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new ReauthDiscountCallback(this));
        } else {
            listener.onError((String) data.get("message"));
        }
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        // Reads data.data.discount.discount, a Double truncated to int, so 15.0 and 15.9 both give
        // 15. A missing level throws NullPointerException.
        int discount = (int) (double) ((Map<String, Double>) ((Map<String, Object>) data.get("data")).get("discount")).get("discount");
        listener.onDiscountFetched(discount);
    }

    @Override
    public void onNoInternet() {
        listener.onError("تلفن شما به اینترنت وصل نیست");
    }
}
