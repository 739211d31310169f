/*
 * Back control on the library screen. It delegates to the activity's back handling so it matches
 * the system back button.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.LibraryActivity;

public final class LibraryBackListener implements View.OnClickListener {
    public final LibraryActivity activity;

    public LibraryBackListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
