package com.selrenix.rest.SClient.callback;

/**
 * Exactly one of ok and error is expected to be non-null. Check error first, because a Boolean ok
 * can legitimately be false.
 */
public interface Callback<T, E extends Exception> {
    /**
     * Process a result. If error is null, ok should contain a non-null result.
     * Otherwise, ok will be null and a non-null exception will be provided in the error.
     *
     * @param ok the result or null on failure
     * @param error the exception of failure; null on success.
     */
    void accept(T ok, E error);
}
