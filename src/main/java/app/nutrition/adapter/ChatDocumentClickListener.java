/*
 * Opens a received file message's full URL with an ACTION_VIEW intent, started from the activity
 * of the adapter's listener, which must be a ChatDeleteCallback.
 */
package app.nutrition.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ui.listeners.ChatDeleteCallback;
import app.util.Hosts;

public final class ChatDocumentClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final String path;

    @Override
    public final void onClick(View view) {
        ChatAdapter chatAdapter = this.adapter;
        String path = this.path;

        String url = Hosts.of("https://media.service.example") + path;

        Activity activity = ((ChatDeleteCallback) chatAdapter.listener).activity;
        // If no installed app can view the URL, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public ChatDocumentClickListener(ChatAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }
}
