/*
 * Opens HerbActivity from the main screen on click, using the main activity as the context for the
 * intent.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.HerbActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;

public final class MainHerbClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainHerbClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, HerbActivity.class));
    }
}
