/*
 * Clears the doctors search text and swaps the search toolbar back out for the main toolbar;
 * DoctorsShowListClickListener performs the opposite swap.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.DoctorsActivity;

public final class DoctorsClearSearchListener implements View.OnClickListener {
    public final DoctorsActivity activity;

    public DoctorsClearSearchListener(DoctorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchInput.setText("");
        activity.searchToolbar.setVisibility(View.GONE);
        activity.mainToolbar.setVisibility(View.VISIBLE);
    }
}
