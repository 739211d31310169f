/*
 * Closes the recorder dialog and then stops both playback and recording whatever the state, so
 * nothing keeps running after cancel.
 */
package app.chat.dialog;

import android.view.View;

import app.download.VoicePlayer;

public final class VoiceCancelClickListener implements View.OnClickListener {

    public final VoiceRecorderDialog owner;

    public VoiceCancelClickListener(VoiceRecorderDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss(); //dismiss

        VoicePlayer.stopPlayback();
        VoicePlayer.stopRecording();
    }
}
