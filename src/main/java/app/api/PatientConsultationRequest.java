/*
 * Sends patient consultation calls. submit POSTs consultationId, about and discountCode, while
 * checkStatus sends a GET. Each call wraps the ConsultationResultListener in a callback that
 * interprets the reply and retries after a 403.
 */
package app.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PatientConsultationRequest extends BaseApi {

    public PatientConsultationRequest(Activity activity) {
        super(activity, "/api/v1/patient-consultation", false);
    }

    /**
     * Adds the id to the query, so checkStatus on this instance asks about that consultation.
     */
    public PatientConsultationRequest(Activity activity, int userConsultationId) {
        super(activity, "/api/v1/patient-consultation?userConsultationId=" + userConsultationId, false);
    }

    public void submit(int consultationId, String about, String code, ConsultationResultListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("consultationId", consultationId);
        params.put("about", about);
        params.put("discountCode", code);

        // The arguments are also given to the callback so a relogin after 403 can resubmit them
        // unchanged.
        post(params, true, new ConsultationSubmitCallback(this, listener, consultationId, about, code));
    }

    public void checkStatus(ConsultationResultListener listener) {
        get(true, new ConsultationStatusCallback(this, listener));
    }

    /**
     * Submit replies use onCreated, onPaymentCreated and onError; status replies use onPaid,
     * onUnpaid and onError.
     */
    public interface ConsultationResultListener {
        void onCreated(int userConsultationId);
        void onPaymentCreated(int paymentId, int userConsultationId);
        void onPaid();
        void onUnpaid();
        void onError(String message);
    }
}
