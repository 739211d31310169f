package app.api;

import app.chat.dialog.ConsultDetailsHolder;

/**
 * Tells the upload dialog's listener the upload is complete and closes the dialog; the callback
 * must be a ConsultDetailsHolder.
 */
public final class DismissLoadingTask implements Runnable {

    public final FileUploadRequest.UploadCallback callback;

    public DismissLoadingTask(FileUploadRequest.UploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override
    public final void run() {
        ConsultDetailsHolder holder = (ConsultDetailsHolder) this.callback;
        holder.dialog.listener.onComplete();
        holder.dialog.dismiss();
    }
}
