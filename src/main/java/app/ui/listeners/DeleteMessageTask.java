/*
 * Confirms deletion of one chat message. On "yes" it emits a "delete message" socket event with
 * the static chat id and this message id; on "no" nothing happens.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ChatActivity;

import app.chat.dialog.YesNoQuestionDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteMessageTask implements YesNoQuestionDialog.YesNoListener {
    public final ChatActivity activity;
    /**
     * Id of the message to delete, sent under the key "messageId".
     */
    public final int messageId;

    public DeleteMessageTask(ChatActivity activity, int messageId) {
        this.activity = activity;
        this.messageId = messageId;
    }

    @Override
    public void onNo() {

    }

    @Override
    public void onYes() {
        // A JSON build failure is only printed, so no event leaves the device.
        try {
            JSONObject mainObj = new JSONObject();
            mainObj.put("chat_id", ChatActivity.chatId);
            mainObj.put("messageId", messageId);
            activity.socket.emit("delete message", mainObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
