/*
 * Points BaseApi at the user path without caching, and declares the field-error view that
 * SignUpCallback reports to.
 */
package app.api;

import android.app.Activity;

public class UserSignUpRequest extends BaseApi {


    public UserSignUpRequest(Activity activity) {
        super(activity,"/api/v1/user", false);
    }


    public interface SignUpView {
        void showFieldError(String field, String error);
    }
}
