/*
 * POSTs a test id and discount code to the patient test path. TestSubmitCallback handles the reply
 * and keeps the arguments so ReauthTestCallback can resubmit them.
 */
package app.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PatientTestRequest extends BaseApi {

    public PatientTestRequest(Activity activity) {
        super(activity, "/api/v1/patient-test", false);
    }

    public void submit(int testId, String code, TestResultListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("testId", testId);
        params.put("discountCode", code);

        post(params, true, new TestSubmitCallback(this, listener, testId, code));
    }

    /**
     * Has no methods; TestSubmitCallback and ReauthTestCallback cast the listener to
     * ExamsErrorCallback to use it.
     */
    public interface TestResultListener {

    }
}
