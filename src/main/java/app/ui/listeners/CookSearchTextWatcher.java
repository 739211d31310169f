/*
 * Filters the cook list as the user types. After each edit it keeps the items whose title contains
 * the current search text and stores them as the activity's visibleCookList. It then installs a
 * fresh ArticleAdapter over them.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvanix.tabaye.ui.activities.CookActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.nutrition.adapter.ArticleAdapter;

public class CookSearchTextWatcher implements TextWatcher {

    public final CookActivity activity;
    /**
     * The full unfiltered list. Every element must be a Map whose title entry is a String, because
     * each one is cast without a check.
     */
    public final List items;

    public CookSearchTextWatcher(CookActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        ArrayList<Map> nl = new ArrayList<>();
        String q = activity.searchInput.getText().toString();
        for (Object o : items) {
            Map item = (Map) o;
            // The match is a case-sensitive substring test. An empty query matches every title, so
            // clearing the field restores the whole list.
            if (((String) item.get("title")).contains(q)) {
                nl.add(item);
            }
        }
        activity.visibleCookList = nl;
        ArticleAdapter adapter1 = new ArticleAdapter(activity, nl, new CookItemCallback(activity));
        activity.mainList.setAdapter(adapter1);
    }
}
