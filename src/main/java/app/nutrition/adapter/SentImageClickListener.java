/*
 * Opens a chat image in a ShowImageDialog on click. The ChatAdapter's listener must be a
 * ChatDeleteCallback, because its activity supplies the support fragment manager. The dialog is
 * shown with an empty tag.
 */
package app.nutrition.adapter;

import android.view.View;

import app.chat.dialog.ShowImageDialog;
import app.ui.listeners.ChatDeleteCallback;

public final class SentImageClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final String url;

    public SentImageClickListener(ChatAdapter adapter, String url) {
        this.adapter = adapter;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        ChatDeleteCallback callback = (ChatDeleteCallback) adapter.listener;
        new ShowImageDialog(url).show(callback.activity.getSupportFragmentManager(), "");
    }
}
