/*
 * On click, builds a payment ticket for the chosen doctor, with a title made from the name and
 * subject and a formatted price. The ticket opens as a PaymentTicketDialog whose submit goes to a
 * ConsultantSubmitHandler for that doctor's id.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;

import app.chat.dialog.PaymentTicketDialog;
import app.health.questionnaire.Doctor;
import app.util.StringUtils;

public final class NutritionConsultantOpenDialogListener implements View.OnClickListener {
    public final NutritionConsultantActivity activity;
    public final Doctor doctor;
    public final String name;
    public final String subject;

    public NutritionConsultantOpenDialogListener(NutritionConsultantActivity activity, Doctor doctor, String name, String subject) {
        this.activity = activity;
        this.doctor = doctor;
        this.name = name;
        this.subject = subject;
    }

    @Override
    public final void onClick(View it) {
        // Acts as a null check: getClass() throws NullPointerException if the activity is null,
        // before the doctor is read.
        activity.getClass();

        int consultantId = doctor.id;
        // The title joins a fixed prefix, the name, a space and the subject, in that order.
        String title = StringUtils.concat("مشاوره ی ", name, " ", subject);
        double cost = doctor.cost;
        // The doctor's discount and cost feed formatPrice, with the cost filling both of its last
        // two arguments.
        String consultationCost = StringUtils.formatPrice(doctor.discount, 100.0, cost, cost);

        // The submit handler is bound to this doctor's id, taken from doctor when the click
        // happens.
        new PaymentTicketDialog(title, consultationCost, new ConsultantSubmitHandler(activity, consultantId)).show(activity.getSupportFragmentManager(), "");
    }
}
