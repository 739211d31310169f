/*
 * Handles the reply to a consultation status check. A paid consultation calls onPaid and anything
 * else calls onUnpaid. A 403 logs in again with stored credentials through ReauthStatusCallback,
 * which runs checkStatus again once a token arrives. Other failures reach listener.onError.
 */
package app.api;

import app.storage.AppUtil;
import okhttp3.Response;

import java.util.Map;

public class ConsultationStatusCallback implements BaseApi.ApiCallback {

    /**
     * Kept so the relogin path can reach the activity and repeat checkStatus on the same request.
     */
    public final PatientConsultationRequest request;
    public final PatientConsultationRequest.ConsultationResultListener listener;

    public ConsultationStatusCallback(PatientConsultationRequest request, PatientConsultationRequest.ConsultationResultListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onServerError() {
        listener.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int status, Response response, Map<String, Object> data) {
        // 403: log in again with the stored credentials, then retry
        if (status == 403) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new ReauthStatusCallback(this));
        } else {
            // The server's "message" field is passed as is, and is null when absent.
            listener.onError((String) data.get("message"));
        }
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        Map<String, Object> result = (Map<String, Object>) data.get("data");
        // Counts as paid only when userConsultation exists and its status equals "paid". A missing
        // userConsultation or any other status counts as unpaid, while a null status throws.
        if (result.get("userConsultation") != null && ((Map<String, String>) result.get("userConsultation")).get("status").equals("paid")) {
            listener.onPaid();
        } else {
            listener.onUnpaid();
        }
    }

    @Override
    public void onNoInternet() {
        listener.onError("تلفن شما به اینترنت وصل نیست");
    }
}
