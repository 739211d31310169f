package app.api;

import app.chat.dialog.UploadDialogCallback;

/**
 * Pushes one progress value into the holder's bar. The callback must be a UploadDialogCallback,
 * and this must run on the UI thread.
 */
public final class SetProgressRunnable implements Runnable {
    public final FileUploadRequest.UploadCallback listener;
    public final int progress;

    @Override
    public final void run() {
        ((UploadDialogCallback) this.listener).progressBar.setProgress(this.progress);
    }

    public SetProgressRunnable(FileUploadRequest.UploadCallback listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }
}
