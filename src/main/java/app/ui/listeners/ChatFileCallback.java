/*
 * Reacts to the upload dialog for a chat attachment. Errors appear as a short toast, and each
 * uploaded URL goes to ChatActivity.sendMedia to be posted in the chat.
 */
package app.ui.listeners;

import android.widget.Toast;

import com.galvanix.tabaye.ui.activities.ChatActivity;

import app.chat.dialog.UploadDialogFragment;

public class ChatFileCallback implements UploadDialogFragment.UploadCallback {
    public final ChatActivity activity;

    public ChatFileCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onUploaded(String url) {
        ChatActivity.sendMedia(activity, url);
    }

    @Override
    public void onComplete() {
        // Fixed Persian confirmation shown once the upload dialog reports completion.
        String message = "فایل شما با موفقیت بارگذاری شد";
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
