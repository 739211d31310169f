/*
 * Gives the exam result screen accordion behaviour. A click collapses the other three expandable
 * sections, flips the good-eat section and then refreshes the collapse icons.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

public final class ExamResultGoodEatToggleListener implements View.OnClickListener {

    public final ExamResultNewActivity activity;

    public ExamResultGoodEatToggleListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodFoodExpandable.collapse();
        activity.badEatExpandable.collapse();
        activity.badFoodExpandable.collapse();
        activity.goodEatExpandable.toggle();
        // The icons are refreshed only after all four sections have changed, so they match the
        // final open or closed state.
        activity.updateCollapseIcons();
    }
}
