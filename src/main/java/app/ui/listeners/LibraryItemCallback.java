/*
 * Holds the library activity and the list an ArticleListAdapter shows, serving as that adapter's
 * article click listener. It declares no methods of its own.
 */
package app.ui.listeners;

import app.nutrition.adapter.ArticleListAdapter;

import com.galvanix.tabaye.ui.activities.LibraryActivity;

import java.util.List;

public class LibraryItemCallback implements ArticleListAdapter.OnArticleClickListener {
    public final LibraryActivity activity;
    public final List items;

    public LibraryItemCallback(LibraryActivity libraryActivity, List list) {
        this.activity = libraryActivity;
        this.items = list;
    }
}
