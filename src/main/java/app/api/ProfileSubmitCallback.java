/*
 * Maps the outcome of a profile update onto the form listener. Success calls onSuccess, a 400
 * becomes per-field errors and other codes a general message. On 403 it starts a login and hands
 * itself to ProfileReauthCallback, which reads the stored form values to resend the same profile.
 */
package app.api;

import app.storage.AppUtil;

import java.util.List;
import java.util.Map;

public class ProfileSubmitCallback implements BaseApi.ApiCallback {
    public final UserInfoApi api;
    public final UserInfoApi.FormListener callback;
    public final String firstName;
    public final String lastName;
    public final String nationalId;
    /**
     * The values from before editing are kept with the new ones, so a resend compares them again
     * and includes email or mobile only if they changed.
     */
    public final String originalMobile;
    public final String mobile;
    public final String originalEmail;
    public final String email;

    public ProfileSubmitCallback(UserInfoApi api, UserInfoApi.FormListener callback,
                                 String firstName,
                                 String lastName,
                                 String nationalId,
                                 String originalMobile,
                                 String mobile,
                                 String originalEmail,
                                 String email) {
        this.api = api;
        this.callback = callback;
        this.firstName = firstName;
        this.lastName = lastName;
        this.nationalId = nationalId;
        this.originalMobile = originalMobile;
        this.mobile = mobile;
        this.originalEmail = originalEmail;
        this.email = email;
    }

    @Override
    public void onServerError() {
        callback.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onSuccess(okhttp3.Response response, Map<String, Object> body) {
        callback.onSuccess();
    }

    @Override
    public void onHttpError(int code, okhttp3.Response response, Map<String, Object> body) {
        if (code == 400) {
            // A 400 body carries a messages list of maps with field and message keys; each entry
            // becomes one onFieldError call, so several errors can reach the form at once.
            List<Map<String, String>> errors = (List<Map<String, String>>) body.get("messages");
            for (Map<String, String> error : errors) {
                callback.onFieldError(error.get("field"), error.get("message"));
            }
        } else if (code == 403) {
            // unauthorized
            LoginRequest request = new LoginRequest(api.activity);
            request.login(AppUtil.getUsername(api.activity),
                    AppUtil.getPassword(api.activity),
                    new ProfileReauthCallback(this));
        } else {
            // Other codes show the server's message field.
            callback.onError((String) body.get("message"));
        }
    }

    @Override
    public void onNoInternet() {
        callback.onError("تلفن شما به اینترنت وصل نیست");
    }
}
