package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

import app.nutrition.adapter.AdviceListAdapter;

public class ExamResultDialogListener implements AdviceListAdapter.OnLinkClickListener {
    public final ExamResultNewActivity activity;

    public ExamResultDialogListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkClick(String url) {
        // Every link clicked in the advice list goes to openUrl, exactly as in
        // ExamResultMessageListener.
        ExamResultNewActivity.openUrl(activity, url);
    }
}
