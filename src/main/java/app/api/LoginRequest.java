/*
 * Checks a mobile number and password, posts them to the login path and stores the session that
 * comes back. login validates the input first and reports the first problem through
 * onRefreshFailed without sending anything. Otherwise the reply's role, names and both tokens are
 * saved through AppUtil, and onTokenRefreshed receives the new token. Every failure, local or
 * remote, ends in onRefreshFailed with a message, which callers compare by text to tell a lost
 * connection from a rejected login.
 */
package app.api;

import android.app.Activity;
import android.util.Patterns;

import app.storage.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class LoginRequest extends BaseApi {

    public interface LoginListener {
        void onTokenRefreshed(String token);

        void onRefreshFailed(String message);
    }

    public LoginRequest(Activity activity) {
        super(activity, "/api/v1/user/login", false);
    }

    public void login(String mobile, String password, LoginListener loginListener) {
        String errorMsg;

        // Checks run in order and the first match wins; e.g. an empty mobile with a non-empty
        // password gets the enter-mobile message.
        if (mobile == null || password == null)
            errorMsg = "شماره همراه و رمز عبور را وارد کنید";
        else if (mobile.equals("") && password.equals(""))
            errorMsg = "شماره همراه و رمز عبور را وارد کنید";
        else if (mobile.equals(""))
            errorMsg = "لطفا شماره همراه خود را وارد نمایید";
        else if (
                (!mobile.equals("") && (!Patterns.PHONE.matcher(mobile).matches() || mobile.length() < 11)) ||
                        !mobile.matches("^09\\d{9}$"))
            errorMsg = "شماره همراه وارد شده معتبر نمی\u200cباشد.";
        else if (password.equals(""))
            errorMsg = "لطفا رمز عبور خود را وارد نمایید";
        else
            errorMsg = null;


        if (errorMsg != null) {
            loginListener.onRefreshFailed(errorMsg);
            return;
        }

        HashMap<String, Object> body = new HashMap<>();
        body.put("mobile", mobile);
        body.put("password", password);
        // platform is always sent as app along with the credentials.
        body.put("platform", "app");
        post(body, false, new BaseApi.ApiCallback() {

            @Override
            public void onSuccess(okhttp3.Response response, Map<String, Object> map) {
                // The token and profile fields sit under data; a reply without data throws
                // NullPointerException here.
                Map data = (Map) map.get("data");
                String token = (String) data.get("token");
                String refreshToken = (String) data.get("refreshToken");
                String role = (String) data.get("role");
                String firstName = (String) data.get("firstName");
                String lastName = (String) data.get("lastName");
                AppUtil.saveRole(activity.getApplicationContext(), role);
                AppUtil.saveFirstAndLastName(activity.getApplicationContext(), firstName, lastName);
                AppUtil.saveToken(activity.getApplication(), token);
                AppUtil.saveRefreshToken(activity.getApplication(), refreshToken);
                loginListener.onTokenRefreshed(token);
            }

            @Override
            public void onServerError() {
                loginListener.onRefreshFailed("خطای سمت سرور رخ داد");
            }

            @Override
            public void onHttpError(int code, okhttp3.Response response, Map<String, Object> map) {
                // The server's message field is forwarded unchanged as the failure text.
                loginListener.onRefreshFailed((String) map.get("message"));
            }

            @Override
            public void onNoInternet() {
                loginListener.onRefreshFailed("تلفن شما به اینترنت وصل نیست");
            }
        });
    }
}
