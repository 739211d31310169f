package app.api;

import app.chat.dialog.UploadDialogCallback;

/**
 * Same as ServerErrorRunnable, but it shows the given message instead of the fixed
 * server-error notice.
 */
public final class ShowMessageRunnable implements Runnable {
    public final FileUploadRequest.UploadCallback listener;
    public final String message;

    @Override
    public final void run() {
        UploadDialogCallback holder = (UploadDialogCallback) this.listener;
        holder.dialog.listener.onError(this.message);
        holder.dialog.dismiss();
    }

    public ShowMessageRunnable(FileUploadRequest.UploadCallback listener, String message) {
        this.listener = listener;
        this.message = message;
    }
}
