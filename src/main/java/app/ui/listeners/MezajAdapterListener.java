/*
 * Pairs the information screen with the subtitled article adapter's listener; no callback methods
 * are declared here.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.MezajInformationActivity;

import app.nutrition.adapter.SubtitledArticleAdapter;

public class MezajAdapterListener implements SubtitledArticleAdapter.SubtitledArticleListener {
    public final MezajInformationActivity activity;

    public MezajAdapterListener(MezajInformationActivity activity) {
        this.activity = activity;
    }
}
