/*
 * Runs when the successful-payment dialog on MainActivity is confirmed. It stores the price as
 * ExamActivity's static examId, opens ExamIntroActivity and resets the activity's pendingExamIndex
 * to -1.
 */
package app.ui.listeners;

import android.content.Intent;

import com.galvanix.tabaye.ui.activities.ExamActivity;
import com.galvanix.tabaye.ui.activities.ExamIntroActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;

import app.chat.dialog.SuccessfulPaymentDialog;

public class MainExamStartListener implements SuccessfulPaymentDialog.OkCallback {

    public final MainActivity activity;
    public final String price;

    public MainExamStartListener(MainActivity activity, String price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onOk() {
        // Double.valueOf throws NumberFormatException for text that is not a decimal number, such
        // as "12a", and NullPointerException for a null price.
        ExamActivity.examId = Double.valueOf(price);
        activity.startActivity(new Intent(activity, ExamIntroActivity.class));
        activity.pendingExamIndex = -1;
    }
}
