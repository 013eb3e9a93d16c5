/*
 * Calendar fixed to DateUtils.UTC that, once constructed, only holds instants DateUtils.isMidnight
 * accepts. Each overridden mutator checks the strict flag, throws IllegalArgumentException on a
 * violation, and otherwise passes through to GregorianCalendar.
 */
package com.selrenix.tools.i;

import com.selrenix.tools.DateUtils;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class UtcCalendar extends GregorianCalendar {

    /**
     * Java assigns fields only after super() returns, so any overridden method the
     * GregorianCalendar constructor calls sees false and skips its checks; each constructor sets
     * this to true afterwards.
     */
    private boolean strict = false;

    public UtcCalendar() {
        super(DateUtils.UTC);
        // Enabled before clearTimeOfDay, so the clearing goes through the guarded setters.
        strict = true;
        DateUtils.clearTimeOfDay(this);
    }

    /**
     * Throws IllegalArgumentException for a startTime that DateUtils.isMidnight rejects.
     */
    public UtcCalendar(long startTime) {
        super(DateUtils.UTC);
        strict = true;
        setTimeInMillis(startTime);
    }

    public void add(int field, int amount) {
        // Date fields such as DAY_OF_MONTH or MONTH pass through, but any time-of-day field is
        // refused, even with an amount of 0.
        if (strict && (field == Calendar.HOUR || field == Calendar.HOUR_OF_DAY || field == Calendar.AM_PM || field == Calendar.MINUTE || field == Calendar.SECOND || field == Calendar.MILLISECOND))
            throw new IllegalArgumentException("Adding to time fields not allowed in " + UtcCalendar.class.getName());
        super.add(field, amount);
    }

    public void roll(int field, boolean up) {
        if (strict && (field == Calendar.HOUR || field == Calendar.HOUR_OF_DAY || field == Calendar.AM_PM || field == Calendar.MINUTE || field == Calendar.SECOND || field == Calendar.MILLISECOND))
            throw new IllegalArgumentException("Rolling time fields not allowed in " + UtcCalendar.class.getName());
        super.roll(field, up);
    }

    public void roll(int field, int amount) {
        if (strict && (field == Calendar.HOUR || field == Calendar.HOUR_OF_DAY || field == Calendar.AM_PM || field == Calendar.MINUTE || field == Calendar.SECOND || field == Calendar.MILLISECOND))
            throw new IllegalArgumentException("Rolling time fields not allowed in " + UtcCalendar.class.getName());
        super.roll(field, amount);
    }

    public void setTimeZone(TimeZone zone) {
        // Compared by reference, so only the DateUtils.UTC instance passes; an equal but separate
        // UTC TimeZone is refused.
        if (strict && zone != DateUtils.UTC) {
            throw new IllegalArgumentException("Setting timezone other than UTC not allowed in " + UtcCalendar.class.getName());
        }
        super.setTimeZone(zone);
    }

    public void setTimeInMillis(long millis) {
        // Kept so that a rejected value can be restored, leaving the calendar unchanged when the
        // exception is thrown.
        long oldMillis = getTimeInMillis();
        super.setTimeInMillis(millis);
        // The new time is applied first because isMidnight inspects this calendar rather than the
        // raw millis.
        if (strict && !DateUtils.isMidnight(this)) {
            super.setTimeInMillis(oldMillis);
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
            format.setTimeZone(DateUtils.UTC);
            String date = format.format(new Date(millis));
            throw new IllegalArgumentException("Setting time other than midnight not allowed in " + UtcCalendar.class.getName() + ". Date was: " + date);
        }
    }

    public void set(int field, int value) {
        // Zero is allowed so callers can clear the time of day: set(HOUR_OF_DAY, 0) passes, while
        // set(MINUTE, 30) throws.
        if (strict && value != 0 && (field == Calendar.HOUR || field == Calendar.HOUR_OF_DAY || field == Calendar.AM_PM || field == Calendar.MINUTE || field == Calendar.SECOND || field == Calendar.MILLISECOND))
            throw new IllegalArgumentException("Setting time fields !=0 not allowed in " + UtcCalendar.class.getName());
        super.set(field, value);
    }

}
