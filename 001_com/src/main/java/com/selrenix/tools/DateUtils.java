package com.selrenix.tools;

import com.selrenix.tools.i.UtcCalendar;

import java.text.DateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Assert;

@SuppressWarnings("MagicConstant")
public class DateUtils {
    /**
     * 60 000 ms. The product is computed in int, which fits easily, then widened to long;
     * DAY_MILLIS and the larger constants multiply in long.
     */
    public static final long MINUTE_MILLIS = 1000 * 60;
    public static final long HOUR_MILLIS = MINUTE_MILLIS * 60;
    public static final long DAY_MILLIS = HOUR_MILLIS * 24;

    public static final long WEEK_MILLIS = DAY_MILLIS * 7;
    public static final long THIRTY_TWO_DAYS_MILLIS = DAY_MILLIS * 32;
    /**
     * A fixed 365 days, so it is not a calendar year: it runs one day short of a leap year.
     */
    public static final long YEAR_MILLIS = DAY_MILLIS * 365;
    public static final TimeZone UTC_TIME_ZONE = TimeZone.getTimeZone("UTC");
    public static final Calendar UTC_CALENDAR = new GregorianCalendar(UTC_TIME_ZONE);

    public static Date utcDate(int year, int month, int day) {
        // Calendar months are zero-based, so a 1-based month is shifted here. This set() leaves
        // the millisecond field alone, hence the separate reset below.
        UTC_CALENDAR.set(year, month - 1, day, 0, 0, 0);
        UTC_CALENDAR.set(Calendar.MILLISECOND, 0);
        return UTC_CALENDAR.getTime();
    }

    public static Date utcDate(int year, int month, int day, int hour, int minute) {
        UTC_CALENDAR.set(year, month - 1, day, hour, minute, 0);
        UTC_CALENDAR.set(Calendar.MILLISECOND, 0);
        return UTC_CALENDAR.getTime();
    }

    // True when the range [start, end) and [otherStart, otherEnd) intersect.
    public static boolean overlaps(long start, long end, long otherStart, long otherEnd) {
        // Both ranges are half-open, so ranges that only touch do not overlap: [0, 10) and [10,
        // 20) give false.
        return (otherEnd > start) && (otherStart < end);
    }

    private static final Calendar workCalendar = new GregorianCalendar();

    public static long truncateToMinute(long time, TimeZone timeZone) {
        workCalendar.setTimeZone(timeZone);
        workCalendar.setTimeInMillis(time);
        workCalendar.set(Calendar.SECOND, 0);
        workCalendar.set(Calendar.MILLISECOND, 0);
        return workCalendar.getTimeInMillis();
    }

    /**
     * Truncates to the hour on the zone's local clock. In a UTC+5:30 zone the result falls on :30
     * of a UTC hour, not on a UTC hour boundary.
     */
    public static long truncateToHour(long time, TimeZone timeZone) {
        workCalendar.setTimeZone(timeZone);
        workCalendar.setTimeInMillis(time);
        workCalendar.set(Calendar.MINUTE, 0);
        workCalendar.set(Calendar.SECOND, 0);
        workCalendar.set(Calendar.MILLISECOND, 0);
        return workCalendar.getTimeInMillis();
    }

    public static long truncateToDay(long time, TimeZone timeZone) {
        workCalendar.setTimeZone(timeZone);
        workCalendar.setTimeInMillis(time);
        workCalendar.set(Calendar.HOUR_OF_DAY, 0);
        workCalendar.set(Calendar.MINUTE, 0);
        workCalendar.set(Calendar.SECOND, 0);
        workCalendar.set(Calendar.MILLISECOND, 0);
        return workCalendar.getTimeInMillis();
    }

    public static long toMillis(int year,
                                int month,
                                int day,
                                TimeZone timeZone) {
        workCalendar.setTimeZone(timeZone);
        workCalendar.set(Calendar.YEAR, year);
        workCalendar.set(Calendar.MONTH, month - 1);
        workCalendar.set(Calendar.DAY_OF_MONTH, day);
        workCalendar.set(Calendar.HOUR_OF_DAY, 0);
        workCalendar.set(Calendar.MINUTE, 0);
        workCalendar.set(Calendar.SECOND, 0);
        workCalendar.set(Calendar.MILLISECOND, 0);
        return workCalendar.getTimeInMillis();
    }

    public static long toMillis(int year,
                                int month,
                                int day,
                                int hour,
                                int minute,
                                TimeZone timeZone) {
        workCalendar.setTimeZone(timeZone);
        workCalendar.set(Calendar.YEAR, year);
        workCalendar.set(Calendar.MONTH, month - 1);
        workCalendar.set(Calendar.DAY_OF_MONTH, day);
        workCalendar.set(Calendar.HOUR_OF_DAY, hour);
        workCalendar.set(Calendar.MINUTE, minute);
        workCalendar.set(Calendar.SECOND, 0);
        workCalendar.set(Calendar.MILLISECOND, 0);
        return workCalendar.getTimeInMillis();
    }

