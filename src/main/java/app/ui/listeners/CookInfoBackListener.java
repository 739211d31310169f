/*
 * Sends clicks to CookInfoActivity.onBackPressed, so the attached view behaves exactly like the
 * system back key for that screen.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.CookInfoActivity;

public final class CookInfoBackListener implements View.OnClickListener {
    public final CookInfoActivity activity;

    public CookInfoBackListener(CookInfoActivity cookInfoActivity) {
        activity = cookInfoActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
