/*
 * Receives the patient test list for the exam history screen and fills its two lists. Errors show
 * a toast, and an empty result shows the placeholder. Otherwise the tests are split by status into
 * an in-progress adapter and a completed adapter. The nested handler classes keep a back reference
 * to this callback so adapter clicks can reach the activity.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ExamHistoryActivity;

import app.api.PatientTestApi;
import app.nutrition.adapter.ExamDoingAdapter;
import app.nutrition.adapter.ExamDoneAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamHistoryCallback implements PatientTestApi.PatientTestView {
    public final ExamHistoryActivity activity;

    public ExamHistoryCallback(ExamHistoryActivity activity) {
        this.activity = activity;
    }

    /** The tests in progress list's listener: ExamStartClickListener2 continues a test through it. */
    public static class ExamStartHandler implements ExamDoingAdapter.ExamDoingAdapterListener {
        /**
         * Back reference through which the in-progress list's clicks reach this callback and its
         * activity.
         */
        public final ExamHistoryCallback outer;

        public ExamStartHandler(ExamHistoryCallback outer) {
            this.outer = outer;
        }
    }

    /** The done tests list's listener: ExamResultClickListener opens a result through it. */
    public static class ExamDoneListener implements ExamDoneAdapter.ExamDoneAdapterListener {
        /**
         * Back reference through which the completed list's clicks reach this callback and its
         * activity.
         */
        public final ExamHistoryCallback outer;

        public ExamDoneListener(ExamHistoryCallback outer) {
            this.outer = outer;
        }
    }

    @Override
    public void onError(String message) {
        // The loading dialog is dismissed first so the toast is not left behind a spinner.
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEmpty() {
        activity.loadingDialog.dismiss();
        // Shows the empty placeholder and hides the list container, the reverse of what onTests
        // does.
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.allList.setVisibility(View.GONE);
    }

    @Override
    public void onTests(List<Map> tests) {
        activity.loadingDialog.dismiss();
        activity.emptyView.setVisibility(View.GONE);
        activity.allList.setVisibility(View.VISIBLE);
        // Tests with status "paid" count as in progress and "completed" ones as done; any other
        // status appears in neither list. For example, the statuses paid, completed and cancelled
        // give one entry in each list.
        List<Map> doingTests = new ArrayList<>();
        List<Map> doneTests = new ArrayList<>();
        for (Map t : tests) {
            if (t.get("status").equals("paid"))
                doingTests.add(t);
            else if (t.get("status").equals("completed"))
                doneTests.add(t);
        }
        ExamDoingAdapter doingAdapter = new ExamDoingAdapter(
                activity, doingTests, new ExamStartHandler(this));
        ExamDoneAdapter doneAdapter = new ExamDoneAdapter(
                activity, doneTests, new ExamDoneListener(this));
        activity.doingList.setAdapter(doingAdapter);
        activity.doneList.setAdapter(doneAdapter);
    }

    @Override
    public void onLimitReached() {
        // Only reveals the warning card; the loading dialog and the lists are left as they are.
        activity.warningCard.setVisibility(View.VISIBLE);
    }
}
