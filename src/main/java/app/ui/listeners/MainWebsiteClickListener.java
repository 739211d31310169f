/*
 * Opens a fixed website in whatever app handles ACTION_VIEW for web links.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MainActivity;

public final class MainWebsiteClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainWebsiteClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MainActivity mainActivity = this.activity;
        // Acts as a null check: getClass() throws NullPointerException if the activity is null.
        mainActivity.getClass();
        // The string "android.intent.action.VIEW" is the same action as Intent.ACTION_VIEW.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://portal.example"));
        mainActivity.startActivity(intent);
    }
}
