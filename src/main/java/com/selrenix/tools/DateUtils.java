package com.selrenix.tools;

import com.selrenix.tools.calendar.UtcMidnightCalendar;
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

/**
 *         A set of useful Date-related static constants and methods.
 *         <p>
 *         A variety of conversion routines as well as date-valued utilities constants
 *
 */

public class DateUtils
{
    // -------------------------------------------------------------------------
    // Milliseconds for various time increments
    // -------------------------------------------------------------------------

    public static final long MILLIS_PER_MINUTE    = 60 * 1000;

    /**
     * These are fixed-length spans: 3,600,000 ms per hour and 86,400,000 ms per day. None of them
     * allow for DST changes.
     */
    public static final long MILLIS_PER_HOUR      = MILLIS_PER_MINUTE * 60;

    public static final long MILLIS_PER_DAY       = MILLIS_PER_HOUR * 24;

    public static final long MILLIS_PER_WEEK      = MILLIS_PER_DAY * 7;

    /**
     * This is 2,764,800,000 ms, past Integer.MAX_VALUE, so it must stay long. It is computed in
     * long because MILLIS_PER_DAY is long.
     */
    public static final long MILLIS_PER_32_DAYS   = MILLIS_PER_DAY * 32;

    /**
     * This is 31,536,000,000 ms. A leap year is one day longer.
     */
    public static final long MILLIS_PER_365_DAYS = MILLIS_PER_DAY * 365;

    public static final TimeZone     UTC               = TimeZone.getTimeZone("UTC");

    // Shared calendar in the UTC timezone.
    public static final Calendar utcCalendar = new GregorianCalendar(UTC);

    /**
     * Returns a {@link Date} with the {@code year}, {@code month}, {@code day}
     * interpreted in the UTC timezone. No need to preserve or return a mutable
     * {@link Calendar} outside of {@code setUtcDate} itself. It uses a single
     * static calendar, so it is synchronized with the other methods that share one.
     *
     * @param realYear  = the year of the date.
     * @param realMonth = the month of the date (1-based) (e.g., 1-12).
     * @param realDay   = the day of the month (e.g., 1-31) for the date.
     * @return the corresponding UTC date.
     */
    public static synchronized Date setUtcDate(int realYear, int realMonth, int realDay)
    {
        // Calendar.MONTH is 0-based, so realMonth 3 becomes 2. Fields resolve leniently, so
        // realDay 0 yields the last day of the previous month.
        utcCalendar.set(realYear, realMonth-1, realDay, 0, 0, 0);
        // The six-field set leaves milliseconds alone. Without this line, the millis left from
        // construction or a previous call would leak into the result.
        utcCalendar.set(Calendar.MILLISECOND, 0);
        return utcCalendar.getTime();
    }


    /**
     * Returns a {@link Date} with the {@code year}, {@code month}, {@code day}, {@code hour}, {@code minute} interpreted
     * in the UTC timezone. No need to preserve or return a mutable {@link Calendar} outside of {@code setUtcDateTime}
     * itself. It uses a single static calendar, so it is synchronized with the other methods that share one.
     *
     * @param realYear = the year of the date (e.g., 2016).
     * @param realMonth = the month of the date (1-based; not 0-based), where 1 = January (e.g., 1-12)
     * @param realDay = the day of the month for the date (1-based; 1-31)
     * @param hour = the hour of the date (0-based; 0-23) - THIS ONE IS AN ACTUAL 0-BASED NUMBER
     * @param minute = the minute of the date (0-based; 0-59) - THIS ONE IS AN ACTUAL 0-BASED NUMBER
     * @return
     * 			the corresponding Date (which is timezone-independent)
     */
    public static synchronized Date setUtcDateTime( int realYear, int realMonth, int realDay, int hour, int minute )
    {
        // The month is shifted to 0-based and milliseconds are cleared next, for the same reasons
        // as in setUtcDate.
        utcCalendar.set( realYear, realMonth - 1, realDay, hour, minute, 0 );
        utcCalendar.set( Calendar.MILLISECOND, 0 );
        return utcCalendar.getTime();
    }



