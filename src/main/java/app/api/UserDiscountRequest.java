package app.api;

import android.app.Activity;

/**
 * Only binds the user-discount path. DiscountScreen declares no methods.
 */
public class UserDiscountRequest extends BaseApi {

    public interface DiscountScreen {
    }

    public UserDiscountRequest(Activity activity) {
        super(activity, "/api/v1/user-discount", false);
    }
}
