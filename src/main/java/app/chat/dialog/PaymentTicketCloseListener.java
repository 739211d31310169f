/*
 * Closes the no-discount payment dialog when its close button is clicked, with no callback or
 * other side effect.
 */
package app.chat.dialog;

import android.view.View;

public final class PaymentTicketCloseListener implements View.OnClickListener {
    public final PaymentTicketNoDiscountDialog dialog;

    public PaymentTicketCloseListener(PaymentTicketNoDiscountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
