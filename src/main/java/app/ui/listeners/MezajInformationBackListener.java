/*
 * Routes a click to the information activity's back handling, so it behaves like the system back
 * key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.MezajInformationActivity;

public final class MezajInformationBackListener implements View.OnClickListener {
    public final MezajInformationActivity activity;

    public MezajInformationBackListener(MezajInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
