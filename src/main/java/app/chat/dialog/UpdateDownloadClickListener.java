/*
 * Starts the direct download for UpdateDialog. When both storage permissions are granted, it
 * switches the dialog to its loading state and queues info.startTime with DownloadManager into the
 * public Downloads folder. Otherwise it only requests the two permissions with request code 1 and
 * queues nothing.
 */
package app.chat.dialog;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class UpdateDownloadClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;

    public UpdateDownloadClickListener(UpdateDialog updateDialog) {
        this.dialog = updateDialog;
    }

    @Override
    public final void onClick(View view) {
        Context applicationContext = this.dialog.activity.getApplicationContext();
        String downloadUrl = this.dialog.info.startTime;
        String readPermission = "android.permission.READ_EXTERNAL_STORAGE";
        String writePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (ContextCompat.checkSelfPermission(applicationContext, readPermission) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(applicationContext, writePermission) == PackageManager.PERMISSION_GRANTED) {
            // The loading view shown here is what downloadReceiver later hides once the download
            // completes.
            this.dialog.loadingView.setVisibility(View.VISIBLE);
            this.dialog.imageView.setVisibility(View.INVISIBLE);
            this.dialog.buttonsLayout.setVisibility(View.GONE);
            this.dialog.titleView.setText("در حال دانلود... لطفا منتظر بمانید");
            Uri uri = Uri.parse(downloadUrl);
            // File name from the URL, first letter capitalized
            String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
            String title = fileName.substring(0, 1).toUpperCase() + fileName.substring(1);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDescription("Downloading");
            request.setTitle(title);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The saved file name is the URL's last path segment, which leaves out any query
            // string, while the title comes from the raw text after the last slash.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            ((DownloadManager) this.dialog.activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        } else {
            // Request code 1 is passed on to the activity's permission result callback.
            ActivityCompat.requestPermissions(this.dialog.activity, new String[]{readPermission, writePermission}, 1);
        }
    }
}
