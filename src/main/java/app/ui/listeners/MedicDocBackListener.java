/*
 * Back control on the medical document questions screen. It delegates to the activity's back
 * handling, like the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

public final class MedicDocBackListener implements View.OnClickListener {
    public final MedicDocQuestionsActivity activity;

    public MedicDocBackListener(MedicDocQuestionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