    static public boolean timeRangesOverlap( long start1, long end1, long start2, long end2 )
    {
        // Ranges are treated as half-open [start, end), so ranges that only touch do not overlap.
        // For example, 0–10 and 10–20 give false, while 0–11 and 10–20 give true.
        boolean doesNotOverlap = ((end2 <= start1) || (start2 >= end1));
        return !doesNotOverlap;
    }


    // --- truncate
    // -------------------------------------------------------------------------
    // --- seconds

    private static final Calendar scratchCalendar = new GregorianCalendar();


    /**
     * Truncates the <i>seconds</i> and <i>ms</i> components of the supplied {@code argDate}.
     *
     * @param argDate time in milliseconds to truncate
     *
     * @param tz {@link TimeZone} with respect to which the calendar is being
     *   computed.
     *
     * @return adjusted time in milliseconds
     */

    public static synchronized long truncateToSeconds(final long argDate, TimeZone tz)
    {
        // scratchCalendar is shared by the truncate, dateToMillis, dateTime*ToMillis and
        // addCalendarField methods, and it keeps the zone and time of the last call. So each call
        // sets the zone first, and these methods are synchronized so calls do not overlap.
        scratchCalendar.setTimeZone(tz);
        scratchCalendar.setTimeInMillis(argDate);
        // The result is the start of the minute in tz: 14:37:12.500 becomes 14:37:00.000.
        scratchCalendar.set(Calendar.SECOND, 0);
        scratchCalendar.set(Calendar.MILLISECOND, 0);
        return scratchCalendar.getTimeInMillis();
    }


    // -------------------------------------------------------------------------
    // --- minutes

    /**
     * Truncates the <i>minutes</i>, <i>seconds</i> and <i>ms</i> components of the supplied {@code argDate}.
     *
     * @param argDate time in milliseconds to truncate
     *
     * @param tz {@link TimeZone} with respect to which the calendar is being
     *   computed.
     *
     * @return adjusted time in milliseconds
     */

    public static synchronized long truncateToMinutes(final long argDate, TimeZone tz)
    {
        scratchCalendar.setTimeZone(tz);
        scratchCalendar.setTimeInMillis(argDate);
        // Clearing the minute as well gives the start of the hour in tz: 14:37:12.500 becomes
        // 14:00:00.000.
        scratchCalendar.set(Calendar.MINUTE, 0);
        scratchCalendar.set(Calendar.SECOND, 0);
        scratchCalendar.set(Calendar.MILLISECOND, 0);
        return scratchCalendar.getTimeInMillis();
    }


    // -------------------------------------------------------------------------
    // --- truncate to hours

    /**
     * Truncates the <i>hours</i>, <i>minutes</i>, <i>seconds</i> and <i>ms</i> components of the supplied
     * {@code argDate}.
     *
     * @param argDate time in milliseconds to truncate
     *
     * @param tz {@link TimeZone} with respect to which the calendar is being
     *   computed.
     *
     * @return adjusted time in milliseconds
     */

    public static synchronized long truncateToHours(final long argDate, TimeZone tz)
    {
        scratchCalendar.setTimeZone(tz);
        scratchCalendar.setTimeInMillis(argDate);
        // Clearing the hour gives local midnight in tz: 14:37:12.500 becomes 00:00:00.000 of the
        // same day.
        scratchCalendar.set(Calendar.HOUR_OF_DAY, 0);
        scratchCalendar.set(Calendar.MINUTE, 0);
        scratchCalendar.set(Calendar.SECOND, 0);
        scratchCalendar.set(Calendar.MILLISECOND, 0);
        return scratchCalendar.getTimeInMillis();
    }


    // --- truncate
    // -------------------------------------------------------------------------

    // -------------------------------------------------------------------------
    // --- Dates and DateTimes

    public static synchronized long dateToMillis(int year, int month, int day, TimeZone timeZone)
    {
        scratchCalendar.setTimeZone(timeZone);
        // All fields are set before the time is recomputed, and every field from year down to
        // millisecond is overwritten, so the previous time's values do not carry over. Resolution
        // is lenient: month 13 rolls into January of the next year, and February 31 rolls into
        // March.
        scratchCalendar.set(Calendar.YEAR, year);
        // The month argument is 1-based here, while Calendar.MONTH is 0-based.
        scratchCalendar.set(Calendar.MONTH, month - 1);
        scratchCalendar.set(Calendar.DAY_OF_MONTH, day);
        scratchCalendar.set(Calendar.HOUR_OF_DAY, 0);
        scratchCalendar.set(Calendar.MINUTE, 0);
        scratchCalendar.set(Calendar.SECOND, 0);
        scratchCalendar.set(Calendar.MILLISECOND, 0);
        return scratchCalendar.getTimeInMillis();
    }


