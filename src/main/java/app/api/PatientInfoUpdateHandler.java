/*
 * Handles the patient-info update response. It keeps the six submitted values alongside the
 * request and callback. When a 403 arrives, PatientInfoUpdateRetryHandler can then log in again
 * and resend the identical update. Success calls onSuccess without reading the body.
 */
package app.api;

import app.storage.AppUtil;
import okhttp3.Response;

import java.util.Map;

public class PatientInfoUpdateHandler implements BaseApi.ApiCallback {
    public final PatientInfoRequest request;
    public final PatientInfoRequest.PatientInfoCallback callback;
    /**
     * These hold the values as the caller gave them; height here is the value posted under the key
     * hight.
     */
    public final String gender;
    public final String weight;
    public final String height;
    public final String bloodType;
    public final String marriage;
    public final String birthDate;

    public PatientInfoUpdateHandler(PatientInfoRequest request, PatientInfoRequest.PatientInfoCallback callback, String gender, String weight, String height, String bloodType, String marriage, String birthDate) {
        this.request = request;
        this.callback = callback;
        this.gender = gender;
        this.weight = weight;
        this.height = height;
        this.bloodType = bloodType;
        this.marriage = marriage;
        this.birthDate = birthDate;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> json) {
        callback.onSuccess();
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> json) {
        if (code == 403) {
            LoginRequest refresher = new LoginRequest(request.activity);
            refresher.login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new PatientInfoUpdateRetryHandler(this));
        } else {
            // The message comes from the response body and is null if the server sent none.
            callback.onError((String) json.get("message"));
        }
    }

    @Override
    public void onNoInternet() {
        callback.onError("تلفن شما به اینترنت وصل نیست");
    }

    @Override
    public void onServerError() {
        callback.onError("خطای سمت سرور رخ داد");
    }
}
