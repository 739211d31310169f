/*
 * Handles the response to a medical-records save. Success, network and server failures go straight
 * to the callback. A 403 logs in again with the stored credentials and hands the retry to
 * MedicalRecordsSaveRetryHandler, which reads this handler's request, callback and records.
 */
package app.api;

import app.storage.AppUtil;
import okhttp3.Response;

import java.util.HashMap;
import java.util.Map;

public class MedicalRecordsSaveHandler implements BaseApi.ApiCallback {
    public final UserMedicalRecordsRequest request;
    public final UserMedicalRecordsRequest.UserMedicalRecordsCallback callback;
    /**
     * The records map as the caller passed it, kept so a retry after re-login can resend the same
     * data.
     */
    public final HashMap records;

    public MedicalRecordsSaveHandler(UserMedicalRecordsRequest request, UserMedicalRecordsRequest.UserMedicalRecordsCallback callback, HashMap records) {
        this.request = request;
        this.callback = callback;
        this.records = records;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> json) {
        callback.onSuccess();
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> json) {
        if (code == 403) {
            LoginRequest refresher = new LoginRequest(request.activity);
            refresher.login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new MedicalRecordsSaveRetryHandler(this));
        } else {
            // Non-403 errors pass the server's message field, which is null if absent.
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
