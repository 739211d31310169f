package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

import app.nutrition.adapter.AdviceListAdapter;

public class HelpfulFoodstuffLinkListener implements AdviceListAdapter.OnLinkClickListener {
    public final ExamResultNewActivity activity;

    public HelpfulFoodstuffLinkListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkClick(String url) {
        // Every link clicked in the advice list goes to openUrl, exactly as in
        // HarmfulFoodstuffLinkListener.
        ExamResultNewActivity.openUrl(activity, url);
    }
}
