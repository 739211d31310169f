/*
 * Answers a yes/no prompt about closing the current chat. "No" does nothing, while "yes" sends a
 * "close chat" event carrying the static chat id over the activity's socket.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ChatActivity;

import app.chat.dialog.YesNoQuestionDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatCloseListener implements YesNoQuestionDialog.YesNoListener {
    public final ChatActivity activity;

    public ChatCloseListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNo() {

    }

    @Override
    public void onYes() {
        // If building the JSON fails, the error is only printed and no event is sent.
        try {
            JSONObject obj = new JSONObject();
            obj.put("chat_id", ChatActivity.chatId);
            activity.socket.emit("close chat", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
