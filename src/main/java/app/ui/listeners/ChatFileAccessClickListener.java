/*
 * Opens the chat's file picker when storage access is held, and otherwise asks for it. On Android
 * 11 (R) and later, access means all-files access, requested through the system settings screen.
 * Below that, it means both the read and write external storage permissions, requested with a
 * runtime dialog. A click that makes a request does not open the picker.
 */
package app.ui.listeners;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvanix.tabaye.ui.activities.ChatActivity;

public final class ChatFileAccessClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ChatFileAccessClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        ChatActivity chatActivity = this.activity;
        chatActivity.getClass();

        Boolean has;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            has = Environment.isExternalStorageManager();
        } else {
            int readPermissionCheck = ContextCompat.checkSelfPermission(chatActivity, "android.permission.READ_EXTERNAL_STORAGE");
            int writePermissionCheck = ContextCompat.checkSelfPermission(chatActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
            // 0 is PackageManager.PERMISSION_GRANTED, and both permissions must be granted for
            // access to count.
            has = readPermissionCheck == 0 && writePermissionCheck == 0;
        }

        if (has) {
            chatActivity.openFilePicker();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The app-specific settings action is tried first, with a package: URI naming this
                // app.
                try {
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(String.format("package:%s", chatActivity.getApplicationContext().getPackageName())));
                    chatActivity.startActivityForResult(intent, 2296);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                    chatActivity.startActivityForResult(intent, 2296);
                }
            } else {
                // Both permissions are requested together under the activity's own request code.
                ActivityCompat.requestPermissions(chatActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, ChatActivity.permissionRequestCode);
            }
        }
    }
}
