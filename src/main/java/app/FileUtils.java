package app;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files picked through the system's document picker.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * A readable file path for a picked Uri: the Uri's content copied into the app's cache under its display
     * name (a document Uri has no path of its own to read).
     */
    public static String getRealURI(Context context, Uri uri) {
        String name = "upload";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
        } catch (RuntimeException e) {
            // no display name: the default one is used
        }
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        } catch (IOException | RuntimeException e) {
            return uri.getPath();
        }
        return file.getAbsolutePath();
    }
}
