package app.api;

import android.app.Activity;
import android.util.Patterns;

import app.storage.AppUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts mobile and password to the login endpoint and stores the returned tokens, role and name.
 */
public class LoginRequest extends BaseApi {

    public interface LoginListener {
        void onTokenRefreshed(String str);

        void onRefreshFailed(String str);
    }

    public LoginRequest(Activity activity) {
        super(activity, "/api/v1/user/login", false);
    }

    /**
     * Checks run in order and report only the first problem through onRefreshFailed, with no
     * network call. Both fields empty is checked before each field alone.
     */
    public void login(String str, String str2, LoginListener loginListener) {
        String errorMsg;

        // A valid mobile is exactly 11 digits starting with 09, for example 09123456789.
        if (str == null || str2 == null)
            errorMsg = "شماره همراه و رمز عبور را وارد کنید";
        else if (str.equals("") && str2.equals(""))
            errorMsg = "شماره همراه و رمز عبور را وارد کنید";
        else if (str.equals(""))
            errorMsg = "لطفا شماره همراه خود را وارد نمایید";
        else if (
                (!str.equals("") && (!Patterns.PHONE.matcher(str).matches() || str.length() < 11)) ||
                        !str.matches("^09\\d{9}$"))
            errorMsg = "شماره همراه وارد شده معتبر نمی\u200cباشد.";
        else if (str2.equals(""))
            errorMsg = "لطفا رمز عبور خود را وارد نمایید";
        else
            errorMsg = null;


        if (errorMsg != null) {
            loginListener.onRefreshFailed(errorMsg);
            return;
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", str);
        hashMap.put("password", str2);
        // platform is always sent as "app".
        hashMap.put("platform", "app");
        post(hashMap, false, new BaseApi.ApiCallback() {

            @Override
            public void onSuccess(okhttp3.Response response, Map<String, Object> map) {
                Map map2 = (Map) map.get("data");
                String str = (String) map2.get("token");
                String str2 = (String) map2.get("refreshToken");
                String str3 = (String) map2.get("role");
                String str4 = (String) map2.get("firstName");
                String str5 = (String) map2.get("lastName");
                // Role, name and both tokens are saved before the listener runs, so
                // onTokenRefreshed handlers find them stored.
                AppUtil.saveRole(activity.getApplicationContext(), str3);
                AppUtil.saveFirstAndLastName(activity.getApplicationContext(), str4, str5);
                AppUtil.saveToken(activity.getApplication(), str);
                AppUtil.saveRefreshToken(activity.getApplication(), str2);
                loginListener.onTokenRefreshed(str);
            }

            @Override
            public void onServerError() {
                loginListener.onRefreshFailed("خطای سمت سرور رخ داد");
            }

            @Override
            public void onHttpError(int i, okhttp3.Response response, Map<String, Object> map) {
                loginListener.onRefreshFailed((String) map.get("message"));
            }

            @Override
            public void onNoInternet() {
                // Callers compare against this exact text to tell an offline phone from rejected
                // credentials.
                loginListener.onRefreshFailed("تلفن شما به اینترنت وصل نیست");
            }
        });
    }
}
