/*
 * Receives the result of a payment-link request for ConsultantsActivity. In both cases it first
 * closes the activity's loading dialog, then either shows the error as a short toast or opens the
 * returned URL in an external viewer.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;

import app.api.PaymentRequest;

public class ConsultantsLinkCallback implements PaymentRequest.PaymentCallback {
    public final ConsultantsActivity activity;

    public ConsultantsLinkCallback(ConsultantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentError(String err) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaymentUrl(String url) {
        activity.loadingDialog.dismiss();
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }
}