    public static synchronized long dateTimeToMillis(int year, int month, int day, int hour, int min, TimeZone tz)
    {
        // This is the same build as dateToMillis. The hour is 0-23 through HOUR_OF_DAY, not the
        // 12-hour HOUR field.
        scratchCalendar.setTimeZone(tz);
        scratchCalendar.set(Calendar.YEAR, year);
        scratchCalendar.set(Calendar.MONTH, month - 1);
        scratchCalendar.set(Calendar.DAY_OF_MONTH, day);
        scratchCalendar.set(Calendar.HOUR_OF_DAY, hour);
        scratchCalendar.set(Calendar.MINUTE, min);
        scratchCalendar.set(Calendar.SECOND, 0);
        scratchCalendar.set(Calendar.MILLISECOND, 0);
        return scratchCalendar.getTimeInMillis();
    }


    public static synchronized long dateTimeWithSecondsToMillis(int year, int month, int day, int hour, int min, int sec, TimeZone tz)
    {
        scratchCalendar.setTimeZone(tz);
        scratchCalendar.set(Calendar.YEAR, year);
        scratchCalendar.set(Calendar.MONTH, month - 1);
        scratchCalendar.set(Calendar.DAY_OF_MONTH, day);
        scratchCalendar.set(Calendar.HOUR_OF_DAY, hour);
        scratchCalendar.set(Calendar.MINUTE, min);
        scratchCalendar.set(Calendar.SECOND, sec);
        scratchCalendar.set(Calendar.MILLISECOND, 0);
        return scratchCalendar.getTimeInMillis();
    }


    // -------------------------------------------------------------------------
    // Converting to a GregorianCalendar

    /**
     * Returns an UTC Calendar based at {@code millis}.
     *
     * @return Calendar
     *
     * @param millis   - ms since epoch offset
     */

    public static Calendar toUtcCalendar(long millis)
    {
        // Calendar.getInstance takes the default locale, which sets the first day of week and, for
        // some locales, a non-Gregorian calendar.
        Calendar gcal = Calendar.getInstance(UTC);
        gcal.setTimeInMillis(millis);
        return gcal;
    }


    /**
     * Returns a GregorianCalendar with the specified TimeZone.
     *
     * @param millis - the time in UTC milliseconds from the epoch
     * @param timeZone - the TimeZone where the result should be calculated.
     * @return a GregorianCalendar.
     */
    public static GregorianCalendar toGregorianCalendar(long millis, TimeZone timeZone)
    {
        // Always Gregorian, whatever the default locale.
        final GregorianCalendar gcal = new GregorianCalendar(timeZone);
        gcal.setTimeInMillis(millis);
        return gcal;
    }


    // -------------------------------------------------------------------------
    // Converting between timezones

    static Calendar tempCalendar1 = new GregorianCalendar();
    static Calendar tempCalendar2 = new GregorianCalendar();


