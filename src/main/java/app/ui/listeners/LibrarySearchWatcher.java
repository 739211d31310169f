package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.nutrition.adapter.ArticleListAdapter;

import com.galvanix.tabaye.ui.activities.LibraryActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Filters the library items by title after every edit. Only afterTextChanged does any work.
 */
public class LibrarySearchWatcher implements TextWatcher {
    public final LibraryActivity activity;

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public LibrarySearchWatcher(LibraryActivity libraryActivity) {
        this.activity = libraryActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // An empty query keeps every item, because contains("") is always true.
        String charSequence = this.activity.searchInput.getText().toString();
        ArrayList arrayList = new ArrayList();
        for (Map map : this.activity.items) {
            // The match is a case-sensitive substring test. An item map with no "title" entry
            // throws NullPointerException.
            if (((String) map.get("title")).contains(charSequence)) {
                arrayList.add(map);
            }
        }
        LibraryActivity libraryActivity = this.activity;
        // The item callback gets the same filtered list, so positions refer to filtered entries,
        // not the full list.
        libraryActivity.recyclerView.setAdapter(new ArticleListAdapter(libraryActivity, arrayList, new LibraryItemCallback(libraryActivity, arrayList)));
    }
}
