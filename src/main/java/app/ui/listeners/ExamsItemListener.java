package app.ui.listeners;

import app.nutrition.adapter.ExamListAdapter.OnExamClickListener;

import com.galvanix.tabaye.ui.activities.ExamsActivity;

/**
 * Holds an ExamsActivity.ItemListener, not the activity, despite the field name.
 */
public class ExamsItemListener implements OnExamClickListener {
    public final ExamsActivity.ItemListener activity;

    public ExamsItemListener(ExamsActivity.ItemListener activity) {
        this.activity = activity;
    }
}
