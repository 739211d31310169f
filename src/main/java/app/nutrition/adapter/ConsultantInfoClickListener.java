/*
 * Starts the paid consultation flow for one consultant when the card's bottom bar is tapped. It
 * casts the adapter's listener to ConsultantsHolder to reach the ConsultantsActivity. It builds a
 * title from the consultant's name and a price with the same discount formula as the card. It then
 * shows a PaymentTicketDialog whose ConsultantsVisitCallback carries the activity and the
 * consultant id.
 */
package app.nutrition.adapter;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;

import app.health.questionnaire.Doctor;
import app.chat.dialog.PaymentTicketDialog;
import app.ui.listeners.ConsultantsHolder;
import app.ui.listeners.ConsultantsVisitCallback;
import app.util.AppUtils;
import app.util.StringUtils;

public final class ConsultantInfoClickListener implements View.OnClickListener {
    public final ConsultantAdapter adapter;
    public final Doctor consultant;

    public ConsultantInfoClickListener(ConsultantAdapter adapter, Doctor aConsultant) {
        this.adapter = adapter;
        this.consultant = aConsultant;
    }

    @Override
    public final void onClick(final View view) {

        ConsultantAdapter adap = this.adapter;
        Doctor consult = this.consultant;

        ConsultantsHolder host = (ConsultantsHolder) adap.listener;
        int consultantId = consult.id;
        String consultantName = StringUtils.concatFour("مشاوره ی ",consult.firstName," ",consult.lastName);
        // Must match ConsultantAdapter's price computation so the dialog shows the same amount as
        // the card; for example, cost 100000 with discount 10 gives 90000.
        String costPrice = AppUtils.formatPersianNumber(consult.cost - consult.discount / 100.0 * consult.cost);

        ConsultantsActivity activity = host.activity;
        // The dialog is attached through the activity's support fragment manager with an empty
        // tag.
        new PaymentTicketDialog(consultantName, costPrice, new ConsultantsVisitCallback(activity, consultantId)).show(activity.getSupportFragmentManager(), "");

    }
}
