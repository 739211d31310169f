/*
 * Starts a consultation request once the payment ticket dialog returns a subject and a discount
 * code. It first stores a new loading dialog on the activity, because every outcome in
 * ConsultantRequestCallback and ConsultantFetchCallback dismisses activity.loadingDialog. The
 * request is sent for the consultant id fixed at construction.
 */
package app.ui.listeners;

import app.api.PatientConsultationRequest;
import app.chat.dialog.PaymentTicketDialog;
import app.util.AppUtils;

import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;

public class ConsultantSubmitHandler implements PaymentTicketDialog.PaymentCallback {
    public final NutritionConsultantActivity activity;
    public final int consultantId;

    public ConsultantSubmitHandler(NutritionConsultantActivity nutritionConsultantActivity, int consultantId) {
        this.activity = nutritionConsultantActivity;
        this.consultantId = consultantId;
    }

    @Override
    public void onSelected(String subject, String discountCode) {
        activity.loadingDialog = AppUtils.createLoadingDialog(activity);
        new PatientConsultationRequest(activity).submit(this.consultantId, subject, discountCode, new ConsultantRequestCallback(activity));
    }
}
