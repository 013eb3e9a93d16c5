package com.selrenix.tools.errors;

/**
 * Marks an error that is not displayed to the user, e.g. because the user cancelled the operation.
 */

public interface SilentError {
    
}
