/*
 * Binds a request to the user avatar endpoint; adds no methods.
 */
package app.api;

import android.app.Activity;

public class AvatarRequest extends BaseApi {

    public AvatarRequest(Activity activity) {
        super(activity, "/api/v1/user/avatar", false);
    }

}
