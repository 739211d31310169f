/*
 * Works as an accordion. The other three panels are collapsed before this one toggles, so at most
 * one of the four is open afterwards, and the icons are refreshed last so they show the final
 * states.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

/**
 * Collapses three expandables and toggles badEatExpandable, then refreshes the collapse icons.
 */
public final class ExamResultBadEatToggleListener implements View.OnClickListener {
    public final ExamResultNewActivity activity;

    public ExamResultBadEatToggleListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.goodFoodExpandable.collapse();
        activity.goodEatExpandable.collapse();
        activity.badFoodExpandable.collapse();
        activity.badEatExpandable.toggle();
        activity.updateCollapseIcons();
    }
}
