/*
 * Parses a consultant-list response into Doctor objects for a ConsultantListener, and maps each
 * failure kind to one listener method.
 */
package app.api;

import app.health.questionnaire.Doctor;
import okhttp3.Response;

import java.util.List;
import java.util.Map;

public class ConsultantListHandler implements BaseApi.ApiCallback {
    public final ConsultantListRequest.ConsultantListener callback;

    public ConsultantListHandler(ConsultantListRequest request, ConsultantListRequest.ConsultantListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> json) {
        // Expects data.consultants as a list of maps; Doctor.parseDoctors builds the result.
        Map<String, Object> data = (Map<String, Object>) json.get("data");
        List<Map<String, Object>> consultants = (List<Map<String, Object>>) data.get("consultants");
        callback.onConsultantsLoaded(Doctor.parseDoctors(consultants));
    }

    @Override
    public void onNoInternet() {
        callback.onOffline();
    }

    @Override
    public void onServerError() {
        callback.onError("خطای سمت سرور رخ داد");
    }

    /**
     * Every HTTP error code, 403 included, is reported with the server's message field; no login
     * is retried here.
     */
    @Override
    public void onHttpError(int code, Response response, Map<String, Object> json) {
        callback.onError((String) json.get("message"));
    }
}
