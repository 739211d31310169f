/*
 * Handles the medical-records load: data.userMedicalRecords goes to onLoaded when it has entries
 * and to onEmpty otherwise. A 403 starts a re-login whose retry handler refetches; other failures
 * become onError messages.
 */
package app.api;

import app.storage.AppUtil;
import okhttp3.Response;

import java.util.List;
import java.util.Map;

public class UserMedicalRecordsFetchHandler implements BaseApi.ApiCallback {
    public final UserMedicalRecordsRequest request;
    public final UserMedicalRecordsRequest.UserMedicalRecordsCallback callback;

    public UserMedicalRecordsFetchHandler(UserMedicalRecordsRequest request, UserMedicalRecordsRequest.UserMedicalRecordsCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> json) {
        Map<String, Object> data = (Map<String, Object>) json.get("data");
        List<Map> infos = (List<Map>) data.get("userMedicalRecords");
        // The list must be present, because isEmpty is called on it directly and a missing key
        // throws. A present but empty list gives onEmpty.
        if (infos.isEmpty()) {
            callback.onEmpty();
        } else {
            callback.onLoaded(infos);
        }
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> json) {
        if (code == 403) {
            LoginRequest refresher = new LoginRequest(request.activity);
            refresher.login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new UserMedicalRecordsRetryHandler(this));
        } else {
            // Other codes report the server's message field.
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
