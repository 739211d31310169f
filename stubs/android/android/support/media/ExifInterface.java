package android.support.media;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the support library's ExifInterface (com.android.support:exifinterface, not served), which Picasso
 * reads a local image's orientation with: the platform's ExifInterface does that work.
 */
public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(String filename) throws IOException {
        super(filename);
    }

    public ExifInterface(InputStream in) throws IOException {
        super(in);
    }
}
