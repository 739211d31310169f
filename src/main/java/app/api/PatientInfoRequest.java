/*
 * Loads and updates patient info through BaseApi. Each call is paired with a handler that keeps
 * what a retry after re-login needs.
 */
package app.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PatientInfoRequest extends BaseApi {

    public PatientInfoRequest(Activity activity) {
        super(activity, "/api/v1/patient/info", false);
    }

    /**
     * This form asks for the patient with the given id; id 7 gives ?id=7.
     */
    public PatientInfoRequest(Activity activity, int id) {
        super(activity, "/api/v1/patient/info?id=" + id, false);
    }

    // Update patient info
    public void updatePatientInfo(String gender, String weight, String height,
                                  String bloodType, String marriage, String birthDate,
                                  final PatientInfoCallback callback) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("gender", gender);
        body.put("weight", weight);
        // The height value is sent under the key hight.
        body.put("hight", height);
        body.put("bloodType", bloodType);
        body.put("marriage", marriage);
        body.put("birthDate", birthDate);
        // All six values are also handed to the update handler so a 403 retry can rebuild this
        // same body.
        post(body, true, new PatientInfoUpdateHandler(this,callback,gender,weight,height,bloodType,marriage,birthDate));

    }

    // Load patient info
    public void loadPatientInfo(final PatientInfoCallback callback) {
        get(true, new PatientInfoFetchHandler(this, callback));
    }

    // ======== Callback interface ========
    public interface PatientInfoCallback {
        void onLoaded(Map<String, Object> data); // loaded with data

        void onEmpty(); // loaded but no data

        void onSuccess();    // update succeeded

        void onError(String msg); // Any error
    }
}
