/*
 * Reacts to the outcome of a beauty consultation submission. A consultation that needs payment has
 * its id recorded on the activity, and a payment-link request is started. A created consultation
 * opens the visit room and resets the selection to -1. Every other outcome closes the progress
 * dialog, and errors are also shown as a toast.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.BeautyConsultantActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

import app.api.PatientConsultationRequest;
import app.api.PaymentRequest;

public class BeautyConsultantCallback2 implements PatientConsultationRequest.ConsultationResultListener {
    public final BeautyConsultantActivity activity;

    public BeautyConsultantCallback2(BeautyConsultantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPaymentCreated(int paymentId, int consultationId) {
        activity.selectedConsultantId = consultationId;

        // The progress dialog stays open here, and BeautyConsultantLinkCallback dismisses it once
        // the link or an error arrives.
        new PaymentRequest(activity).requestPayment(paymentId, new BeautyConsultantLinkCallback(activity));
    }

    @Override
    public void onCreated(int id) {
        activity.progressDialog.dismiss();
        activity.startActivity(new Intent(activity, VisitRoomActivity.class));
        activity.selectedConsultantId = -1;
    }

    @Override
    public void onUnpaid() {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onPaid() {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onError(String error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }
}
