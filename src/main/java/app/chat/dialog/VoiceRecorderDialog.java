/*
 * Hosts the voice note recorder: a main button that VoiceRecordClickListener runs through the
 * state field, a send button shown only after a recording stops, and a cancel button. The dialog
 * is not cancelable, so it closes through cancel or send, and both of these stop VoicePlayer.
 */
package app.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.misagh1999.tabaye.R;

import app.download.VoicePlayer;

public class VoiceRecorderDialog extends DialogFragment {

    // 0: idle, 1: recording, 2: recorded (stopped), 3: playing the recording
    public short state = 0;

    /**
     * Given by the caller; SendVoiceClickListener casts it to ChatRecordingDialogListener to reach
     * the chat activity.
     */
    public VoiceRecorderCallback callback;
    public VoiceRecorderDialog(VoiceRecorderCallback callback) {
        this.callback = callback;
    }

    /** Android rebuilds the dialog with this after the activity is recreated; without its callback it closes. */
    public VoiceRecorderDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null only when the dialog is rebuilt through the empty constructor or built with null.
        if (callback == null) {
            // as cancel does, so no recording goes on without the dialog
            VoicePlayer.stopPlayback();
            VoicePlayer.stopRecording();
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_voice_recorder, container);

        ImageView mainBtn = v.findViewById(R.id.dialog_voice_main_btn);
        Button cancelBtn = v.findViewById(R.id.dialog_voice_cancel_btn);
        Button sendBtn = v.findViewById(R.id.dialog_voice_send_btn);

        // Hidden at start; VoiceRecordClickListener reveals it when recording stops.
        sendBtn.setVisibility(View.GONE);

        setCancelable(false);

        mainBtn.setOnClickListener(new VoiceRecordClickListener(this, mainBtn, sendBtn));

        cancelBtn.setOnClickListener(new VoiceCancelClickListener(this));

        sendBtn.setOnClickListener(new SendVoiceClickListener(this));

        return v;
    }

    public interface VoiceRecorderCallback {

    }
}
