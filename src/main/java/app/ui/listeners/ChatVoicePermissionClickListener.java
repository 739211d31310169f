/*
 * Opens the voice recorder dialog when the audio-recording permission is held. Otherwise it
 * requests the permission with request code 2133 and shows nothing on that click.
 */
package app.ui.listeners;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.galvanix.tabaye.ui.activities.ChatActivity;

import app.chat.dialog.VoiceRecorderDialog;

public final class ChatVoicePermissionClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatVoicePermissionClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ChatActivity chatActivity = this.activity;
        chatActivity.getClass();
        boolean granted = true;

        // Runtime permissions exist only from API 23 (M), so on older devices the dialog opens
        // directly. A nonzero result means the permission is not granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && chatActivity.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
            ActivityCompat.requestPermissions(chatActivity, new String[]{"android.permission.RECORD_AUDIO"}, 2133);
            granted = false;
        }

        if (granted) {
            new VoiceRecorderDialog(new ChatRecordingDialogListener(chatActivity)).show(chatActivity.getSupportFragmentManager(), "");
        }
    }
}
