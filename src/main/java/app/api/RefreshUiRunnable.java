package app.api;

import app.chat.dialog.ConsultDetailsHolder;

public final class RefreshUiRunnable implements Runnable {
    public final FileUploadRequest.UploadCallback callback;
    public final String message;

    public RefreshUiRunnable(FileUploadRequest.UploadCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    /**
     * Shows the message through the dialog listener's onError, then dismisses the dialog. The
     * callback must be a ConsultDetailsHolder.
     */
    public final void run() {
        ConsultDetailsHolder listener = (ConsultDetailsHolder) this.callback;
        listener.dialog.listener.onError(this.message);
        listener.dialog.dismiss();
    }
}
