/*
 * Toggles the voice note in AudioPlayerDialog between playing and stopped, using the dialog's
 * isPlaying flag as the only state and swapping the button icon to match. Playback goes through
 * the static VoicePlayer, and PlayerCompletionListener clears the flag when the note ends on its
 * own.
 */
package app.chat.dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.misagh1999.tabaye.R;

import app.download.VoicePlayer;

public final class AudioToggleClickListener implements View.OnClickListener {

    public final AudioPlayerDialog owner;
    public final ImageView playButton;

    public AudioToggleClickListener(AudioPlayerDialog owner, ImageView playButton) {
        this.owner = owner;
        this.playButton = playButton;
    }

    @Override
    public final void onClick(View view) {
        // True means the last click started playback and it has not ended since.
        if (owner.isPlaying) {
            VoicePlayer.stopPlayback();
            playButton.setImageResource(R.drawable.ic_play);
            owner.isPlaying = false;
        } else {
            Context context = owner.getContext();
            MediaPlayer.OnCompletionListener callback = new PlayerCompletionListener(owner, playButton);

            VoicePlayer.playRecording(context, callback);
            owner.isPlaying = true;
            playButton.setImageResource(R.drawable.ic_stop);
        }
    }
}
