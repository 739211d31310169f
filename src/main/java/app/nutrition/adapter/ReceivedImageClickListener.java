/*
 * Opens ShowImageDialog with a received image's URL, shown through the support fragment manager of
 * the ChatDeleteCallback listener's activity.
 */
package app.nutrition.adapter;

import android.view.View;

import app.chat.dialog.ShowImageDialog;
import app.ui.listeners.ChatDeleteCallback;

public final class ReceivedImageClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final String text;

    @Override
    public final void onClick(View view) {
        ChatDeleteCallback callback = (ChatDeleteCallback) adapter.listener;
        // The URL arrives already joined to the media host by ChatAdapter.
        new ShowImageDialog(text).show(callback.activity.getSupportFragmentManager(), "");
    }

    public ReceivedImageClickListener(ChatAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }
}
