/*
 * Routes the outcomes of a patient consultation request back to ConsultantsActivity. Error, paid,
 * unpaid and created outcomes close the loading dialog, and a created consultation also opens
 * VisitRoomActivity. A created payment instead stores the room position on the activity and asks
 * PaymentRequest for a payment link, which ConsultantsLinkCallback handles.
 */
package app.ui.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;
import com.galvanix.tabaye.ui.activities.VisitRoomActivity;

import app.api.PatientConsultationRequest;
import app.api.PaymentRequest;

public class ConsultantsVisitListener implements PatientConsultationRequest.ConsultationResultListener {
    public final ConsultantsActivity activity;

    public ConsultantsVisitListener(ConsultantsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String err) {
        // onError, onPaid, onUnpaid and onCreated all close the loading dialog. Only onError also
        // shows a message.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, err, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPaid() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onUnpaid() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onCreated(int patientConsultationId) {
        // onCreated closes the loading dialog too, and does not use patientConsultationId.
        activity.loadingDialog.dismiss();
        activity.startActivity(new Intent(activity, VisitRoomActivity.class));
        // Puts pendingRoomPosition back to -1, clearing any value that onPaymentCreated stored
        // earlier.
        activity.pendingRoomPosition = -1;
    }

    @Override
    public void onPaymentCreated(int paymentId, int roomPosition) {
        // The loading dialog is left open here, and this position stays on the activity until
        // onCreated resets it.
        activity.pendingRoomPosition = roomPosition;
        PaymentRequest request = new PaymentRequest(activity);
        request.requestPayment(paymentId, new ConsultantsLinkCallback(activity));
    }
}
