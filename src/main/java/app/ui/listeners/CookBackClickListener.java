/*
 * Makes a tapped view act like the system back button on CookActivity by calling the activity's
 * onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.CookActivity;

public final class CookBackClickListener implements View.OnClickListener {

    public final CookActivity activity;

    public CookBackClickListener(CookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
