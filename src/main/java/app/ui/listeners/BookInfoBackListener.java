/*
 * Routes a click to the book info activity's back handling, matching the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.BookInfoActivity;

public final class BookInfoBackListener implements View.OnClickListener {
	public final BookInfoActivity activity;

	public BookInfoBackListener(BookInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
