package com.selrenix.tools.concurrent;

/**
 * Volatile has not enough. Have to use synchronized 
 */
public class ValueHolder<T> {
     volatile T value;

    public synchronized void setValue(T value) {
        // A null argument is ignored.
        if (value == null) return;
        this.value = value;
    }

    public synchronized T getValue() {
        return value;
    }
}
