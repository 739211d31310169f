/*
 * Handles the pay button of the no-discount payment dialog: it closes the dialog, then hands the
 * exam chosen on the exams screen back to that screen for submission.
 */
package app.chat.dialog;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamsActivity;

import app.ui.listeners.ExamsDialogListener;

public final class ExamChoiceClickListener implements View.OnClickListener {
    public final PaymentTicketNoDiscountDialog dialog;

    public ExamChoiceClickListener(PaymentTicketNoDiscountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // The callback is always the exams screen listener
        ExamsDialogListener listener = (ExamsDialogListener) this.dialog.callback;
        ExamsActivity activity = listener.activity;
        activity.selectedPosition = listener.position;
        // discountCode starts as an empty string in the dialog, so when no code has been set an
        // empty code is submitted.
        activity.submitExam(listener.code, listener.examId, dialog.discountCode);
    }
}
