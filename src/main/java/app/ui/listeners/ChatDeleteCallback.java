/*
 * Adapter callbacks for the chat list. The first asks the user, through a yes/no dialog with a
 * fixed question text, to confirm deleting a message, and gives that dialog a DeleteMessageTask
 * built from the activity and unreadId as its callback. The second opens an AudioPlayerDialog for
 * the given URL. Both dialogs are shown on the activity's support fragment manager with an empty
 * tag.
 */
package app.ui.listeners;

import app.chat.dialog.AudioPlayerDialog;
import app.chat.dialog.YesNoQuestionDialog;
import app.nutrition.adapter.ChatAdapter;

import com.galvanix.tabaye.ui.activities.ChatActivity;


public class ChatDeleteCallback implements ChatAdapter.OnChatListener {
    public final ChatActivity activity;

    public ChatDeleteCallback(ChatActivity chatActivity) {
        this.activity=chatActivity;
    }

    @Override
    public void showDeleteConfirm(int id, int unreadId) {
        ChatActivity chatActivity = this.activity;
        YesNoQuestionDialog yesNoQuestionDialog = new YesNoQuestionDialog();
        yesNoQuestionDialog.question = "\u0622\u06cc\u0627 \u0627\u0632 \u062d\u0630\u0641 \u067e\u06cc\u0627\u0645 \u062e\u0648\u062f \u0627\u0637\u0645\u06cc\u0646\u0627\u0646 \u062f\u0627\u0631\u06cc\u062f\u061f";
        // The task is built before the dialog is shown, with the activity and unreadId captured at
        // the time of the click.
        yesNoQuestionDialog.callback = new DeleteMessageTask(chatActivity, unreadId);
        yesNoQuestionDialog.show(chatActivity.getSupportFragmentManager(), "");
    }

    @Override
    public void showAudioPlayer(String url) {
        // If building or showing the dialog throws, the error is only printed. No dialog appears
        // and the user sees no message.
        try {
            new AudioPlayerDialog(url).show(this.activity.getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
