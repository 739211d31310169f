package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.LibraryActivity;

public final class LibraryResetListener implements View.OnClickListener {

    // activity
    public final LibraryActivity activity;

    // constructor
    public LibraryResetListener(LibraryActivity activity) {
        this.activity = activity;
    }

    // action
    @Override
    public final void onClick(View v) {
        // reset components
        activity.searchInput.setText("");
        // GONE rather than INVISIBLE, so the search bar takes no layout space while the main bar
        // shows.
        activity.toolbarSearchLayout.setVisibility(View.GONE);
        activity.toolbarMainLayout.setVisibility(View.VISIBLE);
    }

}
