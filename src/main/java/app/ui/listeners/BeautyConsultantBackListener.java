/*
 * Turns a click into the beauty consultant activity's back handling, so the button behaves exactly
 * like pressing back.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.BeautyConsultantActivity;

public final class BeautyConsultantBackListener implements View.OnClickListener {
    public final BeautyConsultantActivity activity;

    public BeautyConsultantBackListener(BeautyConsultantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
