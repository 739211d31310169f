package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvanix.tabaye.ui.activities.AboutUsActivity;

/**
 * Opens a fixed web link from AboutUsActivity through an ACTION_VIEW intent, so the system picks
 * which installed app shows it.
 */
public final class AboutUsChannelClickListener implements View.OnClickListener {

    public final AboutUsActivity activity;

    public AboutUsChannelClickListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = "https://t.me/sample_news_feed";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        // If no installed app can view the link, startActivity throws ActivityNotFoundException.
        activity.startActivity(i);
    }
}
