package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.MedicDocQuestionsActivity;

/**
 * Passes the click to onBackPressed, so it acts like the system back key.
 */
public final class MedicDocBackListener2 implements View.OnClickListener {
    // activity
    public final MedicDocQuestionsActivity activity;

    // constructor
    public MedicDocBackListener2(MedicDocQuestionsActivity activity) {
        this.activity = activity;
    }

    // action
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
