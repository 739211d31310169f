/*
 * Makes a tapped view act like the system back button on AboutUsActivity by calling the activity's
 * onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.AboutUsActivity;

public final class AboutUsBackClickListener implements View.OnClickListener {

    public final AboutUsActivity activity;

    public AboutUsBackClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
