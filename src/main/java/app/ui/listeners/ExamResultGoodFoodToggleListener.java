package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

/**
 * Counterpart of the reset listener. It collapses three expandables and toggles
 * goodFoodExpandable, then refreshes the icons.
 */
public final class ExamResultGoodFoodToggleListener implements View.OnClickListener {
    public final ExamResultNewActivity activity;

    public ExamResultGoodFoodToggleListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.goodEatExpandable.collapse();
        activity.badEatExpandable.collapse();
        activity.badFoodExpandable.collapse();
        activity.goodFoodExpandable.toggle();
        activity.updateCollapseIcons();
    }
}
