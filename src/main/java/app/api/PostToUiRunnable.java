package app.api;

/**
 * Only hops threads: it posts a ProgressRunnable with the same callback and percent through the
 * avatar request's activity.
 */
public final class PostToUiRunnable implements Runnable {
    public final AvatarRequest request;
    public final FileUploadRequest.UploadCallback listener;
    public final int progress;

    @Override // java.lang.Runnable
    public final void run() {
        this.request.activity.runOnUiThread(new ProgressRunnable(this.listener, this.progress));
    }

    public PostToUiRunnable(AvatarRequest avatarRequest, FileUploadRequest.UploadCallback uploadCallback, int i) {
        this.request = avatarRequest;
        this.listener = uploadCallback;
        this.progress = i;
    }
}
