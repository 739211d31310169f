package app.chat.dialog;

import android.view.View;
import android.widget.TextView;

import app.download.DownloadHost;

/**
 * The voice player as the download sees it: on success ShowViewRunnable shows the play button (Name) and sets the
 * title, on failure DownloadFailedRunnable closes owner.
 */
public class PlayerCallback implements DownloadHost {
    public final AudioPlayerDialog owner;
    public final View Name;
    public final TextView mainTitle;

    public PlayerCallback(AudioPlayerDialog owner, View Name, TextView mainTitle) {
        this.owner = owner;
        this.Name = Name;
        this.mainTitle = mainTitle;
    }
}
