package app.api;

import app.chat.dialog.ConsultDetailsHolder;

/**
 * Shows the fixed server-error notice on the consult dialog, then calls Z(false, false). The
 * callback must be a ConsultDetailsHolder, and because this touches views it belongs on the UI
 * thread.
 */
public final class ConnectionErrorRunnable implements Runnable {
    public final FileUploadRequest.UploadCallback listener;

    @Override // java.lang.Runnable
    public final void run() {
        ConsultDetailsHolder holder = (ConsultDetailsHolder) this.listener;
        holder.dialog.notifier.showNotice("خطای سمت سرور رخ داد");
        holder.dialog.Z(false, false);
    }

    public ConnectionErrorRunnable(FileUploadRequest.UploadCallback uploadCallback) {
        this.listener = uploadCallback;
    }
}
