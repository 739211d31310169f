/*
 * Points a BaseApi request at the participate-in-test endpoint for one user test;
 * TestQuestionsResponseHandler turns its reply into question categories.
 */
package app.api;

import android.app.Activity;

public class TestQuestionsRequest extends BaseApi {

    public interface ParticipateInTestCallback {
        void onError(String message);
    }

    public TestQuestionsRequest(Activity activity, int userTestId) {
        // userTestId goes into the query string: 5 gives ?userTestId=5.
        super(activity, "/api/v1/patient-test/participate-in-test" + "?userTestId=" + userTestId, false);
    }



}
