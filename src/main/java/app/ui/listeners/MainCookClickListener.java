/*
 * Starts CookActivity from the main screen with an explicit intent. The main activity is not
 * finished, so back returns to it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.CookActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;

public final class MainCookClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainCookClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, CookActivity.class));
    }
}
