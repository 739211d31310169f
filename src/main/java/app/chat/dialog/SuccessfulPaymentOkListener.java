/*
 * Handles the OK click of SuccessfulPaymentDialog: the dialog's OkCallback runs first and the
 * dialog is dismissed only after it returns.
 */
package app.chat.dialog;

import android.view.View;

public final class SuccessfulPaymentOkListener implements View.OnClickListener {
    public final SuccessfulPaymentDialog dialog;

    public SuccessfulPaymentOkListener(SuccessfulPaymentDialog successfulPaymentDialog) {
        this.dialog = successfulPaymentDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.callback.onOk();
        this.dialog.dismiss();
    }
}
