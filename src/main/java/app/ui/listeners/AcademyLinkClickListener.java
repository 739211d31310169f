/*
 * Handles a tap in the academy info screen by passing a URL string to the system as a view intent.
 * The intent is started from that activity, and whichever installed app handles the link opens it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvanix.tabaye.ui.activities.AcademyInfoActivity;

/**
 * Opens the academy's link with a view intent.
 */
public final class AcademyLinkClickListener implements View.OnClickListener {
    public final AcademyInfoActivity activity;
    public final String link;

    /**
     * Both the activity and the link are fixed when the listener is built, so later changes on the
     * activity are not seen.
     */
    public AcademyLinkClickListener(AcademyInfoActivity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        activity.startActivity(intent);
    }
}
