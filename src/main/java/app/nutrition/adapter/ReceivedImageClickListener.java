package app.nutrition.adapter;

import android.view.View;

import app.chat.dialog.ShowImageDialog;
import app.ui.listeners.ChatDeleteCallback;

/**
 * Shows the image at the full URL in text inside ShowImageDialog.
 */
public final class InfoDialogClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final String text;

    @Override
    public final void onClick(View view) {
        ChatAdapter below = adapter;
        String text = this.text;

        ChatDeleteCallback same = (ChatDeleteCallback) below.listener;
        // Needs the callback's activity to provide a support fragment manager. The dialog is shown
        // with an empty tag.
        new ShowImageDialog(text).show(same.activity.getSupportFragmentManager(), "");
    }

    public InfoDialogClickListener(ChatAdapter adapter, String text) {
        this.adapter = adapter;
        this.text = text;
    }
}
