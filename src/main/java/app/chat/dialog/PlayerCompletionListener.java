/*
 * Runs when a voice note in AudioPlayerDialog plays to its end. It puts the play icon back and
 * clears isPlaying, so the next toggle click starts playback again instead of stopping it.
 */
package app.chat.dialog;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.misagh1999.tabaye.R;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final AudioPlayerDialog player;
    public final ImageView playButton;

    public PlayerCompletionListener(AudioPlayerDialog player, ImageView playButton) {
        this.player = player;
        this.playButton = playButton;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        playButton.setImageResource(R.drawable.ic_play);
        player.isPlaying = false;
    }
}
