/*
 * Callback that receives a list of files; FolderWatcher calls it on the Swing event thread.
 */
package com.selrenix.tools.ipc;

import java.io.File;
import java.util.List;

public interface FilesListener {
    void accept(List<File> files);
}
