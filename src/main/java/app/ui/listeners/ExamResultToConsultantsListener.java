/*
 * Click handler that opens ConsultantsActivity from ExamResultNewActivity without finishing it, so
 * pressing back returns to the result.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ConsultantsActivity;
import com.galvanix.tabaye.ui.activities.ExamResultNewActivity;

public final class ExamResultToConsultantsListener implements View.OnClickListener {
    // activity
    public final ExamResultNewActivity activity;

    // constructor
    public ExamResultToConsultantsListener(ExamResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The intent is explicit and carries no extras.
        activity.startActivity(new Intent(activity, ConsultantsActivity.class));
    }
}
