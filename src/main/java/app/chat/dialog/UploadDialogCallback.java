package app.chat.dialog;

import android.widget.ProgressBar;

import app.api.FileUploadRequest;

/**
 * The upload callback an UploadDialogFragment hands to its request: the dialog (whose listener gets the result)
 * and its progress bar. The upload runnables cast the callback to it.
 */
public class UploadDialogCallback implements FileUploadRequest.UploadCallback {
    public final UploadDialogFragment dialog;
    public final ProgressBar progressBar;

    public UploadDialogCallback(UploadDialogFragment dialog, ProgressBar progressBar) {
        this.dialog = dialog;
        this.progressBar = progressBar;
    }
}
