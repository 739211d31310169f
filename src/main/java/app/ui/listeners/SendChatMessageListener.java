/*
 * Sends the trimmed chat text over the activity's socket as a "chat message" event carrying
 * chat_id, message and type "text", then marks the send as pending. A ShowSendingIndicatorTask
 * posted two seconds later shows the sending indicator only if sendPending is still true. Nothing
 * here clears that flag.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ChatActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class SendChatMessageListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        ChatActivity chatActivity = this.activity;
        String text = chatActivity.messageInput.getText().toString().trim();
        // The input is cleared before the JSON is built, so the typed text is gone even if
        // building the JSON throws.
        chatActivity.messageInput.setText("");

        try {
            JSONObject json = new JSONObject();
            json.put("chat_id", ChatActivity.chatId);
            json.put("message", text);
            json.put("type", "text");
            chatActivity.socket.emit("chat message", json);

            chatActivity.sendPending = true;

            // after 2 seconds, show the sending indicator if the message is still pending
            new Handler().postDelayed(new ShowSendingIndicatorTask(chatActivity), 2000);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public SendChatMessageListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
