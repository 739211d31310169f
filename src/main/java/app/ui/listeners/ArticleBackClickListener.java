/*
 * Makes a back button behave like the system back key by calling the article info activity's own
 * back handling.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ArticleInfoActivity;

/**
 * Navigates back from the article info activity.
 */
public final class ArticleBackClickListener implements View.OnClickListener {
    public final ArticleInfoActivity activity;

    public ArticleBackClickListener(ArticleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
