package lib.persian.date;

/**
 * Stand-in for the formatter of the Persian-date library the app names lib.persian.date (not served): its
 * pattern letters, in the order FinancialDetailDialog fills their values, and two-digit numbers.
 * Letters: a am/pm, l weekday, j day, F month name, Y year, H hour, i minute, s second, d day (two digits),
 * g hour, n month, m month (two digits), z day of year, w weekday number, y year (two digits), t month length,
 * A am/pm in words, L leap year, X, C and E the other month names.
 */
public class PersianDateFormatter {
    public final String[] keys = {"a", "l", "j", "F", "Y", "H", "i", "s", "d", "g", "n", "m", "z", "w", "y", "t",
            "A", "L", "X", "C", "E"};
    public final String pattern;

    public PersianDateFormatter(String pattern) {
        this.pattern = pattern;
    }

    /** A number of one digit with a leading zero: "5" gives "05". */
    public String formatNumber(String number) {
        return number.length() == 1 ? "0" + number : number;
    }
}
