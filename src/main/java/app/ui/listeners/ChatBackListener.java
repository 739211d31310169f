/*
 * Click listener that hands a view click to the chat screen's onBackPressed, so a toolbar button
 * behaves like the system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.galvanix.tabaye.ui.activities.ChatActivity;

public final class ChatBackListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public ChatBackListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
