/*
 * Holds the medical-record path for the shared BaseApi machinery; MedicalRecordCallback carries
 * only an error message.
 */
package app.api;

import android.app.Activity;

/**
 * Request for the medical-record endpoint.
 */
public class MedicalRecordRequest extends BaseApi {
    public MedicalRecordRequest(Activity activity) {
        super(activity, "/api/v1/medical-record", false);
    }

    public interface MedicalRecordCallback {
        void onError(String message);
    }

}
