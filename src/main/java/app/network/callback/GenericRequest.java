package app.network.callback;

import android.app.Activity;

import app.api.ApiRequest;

public class GenericRequest extends ApiRequest {
    /**
     * The endpoint is passed unchanged, with no "/api/v1" prefix added as in ApiV1Request.
     */
    public GenericRequest(Activity activity, String endpoint) {
        super(activity, endpoint, true);
    }
}
