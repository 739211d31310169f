/*
 * Holds one URL given at construction and, on each click, starts a view intent for it from the
 * doctor info activity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvanix.tabaye.ui.activities.DoctorInfoActivity;

/**
 * Opens doctor links.
 */
public final class DoctorLinkClickListener implements View.OnClickListener {
    public final DoctorInfoActivity activity;
    public final String url;

    public DoctorLinkClickListener(DoctorInfoActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // The URL is parsed again on every click.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
