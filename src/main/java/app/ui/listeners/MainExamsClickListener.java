/*
 * Opens the exams screen from the main activity on click.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ExamsActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;

public final class MainExamsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainExamsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MainActivity mainActivity = this.activity;
        // Acts as a null check: getClass() throws NullPointerException if the activity is null,
        // before the intent is built.
        mainActivity.getClass();
        mainActivity.startActivity(new Intent(mainActivity, ExamsActivity.class));
    }
}
