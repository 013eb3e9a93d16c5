/*
 * Holds a GregorianCalendar to the DateUtils.UTC zone and to instants that DateUtils.isMidnight
 * accepts. While locked, each override throws IllegalArgumentException for changes to time-of-day
 * fields, nonzero time field values, any other zone object or non-midnight instants; date fields
 * pass unchecked.
 */
package com.selrenix.tools.calendar;

import com.selrenix.tools.DateUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Has the timezone UTC and only midnight times. No other times allowed.
 */
public class UtcMidnightCalendar extends GregorianCalendar {
    /**
     * Still false while super(...) runs, since initializers and constructor bodies come after it,
     * so calls the GregorianCalendar constructor makes on this object are not checked.
     */
    private boolean locked = false;
    public UtcMidnightCalendar() {
        super(DateUtils.UTC);
        locked = true;

       // Runs locked, so it must pass the overrides: zero time-field writes and midnight instants
       // are what they allow.
       DateUtils.clearTimeOfDay(this);
    }

    public UtcMidnightCalendar(long millis) {
        super(DateUtils.UTC);
        locked = true;
        setTimeInMillis(millis);
    }

    @Override
    public void add(int field, int amount) {
        // Rejects any amount on these fields, even 0 or 24 hours that would end at midnight again.
        if (locked && (field == HOUR || field == HOUR_OF_DAY || field == MINUTE || field == SECOND
                || field == MILLISECOND || field == AM_PM)) {
            throw new IllegalArgumentException("Adding to time fields not allowed in " + UtcMidnightCalendar.class.getName());

        }

        super.add(field, amount);
    }

    @Override
    public void roll(int field, boolean up) {
       if (locked && (field == HOUR || field == HOUR_OF_DAY || field == MINUTE || field == SECOND
                || field == MILLISECOND || field == AM_PM)) {
            throw new IllegalArgumentException("Rolling time fields not allowed in " + UtcMidnightCalendar.class.getName());

        }
       super.roll(field, up);
    }

    @Override
    public void roll(int field, int amount) {
        if (locked && (field == HOUR || field == HOUR_OF_DAY || field == MINUTE || field == SECOND
                || field == MILLISECOND || field == AM_PM)) {
            throw new IllegalArgumentException("Rolling time fields not allowed in " + UtcMidnightCalendar.class.getName());

        }

        super.roll(field, amount);
    }

    @Override
    public void setTimeZone(TimeZone zone) {
        // Compares by reference, so an equal UTC zone that is a separate TimeZone object is still
        // rejected.
        if (locked && zone != DateUtils.UTC) {
            throw new IllegalArgumentException("Setting timezone other than UTC not allowed in " + UtcMidnightCalendar.class.getName());
        }
        super.setTimeZone(zone);
    }

    @Override
    public void setTimeInMillis(long millis) {
        long oldMillis = getTimeInMillis();
        super.setTimeInMillis(millis);
        // The new time is applied first so isMidnight can inspect this calendar, then rolled back
        // before throwing, leaving the calendar unchanged on failure.
        if (locked && !DateUtils.isMidnight(this)) {
            super.setTimeInMillis(oldMillis);
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.FULL, DateFormat.FULL);
            df.setTimeZone(DateUtils.UTC);
            String s = df.format(new Date(millis));
            throw new IllegalArgumentException("Setting time other than midnight not allowed in " + UtcMidnightCalendar.class.getName() + ". Date was: " + s);
        }
    }

    @Override
    public void set(int field, int value) {
        // Zero is let through, so set(HOUR_OF_DAY, 0) works while set(HOUR_OF_DAY, 1) throws.
        if (locked && value != 0 && (field == HOUR || field == HOUR_OF_DAY || field == MINUTE || field == SECOND
                || field == MILLISECOND || field == AM_PM)) {
            throw new IllegalArgumentException("Setting time fields !=0 not allowed in " + UtcMidnightCalendar.class.getName());
        }
        
        super.set(field, value);
    }
}
