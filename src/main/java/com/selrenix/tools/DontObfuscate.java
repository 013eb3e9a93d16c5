package com.selrenix.tools;

/**
 * Marker interface to keep exact names of functions in this class and its implementers.
 */
public interface DontObfuscate {
}
