/*
 * Receives the patient's test list for ExamActivity. An empty list, an error, or the empty
 * callback each close the activity with finish(). A non-empty list expects its first entry to hold
 * a nested test map with a type entry.
 */
package app.ui.listeners;

import app.api.PatientTestApi;

import com.galvanix.tabaye.ui.activities.ExamActivity;

import java.util.List;
import java.util.Map;

public class ExamLoadCallback implements PatientTestApi.PatientTestView {
    public final ExamActivity activity;

    public ExamLoadCallback(ExamActivity examActivity) {
        this.activity = examActivity;
    }

    @Override
    public void onTests(List<Map> list) {
        // Checked first, so get(0) is never reached on an empty list.
        if (list.isEmpty()) {
            this.activity.finish();
        } else {
            String type = (String) ((Map) list.get(0).get("test")).get("type");
        }
    }

    @Override
    public void onError(String error) {
        this.activity.finish();

    }

    @Override
    public void onEmpty() {
        this.activity.finish();
    }

    @Override
    public void onLimitReached() {

    }
}
