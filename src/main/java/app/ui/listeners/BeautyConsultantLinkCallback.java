/*
 * Receives the payment link for a beauty consultation and opens it in whatever app handles
 * ACTION_VIEW for that URL, or shows the error as a toast. Both paths close the progress dialog
 * opened by the submit step.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.BeautyConsultantActivity;

import app.api.PaymentRequest;

public class BeautyConsultantLinkCallback implements PaymentRequest.PaymentCallback {
    public final BeautyConsultantActivity activity;

    public BeautyConsultantLinkCallback(BeautyConsultantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentUrl(String url) {
        activity.progressDialog.dismiss();
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(i);
    }

    @Override
    public void onPaymentError(String error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
