/*
 * Filters the herb list as the search text changes. The adapter is rebuilt with the herbs whose
 * title contains the current query, and only afterTextChanged does any work.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvanix.tabaye.ui.activities.HerbActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.nutrition.adapter.PlainArticleAdapter;

public class HerbSearchWatcher implements TextWatcher {
    public final HerbActivity activity;

    public HerbSearchWatcher(HerbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        List<Map> newItems = new ArrayList<Map>();
        // Each pass filters the full activity.herbs, not the last result, so deleting characters
        // widens the list again. Matching is a case-sensitive substring test, and an empty query
        // keeps every herb.
        for (Map item : activity.herbs) {
            String title = (String) item.get("title");
            if (title.contains(activity.searchInput.getText().toString())) {
                newItems.add(item);
            }
        }
        activity.herbList.setAdapter(new PlainArticleAdapter(activity, newItems, new HerbListListener(activity, newItems)));
    }
}
