package app.api;

import android.app.Activity;

public class TestListRequest extends BaseApi {

    public interface TestListCallback {
        void onError(String message);
    }

    public TestListRequest(Activity activity) {
        // The only request here that passes true as the third BaseApi argument.
        super(activity, "/api/v1/test", true);
    }



}
