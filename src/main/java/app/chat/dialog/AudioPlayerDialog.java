package app.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.misagh1999.tabaye.R;

import java.io.File;

import app.download.DownloadHost;
import app.download.DownloadTask;
import app.download.VoicePlayer;

public class AudioPlayerDialog extends DialogFragment {

    public String fileUrl;

    public boolean isPlaying = false;

    public AudioPlayerDialog(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /** Android rebuilds the dialog with this after the activity is recreated; without its voice note it closes. */
    public AudioPlayerDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fileUrl == null) {
            // as the close button does, so nothing plays on without the dialog
            VoicePlayer.stopPlayback();
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_audio_player, null);

        TextView title = v.findViewById(R.id.dialog_audio_play_title);
        ImageView mainBtn = v.findViewById(R.id.dialog_audio_play_main_btn);
        Button cancelBtn = v.findViewById(R.id.dialog_audio_play_cancel);

        title.setText("در حال دانلود...");

        //download file
        FragmentActivity activity = getActivity();
        // The download goes to the same recordingPath that AudioToggleClickListener plays from.
        File file = new File(VoicePlayer.recordingPath(getContext()));
        DownloadHost listener = new PlayerCallback(this, mainBtn, title);
        // Runs on its own thread so onCreateView returns without waiting. PlayerCallback shows the play button
        // once the file is there.
        new Thread(new DownloadTask(fileUrl, file, activity, listener)).start();


        mainBtn.setOnClickListener(new AudioToggleClickListener(this, mainBtn));

        setCancelable(false);

        cancelBtn.setOnClickListener(new PlayerCloseClickListener(this));

        return v;
    }
}
