/*
 * Handles each outcome of submitting a consultation request for NutritionConsultantActivity. When
 * a payment is created, it stores the consultation id on the activity and chains a PaymentRequest
 * whose result goes to ConsultantFetchCallback, so the loading dialog stays open until that
 * request answers. Every other outcome closes the loading dialog. An error is also shown as a
 * toast, and a created consultation opens VisitRoomActivity and then resets consultId to -1.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.api.PatientConsultationRequest;
import app.api.PaymentRequest;

import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

public class ConsultantRequestCallback implements PatientConsultationRequest.ConsultationResultListener {
    public final NutritionConsultantActivity activity;

    public ConsultantRequestCallback(NutritionConsultantActivity nutritionConsultantActivity) {
        this.activity = nutritionConsultantActivity;
    }

    @Override
    public void onPaymentCreated(int paymentId, int consultationId) {
        this.activity.consultId = consultationId;
        new PaymentRequest(this.activity).requestPayment(paymentId, new ConsultantFetchCallback(this.activity));
    }

    @Override
    public void onUnpaid() {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onPaid() {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        this.activity.loadingDialog.dismiss();
        Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreated(int consultationId) {
        this.activity.loadingDialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, VisitRoomActivity.class));
        this.activity.consultId = -1;
    }
}
