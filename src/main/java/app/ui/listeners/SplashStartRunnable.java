/*
 * Routes the user out of the splash screen. If both stored token files exist in the app's files
 * directory, the user goes to MainActivity; otherwise to LoginActivity. The switch uses a fade
 * transition.
 */
package app.ui.listeners;

import android.content.Intent;

import app.util.StringUtils;

import com.galvanix.tabaye.ui.activities.LoginActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;
import com.galvanix.tabaye.ui.activities.SplashActivity;
import com.misagh1999.tabaye.R;

import java.io.File;

public final class SplashStartRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only whether the files exist is checked, not what they contain. If either token.txt or
        // refresh_token.txt is missing, the user goes to login.
        boolean loggedIn = new File(StringUtils.joinParts(activity.getFilesDir(), "/", "token", ".txt")).exists() && new File(StringUtils.joinParts(activity.getFilesDir(), "/", "refresh_token", ".txt")).exists();
        Intent intent = loggedIn ? new Intent(activity, MainActivity.class) : new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Custom animations must be set right after startActivity to apply to this launch.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // the splash leaves the back stack once it has routed
        activity.finish();
    }
}
