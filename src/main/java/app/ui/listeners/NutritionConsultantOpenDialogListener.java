package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.NutritionConsultantActivity;

import app.chat.dialog.PaymentTicketDialog;
import app.health.questionnaire.Doctor;
import app.util.StringUtils;

public final class NutritionConsultantOpenDialogListener implements View.OnClickListener {
    public final NutritionConsultantActivity activity;
    public final Doctor foodItem;
    public final String name;
    public final String subject;

    public NutritionConsultantOpenDialogListener(NutritionConsultantActivity activity, Doctor foodItem, String name, String subject) {
        this.activity = activity;
        this.foodItem = foodItem;
        this.name = name;
        this.subject = subject;
    }

    @Override
    public final void onClick(View it) {
        NutritionConsultantActivity nutritionConsultantActivity = this.activity;
        Doctor foodItem = this.foodItem;
        String name = this.name;
        String subject = this.subject;
        // getClass() throws NullPointerException here if the activity is null.
        nutritionConsultantActivity.getClass();

        int consultantId = foodItem.id;
        // Builds the dialog title text; for name "A" and subject "B" the result is "مشاوره ی A B".
        String duration = StringUtils.concat("مشاوره ی ", name, " ", subject);
        double cost = foodItem.cost;
        String consultationCost = StringUtils.formatPrice(foodItem.discount, 100.0, cost, cost);

        // The submit handler is bound to this doctor's id, taken from foodItem when the click
        // happens.
        new PaymentTicketDialog(duration, consultationCost, new ConsultantSubmitHandler(nutritionConsultantActivity, consultantId)).show(nutritionConsultantActivity.getSupportFragmentManager(), "");
    }
}
