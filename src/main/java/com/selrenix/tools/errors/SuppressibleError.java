package com.selrenix.tools.errors;

/**
 * An error that may be suppressed, i.e. not displayed to the user.
 */

public interface SuppressibleError {
    
    /**
     * When true, ErrorDialogs.showError returns without showing any dialog.
     */
    public boolean isSuppressed();
    
}
