/*
 * Groups static helpers for several jobs: converting between Persian and ASCII digits, counting
 * days in the Gregorian, Islamic and Persian calendars, working out HTTP cache lifetimes, charsets
 * and redirect chains, checking RSA purchase signatures, and driving Android views, dialogs,
 * animators and logs. The calendar methods share one day count in which Gregorian and Islamic
 * 1/1/1 both map to 1. gregorianToJdn and jdnToGregorian both rely on isLeapYear, so their results
 * line up. buildCacheEntry reads header dates through parseHttpDate, and sendWithRedirects logs
 * through logDebug and prefixedTag. parseLocalizedInt reads back the Persian digits that
 * toPersianDigits writes, and no method keeps state between calls.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.misagh1999.tabaye.R;

import app.animation.CollapseAnimation;
import app.animation.ExpandAnimation;
import app.model.Bounds;
import android.graphics.drawable.Animatable;
import android.util.Base64;
import app.lib.http.ResponseData;
import app.lib.http.cache.CacheEntry;
import app.util.calendar.CalendarType;
import app.transport.data.runtime.http.HttpTransport;
import app.transport.data.runtime.http.ThrowingFunction;
import app.transport.data.runtime.core.retry.ResultMapper;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;

/**
 * Has no fields, so each result depends only on the arguments, the clock, and Android resources or
 * services.
 */
public final class AppUtils {

    /**
     * Maps each Persian digit to its ASCII digit and then calls Integer.parseInt, so "۱۲" gives 12
     * and "-۵" gives -5. A null or empty argument becomes "", and that, like any leftover
     * non-digit, ends in NumberFormatException.
     */
    public static int parseLocalizedInt(String number) {
        if (number == null || number.length() == 0)
            number = "";
        else
            number = number.replaceAll("۰", "0")
                    .replaceAll("۱", "1")
                    .replaceAll("۲", "2")
                    .replaceAll("۳", "3")
                    .replaceAll("۴", "4")
                    .replaceAll("۵", "5")
                    .replaceAll("۶", "6")
                    .replaceAll("۷", "7")
                    .replaceAll("۸", "8")
                    .replaceAll("۹", "9");
        return Integer.parseInt(number);
    }

    /**
     * Repeats transportCall, rebuilding the request at each response's redirectUrl with the
     * original payload and extras, and returns the response that ends the chain. TInput and
     * TResult must really be HttpTransport.HttpRequest and HttpResponse, or the casts throw
     * ClassCastException. With maxRedirect 2, where A redirects to B and B redirects to C, it
     * makes two calls and returns B's response, which still carries its redirect URL.
     */
    public static <TInput, TResult, TException extends Throwable> TResult sendWithRedirects(int maxRedirect, TInput initialRequest,
                                                                                           ThrowingFunction<TInput, TResult, TException> transportCall,
                                                                                           ResultMapper<TInput, TResult> followFunction) throws TException {
        // A maxRedirect below 1 means a single call whose redirect URL is never looked at.
        if (maxRedirect < 1)
            return transportCall.apply(initialRequest);

        TInput request = initialRequest;
        while (true) {
            TResult response = transportCall.apply(request);
            HttpTransport.HttpRequest httpRequest = (HttpTransport.HttpRequest) request;
            HttpTransport.HttpResponse httpResponse = (HttpTransport.HttpResponse) response;
            URL followUrl = httpResponse.redirectUrl;
            if (followUrl != null) {
                logDebug("CctTransportBackend", "Following redirect to: %s", followUrl);
                request = (TInput) new HttpTransport.HttpRequest(httpResponse.redirectUrl, httpRequest.payload, httpRequest.extras);
            } else {
                request = null;
            }

            // The pre-decrement charges each finished call, so maxRedirect caps the total number
            // of transport calls. The loop ends when no redirect was given or that budget hits
            // zero.
            if (request == null || --maxRedirect < 1)
                return response;
        }
    }

