/*
 * Handles the patient-info load response: a present data.userInfos map goes to onLoaded, and a
 * missing one goes to onEmpty. A 403 logs in again and PatientInfoRetryHandler reloads; other
 * failures become onError messages.
 */
package app.api;

import app.storage.AppUtil;
import okhttp3.Response;

import java.util.Map;

public class PatientInfoFetchHandler implements BaseApi.ApiCallback {
    public final PatientInfoRequest request;
    public final PatientInfoRequest.PatientInfoCallback callback;

    public PatientInfoFetchHandler(PatientInfoRequest request, PatientInfoRequest.PatientInfoCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> json) {
        Map<String, Object> data = (Map<String, Object>) json.get("data");
        Map<String, Object> infos = (Map<String, Object>) data.get("userInfos");
        // A missing or JSON-null userInfos counts as empty, while an empty map still goes to
        // onLoaded.
        if (infos == null) {
            callback.onEmpty();
        } else {
            callback.onLoaded(infos);
        }
    }

    @Override
    public void onHttpError(int code, Response response, Map<String, Object> json) {
        if (code == 403) {
            LoginRequest refresher = new LoginRequest(request.activity);
            refresher.login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new PatientInfoRetryHandler(this));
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
