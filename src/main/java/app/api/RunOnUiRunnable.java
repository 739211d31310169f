/*
 * Moves an upload progress step to the UI thread: run posts a SetProgressRunnable, carrying the
 * callback and the progress captured at construction, onto the request's activity.
 */
package app.api;

public final class RunOnUiRunnable implements Runnable {
    public final BaseApi request;
    public final FileUploadRequest.UploadCallback uploadCallback;
    public final int progress;

    public RunOnUiRunnable(BaseApi request, FileUploadRequest.UploadCallback uploadCallback, int progress) {
        this.request = request;
        this.uploadCallback = uploadCallback;
        this.progress = progress;
    }

    public final void run() {
        request.activity.runOnUiThread(new SetProgressRunnable(this.uploadCallback, this.progress));
    }
}
