/*
 * Points a non-caching client at the Google registration path; GoogleRegisterView declares no
 * methods.
 */
package app.api;

import android.app.Activity;

public class GoogleRegisterApi extends BaseApi {

    public GoogleRegisterApi(Activity activity) {
        super(activity, "/api/v1/user/google/register", false);
    }

    public interface GoogleRegisterView {

    }
}
