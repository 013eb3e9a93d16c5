/*
 * Unchecked exception for broken collection rules, such as NotOverwritableHashMap refusing an
 * existing key; its constructors mirror RuntimeException's.
 */
package com.selrenix.tools.collections;

public class CollectionException extends RuntimeException {

    public CollectionException() {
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
