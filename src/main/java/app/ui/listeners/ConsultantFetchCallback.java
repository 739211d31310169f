/*
 * Handles the result of a payment request for a consultation. Each result first closes the
 * activity's loading dialog. It then either opens the returned payment URL in whatever app handles
 * ACTION_VIEW, or shows the error text in a short toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.api.PaymentRequest;

import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;

public class ConsultantFetchCallback implements PaymentRequest.PaymentCallback {
    public final NutritionConsultantActivity activity;

    public ConsultantFetchCallback(NutritionConsultantActivity nutritionConsultantActivity) {
        this.activity = nutritionConsultantActivity;
    }

    @Override
    public void onPaymentUrl(String url) {
        this.activity.loadingDialog.dismiss();
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void onPaymentError(String message) {
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }
}
