/*
 * Handles the subject and discount code chosen in the payment-ticket dialog for one consultant. It
 * opens a loading dialog on ConsultantsActivity, then submits a consultation request whose results
 * go to ConsultantsVisitListener.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;

import app.api.PatientConsultationRequest;
import app.chat.dialog.PaymentTicketDialog;
import app.util.AppUtils;

public class ConsultantsVisitCallback implements PaymentTicketDialog.PaymentCallback {

    public final ConsultantsActivity activity;
    /**
     * Id of the consultant being booked, fixed when this callback is built and sent with every
     * submit it makes.
     */
    public final int consultantId;

    public ConsultantsVisitCallback(ConsultantsActivity activity, int consultantId) {
        this.activity = activity;
        this.consultantId = consultantId;
    }

    @Override
    public void onSelected(String subject, String discountCode) {
        // ConsultantsVisitListener dismisses this dialog on error, paid, unpaid and created.
        // ConsultantsLinkCallback dismisses it once a payment link comes back.
        activity.loadingDialog = AppUtils.createLoadingDialog(activity);
        // The dialog is stored on the activity before the request is sent, so the result handlers
        // can reach it through the activity.
        PatientConsultationRequest consultRequest = new PatientConsultationRequest(activity);
        consultRequest.submit(consultantId, subject, discountCode, new ConsultantsVisitListener(activity));
    }
}
