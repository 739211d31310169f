/*
 * Drives the recorder dialog's single main button through owner.state. Idle starts recording to
 * VoicePlayer.recordingPath, recording stops and shows send, recorded plays the file back, and
 * playing stops back to recorded. The MediaRecorder lives in the static VoicePlayer.recorder, so
 * VoicePlayer.stopRecording, cancel and send can end it from elsewhere.
 */
package app.chat.dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.misagh1999.tabaye.R;

import app.download.VoicePlayer;

import java.io.IOException;

public final class VoiceRecordClickListener implements View.OnClickListener {

    public final VoiceRecorderDialog owner;
    public final ImageView icon;
    public final Button sendButton;

    public VoiceRecordClickListener(VoiceRecorderDialog owner, ImageView icon, Button sendButton) {
        this.owner = owner;
        this.icon = icon;
        this.sendButton = sendButton;
    }

    @Override
    public final void onClick(View view) {
        switch (owner.state) {

            case 0:
                Context context = owner.getContext();
                VoicePlayer.recorder = new MediaRecorder();
                VoicePlayer.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                // MediaRecorder needs the source and then the output format before the encoder is
                // set, and all of them before prepare; another order throws IllegalStateException.
                VoicePlayer.recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                VoicePlayer.recorder.setOutputFile(VoicePlayer.recordingPath(context));
                VoicePlayer.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                try {
                    VoicePlayer.recorder.prepare();
                } catch (IOException e) {
                    VoicePlayer.recorder.release();
                    break;
                }
                VoicePlayer.recorder.start();
                VoicePlayer.recording = true;
                icon.setImageResource(R.drawable.ic_stop);
                owner.state = 1;
                break;


            case 1:
                VoicePlayer.stopRecording();
                icon.setImageResource(R.drawable.ic_play);
                owner.state = 2;
                // Send appears only once a recording has been stopped, so there is a file to
                // upload.
                sendButton.setVisibility(View.VISIBLE);
                break;
            case 2:

                Context context1 = owner.getContext();
                MediaPlayer.OnCompletionListener callback = new RecorderCompletionListener(owner, icon);

                VoicePlayer.playRecording(context1, callback);

                icon.setImageResource(R.drawable.ic_stop);
                owner.state = 3;
                break;

            case 3:

                VoicePlayer.stopPlayback();
                icon.setImageResource(R.drawable.ic_play);
                owner.state = 2;
                break;
        }
    }
}
