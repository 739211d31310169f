/*
 * Delayed check for a chat send. If the activity still has sendPending set when this runs, it logs
 * that and makes the sending layout visible; otherwise it does nothing.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ChatActivity;

public class ShowSendingIndicatorTask implements Runnable {
    public final ChatActivity activity;

    public ShowSendingIndicatorTask(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public void run() {
        if (this.activity.sendPending) {
            Log.d("chatxxx", "isSending message");
            this.activity.sendingLayout.setVisibility(View.VISIBLE);
        }
    }
}
