/*
 * Binds a request to the test list endpoint; ExamsResponseHandler reports failures through
 * TestListCallback.onError.
 */
package app.api;

import android.app.Activity;

public class TestListRequest extends BaseApi {

    public interface TestListCallback {
        void onError(String message);
    }

    public TestListRequest(Activity activity) {
        super(activity, "/api/v1/test", true);
    }



}
