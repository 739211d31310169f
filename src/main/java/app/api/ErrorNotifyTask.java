package app.api;

import app.chat.dialog.ConsultDetailsHolder;

public final class ErrorNotifyTask implements Runnable {
    private final FileUploadRequest.UploadCallback callback;

    public ErrorNotifyTask(FileUploadRequest.UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ConsultDetailsHolder callback2 = (ConsultDetailsHolder) this.callback;
        callback2.dialog.listener.onError("خطای سمت سرور رخ داد");
        callback2.dialog.dismiss();
    }
}
