/*
 * Click listener on the main screen that opens a fixed web address through an ACTION_VIEW intent,
 * so a browser or another installed handler shows it.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galvanix.tabaye.ui.activities.MainActivity;

public final class OpenBookListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://books.example/book/")));
    }

    public OpenBookListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
