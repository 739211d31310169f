package app.api;

import app.chat.dialog.ConsultDetailsHolder;

/**
 * Hides the upload loading indicator and refreshes the consult dialog; the callback must be a
 * ConsultDetailsHolder.
 */
public final class DismissLoadingTask implements Runnable {

    public final FileUploadRequest.UploadCallback callback;

    public DismissLoadingTask(FileUploadRequest.UploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override
    public final void run() {
        ConsultDetailsHolder consultDetailsHolder = (ConsultDetailsHolder) this.callback;
        consultDetailsHolder.dialog.loadingHelper.hide();
        consultDetailsHolder.dialog.refresh(false, false);
    }
}
