/*
 * Static helpers shared across the app: joins that add no separator, two arithmetic helpers, and a
 * shortcut for inflating a layout. The class has a private constructor and cannot be instantiated.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

/** String helpers the app's files share. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String joinParts(File dir, String a, String b, String c) {
        // The File's toString text is followed straight by the three parts with no separator, so
        // any slash must already be in a.
        return dir + a + b + c;
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    /** d - a / b * c in Persian digits: the price after a percent discount (a, 100.0, price, price). */
    public static String formatPrice(double a, double b, double c, double d) {
        // For example a=10, b=100.0, c=d=200 gives 200 - 10/100*200 = 180, which is then
        // formatted.
        return AppUtils.formatPersianNumber(d - a / b * c);
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder().append(s);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    /** d + (a / b) * c */
    public static int addQuotientProduct(int a, int b, int c, int d) {
        // Integer division truncates first: a=7, b=2, c=3, d=1 gives 1 + 3*3 = 10; b=0 throws
        // ArithmeticException.
        return d + (a / b) * c;
    }
}
