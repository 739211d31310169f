/*
 * Makes a back button behave like the system back key by calling the discount panel activity's own
 * back handling.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.DiscountPanelActivity;

/**
 * Navigates back from the discount panel activity.
 */
public final class DiscountBackClickListener implements View.OnClickListener {
    public final DiscountPanelActivity activity;

    public DiscountBackClickListener(DiscountPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
