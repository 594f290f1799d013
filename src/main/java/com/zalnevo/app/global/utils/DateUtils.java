/*
 * Formats millisecond times with SimpleDateFormat in the default locale, using yyyy-MM-dd when no
 * pattern is given. Every format, formatTime and formatTimestamp variant goes through the two
 * formatDate versions. Time given as text is formatted only when it is all digits. The countdown
 * helpers split a millisecond span into hours, minutes within the hour and seconds within the
 * minute, and padTwoDigits prints them.
 */
package com.zalnevo.app.global.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text, and the parts of a countdown.
 */
public class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    public static String formatDate(long millis, String pattern) {
        // A new formatter is made on each call, so no instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * A time given as text: milliseconds are formatted, any other text is shown as it is.
     */
    public static String formatDate(String time, String pattern) {
        // Null or empty text is returned as it is; "1700000000000" is formatted, while "yesterday"
        // comes back unchanged.
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time)) {
            return time;
        }
        return formatDate(Long.parseLong(time), pattern);
    }

    public static String formatDate(long millis) {
        return formatDate(millis, DEFAULT_PATTERN);
    }

    public static String formatDate(String time) {
        return formatDate(time, DEFAULT_PATTERN);
    }

    public static String format(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String format(String time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String format(Date date, String pattern) {
        return formatDate(date.getTime(), pattern);
    }

    public static String formatTime(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    public static String formatTime(String time, String pattern) {
        return formatDate(time, pattern);
    }

    public static String formatTimestamp(long millis, String pattern) {
        return formatDate(millis, pattern);
    }

    /**
     * Milliseconds from the given date (text in pattern) to now: positive once it has passed.
     */
    public static long elapsedSince(String date, String pattern) {
        try {
            // A parse failure gives 0, the same value as a date of exactly now.
            return System.currentTimeMillis()
                    - new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static boolean isToday(long millis) {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        // Year and day of year are compared in the default time zone.
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    public static long getTimeSpan(long start, long end, ConstUtils.TimeUnit unit) {
        // The difference is made absolute and truncated to whole units: 90,000 ms in MIN gives 1.
        return Math.abs(end - start) / unit.millis;
    }

    /**
     * Whole hours of a span.
     */
    public static int getHours(long millis) {
        // For 3,725,000 ms, getHours gives 1, getMinutes 2 and getSeconds 5.
        return (int) (millis / (60 * 60 * 1000));
    }

    /**
     * Minutes within the hour.
     */
    public static int getMinutes(long millis) {
        return (int) (millis % (60 * 60 * 1000) / (60 * 1000));
    }

    /**
     * Seconds within the minute.
     */
    public static int getSeconds(long millis) {
        return (int) (millis % (60 * 1000) / 1000);
    }

    /**
     * Whole minutes of a span.
     */
    public static int getMinutePart(long millis) {
        // Unlike getMinutes, this does not wrap at the hour, so 3,725,000 ms gives 62.
        return (int) (millis / (60 * 1000));
    }

    public static int getSecondPart(long millis) {
        return getSeconds(millis);
    }

    /**
     * "05" for 5.
     */
    public static String padTwoDigits(long value) {
        // Values of 100 or more keep all their digits.
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
