package app.api;

import app.chat.dialog.ConsultDetailsHolder;

public final class RetryRefreshRunnable implements Runnable {
    public final FileUploadRequest.UploadCallback callback;
    public final String message;

    public RetryRefreshRunnable(FileUploadRequest.UploadCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    /**
     * Same steps as RefreshUiRunnable: the error goes to the dialog listener, then the dialog
     * is dismissed. The callback must be a ConsultDetailsHolder.
     */
    public final void run() {
        ConsultDetailsHolder listener = (ConsultDetailsHolder) this.callback;
        listener.dialog.listener.onError(this.message);
        listener.dialog.dismiss();
    }
}
