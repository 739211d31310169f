/*
 * Builds a paid consultation offer for one doctor when tapped and shows it in a payment dialog.
 * The title is a fixed prefix followed by the given first and last names. The price text comes
 * from the doctor's cost and discount. The dialog's submit listener carries the activity and the
 * doctor id.
 */
package app.ui.listeners;

import android.view.View;

import app.chat.dialog.PaymentTicketDialog;
import app.health.questionnaire.Doctor;
import app.util.StringUtils;

import com.galvanix.tabaye.ui.activities.BeautyConsultantActivity;

public final class BeautyConsultantClickListener implements View.OnClickListener {
    public final BeautyConsultantActivity activity;
    public final Doctor doctor;
    public final String firstName;
    public final String lastName;

    public BeautyConsultantClickListener(BeautyConsultantActivity activity, Doctor doctor, String firstName, String lastName) {
        this.activity = activity;
        this.doctor = doctor;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void onClick(View v) {
        int doctorId = doctor.id;
        String title = StringUtils.concatFour("مشاوره ی ", firstName, " ", lastName);
        double price = doctor.cost;
        // The cost is passed in two places along with 100.0 and the discount, and
        // StringUtils.formatPrice turns these into the displayed text.
        String priceText = StringUtils.formatPrice(doctor.discount, 100.0, price, price);
        // The id was read from the doctor at tap time, so the submit listener keeps that value.
        new PaymentTicketDialog(title, priceText, new BeautyConsultantSubmitListener(activity, doctorId)).show(activity.getSupportFragmentManager(), "");
    }
}
