package app.api;

import android.app.Activity;

public class ApiRequest2 extends BaseApi {

    public interface ApiListener {
        void onSubmitFailed(String reason);
    }

    /**
     * The endpoint must begin with a slash, e.g. "/consultant" gives "/api/v1/consultant".
     */
    public ApiRequest2(Activity activity, String endpoint) {
        super(activity, "/api/v1" + endpoint, false);
    }
}
