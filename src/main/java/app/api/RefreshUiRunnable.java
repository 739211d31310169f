package app.api;

import app.ui.dialog.UploadDialog;

public final class RefreshUiRunnable implements Runnable {
    public final UploadRequest.UploadCallback callback;
    public final String message;

    public RefreshUiRunnable(UploadRequest.UploadCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    /**
     * Shows the message through the dialog view's onError, then calls Z(false, false). The
     * callback must be an UploadListener.
     */
    public final void run() {
        UploadDialog.UploadListener listener = (UploadDialog.UploadListener) this.callback;
        listener.dialog.view.onError(this.message);
        listener.dialog.Z(false, false);
    }
}
