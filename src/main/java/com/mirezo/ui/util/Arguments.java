package com.mirezo.ui.util;

/**
 * Checks of method and constructor arguments.
 */
public final class Arguments {

    private Arguments() {
    }

    /**
     * Returns argument, or throws a NullPointerException whose message is String.format(message,
     * messageArgs) when it is null.
     */
    public static <T> T checkNotNull(T argument, String message, Object[] messageArgs) {
        if (argument == null) {
            throw new NullPointerException(String.format(message, messageArgs));
        }
        return argument;
    }
}
