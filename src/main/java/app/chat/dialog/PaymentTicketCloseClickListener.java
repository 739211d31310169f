package app.chat.dialog;

import android.view.View;

/**
 * Holds a PaymentTicketDialog and only calls dismiss() on it.
 */
public final class PaymentTicketCloseClickListener implements View.OnClickListener {
	public final PaymentTicketDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	public PaymentTicketCloseClickListener(PaymentTicketDialog dlgPaymentTicket) {
		this.dialog = dlgPaymentTicket;
	}
}
