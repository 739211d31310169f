package app.api;

import android.util.Log;

import app.download.ProgressResponseBody;

public final class UploadProgressListener2 implements ProgressResponseBody.ProgressListener {
    public final UploadActivityHolder owner;
    public final UploadRequest.ProgressTask progressTarget;

    public UploadProgressListener2(UploadActivityHolder uploadActivityHolder, UploadRequest.ProgressTask progressTask) {
        this.owner = uploadActivityHolder;
        this.progressTarget = progressTask;
    }

    @Override
    public final void onProgress(long bytesWritten, long contentLength) {
        UploadActivityHolder owner = this.owner;
        UploadRequest.ProgressTask progressTarget = this.progressTarget;
        // Reaching contentLength counts as finished. So does a zero length with nothing written.
        if (bytesWritten >= contentLength) {
            owner.activity.runOnUiThread(new UploadFinishedRunnable(progressTarget));
        } else if (contentLength > 0L) {
            // Percent is truncated, e.g. 512 of 2048 bytes gives 25. Updates are posted to the UI
            // thread because they touch views.
            int progress = (int) (((double) bytesWritten) / ((double) contentLength) * 100.0);
            owner.activity.runOnUiThread(new UploadProgressRunnable(owner, progressTarget, progress));
            if (progress >= 100) {
                owner.activity.runOnUiThread(new UploadFinishedRunnable(progressTarget));
            }
            Log.e("uploadProgress called", progress + " ");
        }
    }
}
