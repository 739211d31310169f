/*
 * Fetches and saves user medical records through BaseApi, each with its own result handler.
 */
package app.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserMedicalRecordsRequest extends BaseApi {

    public UserMedicalRecordsRequest(Activity activity) {
        super(activity, "/api/v1/user-medical-records", false);
    }

    /**
     * Adds an id to the query; id 12 gives ?id=12.
     */
    public UserMedicalRecordsRequest(Activity activity, int id) {
        super(activity, "/api/v1/user-medical-records?id=" + id, false);
    }

    // Load medical records
    public void fetchMedicalRecords(final UserMedicalRecordsCallback callback) {
        get(true, new UserMedicalRecordsFetchHandler(this, callback));
    }

    // Save medical records
    public void saveMedicalRecords(HashMap<String, Object> records,
                                   final UserMedicalRecordsCallback callback) {
        // The body gets a shallow copy of records nested under medicalRecords, so later top-level
        // changes to the caller's map leave it alone. The handler still keeps the original map for
        // a retry.
        HashMap<String, Object> recordsClone = new HashMap<>();
        recordsClone.putAll(records);
        HashMap<String, Object> body = new HashMap<>();
        body.put("medicalRecords", recordsClone);
        post(body, true, new MedicalRecordsSaveHandler(this, callback, records));
    }

    // ======== Callback interface ========
    public interface UserMedicalRecordsCallback {
        void onLoaded(List<Map> data); // loaded with data

        void onEmpty(); // loaded but no data

        void onSuccess();    // save succeeded

        void onError(String msg); // Any error
    }
}
