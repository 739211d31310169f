package app.api;

import app.chat.dialog.UploadDialogCallback;

/**
 * Passes the fixed server-error notice to the upload dialog's listener, then dismisses it. The
 * callback must be a UploadDialogCallback, and because this touches views it belongs on the UI
 * thread.
 */
public final class ServerErrorRunnable implements Runnable {
    public final FileUploadRequest.UploadCallback listener;

    @Override
    public final void run() {
        UploadDialogCallback holder = (UploadDialogCallback) this.listener;
        holder.dialog.listener.onError("خطای سمت سرور رخ داد");
        holder.dialog.dismiss();
    }

    public ServerErrorRunnable(FileUploadRequest.UploadCallback listener) {
        this.listener = listener;
    }
}
