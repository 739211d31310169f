/*
 * Adapter link callback that holds one ExamResultNewActivity and hands it, with each link string,
 * to that class's static openUrl.
 */
package app.ui.listeners;

import app.nutrition.adapter.AdviceListAdapter;
import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

/**
 * Opens each clicked advice link through ExamResultNewActivity.openUrl.
 */
public class HarmfulFoodLinkListener implements AdviceListAdapter.OnLinkClickListener {
    public final ExamResultNewActivity activity;

    public HarmfulFoodLinkListener(ExamResultNewActivity activity) {

        this.activity=activity;
    }

    @Override
    public void onLinkClick(String link) {
        // The link is passed on as received, with no check for null or empty.
        ExamResultNewActivity.openUrl(activity,link);

    }
}
