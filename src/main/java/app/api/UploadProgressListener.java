package app.api;

import android.util.Log;

import app.download.ProgressResponseBody;

/**
 * Turns byte counts into a whole percent for the upload callback and posts each update to the UI
 * thread.
 */
public final class UploadProgressListener implements ProgressResponseBody.ProgressListener {
    public final FileUploadRequest request;
    public final FileUploadRequest.UploadCallback view;

    @Override
    public final void onProgress(long bytesWritten, long contentLength) {
        FileUploadRequest fileUploadRequest = this.request;
        FileUploadRequest.UploadCallback uploadCallback = this.view;
        // This is checked first, so a finished upload, or a length of zero or -1, dismisses the
        // loading view without a progress update.
        if (bytesWritten >= contentLength) {
            fileUploadRequest.activity.runOnUiThread(new DismissLoadingTask(uploadCallback));
            return;
        }
        if (contentLength <= 0) {
            return;
        }
        // The percent is truncated: 512 of 2048 bytes gives 25.
        int i = (int) ((((double) bytesWritten) / ((double) contentLength)) * 100.0d);
        fileUploadRequest.activity.runOnUiThread(new RunOnUiRunnable(fileUploadRequest, uploadCallback, i));
        if (i >= 100) {
            fileUploadRequest.activity.runOnUiThread(new DismissLoadingTask(uploadCallback));
        }
        Log.e("uploadProgress called", i + " ");
    }

    public UploadProgressListener(FileUploadRequest fileUploadRequest, FileUploadRequest.UploadCallback uploadCallback) {
        this.request = fileUploadRequest;
        this.view = uploadCallback;
    }
}
