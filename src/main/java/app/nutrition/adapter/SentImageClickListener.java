package app.nutrition.adapter;

import android.view.View;

import app.chat.dialog.ShowImageDialog;
import app.ui.listeners.ChatDeleteCallback;

/**
 * Shows the image at url in a ShowImageDialog. The chat adapter's listener must be a
 * ChatDeleteCallback, which supplies the activity.
 */
public final class ConsultDialogClickListener implements View.OnClickListener {
    public final ChatAdapter presenter;
    public final String url;

    public ConsultDialogClickListener(ChatAdapter presenter2, String url2) {
        this.presenter = presenter2;
        this.url = url2;
    }

    @Override
    public final void onClick(View view) {
        ChatAdapter presenter2 = this.presenter;
        String str = this.url;
        ChatDeleteCallback callback = (ChatDeleteCallback) presenter2.listener;
        new ShowImageDialog(str).show(callback.activity.getSupportFragmentManager(), "");
    }
}
