package app.util.calendar;

/**
 * The calendar a date is counted in. AppUtils.getMonthName picks its month names by the
 * constant: Gregorian, Jalali or Hijri (Unknown has none).
 */
public enum CalendarType {
    Unknown,
    Gregorian,
    Jalali,
    Hijri
}
