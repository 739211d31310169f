/*
 * Handles the payment link result for the exams screen. Both outcomes dismiss the progress dialog
 * first. A returned URL is opened through an ACTION_VIEW intent, which lets the system choose an
 * app to show it, while an error is shown as a short toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ExamsActivity;

import app.api.PaymentRequest;

public class ExamsLinkCallback implements PaymentRequest.PaymentCallback {

    public final ExamsActivity activity;

    public ExamsLinkCallback(ExamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentUrl(String url) {
        this.activity.progressDialog.dismiss();
        Intent browserLink = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        this.activity.startActivity(browserLink);
    }

    @Override
    public void onPaymentError(String error) {
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, error, Toast.LENGTH_SHORT).show();
    }
}
