/*
 * Handles a long tap on a sent message by passing its bound position and message id to
 * showDeleteConfirm on the adapter's listener, cast to ChatDeleteCallback.
 */
package app.nutrition.adapter;

import android.view.View;

import app.ui.listeners.ChatDeleteCallback;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final ChatAdapter adapter;
    public final int messageId;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        ChatAdapter chatAdapter = this.adapter;
        int position = this.position;
        int messageId = this.messageId;

        ((ChatDeleteCallback) chatAdapter.listener).showDeleteConfirm(position, messageId);

        // Returning true consumes the long tap, so the bubble's ordinary click does not also fire.
        return true;
    }

    public MessageLongClickListener(ChatAdapter adapter, int position, int messageId) {
        this.adapter = adapter;
        this.position = position;
        this.messageId = messageId;
    }
}
