/*
 * Handles the reply to creating a patient consultation. Success reports either a created
 * consultation or a created payment with both ids. A 403 logs in again through
 * ReauthSubmitCallback, which resubmits using the stored arguments. Other errors reach
 * listener.onError.
 */
package app.api;

import app.storage.AppUtil;
import okhttp3.Response;

import java.util.Map;

public class ConsultationSubmitCallback implements BaseApi.ApiCallback {

    public final PatientConsultationRequest request;
    public final PatientConsultationRequest.ConsultationResultListener listener;
    /**
     * These three fields keep the original submit arguments so the retry after a 403 sends the
     * same request.
     */
    public final int consultationId;
    public final String about;
    public final String code;

    public ConsultationSubmitCallback(PatientConsultationRequest request, PatientConsultationRequest.ConsultationResultListener listener, int consultationId, String about, String code) {
        this.request = request;
        this.listener = listener;
        this.consultationId = consultationId;
        this.about = about;
        this.code = code;
    }

    @Override
    public void onServerError() {
        listener.onError("خطای سمت سرور رخ داد");
    }

    @Override
    public void onHttpError(int status, Response response, Map<String, Object> data) {
        // 403: log in again with the stored credentials, then retry
        if (status == 403) {
            new LoginRequest(request.activity).login(AppUtil.getUsername(request.activity), AppUtil.getPassword(request.activity), new ReauthSubmitCallback(this));
        } else {
            listener.onError((String) data.get("message"));
        }
    }

    @Override
    public void onSuccess(Response response, Map<String, Object> data) {
        // Any parsing failure, such as a missing data map or an id that is not a number, is caught
        // and reported with the server error message, and the stack trace is printed.
        try {
            Map<String, Object> result = (Map<String, Object>) data.get("data");
            // JSON numbers arrive as Double, so the value is unboxed and truncated to int: 42.0
            // becomes 42. This local shadows the consultationId field.
            int consultationId = (int) (double) result.get("userConsultationId");
            // A paymentId means payment is still required, so the listener gets both ids;
            // otherwise only the consultation id is reported.
            if (result.get("paymentId") != null) {
                int paymentId = (int) (double) result.get("paymentId");
                listener.onPaymentCreated(paymentId, consultationId);
            } else {
                listener.onCreated(consultationId);
            }
        } catch (Exception e) {
            listener.onError("خطای سمت سرور رخ داد");
            e.printStackTrace();
        }
    }

    @Override
    public void onNoInternet() {
        listener.onError("تلفن شما به اینترنت وصل نیست");
    }
}
