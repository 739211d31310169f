package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;

import app.api.PatientConsultationRequest;
import app.chat.dialog.PaymentTicketDialog;
import app.util.AppUtils;

public class ConsultantsVisitCallback implements PaymentTicketDialog.PaymentCallback {

    public final ConsultantsActivity activity;
    public final int requestCode;

    public ConsultantsVisitCallback(ConsultantsActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onSelected(String paymentType, String ticketTitle) {
        // ConsultantsVisitListener dismisses this dialog on error, paid, unpaid and created.
        // ConsultantsLinkCallback dismisses it once a payment link comes back.
        activity.loadingDialog = AppUtils.createLoadingDialog(activity);
        PatientConsultationRequest consultRequest = new PatientConsultationRequest(activity);
        consultRequest.submit(requestCode, paymentType, ticketTitle, new ConsultantsVisitListener(activity));
    }
}
