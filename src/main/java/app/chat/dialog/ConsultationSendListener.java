package app.chat.dialog;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

public final class ConsultationSendListener implements View.OnClickListener {
	public final PaymentTicketDialog dialog;
	public final AppCompatEditText input;

	@Override
	public final void onClick(View view) {
		// Any non-empty text passes, even spaces only. The title goes to onSelected with the last
		// code stored by ConsultationSubmitListener.
		if (!input.getText().toString().equals("")) {
			String text = input.getText().toString();
			dialog.callback.onSelected(text, dialog.discountCode);
			dialog.dismiss();
			return;
		}
		// For an empty title a toast is shown and dismiss is not called, so the dialog stays open.
		Toast.makeText(dialog.getActivity(), "\u0644\u0637\u0641\u0627 \u0645\u0648\u0636\u0648\u0639 \u0645\u0634\u0627\u0648\u0631\u0647 \u0631\u0627 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_SHORT).show();
	}

	public ConsultationSendListener(PaymentTicketDialog dlgPaymentTicket, AppCompatEditText etConsultationTitle) {
		this.dialog = dlgPaymentTicket;
		this.input = etConsultationTitle;
	}
}
