/*
 * Runs when playback of the recording in VoiceRecorderDialog ends on its own. It restores the play
 * icon and state 2, so VoiceRecordClickListener treats the next click as play again.
 */
package app.chat.dialog;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.misagh1999.tabaye.R;

public final class RecorderCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VoiceRecorderDialog recorder;
    public final ImageView playButton;

    public RecorderCompletionListener(VoiceRecorderDialog recorder, ImageView playButton) {
        this.recorder = recorder;
        this.playButton = playButton;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        playButton.setImageResource(R.drawable.ic_play);
        recorder.state = 2;
    }
}
