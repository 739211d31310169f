package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

public final class ExamResultReloadClickListener implements View.OnClickListener {

    public final ExamResultNewActivity activity;

    public ExamResultReloadClickListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goodFoodExpandable.a();
        activity.goodEatExpandable.a();
        activity.badEatExpandable.a();
        // Here badFoodExpandable gets d(), whereas ExamResultRetryClickListener calls d() on
        // goodEatExpandable instead.
        activity.badFoodExpandable.d();
        activity.updateCollapseIcons();
    }
}
