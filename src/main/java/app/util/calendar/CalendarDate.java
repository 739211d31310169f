package app.util.calendar;

import app.util.AppUtils;

import java.util.TimeZone;

/**
 * A day in the Jalali calendar, counted with the date maths in AppUtils (persianToJdn).
 */
public class CalendarDate {
    /** Day 11 Dey 1348, which is 1 January 1970. */
    private static final int EPOCH_DAY = AppUtils.persianToJdn(1348, 10, 11);

    public final CalendarType calendarType;
    private final int year, month, day;

    /** The day that the given moment (seconds since 1970) falls on in the time zone. */
    public CalendarDate(int epochSeconds, TimeZone timeZone, CalendarType calendarType) {
        this.calendarType = calendarType;
        int dayNumber = EPOCH_DAY + (int) Math.floorDiv((long) epochSeconds + AppUtils.getTimeZoneOffset(timeZone), 86400L);
        int y = 1348 + (dayNumber - EPOCH_DAY) / 366;
        while (AppUtils.persianToJdn(y + 1, 1, 1) <= dayNumber) y++;
        int m = 1;
        while (m < 12 && AppUtils.persianToJdn(y, m + 1, 1) <= dayNumber) m++;
        year = y;
        month = m;
        day = dayNumber - AppUtils.persianToJdn(y, m, 1) + 1;
    }

    public CalendarDate(int year, int month, int day, CalendarType calendarType) {
        this.calendarType = calendarType;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** Days in the given month: 31 in the first six, 30 after, and Esfand up to the next Farvardin. */
    public static int monthLength(int year, int month) {
        if (month <= 6) return 31;
        if (month < 12) return 30;
        return AppUtils.persianToJdn(year + 1, 1, 1) - AppUtils.persianToJdn(year, 12, 1);
    }

    /** The weekday of the first of the given month, 0 for Saturday up to 6 for Friday. */
    public static int firstWeekDay(int year, int month) {
        // 1 January 1970 was a Thursday, weekday 5 counted from Saturday.
        return Math.floorMod(AppUtils.persianToJdn(year, month, 1) - EPOCH_DAY + 5, 7);
    }
}
