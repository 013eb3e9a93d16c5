package com.selrenix.tools;

/**
 A simple incrementing counter that can be queried for its current count.
 */

public class Counter
{
    /**
     * Starts at zero and has no upper bound, so past Integer.MAX_VALUE the count wraps to
     * negative.
     */
    private int count = 0;


    public void increment()
    {
        this.count++;
    }

    public int getCount()
    {
        return this.count;
    }

}
