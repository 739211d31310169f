/*
 * Receives the result of submitting the health form and forwards it to the form listener. It keeps
 * every submitted value so that, after a 403, HealthReauthCallback can log in again and resend the
 * same form through UserInfoApi.submitHealthInfo. Server errors, other HTTP codes and a missing
 * connection each end in one onError call.
 */
package app.api;

import app.storage.AppUtil;

import java.util.Map;

public class HealthInfoCallback implements BaseApi.ApiCallback {
    /**
     * Source of the activity used for stored credentials and of the method that repeats the
     * submission.
     */
    public final UserInfoApi api;
    public final UserInfoApi.FormListener callback;
    /**
     * The form values are kept only for the retry; the success path does not read them.
     */
    public final String sex;
    public final String bloodType;
    public final int height;
    public final String weather;
    public final String marriage;
    public final int weight;
    public final String birthDate;
    public final String eduLevel;

    public HealthInfoCallback(UserInfoApi api, UserInfoApi.FormListener callback, String sex,
                              String bloodType,
                              int height,
                              String weather,
                              String marriage,
                              int weight,
                              String birthDate,
                              String eduLevel) {
        this.api = api;
        this.callback = callback;
        this.sex = sex;
        this.bloodType = bloodType;
        this.height = height;
        this.weather = weather;
        this.marriage = marriage;
        this.weight = weight;
        this.birthDate = birthDate;
        this.eduLevel = eduLevel;
    }

    @Override
    public void onServerError() {
        callback.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onSuccess(okhttp3.Response response, Map<String, Object> body) {
        // The response body is ignored; the listener is only told that the save succeeded.
        callback.onSuccess();
    }

    @Override
    public void onHttpError(int code, okhttp3.Response response, Map<String, Object> body) {
        if (code == 403) {
            // unauthorized
            LoginRequest request = new LoginRequest(api.activity);
            request.login(AppUtil.getUsername(api.activity),
                    AppUtil.getPassword(api.activity),
                    new HealthReauthCallback(this));
        } else {
            // Codes other than 403 show the server's message field to the user.
            callback.onError((String) body.get("message"));
        }
    }

    @Override
    public void onNoInternet() {
        callback.onError("تلفن شما به اینترنت وصل نیست");
    }

}
