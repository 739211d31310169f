package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ChatActivity;

import app.chat.dialog.YesNoQuestionDialog;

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
        try {
            q.b.c obj = new q.b.c();
            obj.p("chat_id", ChatActivity.chatId);
            activity.socket.a("close chat", obj);
        } catch (q.b.b e) {
            e.printStackTrace();
        }
    }
}
