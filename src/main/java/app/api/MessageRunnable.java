package app.api;

import app.ui.dialog.UploadDialog;

public final class MessageRunnable implements Runnable {
    public final UploadRequest.UploadCallback callback;
    public final String message;

    public MessageRunnable(UploadRequest.UploadCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    /**
     * The callback must be an UploadDialog.UploadListener, or the cast throws ClassCastException.
     */
    public final void run() {
        ((UploadDialog.UploadListener) this.callback).dialog.view.onResult(this.message);
    }
}
