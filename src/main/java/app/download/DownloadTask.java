/*
 * Streams the contents at url into the target file, then posts ShowViewRunnable on success or
 * DownloadFailedRunnable on any caught failure to the activity's UI thread.
 */
package app.download;

import android.app.Activity;
import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public final class DownloadTask implements Runnable {

    public final String       url;
    public final File         target;
    public final Activity     activity;
    public final DownloadHost host;

    public DownloadTask(String url, File target, Activity activity, DownloadHost host) {
        this.url = url;
        this.target = target;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final void run() {
        // Assigned only in a catch branch; the success path returns before reaching the post
        // below.
        DownloadFailedRunnable failedRunnable;
        // try-with-resources closes all three streams on both success and failure.
        try (InputStream inputStream = new URL(this.url).openStream();
             DataInputStream dataInputStream = new DataInputStream(inputStream);
             FileOutputStream outputStream = new FileOutputStream(this.target)) {
            byte[] buffer = new byte[1024];
            while (true) {
                // read returns -1 at end of stream, ending the loop; only the bytes actually read
                // are written, so a short final chunk is copied exactly.
                int read = dataInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            this.activity.runOnUiThread(new ShowViewRunnable(this.host));
            return;
        } catch (MalformedURLException e) {
            Log.e("SYNC getUpdate", "malformed url error", e);
            failedRunnable = new DownloadFailedRunnable(this.host);
        } catch (IOException e) {
            Log.e("SYNC getUpdate", "io error", e);
            failedRunnable = new DownloadFailedRunnable(this.host);
        } catch (SecurityException e) {
            Log.e("SYNC getUpdate", "security error", e);
            failedRunnable = new DownloadFailedRunnable(this.host);
        }
        this.activity.runOnUiThread(failedRunnable);
    }

}
