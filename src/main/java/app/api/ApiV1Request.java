/*
 * Request type whose constructor puts "/api/v1" in front of the given endpoint before handing it
 * to BaseApi.
 */
package app.api;

import android.app.Activity;

public class ApiV1Request extends BaseApi {

    public interface ApiListener {
        void onSubmitFailed(String reason);
    }

    public ApiV1Request(Activity activity, String endpoint) {
        super(activity, "/api/v1" + endpoint, false);
    }
}
