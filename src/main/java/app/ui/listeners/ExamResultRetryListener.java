package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

/**
 * Counterpart of the reset listener. It calls a() on three expandables and d() on
 * goodFoodExpandable, then refreshes the icons.
 */
public final class ExamResultRetryListener implements View.OnClickListener {
    public final ExamResultNewActivity activity;

    public ExamResultRetryListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.goodEatExpandable.a();
        activity.badEatExpandable.a();
        activity.badFoodExpandable.a();
        activity.goodFoodExpandable.d();
        activity.updateCollapseIcons();
    }
}
