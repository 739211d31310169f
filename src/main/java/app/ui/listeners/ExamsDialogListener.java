/*
 * Payment dialog callback for a paid exam. It keeps the exams activity together with the exam's id
 * and code, its title, and the price text that was shown in the dialog.
 */
package app.ui.listeners;

import app.chat.dialog.PaymentTicketNoDiscountDialog.PaymentTicketCallback;

import com.galvanix.tabaye.ui.activities.ExamsActivity;

public class ExamsDialogListener implements PaymentTicketCallback {
    public final ExamsActivity activity;
    public final int examId;
    public final String code, title, price;
    /** the test's place in the list; the start click passes none */
    public int position;

    /**
     * All values except position are fixed at construction.
     */
    public ExamsDialogListener(ExamsActivity activity, int examId, String code, String title, String price) {
        this.activity = activity;
        this.examId = examId;
        this.code = code;
        this.title = title;
        this.price = price;
    }
}
