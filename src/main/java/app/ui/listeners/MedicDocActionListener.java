/*
 * Click handler for the medical document questionnaire's submit action; it passes straight to
 * submitMedicDoc on the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

public final class MedicDocActionListener implements View.OnClickListener {
    public final MedicDocQuestionsActivity activity;

    public MedicDocActionListener(MedicDocQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitMedicDoc();
    }
}
