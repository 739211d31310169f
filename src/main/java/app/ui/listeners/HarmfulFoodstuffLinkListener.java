package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

import app.nutrition.adapter.AdviceListAdapter;

public class HarmfulFoodstuffLinkListener implements AdviceListAdapter.OnLinkClickListener {
    public final ExamResultNewActivity activity;

    public HarmfulFoodstuffLinkListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkClick(String url) {
        // Every link clicked in the advice list goes to openUrl, exactly as in
        // HelpfulFoodstuffLinkListener.
        ExamResultNewActivity.openUrl(activity, url);
    }
}
