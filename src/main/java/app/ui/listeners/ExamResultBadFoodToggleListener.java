/*
 * Click handler for the exam result screen: it collapses the other three expandable sections,
 * toggles the bad-food section and then refreshes the collapse icons.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

public final class ExamResultBadFoodToggleListener implements View.OnClickListener {

    public final ExamResultNewActivity activity;

    public ExamResultBadFoodToggleListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodFoodExpandable.collapse();
        activity.goodEatExpandable.collapse();
        activity.badEatExpandable.collapse();
        // Here badFoodExpandable is toggled, whereas ExamResultGoodEatToggleListener toggles
        // goodEatExpandable instead.
        activity.badFoodExpandable.toggle();
        // Called last, so the icons reflect all four state changes made above.
        activity.updateCollapseIcons();
    }
}
