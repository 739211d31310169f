/*
 * Works like the consultation submit for a PaymentTicketNoDiscountDialog. It stores the typed code
 * on the dialog and sends it in a DiscountRequest of type "test". The reply goes to a
 * DiscountCallback that wraps a SimplePaymentDiscountCallback for the same dialog.
 */
package app.chat.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.api.DiscountCallback;
import app.api.DiscountRequest;

public final class TestSubmitListener implements View.OnClickListener {
	public final PaymentTicketNoDiscountDialog dialog;
	public final AppCompatEditText input;

	@Override
	public final void onClick(View view) {
		String code = input.getText().toString();
		// The code is stored before the request is built, with no trim or empty check.
		dialog.discountCode = code;


		DiscountRequest request = new DiscountRequest(
				dialog.getActivity(),
				"test",
				code
		);
		DiscountCallback callback = new DiscountCallback(request, new SimplePaymentDiscountCallback(dialog));
		request.get(true, callback);
	}

	public TestSubmitListener(PaymentTicketNoDiscountDialog dlgPaymentTicket, AppCompatEditText discountCodeInput) {
		this.dialog = dlgPaymentTicket;
		this.input = discountCodeInput;
	}
}
