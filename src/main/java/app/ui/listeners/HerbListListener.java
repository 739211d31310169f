/*
 * Holds the herb activity and the list it is given, serving as a PlainArticleAdapter's item
 * listener. It declares no methods of its own.
 */
package app.ui.listeners;

import app.nutrition.adapter.PlainArticleAdapter;

import com.galvanix.tabaye.ui.activities.HerbActivity;

import java.util.List;

public class HerbListListener implements PlainArticleAdapter.PlainArticleListener {
    public final HerbActivity activity;
    public final List items;

    public HerbListListener(HerbActivity herbActivity, List list) {
        this.activity = herbActivity;
        this.items = list;
    }
}
