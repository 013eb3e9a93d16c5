package com.selrenix.tools.errors;

import java.io.IOException;

/**
 * An IOException that ErrorDialogs never displays, so it can pass through ordinary I/O throws
 * clauses.
 */
public class SilentIOException extends IOException implements Silent {

    public SilentIOException() {
    }

    public SilentIOException(String message) {
        super(message);
    }
}
