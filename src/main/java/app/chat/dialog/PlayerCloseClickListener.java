/*
 * Stops any voice note playback before dismissing AudioPlayerDialog, which is not cancelable, so
 * playback does not outlive the dialog when it is closed through this button.
 */
package app.chat.dialog;

import android.view.View;

import app.download.VoicePlayer;

public final class PlayerCloseClickListener implements View.OnClickListener {

    public final AudioPlayerDialog owner;

    public PlayerCloseClickListener(AudioPlayerDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        VoicePlayer.stopPlayback();
        owner.dismiss();
    }
}
