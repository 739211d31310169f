package app.chat.dialog;

import android.view.View;

/**
 * Holds a PaymentTicketDialog and only calls dismiss() on it.
 */
public final class LawsOkClickListener implements View.OnClickListener {
	public final PaymentTicketDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

	public LawsOkClickListener(PaymentTicketDialog dlgPaymentTicket) {
		this.dialog = dlgPaymentTicket;
	}
}
