/*
 * Holds the CookActivity for ArticleAdapter's item callbacks. The class declares no methods of its
 * own, so it only carries that reference to the adapter.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.CookActivity;

import app.nutrition.adapter.ArticleAdapter;

public class CookItemCallback implements ArticleAdapter.ArticleAdapterListener {

    public final CookActivity activity;

    public CookItemCallback(CookActivity activity) {
        this.activity = activity;
    }

}
