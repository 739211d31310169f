package app.chat.dialog;

import android.view.View;
import android.widget.TextView;

import app.download.DownloadHost;

/**
 * The voice player as the download sees it: on success ShowViewRunnable shows the play button and sets the
 * title, on failure DownloadFailedRunnable closes owner.
 */
public class PlayerCallback implements DownloadHost {
    public final AudioPlayerDialog owner;
    public final View playButton;
    public final TextView mainTitle;

    public PlayerCallback(AudioPlayerDialog owner, View playButton, TextView mainTitle) {
        this.owner = owner;
        this.playButton = playButton;
        this.mainTitle = mainTitle;
    }
}
