/*
 * Orders record maps by the number in the third dash-separated part of their "title" strings.
 */
package app.ui.listeners;

import app.util.AppUtils;

import java.util.Comparator;
import java.util.Map;

public final class CalendarDateComparator implements Comparator {
    /**
     * The comparator holds no state, so one shared instance is enough.
     */
    public static final CalendarDateComparator INSTANCE = new CalendarDateComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        Map<String, Object> m1 = (Map<String, Object>) o1;
        Map<String, Object> m2 = (Map<String, Object>) o2;
        // For a title "x-y-12", the split gives ["x", "y", "12"], so 12 is compared; a title with
        // fewer than two dashes throws ArrayIndexOutOfBoundsException.
        int n1 = AppUtils.parseLocalizedInt(((String) m1.get("title")).split("-")[2]);
        int n2 = AppUtils.parseLocalizedInt(((String) m2.get("title")).split("-")[2]);
        if (n1 < n2) return -1;
        else if (n1 > n2) return 1;
        else return 0;
    }
}
