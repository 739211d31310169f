/*
 * Binds the forget-password path to the base request; its screen interface declares no methods.
 */
package app.api;

import android.app.Activity;

public class ForgetPasswordRequest extends BaseApi {

    public ForgetPasswordRequest(Activity activity) {
        super(activity, "/api/v1/user/forget-password", false);
    }

    public interface ForgetPasswordScreen {
    }
}
