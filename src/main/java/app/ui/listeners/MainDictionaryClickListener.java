/*
 * Opens a fixed dictionary web address from the main screen through a view intent. Whichever app
 * handles links shows the page.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MainActivity;

public final class MainDictionaryClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainDictionaryClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://health-portal.example/dictionary")));
    }
}
