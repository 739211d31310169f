package app.ui.listeners;

import android.view.View;
import android.widget.Button;

import com.galvanix.tabaye.ui.activities.PaymentTicketActivity;
import com.zarinpal.ewallets.purchase.PaymentRequest;
import com.zarinpal.ewallets.purchase.ZarinPal;

public final class PaymentTicketPayClickListener implements View.OnClickListener {
    public final PaymentTicketActivity activity;
    public final Button button;

    public PaymentTicketPayClickListener(PaymentTicketActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View it) {
        // getClass() throws NullPointerException first when the activity is null.
        this.activity.getClass();
        // The ticket's price goes to ZarinPal, whose gateway page then opens; the button stays
        // off meanwhile.
        button.setEnabled(false);
        PaymentRequest payment = ZarinPal.getPaymentRequest();
        payment.setAmount(activity.amount);
        ZarinPal.getPurchase(activity).startPayment(payment, (status, authority, gatewayUri, intent) -> activity.startActivity(intent));
    }
}
