package app.util.calendar;

/**
 * The calendar a date is counted in. AppUtils.getMonthName picks its month names by ordinal:
 * Gregorian 1, Jalali 2, Hijri 3.
 */
public enum CalendarType {
    Unknown,
    Gregorian,
    Jalali,
    Hijri
}
