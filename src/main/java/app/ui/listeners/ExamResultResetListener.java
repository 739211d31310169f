package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

/**
 * Calls a() on three expandables and d() on badEatExpandable, then refreshes the collapse icons.
 */
public final class ExamResultResetListener implements View.OnClickListener {
    public final ExamResultNewActivity activity;

    public ExamResultResetListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.goodFoodExpandable.a();
        activity.goodEatExpandable.a();
        activity.badFoodExpandable.a();
        activity.badEatExpandable.d();
        // Runs last so the icons reflect the state the calls above leave behind.
        activity.updateCollapseIcons();
    }
}
