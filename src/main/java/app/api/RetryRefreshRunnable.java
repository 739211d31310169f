package app.api;

import app.ui.dialog.UploadDialog;

public final class RetryRefreshRunnable implements Runnable {
    public final UploadRequest.UploadCallback callback;
    public final String message;

    public RetryRefreshRunnable(UploadRequest.UploadCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    /**
     * Same steps as RefreshUiRunnable: the error is shown on the dialog view, then Z(false, false)
     * is called. The callback must be an UploadListener.
     */
    public final void run() {
        UploadDialog.UploadListener listener = (UploadDialog.UploadListener) this.callback;
        listener.dialog.view.onError(this.message);
        listener.dialog.Z(false, false);
    }
}
