/*
 * Shows the search toolbar and hides the main toolbar on the doctors screen, the reverse of
 * DoctorsClearSearchListener.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.DoctorsActivity;

public final class DoctorsShowListClickListener implements View.OnClickListener {
    public final DoctorsActivity activity;

    public DoctorsShowListClickListener(DoctorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchToolbar.setVisibility(View.VISIBLE);
        activity.mainToolbar.setVisibility(View.GONE);
    }
}
