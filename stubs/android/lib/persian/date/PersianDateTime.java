package lib.persian.date;

import android.icu.util.Calendar;
import android.icu.util.ULocale;

import java.util.Date;

/**
 * Stand-in for the Persian-date library the app names lib.persian.date (a JitPack library that is not served):
 * a moment in the Persian (Solar Hijri) calendar, converted by the platform's ICU Persian calendar, with the
 * names FinancialDetailDialog reads.
 */
public class PersianDateTime {
    public final String[] weekDayNames = {"شنبه", "یکشنبه", "دوشنبه", "سه‌شنبه", "چهارشنبه", "پنجشنبه", "جمعه"};
    public final String[] monthNames = {"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    /** Dari names. */
    public final String[] altMonthNames = {"حمل", "ثور", "جوزا", "سرطان", "اسد", "سنبله",
            "میزان", "عقرب", "قوس", "جدی", "دلو", "حوت"};
    /** Pashto names. */
    public final String[] secondAltMonthNames = {"وری", "غويی", "غبرگولی", "چنگاښ", "زمری", "وږی",
            "تله", "لړم", "ليندۍ", "مرغومی", "سلواغه", "کب"};
    /** Kurdish names. */
    public final String[] thirdAltMonthNames = {"خاکەلێوە", "گوڵان", "جۆزەردان", "پووشپەڕ", "گەلاوێژ", "خەرمانان",
            "ڕەزبەر", "گەڵاڕێزان", "سەرماوەز", "بەفرانبار", "ڕێبەندان", "ڕەشەمە"};

    public final int year, month, day, hour, minute, second;
    private final Calendar calendar;

    public PersianDateTime(Date date) {
        calendar = persian();
        calendar.setTime(date);
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    private static Calendar persian() {
        return Calendar.getInstance(new ULocale("fa_IR@calendar=persian"));
    }

    public boolean isBeforeNoon() {
        return hour < 12;
    }

    /** The weekday of the date, 0 for Saturday up to 6 for Friday. */
    public int dayOfWeek(PersianDateTime date) {
        return date.calendar.get(Calendar.DAY_OF_WEEK) % 7;
    }

    public int dayOfYear() {
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    public int monthLength() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public boolean isLeapYear(int year) {
        Calendar c = persian();
        c.clear();
        c.set(year, 0, 1);
        return c.getActualMaximum(Calendar.DAY_OF_YEAR) == 366;
    }
}
