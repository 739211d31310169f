/*
 * On click, asks the user to confirm ending the chat with a yes/no dialog. The dialog's callback
 * is a ChatCloseListener for the same activity, and the dialog is shown on the activity's support
 * fragment manager with an empty tag.
 */
package app.ui.listeners;

import android.view.View;

import app.chat.dialog.YesNoQuestionDialog;

import com.galvanix.tabaye.ui.activities.ChatActivity;

public final class EndChatConfirmListener implements View.OnClickListener {
    public final ChatActivity activity;

    @Override
    public final void onClick(View view) {
        ChatActivity chatActivity = this.activity;
        YesNoQuestionDialog yesNoQuestionDialog = new YesNoQuestionDialog();
        yesNoQuestionDialog.question = "آیا از پایان چت اطمینان دارید؟";
        yesNoQuestionDialog.callback = new ChatCloseListener(chatActivity);
        yesNoQuestionDialog.show(chatActivity.getSupportFragmentManager(), "");
    }

    public EndChatConfirmListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }
}
