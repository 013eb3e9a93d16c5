/*
 * Holds a pair of millisecond timestamps with public start and end fields. Two intervals are equal
 * only when both bounds match exactly. Overlap testing is delegated to DateUtils.overlaps, and
 * toString prints the bounds as medium-style dates.
 */
package com.selrenix.tools.i;

import com.selrenix.tools.DateUtils;

import java.text.DateFormat;

public class Interval {

    public long start = 0;
    public long end = 0;

    public Interval() {
    }

    public Interval(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public boolean overlaps(Interval other) {
        return DateUtils.overlaps(start, end, other.start, other.end);
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 3, so equal intervals always share a hash whatever their
        // bounds.
        return 3;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Interval other = (Interval) obj;
        if (this.start != other.start) {
            return false;
        }
        if (this.end != other.end) {
            return false;
        }
        return true;
    }

    public boolean isEmpty(){
        // Only identical bounds count as empty, so an interval whose end lies before its start is
        // not empty.
        return start==end;
    }

    @Override
    public String toString(){
        // An empty interval prints a single date instead of a start-end pair.
        if (isEmpty()) return DateUtils.formatDate(start,DateFormat.MEDIUM);
        return DateUtils.formatDate(start,DateFormat.MEDIUM) + "-" + DateUtils.formatDate(end,DateFormat.MEDIUM);
    }

}
