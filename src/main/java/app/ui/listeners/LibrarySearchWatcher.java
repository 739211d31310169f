/*
 * Filters the library's article list by title after every edit. It then installs a new
 * ArticleListAdapter over the matches, with a LibraryItemCallback built on the same filtered list.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.nutrition.adapter.ArticleListAdapter;

import com.galvanix.tabaye.ui.activities.LibraryActivity;

import java.util.ArrayList;
import java.util.Map;

public class LibrarySearchWatcher implements TextWatcher {
    public final LibraryActivity activity;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public LibrarySearchWatcher(LibraryActivity libraryActivity) {
        this.activity = libraryActivity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = this.activity.searchInput.getText().toString();
        ArrayList filtered = new ArrayList();
        for (Map item : this.activity.items) {
            // A case-sensitive substring match. The query "tea" keeps "Green tea" but not "Tea",
            // an empty query keeps every item, and an item with no title entry throws.
            if (((String) item.get("title")).contains(query)) {
                filtered.add(item);
            }
        }
        activity.recyclerView.setAdapter(new ArticleListAdapter(activity, filtered, new LibraryItemCallback(activity, filtered)));
    }
}
