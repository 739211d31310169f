/*
 * Payment callback for the payment ticket screen. On error it shows the message as a toast and
 * then closes the screen.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.PaymentTicketActivity;

import app.api.PaymentApi;

public class PaymentTicketCallback2 implements PaymentApi.PaymentView {
    public final PaymentTicketActivity activity;

    public PaymentTicketCallback2(PaymentTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
