/*
 * Reports avatar upload progress to a callback on the owner activity's UI thread. onProgress turns
 * the written and total byte counts into a whole percentage. It posts each UI update with
 * runOnUiThread instead of running it in place.
 */
package app.api;

import android.util.Log;

import app.download.ProgressRequestBody;

public final class AvatarUploadProgressListener implements ProgressRequestBody.ProgressListener {
    public final AvatarRequest owner;
    public final FileUploadRequest.UploadCallback progressTarget;

    public AvatarUploadProgressListener(AvatarRequest owner, FileUploadRequest.UploadCallback progressTarget) {
        this.owner = owner;
        this.progressTarget = progressTarget;
    }

    @Override
    public final void onProgress(long bytesWritten, long contentLength) {
        // Reaching or passing the total ends the upload, and only the dismiss task is posted. A
        // zero or negative contentLength makes this branch fire at once.
        if (bytesWritten >= contentLength) {
            owner.activity.runOnUiThread(new DismissLoadingTask(progressTarget));
        } else if (contentLength > 0L) {
            // The cast truncates rather than rounds: 512 of 2048 bytes gives 25, and 2047 of 2048
            // gives 99.
            int progress = (int) (((double) bytesWritten) / ((double) contentLength) * 100.0);
            owner.activity.runOnUiThread(new RunOnUiRunnable(owner, progressTarget, progress));
            if (progress >= 100) {
                owner.activity.runOnUiThread(new DismissLoadingTask(progressTarget));
            }
            Log.e("uploadProgress called", progress + " ");
        }
    }
}
