package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvanix.tabaye.ui.activities.AboutUsActivity;

public final class AboutUsInstagramListener implements View.OnClickListener {

    public final AboutUsActivity activity;

    public AboutUsInstagramListener(AboutUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The first commit does not hold the Instagram page's address: a placeholder of the same
        // form as the Telegram channel's.
        String url = "https://www.instagram.com/sample_news_feed";
        // Hands the fixed address to whichever installed app handles ACTION_VIEW for it, as the
        // Telegram row does. This screen stays on the back stack.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }
}
