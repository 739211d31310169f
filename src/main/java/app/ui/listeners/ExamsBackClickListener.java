/*
 * Makes a back button behave like the system back key by calling the exams activity's own back
 * handling.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamsActivity;

/**
 * Navigates back from the exams activity.
 */
public final class ExamsBackClickListener implements View.OnClickListener {
    public final ExamsActivity activity;

    public ExamsBackClickListener(ExamsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
