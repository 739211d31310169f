/*
 * Makes a tapped view act like the system back button on MedicDocsActivity by calling the
 * activity's onBackPressed.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocsActivity;

public final class MedicDocsBackClickListener implements View.OnClickListener {

    public final MedicDocsActivity activity;

    public MedicDocsBackClickListener(MedicDocsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
