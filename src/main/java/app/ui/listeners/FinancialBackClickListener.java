/*
 * Makes a back button behave like the system back key by calling the financial panel activity's
 * own back handling.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.FinancialPanelActivity;

/**
 * Navigates back from the financial panel activity.
 */
public final class FinancialBackClickListener implements View.OnClickListener {
    public final FinancialPanelActivity activity;

    public FinancialBackClickListener(FinancialPanelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
