package app.api;

import app.chat.dialog.ConsultDetailsHolder;

/**
 * Sets the progress bar to a fixed value. The target must be a ConsultDetailsHolder, or run throws
 * ClassCastException.
 */
public final class ProgressRunnable implements Runnable {
    public final FileUploadRequest.UploadCallback target;

    public ProgressRunnable(FileUploadRequest.UploadCallback progressTask, int progress) {
        this.target = progressTask;
        this.progress = progress;
    }

    public final int progress;

    @Override
    public final void run() {
        ((ConsultDetailsHolder) this.target).progressBar.setProgress(this.progress);
    }
}