    /**
     * Checks that signature is a Base64 SHA1withRSA signature of signedData under a Base64,
     * X.509-encoded RSA public key. Null or empty inputs return false. A key that cannot be
     * decoded or parsed throws IllegalArgumentException instead of returning false.
     */
    public static boolean verifyPurchaseSignature(String base64PublicKey, String signedData, String signature) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            Log.e("IABUtil/Security", "Purchase verification failed: missing data.");
            return false;
        }

        PublicKey key;
        try {
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // A missing RSA key factory is treated as unrecoverable and rethrown unchecked.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
            throw new IllegalArgumentException(e);
        } catch (IllegalArgumentException e) {
            Log.e("IABUtil/Security", "Base64 decoding failed.");
            throw new IllegalArgumentException(e);
        }

        try {
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // getBytes() without a charset uses the platform default encoding, so signedData must
            // have been signed over bytes in that encoding.
            sig.update(signedData.getBytes());
            if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
                Log.e("IABUtil/Security", "Signature verification failed.");
                return false;
            } else {
                return true;
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("IABUtil/Security", "NoSuchAlgorithmException.");
        } catch (InvalidKeyException e) {
            Log.e("IABUtil/Security", "Invalid key specification.");
        } catch (SignatureException e) {
            Log.e("IABUtil/Security", "Signature exception.");
        } catch (IllegalArgumentException e) {
            Log.e("IABUtil/Security", "Base64 decoding failed.");
        }

        // Reached only after one of the catches above ran, so any error during verification yields
        // false rather than an exception.
        return false;
    }

    /**
     * Counts days so that 1 January of year 1 gives 1. It adds full years times 365, the days
     * before the month from the non-leap table, and the leap days of earlier years by the
     * 4/100/400 rule. For 2000-03-01 that is 729635 + 60 + (499 + 4 - 19) = 730179, plus one for
     * the leap February, giving 730180. month must be 1 to 12, or the table index throws.
     */
    public static int gregorianToJdn(int year, int month, int day) {
        int jn = (year - 1) * 365 + (day + new int[]{
                0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334
        }[month - 1])
                + (year - 1) / 4 + (year - 1) / 400 - (year - 1) / 100;

        // The table has no 29 February, so the extra day is added only from March on, and only in
        // a leap year.
        if ((month >= 3) && AppUtils.isLeapYear(year))
            jn += 1;

        return jn;
    }

    /**
     * Uses the same day count for the Islamic calendar: a 354-day year, month lengths alternating
     * 30 and 29, and 11 leap days in each full 30-year cycle; 1/1/1 gives 1.
     */
    public static int islamicToJdn(int year, int month, int day) {
        int[] monthOffsets = {0, 30, 59, 89, 118, 148, 177, 207, 236, 266, 295, 325};
        // The nested conditional counts the leap years already passed in the current 30-year
        // cycle. Its thresholds 2, 5, 7 … 29 match isIslamicLeapYear's list. For 1/1/31 it gives
        // 10620 + 1 + 0 + 11 for the full cycle + 0 for the position = 10632.
        return (year - 1) * 354 + day + monthOffsets[month - 1] + (year - 1) / 30 * 11 +
                (
                        (year - 1) % 30 >= 29 ? 11
                                : ((year - 1) % 30 >= 26) ? 10
                                : ((year - 1) % 30 >= 24) ? 9
                                : ((year - 1) % 30 >= 21) ? 8
                                : ((year - 1) % 30 >= 18) ? 7
                                : ((year - 1) % 30 >= 15) ? 6
                                : ((year - 1) % 30 >= 13) ? 5
                                : ((year - 1) % 30 >= 10) ? 4
                                : ((year - 1) % 30 >= 7) ? 3
                                : ((year - 1) % 30 >= 5) ? 2
                                : ((year - 1) % 30 >= 2) ? 1
                                : 0
                );
    }

    /**
     * Builds a Persian day count from year-1 full 365-day years, plus the month offset and day,
     * plus leap days found by reducing the year through nested cycles.
     */
    public static int persianToJdn(int year, int month, int day) {
        int monthIndex = month - 1;
        int cycleYear = year - 1;
        // The first six months have 31 days and the rest 30. Month 7 starts at 186 and month 8 at
        // 7*30+6 = 216, so the 1st of month 8 contributes 217.
        int days = cycleYear * 365
                + (day + (monthIndex <= 6 ? monthIndex * 31 : monthIndex * 30 + 6));
        int leapDays = 0;

        // Moves the zero-based year into the cycle frame and starts the leap-day total at a
        // matching base. A cycleYear of 0 or below is left unshifted with a total of 0.
        if (cycleYear >= 1 && cycleYear <= 474) {
            cycleYear += 2346;
            leapDays = -568;
        } else if (cycleYear > 474) {
            cycleYear -= 474;
            leapDays = 115;
        }

        // leap days counted through the 2820/128/33/4-year cycles
        leapDays = StringUtils.addQuotientProduct(cycleYear, 2820, 683, leapDays);
        cycleYear = cycleYear % 2820;
        leapDays = StringUtils.addQuotientProduct(cycleYear, 128, 31, leapDays);
        cycleYear = cycleYear % 128;
        // Inside a 128-year block, the first 29 years are handled apart from the 33-year
        // sub-blocks that follow. Once that stretch is passed, 7 leap days are credited for it.
        // The else branch covers years still inside the first 29, using the same 5-then-4 rule.
        if (cycleYear >= 29) {
            cycleYear -= 29;
            leapDays += 7;
            leapDays = StringUtils.addQuotientProduct(cycleYear, 33, 8, leapDays);
            cycleYear %= 33;
            // In each stretch, the first 5 years give one leap day, then one more for each full 4
            // years after them.
            if (cycleYear >= 5) {
                cycleYear -= 5;
                leapDays++;
                leapDays += cycleYear / 4;
            }
        } else if (cycleYear >= 5) {
            cycleYear -= 5;
            leapDays++;
            leapDays += cycleYear / 4;
        }
        return days + leapDays;
    }

    /**
     * Turns a response into a cache entry with soft and final expiry times in local milliseconds,
     * or returns null when Cache-Control forbids caching. Header lookups are exact-case Map.get
     * calls, so a key such as "cache-control" is not seen.
     */
    public static CacheEntry buildCacheEntry(ResponseData response) {
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;

        long serverDate = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String serverEtag;

        String s;

        s = headers.get("Date");
        if (s != null) {
            serverDate = AppUtils.parseHttpDate(s);
        }

        // max-age and stale-while-revalidate are in seconds, and a later token overwrites an
        // earlier one of the same name.
        s = headers.get("Cache-Control");
        if (s != null) {
            hasCacheControl = true;
            String[] parts = s.split(",");
            for (int i = 0; i < parts.length; i++) {
                String token = parts[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    // Returning here drops the whole response, whatever the other headers say.
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // 8 is the length of "max-age=", just as 23 below is the length of
                        // "stale-while-revalidate=".
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                        // malformed value is ignored
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception e) {
                        // malformed value is ignored
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        s = headers.get("Expires");
        if (s != null) {
            serverExpires = AppUtils.parseHttpDate(s);
        }

        s = headers.get("Last-Modified");
        long lastModified = s != null ? AppUtils.parseHttpDate(s) : 0;

        serverEtag = headers.get("ETag");

        // Cache-Control wins over Expires. For max-age=60, stale-while-revalidate=30 this gives
        // softExpire now+60000 and finalExpire now+90000; with must-revalidate both are now+60000.
        // The fallback adds the server's Expires minus Date span to the local clock, so skew
        // between server and device clocks does not shift the lifetime. An unparsable Date reads
        // as 0 and skips it, leaving both expiries at 0.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate
                    ? softExpire
                    : softExpire + staleWhileRevalidate * 1000;
        } else if ((serverDate > 0) && (serverExpires >= serverDate)) {
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        CacheEntry entry = new CacheEntry();
        entry.body = response.body;
        entry.etag = serverEtag;
        entry.softExpire = softExpire;
        entry.finalExpire = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.headers = headers;

        return entry;

    }

    /**
     * Returns the charset parameter of Content-Type, or defaultCharset when the header or
     * parameter is missing. Index 0 is the media type and is skipped. The key match is
     * case-sensitive and the first match wins, so "text/html; charset=UTF-8" yields "UTF-8".
     */
    public static String getCharset(Map<String, String> headers, String defaultCharset) {
        String charset = defaultCharset;
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                // Parameters without exactly one '=' are ignored.
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        charset = pair[1];
                        break;
                    }
                }
            }
        }
        return charset;
    }

    /**
     * Returns epoch milliseconds, or 0 when the text fits no format DateUtils knows;
     * buildCacheEntry treats 0 as no date.
     */
    public static long parseHttpDate(String date) {
        try {
            return DateUtils.parseDate(date).getTime();
        } catch (DateParseException e) {
            return 0;
        }
    }

    /**
     * Builds and shows a full-screen, non-cancelable loading dialog with a transparent background
     * and a half-strength dim behind it.
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.AppTheme);

        try {
            // A window feature must be requested before content is set, so this call has to stay
            // ahead of setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_loading);
            Window window = dialog.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.5f);
            }
            dialog.show();
        } catch (Exception e) {
            // the dialog is returned even if it could not be shown
        }

        return dialog;
    }

    /**
     * Starts each animator in argument order; an empty call does nothing.
     */
    public static void startAnimators(Animatable... animators) {
        for (Animatable animatorHandle : animators)
            animatorHandle.start();
    }

    public static void stopAnimators(Animatable... animators) {
        for (Animatable animatorHandle : animators)
            animatorHandle.stop();
    }

    /**
     * Returns the UTF-8 byte count, not the char count: "a۱" gives 3 because the Persian digit
     * takes two bytes. Null counts as 0.
     */
    public static int utf8Length(String text) {
        if (text != null) {
            try {
                return text.getBytes("UTF-8").length;
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                throw new RuntimeException();
            }
        }
        return 0;
    }

    /**
     * Animates down from the current measured height over 200 ms, so the view must already have
     * been measured or the start height is 0.
     */
    public static void collapseView(View v) {
        final int startHeight = v.getMeasuredHeight();
        Animation animation = new CollapseAnimation(v, startHeight);
        animation.setDuration(200);
        v.startAnimation(animation);
    }

    /**
     * Turns a gregorianToJdn count back into a 1-based year, month and day by splitting it into
     * 400-, 100- and 4-year blocks. bounds.year holds completed years, one less than the calendar
     * year, so leap tests use bounds.year + 1. For 730180 the blocks are 4, 3 and 24, leaving
     * 1156, which is three more years and day 61. Leap 2000 lowers that to 60, which falls after
     * 59 into March: 2000-03-01.
     */
    public static Bounds jdnToGregorian(int jdn) {
        Bounds bounds = new Bounds();
        int fourHundreds = jdn / 146097;

        jdn = jdn % 146097;
        int centuries = jdn / 36524;

        jdn = jdn % 36524;
        int fourYears = jdn / 1461;

        jdn = jdn % 1461;
        bounds.year = 400 * fourHundreds + 100 * centuries + 4 * fourYears;
        int dayOfYear = 365;
        int years;
        // Remainder 0 in a leap block is the last day of the year before, hence years -1 and day
        // 366. Remainder 1460 is day 365 of the block's fourth year, which plain division would
        // count as four full years.
        if (jdn == 0 & AppUtils.isLeapYear(bounds.year)) {
            dayOfYear = 366;
            years = -1;
        } else if (jdn == 1460) {
            years = 3;
        } else {
            years = jdn / 365;
            int rest = jdn % 365;
            // A zero rest means day 365 of the previous year, so one year is taken back and
            // dayOfYear keeps 365.
            if (rest == 0)
                years = years - 1;
            else
                dayOfYear = rest;
        }

        bounds.year = bounds.year + years;
        // In a leap year, each day from March on sits one later than the non-leap table below
        // expects, so the day is pulled back one.
        if (AppUtils.isLeapYear(bounds.year + 1))
            --dayOfYear;

        // month and day are zero-based until the final increment
        int monthStart;
        if (dayOfYear > 334) {
            bounds.month = 11;
            monthStart = 334;
        } else if (dayOfYear > 304) {
            bounds.month = 10;
            monthStart = 304;
        } else if (dayOfYear > 273) {
            bounds.month = 9;
            monthStart = 273;
        } else if (dayOfYear > 243) {
            bounds.month = 8;
            monthStart = 243;
        } else if (dayOfYear > 212) {
            bounds.month = 7;
            monthStart = 212;
        } else if (dayOfYear > 181) {
            bounds.month = 6;
            monthStart = 181;
        } else if (dayOfYear > 151) {
            bounds.month = 5;
            monthStart = 151;
        } else if (dayOfYear > 120) {
            bounds.month = 4;
            monthStart = 120;
        } else if (dayOfYear > 90) {
            bounds.month = 3;
            monthStart = 90;
        } else if (dayOfYear > 59) {
            bounds.month = 2;
            monthStart = 59;
        } else {
            // For January and February the decrement above is undone by ++bounds.day, so in a leap
            // year 29 February (60 → 59) ends as month 2, day 29. A reduced 31 in a leap year is
            // really 1 February, which that path would get wrong, so it returns directly.
            if (dayOfYear > 31) {
                bounds.month = 1;
                bounds.day = dayOfYear - 31;
            } else if (AppUtils.isLeapYear(bounds.year + 1) & dayOfYear == 31) {
                bounds.month = 1;
                bounds.day = 1;
                ++bounds.year;
                ++bounds.month;
                return bounds;
            } else {
                bounds.day = dayOfYear;
            }
            if (AppUtils.isLeapYear(bounds.year + 1))
                ++bounds.day;
            ++bounds.year;
            ++bounds.month;
            return bounds;
        }
        bounds.day = dayOfYear - monthStart;
        ++bounds.year;
        ++bounds.month;
        return bounds;
    }

    /**
     * Scales by densityDpi / 160 from the system display metrics, so 8 dp at 480 dpi gives 24 px,
     * and no Context is needed.
     */
    public static int dpToPx(float dp) {
        return Math.round((float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT * dp);
    }

    /**
     * Takes the measured wrap-content height as the target, then shrinks the view to 1 px and
     * makes it visible, so the 200 ms expansion starts from almost nothing.
     */
    public static void expandView(View v) {
        v.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new ExpandAnimation(v, targetHeight);
        animation.setDuration(200);
        v.startAnimation(animation);
    }

    /**
     * 2000 and 2024 are leap years; 1900 is not.
     */
    public static boolean isLeapYear(int year) {
        return year % 400 == 0 || (year % 100 != 0 && year % 4 == 0);
    }

    /**
     * Leap positions within the 30-year cycle: year 32 has remainder 2 and is leap, while year 30
     * has remainder 0 and is not.
     */
    public static boolean isIslamicLeapYear(int year) {
        int[] leapYears = {2, 5, 7, 10, 13, 15, 18,
                21, 24, 26, 29};
        int result = year % 30;
        for (int i = 0; i < leapYears.length; ++i) {
            if (result == leapYears[i])
                return true;
        }
        return false;
    }

    /**
     * Shifts the year itself, not year - 1 as persianToJdn does, into the cycle frame. For 1403
     * that is 929; 929 % 128 = 33, minus 29 is 4, which is below 5, and 4 % 4 = 0, so it is leap.
     * 475 becomes 1 and is not leap.
     */
    public static boolean isPersianLeapYear(int year) {
        if (year >= 1 && year <= 474)
            year += 2346;
        else if (year > 474)
            year -= 474;

        int cycleYear = year % 2820 % 128;
        cycleYear = (cycleYear - (cycleYear < 29 ? 0 : 29)) % 33;
        return (cycleYear - (cycleYear < 5 ? 0 : 5)) % 4 == 0;
    }

    /**
     * A month outside the array's range throws ArrayIndexOutOfBoundsException.
     */
    public static String getMonthName(Resources res, int month, CalendarType type) {
        // Unknown always throws. Month is 1-based.
        switch (type) {
            case Gregorian: {
                return res.getStringArray(R.array.gregorian_months)[month - 1];
            }
            case Jalali: {
                return res.getStringArray(R.array.jalali_months)[month - 1];
            }
            case Hijri: {
                return res.getStringArray(R.array.hijri_month)[month - 1];
            }
            default: {
                throw new IllegalArgumentException("calender not valid");
            }
        }
    }

    /**
     * Replaces ASCII digits with the entries of R.array.nums, which needs at least ten items
     * indexed by digit value. The steps run 0 to 9, so an entry that holds an ASCII digit would be
     * rewritten by a later step. A minus sign is kept.
     */
    public static String toLocalizedDigits(Resources res, int number) {
        String num = String.valueOf(number);
        String[] allNiceNums = res.getStringArray(R.array.nums);
        num = num.replace("0", allNiceNums[0]);
        num = num.replace("1", allNiceNums[1]);
        num = num.replace("2", allNiceNums[2]);
        num = num.replace("3", allNiceNums[3]);
        num = num.replace("4", allNiceNums[4]);
        num = num.replace("5", allNiceNums[5]);
        num = num.replace("6", allNiceNums[6]);
        num = num.replace("7", allNiceNums[7]);
        num = num.replace("8", allNiceNums[8]);
        num = num.replace("9", allNiceNums[9]);
        return num;
    }

    /**
     * Takes the zone's offset at the current instant, daylight saving included, as seconds
     * truncated to whole minutes: +03:30 is 210 minutes, giving 12600.
     */
    public static int getTimeZoneOffset(TimeZone timeZone) {
        int minutes = timeZone.getOffset(new Date().getTime()) / 1000 / 60;
        return minutes * 60;
    }

    /**
     * Returns obj so the check can sit inline in an assignment.
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Requires strictly min < mid < max, so equal values fail: 1, 1, 3 throws the first message.
     */
    public static void validateZoomLevels(final float minZoom, final float midZoom,
                                          final float maxZoom) {
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * Unlike utf8Length, which gives 0, null yields null here.
     */
    public static byte[] getUtf8Bytes(String text) {
        if (text != null) {
            try {
                return text.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new Error(e);
            }
        }
        return null;
    }

    /**
     * template needs a specifier for arg; a specifier with no matching argument makes
     * String.format throw before anything is logged.
     */
    public static void logDebug(String tag, String template, Object arg) {
        Log.d(prefixedTag(tag), String.format(template, arg));
    }

    public static void logDebugArgs(String tag, String template, Object... args) {
        Log.d(prefixedTag(tag), String.format(template, args));
    }

    public static void logError(String tag, String message, Throwable cause) {
        Log.e(prefixedTag(tag), message, cause);
    }

    /**
     * Whole seconds since the epoch, with the fraction dropped by the long division before the
     * cast.
     */
    public static int currentEpochSeconds() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    /**
     * Every log helper builds its tag here from the fixed prefix through StringUtils.concat.
     */
    public static String prefixedTag(String tag) {
        return StringUtils.concat("TransportRuntime.", tag);
    }

    public static void logInfo(String tag, String message) {
        Log.i(prefixedTag(tag), message);
    }

    /**
     * Returns at the first running animator; an empty call returns false.
     */
    public static boolean anyAnimatorRunning(Animatable... animateHandles) {
        for (Animatable animateHandle : animateHandles) {
            if (animateHandle.isRunning())
                return true;
        }
        return false;
    }

    /**
     * Alternates characters starting with end, so "ace" and "bd" give "abcde". end must be as long
     * as start or one longer; otherwise it throws IllegalArgumentException.
     */
    public static String interleave(String end, String start) {
        int difference = end.length() - start.length();
        if ((difference < 0) | (difference > 1))
            throw new IllegalArgumentException("Invalid input received");

        StringBuilder sb = new StringBuilder(end.length() + start.length());

        for (int i = 0; i < end.length(); i++) {
            sb.append(end.charAt(i));
            // When end is one longer, its last character has no partner and is appended alone.
            if (start.length() > i)
                sb.append(start.charAt(i));
        }
        return sb.toString();
    }

    /**
     * The int cast truncates toward zero, so 12.9 gives "۱۲" and -3.7 gives "-۳".
     */
    public static String formatPersianNumber(double number) {
        String num = String.valueOf((int) number);
        num = toPersianDigits(num);
        return num;
    }

    /**
     * Null gives "" rather than null. The single-digit patterns hold no regex metacharacters, so
     * replaceAll acts like a plain replace.
     */
    public static String toPersianDigits(String num) {
        if (num == null)
            return "";
        num = num.replaceAll("0", "۰");
        num = num.replaceAll("1", "۱");
        num = num.replaceAll("2", "۲");
        num = num.replaceAll("3", "۳");
        num = num.replaceAll("4", "۴");
        num = num.replaceAll("5", "۵");
        num = num.replaceAll("6", "۶");
        num = num.replaceAll("7", "۷");
        num = num.replaceAll("8", "۸");
        num = num.replaceAll("9", "۹");
        return num;
    }

}
