/*
 * Its screen contract is a single onError method that receives the text to show the user.
 */
package app.api;

import android.app.Activity;

/**
 * Only binds the user-discount path.
 */
public class UserDiscountRequest extends BaseApi {

    public interface DiscountScreen {
        void onError(String message);
    }

    public UserDiscountRequest(Activity activity) {
        super(activity, "/api/v1/user-discount", false);
    }
}
