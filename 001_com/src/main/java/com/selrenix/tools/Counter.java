package com.selrenix.tools;

public class Counter {

    private int count = 0;

    /**
     * Starts at zero; past Integer.MAX_VALUE the count wraps to negative.
     */
    public void increment() {
        count++;
    }

    public int getCount() {
        return count;
    }

}
