/*
 * Receives the file path, or null, handed over by a later launch.
 */
package com.selrenix.tools.instance;

public interface InstanceListener {

    public void onFileReceived(String fileOrNull);
}
