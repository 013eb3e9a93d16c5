package com.selrenix.tools.errors;

/**
 * Implemented by exceptions that decide themselves whether they are displayed to the user.<br>
 * If such an exception is displayed, its own message is shown (if it has one).
 */
public interface Suppressible {

    /**
     * Return true to show no dialog at all; this is asked only when the cause is not also Silent.
     */
    public boolean shouldSuppress();
}
