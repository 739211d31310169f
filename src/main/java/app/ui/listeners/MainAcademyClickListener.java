/*
 * Opens the academy screen from the main activity on click.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.AcademyActivity;
import com.galvanix.tabaye.ui.activities.MainActivity;

public final class MainAcademyClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainAcademyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        MainActivity mainActivity = this.activity;
        // Acts as a null check: getClass() throws NullPointerException if the activity is null,
        // before the intent is built.
        mainActivity.getClass();
        mainActivity.startActivity(new Intent(mainActivity, AcademyActivity.class));
    }
}
