/*
 * Handles taps on the article link by reading the URL from the activity at click time, not at
 * construction. A URL set after the listener was attached is therefore still picked up.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ArticleInfoActivity;

/**
 * Opens article URL in external browser.
 */
public final class ArticleLinkClickListener implements View.OnClickListener {
    public final ArticleInfoActivity activity;

    public ArticleLinkClickListener(ArticleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // While no URL is set, a tap does nothing.
        if (activity.articleUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.articleUrl));
            activity.startActivity(intent);
        }
    }
}
