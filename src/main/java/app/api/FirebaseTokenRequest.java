/*
 * Binds a request to the Firebase token endpoint and declares the callback its handler reports to.
 */
package app.api;

import android.app.Activity;

public class FirebaseTokenRequest extends BaseApi {

    public interface FirebaseTokenCallback {
        void onSuccess();
        void onError(String message);
    }

    public FirebaseTokenRequest(Activity activity) {
        super(activity, "/api/v1/user/firebase-token", false);
    }


}
