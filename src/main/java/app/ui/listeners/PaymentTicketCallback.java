/*
 * Receives the payment gateway's verification result for a ticket. On success, the returned
 * message is submitted with the pending ticket through PaymentApi, handled by
 * PaymentTicketCallback2, and logged as the reference id. On failure a toast is shown.
 */
package app.ui.listeners;

import android.util.Log;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.PaymentTicketActivity;
import com.zarinpal.ewallets.purchase.OnCallbackVerificationPaymentListener;
import com.zarinpal.ewallets.purchase.PaymentRequest;

import app.api.PaymentApi;

public final class PaymentTicketCallback implements OnCallbackVerificationPaymentListener {
    public final PaymentTicketActivity activity;

    public PaymentTicketCallback(PaymentTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallbackResultVerificationPayment(boolean result, String message, PaymentRequest data) {
        PaymentTicketActivity paymentTicketActivity = this.activity;
        // Acts as a null check: getClass() throws NullPointerException if the activity is null.
        paymentTicketActivity.getClass();

        if (result) {
            // pendingTicket is a static field, so it must already name the ticket being paid when
            // this callback runs.
            new PaymentApi(paymentTicketActivity, PaymentTicketActivity.pendingTicket).submitPayment(message, new PaymentTicketCallback2(paymentTicketActivity));
            Log.d("refID: ", message);
        } else {
            Toast.makeText(paymentTicketActivity, "پرداخت ناموفق", Toast.LENGTH_SHORT).show();
        }
    }
}
