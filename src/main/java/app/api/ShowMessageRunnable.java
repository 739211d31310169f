package app.api;

import app.chat.dialog.ConsultDetailsHolder;

/**
 * Same as ConnectionErrorRunnable, but it shows the given message instead of the fixed
 * server-error notice.
 */
public final class ShowMessageRunnable implements Runnable {
    public final FileUploadRequest.UploadCallback listener;
    public final String message;

    @Override // java.lang.Runnable
    public final void run() {
        ConsultDetailsHolder holder = (ConsultDetailsHolder) this.listener;
        holder.dialog.listener.onError(this.message);
        holder.dialog.dismiss();
    }

    public ShowMessageRunnable(FileUploadRequest.UploadCallback uploadCallback, String str) {
        this.listener = uploadCallback;
        this.message = str;
    }
}
