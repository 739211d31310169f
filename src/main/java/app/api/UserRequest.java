/*
 * Fetches the current user. On success, the user map lands in the static cachedUser, which all
 * instances share and which stays null until the first success.
 */
package app.api;

import android.app.Activity;

import java.util.Map;

public class UserRequest extends BaseApi {

    public static Map<String, Object> cachedUser = null;

    public interface UserCallback {
        void onSuccess(Map user);

        void onError(String message);
    }

    public UserRequest(Activity activity) {
        super(activity, "/api/v1/user", false);
    }


    public void requestUser(final UserCallback callback) {
        get(true,new UserResponseHandler(this,callback));
    }

}