    /**
     * Returns the same wall-clock time as {@code time} in {@code srcTimeZone}, but
     * in {@code destTimeZone}. Example, if time is 2pm is srcTimeZone, then
     * the return value is 2pm in destTimeZone.
     *
     * @param srcTime - the LOCAL time.
     * @param srcTimeZone the srcTimeZone.
     * @param destTimeZone the destTimeZone.
     * @return time in UTC milliseconds from the epoch, time zone corrected.
     */
    public static long convertTimeZone(long srcTime, TimeZone srcTimeZone, TimeZone destTimeZone)
    {
        // Reads the wall-clock fields in srcTimeZone, then reattaches them to destTimeZone. So
        // 14:00 in the source zone becomes the instant of 14:00 in the destination zone.
        ZonedDateTime zdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(srcTime), srcTimeZone.toZoneId());
        LocalDateTime ldt = LocalDateTime.of(zdt.getYear(), zdt.getMonth(), zdt.getDayOfMonth(),
            zdt.getHour(), zdt.getMinute(), zdt.getSecond(), zdt.getNano());
        // A wall time skipped by a DST gap in destTimeZone moves forward by the length of the gap.
        // An ambiguous wall time takes the earlier offset.
        ZonedDateTime destZDT = ldt.atZone(destTimeZone.toZoneId());
        long destTime = destZDT.toInstant().toEpochMilli();
        return destTime;
    }


    // -------------------------------------------------------------------------
    // Various Support Methods

    public static void clearTimeOfDay(Calendar c)
    {
        // Uses HOUR_OF_DAY rather than HOUR, so afternoon times also go to 00:00 instead of 12:00.
        // The calendar is changed in place.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }


    public static boolean isMidnight(Calendar c)
    {
        return
            c.get(Calendar.HOUR_OF_DAY) == 0
            && c.get(Calendar.MINUTE) == 0
            && c.get(Calendar.SECOND) == 0
            && c.get(Calendar.MILLISECOND) == 0;
    }


    public static synchronized boolean isUtcMidnight(long timeUTC)
    {
        // Reuses the shared utcCalendar, so this overwrites the state setUtcDate and
        // setUtcDateTime left there.
        final Calendar c = utcCalendar;
        c.setTime(new Date(timeUTC));
        return isMidnight(c);
    }


    public static boolean isSameDay(long d1, long d2, TimeZone timeZone)
    {
        Calendar c1 = Calendar.getInstance(timeZone);
        c1.setTimeInMillis(d1);
        Calendar c2 = Calendar.getInstance(timeZone);
        c2.setTimeInMillis(d2);
        // ERA is compared as well, so the same year number BC and AD does not count as the same
        // day.
        return c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.ERA) == c2.get(Calendar.ERA);
    }


    public static boolean isSameHour(long d1, long d2, TimeZone timeZone)
    {
        Calendar c1 = Calendar.getInstance(timeZone);
        c1.setTimeInMillis(d1);
        Calendar c2 = Calendar.getInstance(timeZone);
        c2.setTimeInMillis(d2);
        return c1.get(Calendar.HOUR_OF_DAY) == c2.get(Calendar.HOUR_OF_DAY) && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR) && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1
                .get(Calendar.ERA) == c2.get(Calendar.ERA);
    }


    public static boolean isSameWeek(long d1, long d2, TimeZone timeZone)
    {
        Calendar c1 = Calendar.getInstance(timeZone);
        c1.setTimeInMillis(d1);
        Calendar c2 = Calendar.getInstance(timeZone);
        c2.setTimeInMillis(d2);
        // WEEK_OF_YEAR depends on the default locale's first day of week and its minimal days in
        // the first week. The week year, not the calendar year, holds a week that spans New Year.
        return c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR) && c1.getWeekYear() == c2.getWeekYear() && c1.get(Calendar.ERA) == c2.get(Calendar.ERA);
    }

    public static boolean isSameYear(long d1, long d2, TimeZone timeZone)
    {
        Calendar c1 = Calendar.getInstance(timeZone);
        c1.setTimeInMillis(d1);
        Calendar c2 = Calendar.getInstance(timeZone);
        c2.setTimeInMillis(d2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.ERA) == c2.get(Calendar.ERA);
    }

    public static boolean isSameMonth(long d1, long d2, TimeZone timeZone)
    {
        Calendar c1 = Calendar.getInstance(timeZone);
        c1.setTimeInMillis(d1);
        Calendar c2 = Calendar.getInstance(timeZone);
        c2.setTimeInMillis(d2);
        return c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1
                .get(Calendar.ERA) == c2.get(Calendar.ERA);
    }

    /**
     * Given a time value {@code localTime} in the specified {@code TimeZone},
     * return an epoch milliseconds adjusted to an UTC with the {@code year, month, day}
     * of {@code localTime}, and {@code hour=minute=second=ms=0}.
     *
     * @param localTime - the time in the UTC milliseconds.
     * @param timeZone - the Timezone to use.
     * @return UTC midnight of the local date, in epoch milliseconds
     */
    public static long localDateToUtcMidnight(long localTime, TimeZone timeZone)
    {
        // The date is read in timeZone and then written onto a UTC calendar. For example, 23:30 on
        // day D in UTC-5 is 04:30 UTC on D+1, yet the result is D at 00:00 UTC.
        Calendar cal = toGregorianCalendar(localTime, timeZone);
        // Starting from epoch 0 in UTC means the time fields begin at zero. Only year, month and
        // date are replaced.
        Calendar mutcCal = toUtcCalendar(0);
        mutcCal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        mutcCal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        mutcCal.set(Calendar.DATE, cal.get(Calendar.DATE));
        DateUtils.clearTimeOfDay(mutcCal);
        return mutcCal.getTimeInMillis();
    }


    // -------------------------------------------------------------------------
    // Formatting

    /**
     * Formats a UTC date with the given {@link DateFormat} style in the default locale.
     *
     * @param dateMidnightUTC must be UTC
     * @return
     *         the formatted date.
     * @see DateFormat
     */
    public static String formatDate(long dateMidnightUTC, int style)
    {
        // A new DateFormat is created per call, because DateFormat instances hold mutable state
        // and are not thread-safe.
        final DateFormat df = DateFormat.getDateInstance(style, Locale.getDefault());
        // Formatting in UTC keeps a UTC-midnight value on its own date. In a zone west of UTC it
        // would print the previous day.
        df.setTimeZone(UTC);
        // DateFormat.format accepts a Number and treats it as epoch millis, so the long is
        // autoboxed rather than wrapped in a Date.
        return df.format(dateMidnightUTC);
    }


    /**
     * Formats a UTC date with the fully spelled out representation.
     *
     * @param dateMidnightUTC
     * @return the formatted UTC date
     * @see DateFormat
     * @see #formatDate(long, int)
     */
    public static String formatDateFull(long dateMidnightUTC)
    {
        return formatDate(dateMidnightUTC, DateFormat.FULL);
    }


    /**
     * Formats a UTC date with the most abbreviated possible date representation.
     *
     * @return the formatted UTC date
     * @see DateFormat
     * @see #formatDate(long, int)
     */
    public static String formatDateShort(long dateMidnightUTC)
    {
        return formatDate(dateMidnightUTC, DateFormat.SHORT);
    }

    public static String formatDateTimeFull(long dateMidnightUTC)
    {
        // Always formats in UTC, so the time of day shown is the UTC time of day.
        final DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL, Locale.getDefault());
        df.setTimeZone(UTC);
        return df.format(dateMidnightUTC);
    }


    /**
     *
     * @param date
     * @param timeZone
     * @return the medium time format, for example, <tt>1:00:00 PM</tt>.
     * @see #formatTimeShort(long, TimeZone)
     */
    public static String formatTimeMedium(long date, TimeZone timeZone)
    {
        final DateFormat df = DateFormat.getTimeInstance(DateFormat.MEDIUM, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(date));
    }


    /**
     *
     * @param date
     * @param timeZone
     * @return the short time format, for example, <tt>1:00 PM</tt>.
     * @see #formatTimeMedium(long, TimeZone)
     */
    public static String formatTimeShort(long date, TimeZone timeZone)
    {
        final DateFormat df = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(date));
    }


    /**
     * Formats a date in a given timezone using the {@link DateFormat#SHORT} date format. Hours, minutes, and seconds
     * are not printed.
     *
     * @param date
     * @param timeZone
     * @return the formatted date.
     */
    public static String formatDateShortInZone(long date, TimeZone timeZone)
    {
        final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(date));
    }


    /**
     * Formats a date in a given timezone using the {@link DateFormat#MEDIUM} date format. Hours, minutes, and seconds
     * are not printed.
     *
     * @param date
     * @param timeZone
     * @return the formatted date.
     */
    public static String formatDateMediumInZone(long date, TimeZone timeZone)
    {
        final DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(date));
    }


    /**
     * Formats a date <b> and </b> time.
     *
     * @param date - the date
     * @param timeZone the {@link TimeZone}.
     * @return the formatted date/Date Time
     * @see #formatDateTimeShort(long, TimeZone)
     */
    public static String formatDateTimeMedium(long date, TimeZone timeZone)
    {
        final DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(date));
    }


    /**
     * Formats a date <b> and </b> time.
     *
     * @param date - the date
     * @param timeZone the {@link TimeZone}.
     * @return the formatted date/Date Time
     * @see #formatDateTimeMedium(long, TimeZone)
     */
    public static String formatDateTimeShort(long date, TimeZone timeZone)
    {
        final DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.getDefault());
        df.setTimeZone(timeZone);
        return df.format(new Date(date));
    }


    // -------------------------------------------------------------------------
    // Date Arithmetic

    public static long addUtcCalendarField(long timeMUTC, int calendarField, int amount)
    {
        final Calendar mutcCal = new UtcMidnightCalendar(timeMUTC);
        mutcCal.add(calendarField, amount);
        return mutcCal.getTimeInMillis();
    }


    public static synchronized long addCalendarField(long origTime, int calendarField, int amount, TimeZone timeZone)
    {
        // Calendar.add keeps the wall-clock time when adding days across DST, and it clamps the
        // day of month. For example, one month after January 31 lands on the last day of February.
        scratchCalendar.setTimeZone(timeZone);
        scratchCalendar.setTimeInMillis(origTime);
        scratchCalendar.add(calendarField, amount);
        return scratchCalendar.getTimeInMillis();
    }


    /**
     * Returns UTC midnight one day from {@code timeMUTC}, which is presumed to
     * be UTC midnight.
     *
     * @param timeMUTC
     * @return UTC midnight one day later
     */
    public static long nextUtcDay(long timeMUTC)
    {
        return addUtcDays(timeMUTC, 1);
    }



    public static long addUtcDays(long timeMUTC, int numberOfDays)
    {
        // JUnit's Assert runs whether or not -ea is set, and it throws AssertionError when
        // timeMUTC is not exactly UTC midnight. nextUtcDay, previousUtcDay and subtractUtcDays all
        // pass through this check.
        Assert.assertTrue(isUtcMidnight(timeMUTC));
        return addDays(timeMUTC, numberOfDays, UTC);
    }


    /**
     * Adds the given number of days to the time, accounting for DST
     */
    public static long addDays(final long inputTime, final int numberOfDays, final TimeZone tz)
    {
        ZonedDateTime zdt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(inputTime), tz.toZoneId());
        // plusDays moves the local date and keeps the local time. Across a DST start one day is
        // therefore 23 hours (82,800,000 ms), and across a DST end it is 25 hours. A time that
        // lands in a gap moves forward.
        zdt = zdt.plusDays(numberOfDays);
        return zdt.toInstant().toEpochMilli();
    }


    public static long subtractUtcDays(long timeMUTC, int numberOfDays)
    {
        // Negating Integer.MIN_VALUE leaves it unchanged, so subtracting Integer.MIN_VALUE days
        // moves backward instead of forward.
        return addUtcDays(timeMUTC, -numberOfDays);
    }


    public static long subtractDays(final long inputTime, final int numberOfDays, final TimeZone tz)
    {
        // Uses the same negation as subtractUtcDays, including the Integer.MIN_VALUE case.
        return addDays(inputTime, -numberOfDays, tz);
    }


    /**
     * Returns UTC midnight one day before {@code timeMUTC}, which is presumed
     * to be UTC midnight.
     *
     * @param timeMUTC
     * @return UTC midnight one day earlier
     */
    public static long previousUtcDay(long timeMUTC)
    {
        return addUtcDays(timeMUTC, -1);
    }


    /**
     * Given the date portion from {@code date}, then update the time of day portion of the result with the time of day
     * portion of {@code dateWithTimeValues}. Larger units (month, day of month, etc.) will be
     * taken from {@code date}.
     *
     * @param date - the date whose date portion should be taken, and will have its hours, minutes, seconds, and
     *                    milliseconds updated to the same value in {@code dateWithTimeValues}.
     *
     * @param dateWithTimeValues - the date value whose hours, minutes, seconds and milliseconds are used to update {@code date}.
     * @return the updated date...
     *
     */
    public static long applyTimeOfDay(long date, long dateWithTimeValues, TimeZone timeZone)
    {
        // Both calendars use timeZone, so the copied hour is the local hour in that zone, not the
        // UTC hour.
        Calendar cal = Calendar.getInstance(timeZone);
        cal.setTimeInMillis(date);

        Calendar cal2 = Calendar.getInstance(timeZone);
        cal2.setTimeInMillis(dateWithTimeValues);

        // If the combined local time falls in a DST gap, the lenient calendar resolves it to an
        // instant after the gap. For example, 02:30 in a gap from 02:00 to 03:00 becomes 03:30.
        cal.set(Calendar.HOUR_OF_DAY, cal2.get(Calendar.HOUR_OF_DAY));
        cal.set(Calendar.MINUTE, cal2.get(Calendar.MINUTE));
        cal.set(Calendar.SECOND, cal2.get(Calendar.SECOND));
        cal.set(Calendar.MILLISECOND, cal2.get(Calendar.MILLISECOND));

        return cal.getTimeInMillis();
    }

    /** Converts a {@link LocalDate} to epoch milliseconds at UTC midnight. */
    public static long toEpochMillis(final LocalDate localDate) {
        // LocalDate has no time, so midnight is added and pinned to UTC. toLocalDate2 reverses
        // this for UTC-midnight values.
        return localDate.atTime(0, 0).atZone(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    public static LocalDate toLocalDate2(long millis) {
        // Any time of day is dropped. Negative millis fall on dates before the epoch; for example,
        // -1 ms is the day before it.
        return Instant.ofEpochMilli(millis).atOffset(ZoneOffset.UTC).toLocalDate();
    }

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
    public static final TimeZone UTC_TIME_ZONE = UTC;
    public static final Calendar UTC_CALENDAR = new GregorianCalendar(UTC_TIME_ZONE);

    public static synchronized Date utcDate(int year, int month, int day) {
        // Calendar months are zero-based, so a 1-based month is shifted here. This set() leaves
        // the millisecond field alone, hence the separate reset below.
        UTC_CALENDAR.set(year, month - 1, day, 0, 0, 0);
        UTC_CALENDAR.set(Calendar.MILLISECOND, 0);
        return UTC_CALENDAR.getTime();
    }

    public static synchronized Date utcDate(int year, int month, int day, int hour, int minute) {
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

    public static synchronized long truncateToMinute(long time, TimeZone timeZone) {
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
    public static synchronized long truncateToHour(long time, TimeZone timeZone) {
        workCalendar.setTimeZone(timeZone);
        workCalendar.setTimeInMillis(time);
        workCalendar.set(Calendar.MINUTE, 0);
        workCalendar.set(Calendar.SECOND, 0);
        workCalendar.set(Calendar.MILLISECOND, 0);
        return workCalendar.getTimeInMillis();
    }

    public static synchronized long truncateToDay(long time, TimeZone timeZone) {
        workCalendar.setTimeZone(timeZone);
        workCalendar.setTimeInMillis(time);
        workCalendar.set(Calendar.HOUR_OF_DAY, 0);
        workCalendar.set(Calendar.MINUTE, 0);
        workCalendar.set(Calendar.SECOND, 0);
        workCalendar.set(Calendar.MILLISECOND, 0);
        return workCalendar.getTimeInMillis();
    }

    public static synchronized long toMillis(int year,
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

    public static synchronized long toMillis(int year,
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

    public static synchronized long toMillis(int year,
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
        GregorianCalendar calendar = new GregorianCalendar(timeZone);
        calendar.setTimeInMillis(time);
        return calendar;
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

    /**
     * Tests midnight in UTC only, whatever zone the caller works in. It reuses the shared
     * UTC_CALENDAR.
     */
    public static synchronized boolean isMidnight(long time) {
        Calendar c = UTC_CALENDAR;
        c.setTime(new Date(time));
        return isMidnight(c);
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

    public static String formatDate(long time) {
        return formatDate(time, DateFormat.FULL);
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

    public static synchronized long addField(long time, int field, int amount, TimeZone timeZone) {
        workCalendar.setTimeZone(timeZone);
        workCalendar.setTimeInMillis(time);
        workCalendar.add(field, amount);
        return workCalendar.getTimeInMillis();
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
