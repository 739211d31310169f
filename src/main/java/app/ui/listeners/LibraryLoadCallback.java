/*
 * Handles the article list request for the library screen. An error dismisses the loading dialog,
 * shows the message and closes the screen. A loaded list is stored on the activity, bound to an
 * article adapter and given search filtering.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.LibraryActivity;

import app.nutrition.adapter.ArticleListAdapter;
import app.network.callback.FilteredRequest;

import java.util.List;
import java.util.Map;

public class LibraryLoadCallback implements FilteredRequest.FilteredListener {
    public final LibraryActivity activity;

    public LibraryLoadCallback(LibraryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.loadingDialog.dismiss();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onListLoaded(List<Map> list) {
        activity.loadingDialog.dismiss();
        // The list is stored even when null, so the activity's items always reflect the latest
        // response.
        activity.items = list;
        if (list != null) {
            ArticleListAdapter adapter = new ArticleListAdapter(
                    activity, list, new LibraryItemCallback(activity, list));

            activity.recyclerView.setAdapter(adapter);
            // The search watcher is attached only after a non-null list arrives, so there is
            // nothing for it to filter before then.
            activity.searchInput.addTextChangedListener(new LibrarySearchWatcher(activity));
        }
    }
}
