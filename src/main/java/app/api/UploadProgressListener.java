/*
 * Converts byte counts from an upload body into percentage updates and posts them to the
 * activity's UI thread. Reaching or passing the content length dismisses the loading UI instead of
 * posting progress.
 */
package app.api;

import android.util.Log;

import app.download.ProgressRequestBody;

public final class UploadProgressListener implements ProgressRequestBody.ProgressListener {
    public final FileUploadRequest request;
    public final FileUploadRequest.UploadCallback callback;

    @Override
    public final void onProgress(long bytesWritten, long contentLength) {
        // This check runs before the length guard, so a contentLength of 0 or less with any
        // non-negative count also dismisses.
        if (bytesWritten >= contentLength) {
            request.activity.runOnUiThread(new DismissLoadingTask(callback));
            return;
        }
        if (contentLength <= 0) {
            return;
        }
        // For example, 250 of 1000 bytes posts 25; the fraction is truncated, not rounded.
        int progress = (int) ((((double) bytesWritten) / ((double) contentLength)) * 100.0d);
        request.activity.runOnUiThread(new RunOnUiRunnable(request, callback, progress));
        if (progress >= 100) {
            request.activity.runOnUiThread(new DismissLoadingTask(callback));
        }
        Log.e("uploadProgress called", progress + " ");
    }

    public UploadProgressListener(FileUploadRequest request, FileUploadRequest.UploadCallback callback) {
        this.request = request;
        this.callback = callback;
    }
}
