package app.download;

import android.view.View;

import app.chat.dialog.PlayerCallback;

/**
 * Posted to the UI thread after a download succeeds; host must be a PlayerCallback.
 */
public final class ShowViewRunnable implements Runnable {
    public final DownloadHost host;

    public ShowViewRunnable(DownloadHost downloadHost) {
        this.host = downloadHost;
    }

    @Override
    public final void run() {
        ((PlayerCallback) this.host).playButton.setVisibility(View.VISIBLE);
        ((PlayerCallback) this.host).mainTitle.setText("\u0627\u0645\u0627\u062f\u0647 \u06cc \u067e\u062e\u0634");
    }
}
