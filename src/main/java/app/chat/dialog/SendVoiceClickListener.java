/*
 * Hands the finished recording to an upload dialog on the chat screen, then stops playback and
 * recording and closes the recorder dialog.
 */
package app.chat.dialog;

import android.net.Uri;
import android.view.View;

import com.galvanix.tabaye.ui.activities.ChatActivity;

import app.download.VoicePlayer;
import app.ui.listeners.ChatFileCallback;
import app.ui.listeners.ChatRecordingDialogListener;

public final class SendVoiceClickListener implements View.OnClickListener {

    public final VoiceRecorderDialog owner;

    public SendVoiceClickListener(VoiceRecorderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // The callback must be a ChatRecordingDialogListener; its activity hosts the upload dialog
        // and is given to ChatFileCallback.
        ChatRecordingDialogListener listener = (ChatRecordingDialogListener) owner.callback;
        ChatActivity activity = listener.activity;


        UploadDialogFragment fragment = new UploadDialogFragment(1, Uri.parse(VoicePlayer.recordingPath(activity)), new ChatFileCallback(activity));
        fragment.show(activity.getSupportFragmentManager(), "");

        VoicePlayer.stopPlayback();
        VoicePlayer.stopRecording();

        owner.dismiss();

    }
}
