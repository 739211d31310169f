/*
 * Reads the typed discount code, stores it on the PaymentTicketDialog and sends it in a
 * DiscountRequest of type "consultation". The reply is handled by a DiscountCallback that wraps a
 * PaymentTicketDiscountCallback for the same dialog.
 */
package app.chat.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.api.DiscountCallback;
import app.api.DiscountRequest;

public final class ConsultationSubmitListener implements View.OnClickListener {
	public final PaymentTicketDialog dialog;
	public final AppCompatEditText input;

	@Override
	public final void onClick(View view) {
		// The text is taken as typed, with no trim or empty check, so an empty code is stored and
		// sent too.
		String code = input.getText().toString();
		// The code is stored before the request so ConsultationSendListener can later pass it to
		// onSelected.
		dialog.discountCode = code;


		DiscountRequest request = new DiscountRequest(
				dialog.getActivity(),
				"consultation",
				code
		);
		// The DiscountCallback is given the request it answers as well as the dialog-specific
		// handler.
		DiscountCallback callback = new DiscountCallback(request, new PaymentTicketDiscountCallback(dialog));
		request.get(true, callback);
	}

	public ConsultationSubmitListener(PaymentTicketDialog dlgPaymentTicket, AppCompatEditText discountCodeInput) {
		this.dialog = dlgPaymentTicket;
		this.input = discountCodeInput;
	}
}
