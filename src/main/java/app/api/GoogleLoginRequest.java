/*
 * Points a BaseApi request at the Google mobile login path; GoogleLoginCallback gives the caller a
 * message string to show.
 */
package app.api;

import android.app.Activity;

public class GoogleLoginRequest extends BaseApi {

    public GoogleLoginRequest(Activity activity) {
        super(activity, "/api/v1/user/google/mobile", false);
    }

    public interface GoogleLoginCallback {
        void showMessage(String message);
    }
}
