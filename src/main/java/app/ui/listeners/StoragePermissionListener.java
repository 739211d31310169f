/*
 * Opens the image picker from the personal info screen once storage access is available, and asks
 * for access otherwise. On API 30 and above it sends the user to the system all-files access
 * settings with request code 2296, so the result comes back to the activity's onActivityResult.
 * Below API 30 it requests both storage permissions at runtime with the activity's
 * permissionRequestCode.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.galvanix.tabaye.ui.activities.PersonalInfoActivity;

public final class StoragePermissionListener implements View.OnClickListener {
    public final PersonalInfoActivity activity;

    @Override
    public final void onClick(View view) {
        PersonalInfoActivity personalInfoActivity = activity;
        // On API 30 and above, only all-files access counts. Below that, both read and write
        // storage permissions must be granted.
        boolean hasStoragePermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager() : ContextCompat.checkSelfPermission(personalInfoActivity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(personalInfoActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (hasStoragePermission) {
            // With access already present, the picker opens at once with no prompt.
            personalInfoActivity.openImagePicker();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The app-specific settings screen is tried first. If starting it throws, for example
            // because no activity handles it, the general all-files access screen is opened with
            // the same request code.
            try {
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(String.format("package:%s", personalInfoActivity.getApplicationContext().getPackageName())));
                personalInfoActivity.startActivityForResult(intent, 2296);
            } catch (Exception e) {
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION");
                personalInfoActivity.startActivityForResult(intent2, 2296);
            }
        } else {
            // Only the request is made in this branch; the picker is not opened here.
            ActivityCompat.requestPermissions(personalInfoActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, PersonalInfoActivity.permissionRequestCode);
        }
    }

    public StoragePermissionListener(PersonalInfoActivity personalInfoActivity) {
        this.activity = personalInfoActivity;
    }
}
