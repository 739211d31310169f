/*
 * Opens the library's search bar. A click shows the search toolbar layout and hides the main
 * toolbar layout, swapping one for the other in place.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.LibraryActivity;

public final class LibraryShowListener implements View.OnClickListener {
    public final LibraryActivity activity;

    public LibraryShowListener(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolbarSearchLayout.setVisibility(View.VISIBLE);
        activity.toolbarMainLayout.setVisibility(View.GONE);
    }
}
