package app.util;

import java.io.File;

/** String helpers the app's files share. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String joinParts(File dir, String a, String b, String c) {
        return dir + a + b + c;
    }
}
