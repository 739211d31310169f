/*
 * Holds the chat activity as the voice recorder dialog's callback; the class declares no callback
 * methods of its own.
 */
package app.ui.listeners;

import com.galvanix.tabaye.ui.activities.ChatActivity;

import app.chat.dialog.VoiceRecorderDialog;

public final class ChatRecordingDialogListener implements VoiceRecorderDialog.VoiceRecorderCallback {
    public final ChatActivity activity;

    public ChatRecordingDialogListener(ChatActivity activity) {
        this.activity = activity;
    }
}