    public static long toMillis(int year,
                                int month,
                                int day,
                                int hour,
                                int minute,
                                int second,
                                TimeZone timeZone) {
        workCalendar.setTimeZone(timeZone);
        workCalendar.set(Calendar.YEAR, year);
        workCalendar.set(Calendar.MONTH, month - 1);
        workCalendar.set(Calendar.DAY_OF_MONTH, day);
        workCalendar.set(Calendar.HOUR_OF_DAY, hour);
        workCalendar.set(Calendar.MINUTE, minute);
        workCalendar.set(Calendar.SECOND, second);
        workCalendar.set(Calendar.MILLISECOND, 0);
        return workCalendar.getTimeInMillis();
    }

    public static Calendar utcCalendar(long time) {
        Calendar calendar = Calendar.getInstance(UTC_TIME_ZONE);
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static GregorianCalendar gregorianCalendar(long time, TimeZone timeZone) {
        GregorianCalendar utcCalendar = new GregorianCalendar(timeZone);
        utcCalendar.setTimeInMillis(time);
        return utcCalendar;
    }

    static Calendar spareCalendar = new GregorianCalendar();
    static Calendar spareCalendar2 = new GregorianCalendar();

    /**
     * Keeps the wall-clock reading and reinterprets it in toZone. For example, 12:00 read in UTC+2
     * becomes 12:00 UTC, so the result is time + 2 h. A reading that falls in a DST gap in toZone
     * moves forward by the gap, and one in an overlap takes the earlier offset.
     */
    public static long convertMillis(long time, TimeZone fromZone, TimeZone toZone) {
        ZonedDateTime z1 = ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), fromZone.toZoneId());
        return LocalDateTime.of(z1.getYear(), z1.getMonth(), z1.getDayOfMonth(), z1.getHour(), z1.getMinute(), z1.getSecond(), z1.getNano()).atZone(toZone.toZoneId()).toInstant().toEpochMilli();
    }

    public static void clearTime(Calendar calendar) {
        // HOUR_OF_DAY is used rather than HOUR so that afternoon times also land on midnight, not
        // noon.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    public static boolean isMidnight(Calendar c) {
        return (c.get(Calendar.HOUR_OF_DAY) == 0) &&
                (c.get(Calendar.MINUTE) == 0) &&
                (c.get(Calendar.SECOND) == 0) &&
                (c.get(Calendar.MILLISECOND) == 0);
    }

    /**
     * Tests midnight in UTC only, whatever zone the caller works in. It reuses the shared
     * UTC_CALENDAR.
     */
    public static boolean isMidnight(long time) {
        Calendar c = UTC_CALENDAR;
        c.setTime(new Date(time));
        return isMidnight(c);
    }

    public static boolean isSameDay(long time1, long time2, TimeZone timeZone) {
        Calendar cal1 = Calendar.getInstance(timeZone);
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance(timeZone);
        cal2.setTimeInMillis(time2);
        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA);
    }

    /**
     * The hour is compared on the local clock. When clocks fall back, two instants an hour apart
     * in the repeated hour both read the same hour and give true.
     */
    public static boolean isSameHour(long time1, long time2, TimeZone timeZone) {
        Calendar cal1 = Calendar.getInstance(timeZone);
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance(timeZone);
        cal2.setTimeInMillis(time2);
        return cal1.get(Calendar.HOUR_OF_DAY) == cal2.get(Calendar.HOUR_OF_DAY) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA);
    }

    public static boolean isSameWeek(long time1, long time2, TimeZone timeZone) {
        Calendar cal1 = Calendar.getInstance(timeZone);
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance(timeZone);
        cal2.setTimeInMillis(time2);
        // WEEK_OF_YEAR follows the default locale's first day of the week and minimal days in the
        // first week, so the result can change with the locale.
        return cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA);
    }

    public static boolean isSameYear(long time1, long time2, TimeZone timeZone) {
        Calendar cal1 = Calendar.getInstance(timeZone);
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance(timeZone);
        cal2.setTimeInMillis(time2);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA);
    }

    public static boolean isSameMonth(long time1, long time2, TimeZone timeZone) {
        Calendar cal1 = Calendar.getInstance(timeZone);
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance(timeZone);
        cal2.setTimeInMillis(time2);
        return cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA);
    }

    /**
     * Returns UTC midnight of the calendar date seen in timeZone, not the start of the UTC day
     * containing the instant. For example, 23:30 at UTC-5 is 04:30 UTC the next day, yet the
     * result is midnight UTC of the earlier date.
     */
    public static long utcDayStart(long time, TimeZone timeZone) {
        Calendar calendar = gregorianCalendar(time, timeZone);
        Calendar utcCalendar = utcCalendar(0L);
        utcCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        utcCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        utcCalendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
        clearTime(utcCalendar);
        return utcCalendar.getTimeInMillis();
    }

    /**
     * Always formats in UTC, whatever the default zone; only the locale comes from the system.
     */
    public static String formatDate(long time, int javaUtilDateFlag) {
        DateFormat df = DateFormat.getDateInstance(javaUtilDateFlag, Locale.getDefault());
        df.setTimeZone(UTC_TIME_ZONE);
        return df.format(time);
    }

    public static String formatDate(long time) {
        // 0 is DateFormat.FULL.
        return formatDate(time, 0);
    }

    public static String formatShortDate(long time) {
        return formatDate(time, DateFormat.SHORT);
    }

    public static String formatDateTime(long time) {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, Locale.getDefault());
        df.setTimeZone(UTC_TIME_ZONE);
        return df.format(time);
    }

    public static String formatTime(long time, TimeZone timeZone) {
        DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(time));
    }

    public static String formatShortTime(long time, TimeZone timeZone) {
        DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(time));
    }

    public static String formatShortDate(long time, TimeZone timeZone) {
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(time));
    }

    public static String formatMediumDate(long time, TimeZone timeZone) {
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(time));
    }

    public static String formatMediumDateTime(long time, TimeZone timeZone) {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(time));
    }

    public static String formatShortDateTime(long time, TimeZone timeZone) {
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(time));
    }

    public static long addField(long time, int field, int amount) {
        Calendar calendar = new UtcCalendar(time);
        calendar.add(field, amount);
        return calendar.getTimeInMillis();
    }

    public static long addField(long time, int field, int amount, TimeZone timeZone) {
        workCalendar.setTimeZone(timeZone);
        workCalendar.setTimeInMillis(time);
        workCalendar.add(field, amount);
        return workCalendar.getTimeInMillis();
    }

    public static long nextUtcDay(long utcMidnight) {
        return addUtcDays(utcMidnight, 1);
    }

    public static long addUtcDays(long utcMidnight, int days) {
        // Input must be exactly midnight UTC, otherwise JUnit's assertion throws AssertionError.
        Assert.assertTrue(isMidnight(utcMidnight));
        return addDays(utcMidnight, days, UTC_TIME_ZONE);
    }

    /**
     * plusDays keeps the local time of day, so across a DST change one added day can span 23 or 25
     * hours rather than DAY_MILLIS.
     */
    public static long addDays(long time, int days, TimeZone timeZone) {
        ZonedDateTime z1 = ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), timeZone.toZoneId());
        return z1.plusDays(days).toInstant().toEpochMilli();
    }

    public static long subtractUtcDays(long utcMidnight, int days) {
        return addUtcDays(utcMidnight, -days);
    }

    public static long subtractDays(long time, int days, TimeZone timeZone) {
        return addDays(time, -days, timeZone);
    }

    public static long previousUtcDay(long utcMidnight) {
        return addUtcDays(utcMidnight, -1);
    }

    /**
     * Returns time1's date with time2's time of day, both read in timeZone. If that clock time
     * does not exist on time1's date, the lenient calendar resolves it to a nearby instant.
     */
    public static long copyTimeOfDay(long time1, long time2, TimeZone timeZone) {
        Calendar cal1 = Calendar.getInstance(timeZone);
        cal1.setTimeInMillis(time1);
        Calendar cal2 = Calendar.getInstance(timeZone);
        cal2.setTimeInMillis(time2);
        cal1.set(Calendar.HOUR_OF_DAY, cal2.get(Calendar.HOUR_OF_DAY));
        cal1.set(Calendar.MINUTE, cal2.get(Calendar.MINUTE));
        cal1.set(Calendar.SECOND, cal2.get(Calendar.SECOND));
        cal1.set(Calendar.MILLISECOND, cal2.get(Calendar.MILLISECOND));
        return cal1.getTimeInMillis();
    }

    /**
     * Inverse of toLocalDate for UTC midnights. For example, 1970-01-02 gives 86 400 000.
     */
    public static long toUtcMillis(LocalDate date) {
        return date.atTime(0, 0)
                .atZone(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli();
    }


    /**
     * Drops the time of day. Any millis within a UTC day map to that same date, so
     * toUtcMillis(toLocalDate(t)) is t's UTC day start.
     */
    public static LocalDate toLocalDate(long millis) {
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate();
    }
}
