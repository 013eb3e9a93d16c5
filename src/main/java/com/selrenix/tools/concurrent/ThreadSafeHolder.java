package com.selrenix.tools.concurrent;

/**
 * Both methods lock the holder, so get and set never interleave.
 */
public class ThreadSafeHolder<T> {
    volatile T value;

    /** Replaces the held value; a null value is ignored. */
    public synchronized void set(T value) {
        if (value != null) {
            this.value = value;
        }
    }

    public synchronized T get() {
        return value;
    }
}
