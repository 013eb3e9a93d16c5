package com.selrenix.tools.collections;

/**
 * Unchecked, so callers need no throws clause.
 */
public class CollectionException extends RuntimeException {

    public CollectionException() {
        super();
    }
    public CollectionException(String message) {
        super(message);
    }
    public CollectionException(String message, Throwable cause) {
        super(message, cause);
    }
    public CollectionException(Throwable cause) {
        super(cause);
    }
}
