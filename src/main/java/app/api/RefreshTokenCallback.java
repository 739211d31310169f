/*
 * Handles the reply to a token refresh. It saves both the new refresh token and the access token,
 * then hands the access token to the listener. A 403 logs in again through ReauthRefreshCallback,
 * which runs refresh again. Other failures reach listener.onError.
 */
package app.api;

import app.storage.AppUtil;
import okhttp3.Response;

import java.util.Map;

public class RefreshTokenCallback implements BaseApi.ApiCallback {

    public final RefreshTokenRequest request;
    public final RefreshTokenRequest.RefreshTokenListener listener;

    public RefreshTokenCallback(RefreshTokenRequest request, RefreshTokenRequest.RefreshTokenListener listener) {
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
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new ReauthRefreshCallback(this));
        } else {
            listener.onError((String) data.get("message"));
        }
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        // Expects data.data to hold the string fields refreshToken and token; a missing "data" key
        // throws NullPointerException.
        Map<String, String> tokens = (Map<String, String>) data.get("data");
        String refreshToken = tokens.get("refreshToken");
        String accessToken = tokens.get("token");
        // Both tokens are stored before onRefreshed, so code reacting to the listener already
        // finds them saved.
        AppUtil.saveRefreshToken(request.activity, refreshToken);
        AppUtil.saveToken(request.activity, accessToken);

        listener.onRefreshed(accessToken);
    }

    @Override
    public void onNoInternet() {
        listener.onError("تلفن شما به اینترنت وصل نیست");
    }
}
