/*
 * Click listener that closes the payment ticket screen by calling finish() on it.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.PaymentTicketActivity;

public final class FinishActivityListener implements View.OnClickListener {
    public final PaymentTicketActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public FinishActivityListener(PaymentTicketActivity paymentTicketActivity) {
        this.activity = paymentTicketActivity;
    }
}
