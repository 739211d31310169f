/*
 * Filters the food list as the search text changes and replaces the main list's adapter with the
 * matches.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvanix.tabaye.ui.activities.FoodPropertiesActivity;

import app.nutrition.adapter.HtmlArticleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoodPropertiesSearchWatcher implements TextWatcher {
    public final FoodPropertiesActivity activity;
    public final List list;

    public FoodPropertiesSearchWatcher(FoodPropertiesActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is read from activity.searchInput rather than the Editable argument; both hold
        // the same text only when the watcher is attached to that field.
        ArrayList<Map> newList = new ArrayList<>();

        // Matching is a case-sensitive substring test on "title". An empty query matches every
        // item, since contains("") is true. A null title throws NullPointerException.
        for (Map item : (List<Map>) list)
            if (((String) item.get("title")).contains(activity.searchInput.getText().toString())) {
                newList.add(item);
            }
        // Kept on the activity so other code sees the same filtered list that the adapter shows.
        activity.filteredFoods = newList;
        HtmlArticleAdapter adapter = new HtmlArticleAdapter(activity, newList, new FoodPropertiesArticleListener(activity));
        // A new adapter is built on every text change.
        activity.mainList.setAdapter(adapter);
    }
}
