package com.selrenix.tools.errors;

/**
 * Marker interface, whose instances shall not be displayed to the user (via some Message or Dialog).
 */
public interface Silent {
}
