/*
 * Click handler that hands a button tap to the activity's back handling, so the button acts like
 * the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;

public final class ConsultantsBackListener implements View.OnClickListener {

    // activity
    public final ConsultantsActivity activity;

    // constructor
    public ConsultantsBackListener(ConsultantsActivity activity) {
        this.activity = activity;
    }

    // action
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }

}
