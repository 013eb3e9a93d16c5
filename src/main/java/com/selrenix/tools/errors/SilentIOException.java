package com.selrenix.tools.errors;

import java.io.IOException;

/**
 * An IOException that is not shown to the user.
 */

public class SilentIOException extends IOException implements SilentError, Silent {

    /**
     * Being a SilentError, ErrorDialogs.showError shows no dialog for it.
     */
    public SilentIOException() {
    }

    public SilentIOException(String cause) {
        super(cause);
    }
    
}
