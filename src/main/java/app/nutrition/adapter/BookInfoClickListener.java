/*
 * Opens the book detail screen for one library row. The row's numeric id and a fixed API path go
 * into Intent extras, and BookInfoActivity is started with a fade transition.
 */
package app.nutrition.adapter;

import android.content.Intent;
import android.view.View;

import com.galvanix.tabaye.ui.activities.BookInfoActivity;
import com.misagh1999.tabaye.R;

import app.ui.listeners.LibraryItemCallback;

import java.util.Map;

public final class BookInfoClickListener implements View.OnClickListener {
    public final ArticleListAdapter presenter;
    public final int position;

    public BookInfoClickListener(ArticleListAdapter presenter2, int position2) {
        this.presenter = presenter2;
        this.position = position2;
    }

    @Override
    public final void onClick(View view) {
        LibraryItemCallback callback = (LibraryItemCallback) presenter.listener;
        // The id is held as a Double in the row map, so it is narrowed to int: 12.0 becomes 12, a
        // fraction is dropped, and a missing id throws NullPointerException.
        int id = (int) ((Double) ((Map) callback.items.get(position)).get("id")).doubleValue();
        Intent intent = new Intent(callback.activity, BookInfoActivity.class);
        intent.putExtra("api_url", "/api/v1/library/book");
        intent.putExtra("id", id);
        callback.activity.startActivity(intent);
        callback.activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
