/*
 * Dismisses the host's owner and shows a short toast after a failed download; DownloadTask posts
 * it to the UI thread.
 */
package app.download;

import android.widget.Toast;

import app.chat.dialog.PlayerCallback;

public final class DownloadFailedRunnable implements Runnable {
    public final DownloadHost host;

    public DownloadFailedRunnable(DownloadHost downloadHost) {
        this.host = downloadHost;
    }

    /**
     * Both casts assume the host is a PlayerCallback; any other host throws ClassCastException.
     */
    @Override
    public final void run() {
        ((PlayerCallback) this.host).owner.dismiss();
        Toast.makeText(((PlayerCallback) this.host).mainTitle.getContext(), "\u062f\u0627\u0646\u0644\u0648\u062f \u0646\u0627\u0645\u0648\u0641\u0642", Toast.LENGTH_SHORT).show();
    }
}
