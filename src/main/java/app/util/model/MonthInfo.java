package app.util.model;

import app.util.calendar.CalendarDate;
import app.util.calendar.CalendarType;

/**
 * One month page of the date picker: its year and month, its length and the weekday it starts on.
 */
public class MonthInfo {
    public final int year, month, length, firstWeekDay;
    public final CalendarType calendarType;

    public MonthInfo(int year, int month, CalendarType calendarType) {
        this.year = year;
        this.month = month;
        this.calendarType = calendarType;
        this.length = CalendarDate.monthLength(year, month);
        this.firstWeekDay = CalendarDate.firstWeekDay(year, month);
    }
}
