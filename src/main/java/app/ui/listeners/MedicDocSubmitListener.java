/*
 * Checks the single input that the medical document form currently shows, and submits the form
 * only if it passes. Birth date is checked through the activity's isBirthDateValid, while height
 * and weight only need to be non-empty. A failing check shows a toast and nothing is submitted.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

public final class MedicDocSubmitListener implements View.OnClickListener {
    public final MedicDocQuestionsActivity activity;

    @Override
    public final void onClick(View view) {
        MedicDocQuestionsActivity medicDocQuestionsActivity = activity;
        boolean valid = false;
        // At most one box is checked per click, the first visible one in this
        // order.
        if (medicDocQuestionsActivity.birthDateBox.getVisibility() == View.VISIBLE) {
            if (medicDocQuestionsActivity.isBirthDateValid()) {
                valid = true;
            } else {
                Toast.makeText(medicDocQuestionsActivity, "تاریخ تولد خود را به صورت کامل وارد کنید", Toast.LENGTH_SHORT).show();
            }
        } else if (medicDocQuestionsActivity.heightBox.getVisibility() == View.VISIBLE) {
            // Only emptiness is checked, so any non-empty text such as "0" or "abc" passes.
            if (!medicDocQuestionsActivity.heightInput.getText().toString().isEmpty()) {
                valid = true;
            } else {
                Toast.makeText(medicDocQuestionsActivity, "قد خود را وارد کنید", Toast.LENGTH_SHORT).show();
            }
        } else if (medicDocQuestionsActivity.weightBox.getVisibility() != View.VISIBLE) {
            valid = true;
        } else if (!medicDocQuestionsActivity.weightInput.getText().toString().isEmpty()) {
            valid = true;
        } else {
            Toast.makeText(medicDocQuestionsActivity, "وزن خود را وارد کنید", Toast.LENGTH_SHORT).show();
        }
        if (valid) {
            medicDocQuestionsActivity.submitMedicDoc();
        }
    }

    public MedicDocSubmitListener(MedicDocQuestionsActivity medicDocQuestionsActivity) {
        this.activity = medicDocQuestionsActivity;
    }
}
