package app.chat.dialog;

import android.app.DownloadManager;
import android.content.Context;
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
        String str = this.dialog.info.startTime;
        String str2 = "android.permission.READ_EXTERNAL_STORAGE";
        String str3 = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (ContextCompat.checkSelfPermission(applicationContext, str2) == 0 && ContextCompat.checkSelfPermission(applicationContext, str3) == 0) {
            this.dialog.loadingView.setVisibility(0);
            this.dialog.imageView.setVisibility(4);
            this.dialog.buttonsLayout.setVisibility(8);
            this.dialog.titleView.setText("در حال دانلود... لطفا منتظر بمانید");
            Uri parse = Uri.parse(str);
            // File name from the URL, first letter capitalized
            String substring = str.substring(str.lastIndexOf(47) + 1);
            StringBuilder sb = new StringBuilder();
            String substring2 = substring.substring(0, 1);
            sb.append(substring2.toUpperCase());
            sb.append(substring.substring(1));
            String sb2 = sb.toString();
            DownloadManager.Request request = new DownloadManager.Request(parse);
            request.setDescription("Downloading");
            request.setTitle(sb2);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(1);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, parse.getLastPathSegment());
            ((DownloadManager) this.dialog.activity.getSystemService("download")).enqueue(request);
        } else {
            ActivityCompat.requestPermissions(this.dialog.activity, new String[]{str2, str3}, 1);
        }
    }
}
