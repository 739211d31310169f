package com.galvanix.tabaye.ui.activities;

import android.widget.Toast;

import app.api.ChatMessagesRequest;

/**
 * The chat screen as the history callback sees it: ChatMessagesCallback reaches the activity through it, and an
 * error clears the load so scrolling can retry.
 */
public class ChatViewImpl implements ChatMessagesRequest.ChatMessagesCallback {
    public final ChatActivity activity;

    public ChatViewImpl(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        activity.loadingHistory = false;
        ChatActivity.updateLoading(activity);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
