package app.ui.listeners;

import app.api.PatientConsultationRequest;
import app.chat.dialog.PaymentTicketDialog;
import app.util.AppUtils;

import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;

/**
 * Runs once a payment choice is made in PaymentTicketDialog, and sends the consultation request
 * for the stored consultant id.
 */
public class ConsultantSubmitHandler implements PaymentTicketDialog.PaymentCallback {
    public final NutritionConsultantActivity activity;
    public final int consultantId;

    public ConsultantSubmitHandler(NutritionConsultantActivity nutritionConsultantActivity, int i) {
        this.activity = nutritionConsultantActivity;
        this.consultantId = i;
    }

    @Override
    public void onSelected(String str, String str2) {
        NutritionConsultantActivity nutritionConsultantActivity = this.activity;
        // The dialog is stored on the activity so the request callbacks can dismiss it when the
        // request ends.
        nutritionConsultantActivity.loadingDialog = AppUtils.createLoadingDialog(nutritionConsultantActivity);
        new PatientConsultationRequest(nutritionConsultantActivity).submit(this.consultantId, str, str2, new ConsultantRequestCallback(nutritionConsultantActivity));
    }
}
