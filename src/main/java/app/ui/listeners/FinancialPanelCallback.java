/*
 * Handles a failed financial request for the financial panel by dismissing the progress dialog and
 * toasting the error, leaving the activity open.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.FinancialPanelActivity;

import app.api.FinancialApi;

public class FinancialPanelCallback implements FinancialApi.FinancialView {
    public final FinancialPanelActivity activity;

    public FinancialPanelCallback(FinancialPanelActivity activity) {
        this.activity = activity;
    }

    public void onError(String errMessage) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, errMessage, Toast.LENGTH_SHORT).show();
    }
}
