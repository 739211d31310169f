package app.ui.listeners;

import android.view.View;
import android.widget.Button;

import com.galvanix.tabaye.ui.activities.PaymentTicketActivity;

public final class PaymentTicketPayClickListener implements View.OnClickListener {
    public final PaymentTicketActivity activity;
    public final Button button;

    public PaymentTicketPayClickListener(PaymentTicketActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View it) {
        // getClass() throws NullPointerException first when the activity is null; otherwise the
        // next statement throws.
        this.activity.getClass();
        // Always fails with a NullPointerException
        throw null;
    }
}
