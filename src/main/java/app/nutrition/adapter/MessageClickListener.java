/*
 * Handles a tap on a sent message's delete button by passing the bound position and message id to
 * showDeleteConfirm on the adapter's listener. That listener must be a ChatDeleteCallback, or the
 * cast throws.
 */
package app.nutrition.adapter;

import android.view.View;

import app.ui.listeners.ChatDeleteCallback;

public final class MessageClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final int messageId;
    public final int position;

    @Override
    public final void onClick(View view) {
        ChatAdapter chatAdapter = this.adapter;
        int position = this.position;
        int messageId = this.messageId;

        ((ChatDeleteCallback) chatAdapter.listener).showDeleteConfirm(position, messageId);
    }

    public MessageClickListener(ChatAdapter adapter, int position, int messageId) {
        this.adapter = adapter;
        this.position = position;
        this.messageId = messageId;
    }
}
