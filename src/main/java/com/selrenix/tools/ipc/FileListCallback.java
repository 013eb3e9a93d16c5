/*
 * Receives the list of files delivered by the inter-JVM directory watcher.
 */
package com.selrenix.tools.ipc;

import java.io.File;
import java.util.List;

public interface FileListCallback {
    public void onFilesReceived(List<File> fileList);
}
