package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ChatActivity;

import app.chat.dialog.YesNoQuestionDialog;

public class DeleteMessageTask implements YesNoQuestionDialog.YesNoListener {
    public final ChatActivity activity;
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
        try {
            q.b.c mainObj = new q.b.c();
            mainObj.p("chat_id", ChatActivity.chatId);
            mainObj.p("messageId", messageId);
            activity.socket.a("delete message", mainObj);
        } catch (q.b.b e) {
            e.printStackTrace();
        }
    }
}
