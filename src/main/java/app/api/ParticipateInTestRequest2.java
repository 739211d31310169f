package app.api;

import android.app.Activity;

public class ParticipateInTestRequest2 extends BaseApi {

    public interface ParticipateInTestCallback {
        void onError(String message);
    }

    public ParticipateInTestRequest2(Activity activity, int userTestId) {
        // userTestId goes into the query string: 5 gives ?userTestId=5.
        super(activity, "/api/v1/patient-test/participate-in-test" + "?userTestId=" + userTestId, false);
    }



}
