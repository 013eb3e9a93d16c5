/*
 * Checks the DateUtils conversions between dates and epoch milliseconds in UTC, arithmetic on
 * whole UTC days, how time ranges overlap, day arithmetic in a zone with a daylight-saving change,
 * week comparison across New Year, independent results for threads that use other zones,
 * formatting in UTC, and two calendar classes that refuse any change leaving midnight. JAN_2_2020
 * is the fixed UTC midnight that most cases start from.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selrenix.tools.calendar.UtcMidnightCalendar;
import com.selrenix.tools.i.Interval;
import com.selrenix.tools.i.UtcCalendar;

import java.text.DateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilsTest {

    private static final long DAY = DateUtils.DAY_MILLIS;
    private static final long JAN_2_2020 = DateUtils.toUtcMillis(LocalDate.of(2020, 1, 2));

    @Test
    public void bothUtcNamesAreOneZone() {
        assertSame(DateUtils.UTC, DateUtils.UTC_TIME_ZONE);
        assertEquals(DateUtils.MILLIS_PER_DAY, DateUtils.DAY_MILLIS);
    }

    @Test
    public void utcDatesAndMidnights() {
        assertEquals(JAN_2_2020, DateUtils.utcDate(2020, 1, 2).getTime());
        assertEquals(JAN_2_2020, DateUtils.setUtcDate(2020, 1, 2).getTime());
        assertEquals(JAN_2_2020, DateUtils.toEpochMillis(LocalDate.of(2020, 1, 2)));
        // 5000 ms after midnight still maps to the same local date, so toLocalDate drops the time
        // of day.
        assertEquals(LocalDate.of(2020, 1, 2), DateUtils.toLocalDate(JAN_2_2020 + 5000));
        assertTrue(DateUtils.isMidnight(JAN_2_2020));
        assertTrue(DateUtils.isUtcMidnight(JAN_2_2020));
        // A single millisecond past midnight is enough to fail isMidnight.
        assertFalse(DateUtils.isMidnight(JAN_2_2020 + 1));
        assertEquals(JAN_2_2020 + DAY, DateUtils.nextUtcDay(JAN_2_2020));
        assertEquals(JAN_2_2020 - 3 * DAY, DateUtils.subtractUtcDays(JAN_2_2020, 3));
        assertEquals(JAN_2_2020 - DAY, DateUtils.previousUtcDay(JAN_2_2020));
    }

    /**
     * The test passes only if addUtcDays throws an AssertionError for a start one hour past
     * midnight.
     */
    @Test(expected = AssertionError.class)
    public void utcDayArithmeticRefusesATimeOfDay() {
        DateUtils.addUtcDays(JAN_2_2020 + DateUtils.HOUR_MILLIS, 1);
    }

    @Test
    public void rangesOverlapOnlyWhenTheyShareTime() {
        // Ranges that only touch at 10 must not overlap, while ranges sharing the span from 9 to
        // 10 must. Interval follows the same rule.
        assertFalse(DateUtils.overlaps(0, 10, 10, 20));
        assertTrue(DateUtils.overlaps(0, 10, 9, 20));
        assertTrue(DateUtils.timeRangesOverlap(0, 10, 5, 6));
        assertTrue(new Interval(0, 10).overlaps(new Interval(5, 15)));
        assertFalse(new Interval(0, 10).overlaps(new Interval(10, 15)));
    }

    @Test
    public void dayArithmeticFollowsDaylightSaving() {
        TimeZone berlin = TimeZone.getTimeZone("Europe/Berlin");
        long noon = DateUtils.dateTimeToMillis(2021, 3, 27, 12, 0, berlin);
        // The night after this Berlin noon moves the clocks forward, so adding one calendar day
        // advances only 23 hours.
        assertEquals(23 * DateUtils.HOUR_MILLIS, DateUtils.addDays(noon, 1, berlin) - noon);
        assertTrue(DateUtils.isSameDay(noon, noon + DateUtils.HOUR_MILLIS, berlin));
        // Noon plus 12 hours is midnight of the next day, so the two times are not on the same
        // day.
        assertFalse(DateUtils.isSameDay(noon, noon + 12 * DateUtils.HOUR_MILLIS, berlin));
        // Adding two days and then subtracting two must return exactly the starting noon, across
        // the clock change.
        assertEquals(noon, DateUtils.subtractDays(DateUtils.addDays(noon, 2, berlin), 2, berlin));
    }

    @Test
    public void weeksSpanningNewYearAreOneWeek() {
        TimeZone utc = DateUtils.UTC;
        long dec30of2024 = DateUtils.toUtcMillis(LocalDate.of(2024, 12, 30));
        long jan2of2025 = DateUtils.toUtcMillis(LocalDate.of(2025, 1, 2));
        long dec30of2025 = DateUtils.toUtcMillis(LocalDate.of(2025, 12, 30));
        assertTrue(DateUtils.isSameWeek(dec30of2024, jan2of2025, utc));
        // The second pair is nearly a year apart, yet both dates fall in week 1 of their
        // week-based year, so comparing week numbers alone would wrongly match them.
        assertFalse(DateUtils.isSameWeek(jan2of2025, dec30of2025, utc));
    }

    /** The helpers share static calendars, so two threads with other zones must not mix. */
    @Test(timeout = 60000)
    public void sharedCalendarsGiveEachThreadItsOwnResult() throws Exception {
        // A synchronized list lets both threads record failures, and the first entry stops both
        // loops early.
        java.util.List<String> wrong = java.util.Collections.synchronizedList(new java.util.ArrayList<>());
        Thread[] threads = new Thread[2];
        for (int t = 0; t < threads.length; t++) {
            TimeZone zone = TimeZone.getTimeZone(t == 0 ? "Pacific/Auckland" : "America/Los_Angeles");
            // The expected values are computed on the test thread before the workers start, so
            // each worker compares its own results against them.
            long time = JAN_2_2020 + 7 * DateUtils.HOUR_MILLIS;
            long day = DateUtils.truncateToDay(time, zone);
            long millis = DateUtils.toMillis(2020, 1 + t, 2, zone);
            // Thread 0 checks January in Auckland and thread 1 checks February in Los Angeles, so
            // the two threads ask the shared helpers for different zones and months at the same
            // time.
            int month = 1 + t;
            threads[t] = new Thread(() -> {
                for (int i = 0; i < 20000 && wrong.isEmpty(); i++) {
                    if (DateUtils.truncateToDay(time, zone) != day || DateUtils.toMillis(2020, month, 2, zone) != millis
                            || DateUtils.utcDate(2020, month, 2).getTime() != DateUtils.toUtcMillis(LocalDate.of(2020, month, 2))
                            || !DateUtils.isMidnight(JAN_2_2020)) {
                        wrong.add(zone.getID());
                    }
                }
            });
            threads[t].start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        // List equality compares elements, so this passes only if no thread recorded a zone.
        assertEquals(java.util.List.of(), wrong);
    }

    @Test
    public void formatsInUtc() {
        Locale saved = Locale.getDefault();
        // formatDate and Interval.toString follow the default locale, so the test sets US for the
        // checks and restores the saved locale in finally, even when an assertion fails.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("1/2/20", DateUtils.formatDate(JAN_2_2020, DateFormat.SHORT));
            // An interval whose start equals its end prints one date. Otherwise the two dates are
            // joined by a hyphen.
            assertEquals("Jan 2, 2020", new Interval(JAN_2_2020, JAN_2_2020).toString());
            assertEquals("Jan 2, 2020-Jan 3, 2020", new Interval(JAN_2_2020, JAN_2_2020 + DAY).toString());
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void utcCalendarsStayAtMidnight() {
        for (Calendar c : new Calendar[] {new UtcCalendar(JAN_2_2020), new UtcMidnightCalendar(JAN_2_2020)}) {
            // Both UTC constants are accepted as the zone.
            c.setTimeZone(DateUtils.UTC_TIME_ZONE);
            c.setTimeZone(DateUtils.UTC);
            c.add(Calendar.DATE, 1);
            assertEquals(JAN_2_2020 + DAY, c.getTimeInMillis());
            // A freshly looked-up UTC zone is refused, even though it names the same zone as the
            // constants.
            expectRefused(() -> c.setTimeZone(TimeZone.getTimeZone("UTC")));
            expectRefused(() -> c.add(Calendar.HOUR_OF_DAY, 1));
            expectRefused(() -> c.set(Calendar.MINUTE, 5));
            expectRefused(() -> c.setTimeInMillis(JAN_2_2020 + 1));
            // The refused calls must leave the calendar at the midnight reached by the earlier
            // add.
            assertEquals(JAN_2_2020 + DAY, c.getTimeInMillis());
        }
        // A UtcCalendar built without arguments must also start at a midnight.
        assertTrue(DateUtils.isMidnight(new UtcCalendar()));
        assertEquals(JAN_2_2020 + 2 * DAY, DateUtils.addField(JAN_2_2020, Calendar.DATE, 2));
    }

    /**
     * Only an IllegalArgumentException counts as refused. The AssertionError from fail is not
     * caught, so a call that is accepted fails the test with "accepted".
     */
    private static void expectRefused(Runnable r) {
        try {
            r.run();
            fail("accepted");
        } catch (IllegalArgumentException expected) {
        }
    }
}
