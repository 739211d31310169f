package app.api;

import app.chat.dialog.UploadDialogCallback;

/**
 * Tells the upload dialog's listener the upload is complete and closes the dialog; the callback
 * must be a UploadDialogCallback.
 */
public final class DismissLoadingTask implements Runnable {

    public final FileUploadRequest.UploadCallback callback;

    public DismissLoadingTask(FileUploadRequest.UploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override
    public final void run() {
        UploadDialogCallback holder = (UploadDialogCallback) this.callback;
        holder.dialog.listener.onComplete();
        holder.dialog.dismiss();
    }
}
