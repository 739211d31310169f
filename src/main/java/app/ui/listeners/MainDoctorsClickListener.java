/*
 * Opens DoctorsActivity from the main screen through an explicit intent. MainActivity is not
 * finished, so back returns to it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.DoctorsActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;

public final class MainDoctorsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDoctorsClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, DoctorsActivity.class));
    }
}
