package app.api;

import app.chat.dialog.UploadDialogCallback;

public final class MessageRunnable implements Runnable {
    public final FileUploadRequest.UploadCallback callback;
    public final String message;

    public MessageRunnable(FileUploadRequest.UploadCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    /**
     * The callback must be a UploadDialogCallback, or the cast throws ClassCastException.
     */
    public final void run() {
        ((UploadDialogCallback) this.callback).dialog.listener.onUploaded(this.message);
    }
}
