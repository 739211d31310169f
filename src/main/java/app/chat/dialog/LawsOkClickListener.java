package app.chat.dialog;

import android.view.View;

/**
 * Holds a PaymentTicketDialog and only calls Z(false, false) on it.
 */
public final class LawsOkClickListener implements View.OnClickListener {
	public final PaymentTicketDialog dialog;

	@Override
	public final void onClick(View view) {
		dialog.Z(false, false);
	}

	public LawsOkClickListener(PaymentTicketDialog dlgPaymentTicket) {
		this.dialog = dlgPaymentTicket;
	}
}
