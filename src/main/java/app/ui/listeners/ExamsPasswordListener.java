/*
 * Payment result listener for the exams screen that keeps the purchase it was created for. On
 * error it dismisses the activity's progress dialog and shows a fixed failure toast.
 */
package app.ui.listeners;

import android.widget.Toast;

import app.api.CafeBazaarPaymentRequest.PaymentListener;
import app.main.core.billing.BillingPurchase;

import com.galvanix.tabaye.ui.activities.ExamsActivity;

public class ExamsPasswordListener implements PaymentListener {
    public final ExamsActivity activity;
    public final BillingPurchase purchase;

    public ExamsPasswordListener(ExamsActivity activity, BillingPurchase purchase) {
        this.activity = activity;
        this.purchase = purchase;
    }

    @Override
    public void onError(String message) {
        activity.progressDialog.dismiss();
        // The message passed to onError is not shown; the toast text is always the same.
        Toast.makeText(activity, "پرداخت شما ناموفق بود", Toast.LENGTH_SHORT).show();
    }
}
