/*
 * Deletes this app instance's Firebase instance ID; an IOException is printed and swallowed.
 * INSTANCE is one shared copy, since the task holds no state.
 */
package app.ui.drawer;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public final class TokenRefreshTask implements Runnable {
    public static final TokenRefreshTask INSTANCE = new TokenRefreshTask();

    @Override
    public final void run() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
