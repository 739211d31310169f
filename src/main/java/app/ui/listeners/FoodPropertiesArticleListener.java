/*
 * Pairs the food properties screen with the HTML article adapter's listener; this class declares
 * no callback methods.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.FoodPropertiesActivity;

import app.nutrition.adapter.HtmlArticleAdapter;

public class FoodPropertiesArticleListener implements HtmlArticleAdapter.HtmlArticleListener {
    public final FoodPropertiesActivity activity;

    public FoodPropertiesArticleListener(FoodPropertiesActivity activity) {
        this.activity = activity;
    }
}
