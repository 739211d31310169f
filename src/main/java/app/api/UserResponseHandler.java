/*
 * Handles the user response. Success stores data.user in UserRequest.cachedUser and passes that
 * same map to onSuccess, while errors pass a message to onError. A 403 logs in again with the
 * username and password read from AppUtil, through a UserRetryListener. That listener saves the
 * new token and calls requestUser again with this handler's callback.
 */
package app.api;

import app.storage.AppUtil;

import okhttp3.Response;

import java.util.Map;

public class UserResponseHandler implements BaseApi.ApiCallback {

    public final UserRequest request;
    public final UserRequest.UserCallback callback;

    public UserResponseHandler(UserRequest request, UserRequest.UserCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onServerError() {
        callback.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> parsedJson) {
        if (code == 403) {
            // Session expired: log in again, then retry the user request
            LoginRequest authRefresher = new LoginRequest(request.activity);
            authRefresher.login(
                    AppUtil.getUsername(request.activity),
                    AppUtil.getPassword(request.activity),
                    new UserRetryListener(this)
            );
        } else {
            // Any other status passes the server's message field, or null if it is absent.
            callback.onError((String) parsedJson.get("message"));
        }
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> parsedJson) {
        Map<String, Object> data = ((Map<String, Object>) parsedJson.get("data"));
        // The cache is written before the callback runs, so code called from onSuccess already
        // sees the new user.
        UserRequest.cachedUser = ((Map<String, Object>) data.get("user"));
        callback.onSuccess(UserRequest.cachedUser);
    }

    @Override
    public void onNoInternet() {
        callback.onError("تلفن شما به اینترنت وصل نیست");
    }

}
