/*
 * Turns the subject and discount code chosen in the payment ticket dialog into a consultation
 * submission for a fixed consultant id, and sends the result to BeautyConsultantCallback2.
 */
package app.ui.listeners;

import app.api.PatientConsultationRequest;
import app.chat.dialog.PaymentTicketDialog;
import app.util.AppUtils;
import com.galvanix.tabaye.ui.activities.BeautyConsultantActivity;

public class BeautyConsultantSubmitListener implements PaymentTicketDialog.PaymentCallback {
    public final BeautyConsultantActivity activity;
    public final int consultantId;

    public BeautyConsultantSubmitListener(BeautyConsultantActivity activity, int consultantId) {
        this.activity = activity;
        this.consultantId = consultantId;
    }

    @Override
    public void onSelected(String subject, String discountCode) {
        // The loading dialog is stored on the activity before the request starts, because each
        // callback further down the chain dismisses activity.progressDialog.
        activity.progressDialog = AppUtils.createLoadingDialog(activity);

        new PatientConsultationRequest(activity).submit(consultantId, subject, discountCode, new BeautyConsultantCallback2(activity));
    }
}
