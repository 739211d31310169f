package app.ui.listeners;

import app.chat.dialog.PaymentTicketNoDiscountDialog;
import app.nutrition.adapter.ExamListAdapter.OnExamClickListener;
import app.util.AppUtils;

import com.galvanix.tabaye.ui.activities.ExamsActivity;

/**
 * Holds an ExamsActivity.TestListListener, not the activity, despite the field name.
 */
public class ExamsItemListener implements OnExamClickListener {
    public final ExamsActivity.TestListListener activity;

    public ExamsItemListener(ExamsActivity.TestListListener activity) {
        this.activity = activity;
    }

    /**
     * Start tapped on a test: a free one is taken at once, one to pay for opens the purchase dialog with its price
     * after the discount.
     */
    public void onStartClick(String title, int id, String code, double price, double discount) {
        ExamsActivity examsActivity = activity.activity;
        double finalPrice = price - discount / 100.0 * price;
        if (finalPrice == 0.0) {
            examsActivity.submitExam(code, id, "");
            return;
        }
        String priceText = AppUtils.formatPersianNumber(finalPrice);
        new PaymentTicketNoDiscountDialog(title, priceText, new ExamsDialogListener(examsActivity, id, code, title, priceText))
                .show(examsActivity.getSupportFragmentManager(), "");
    }
}
