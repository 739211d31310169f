package app.chat.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.misagh1999.tabaye.R;

import java.io.File;

import app.download.DownloadHost;
import app.download.DownloadTask;
import app.download.VoicePlayer;

public class AudioPlayerDialog extends g.m.a.c {

    public String fileUrl;

    public boolean isPlaying = false;

    public AudioPlayerDialog(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    @Override
    public View B(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_audio_player, null);

        TextView title = v.findViewById(R.id.dialog_audio_play_title);
        ImageView mainBtn = v.findViewById(R.id.dialog_audio_play_main_btn);
        Button cancelBtn = v.findViewById(R.id.dialog_audio_play_cancel);

        title.setText("در حال دانلود...");

        //download file
        g.m.a.e activity = e();
        // The download goes to the same recordingPath that AudioToggleClickListener plays from.
        File file = new File(VoicePlayer.recordingPath(j()));
        DownloadHost listener = new DownloadHost() {};
        // Runs on its own thread so B returns without waiting. The empty DownloadHost overrides
        // nothing.
        new Thread(new DownloadTask(fileUrl, file, activity, listener)).start();


        mainBtn.setOnClickListener(new AudioToggleClickListener(this, mainBtn));

        b0(false);

        cancelBtn.setOnClickListener(new PlayerCloseClickListener(this));

        return v;
    }
}
