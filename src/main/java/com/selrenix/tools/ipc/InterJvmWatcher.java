/*
 * Lets another process hand this JVM a list of files by writing a file into a shared directory.
 * The constructor only stores the directory, the target path and the callback. Calling start
 * launches a background thread that registers a watch service for file creations in that
 * directory. When the target file appears, the thread reads its lines as paths, queues the
 * callback on the EDT and deletes the file. Each call to start opens its own thread and watch
 * service.
 */
package com.selrenix.tools.ipc;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;

public class InterJvmWatcher {
    private final String directory;
    private final String targetPath;
    private final FileListCallback callback;

    public InterJvmWatcher(String directory, String targetPath, FileListCallback callback) {
        this.directory = directory;
        this.targetPath = targetPath;
        this.callback = callback;
    }

    /**
     * Watches the directory on a new thread; when the target file appears, its lines are
     * passed as files to the callback on the EDT and the file is deleted.
     */
    public void start() {
        Runnable task = new Runnable() {

            @Override
            public void run() {
                try {
                    WatchService watcher = FileSystems.getDefault().newWatchService();
                    Path path = FileSystems.getDefault().getPath(directory);
                    // The directory is created first because registering a watch on a missing
                    // directory fails with an IOException, which would end the thread.
                    path.toFile().mkdirs();
                    path.register(watcher, StandardWatchEventKinds.ENTRY_CREATE);
                    while (true) {
                        WatchKey key = null;
                        try {
                            key = watcher.take();
                        } catch (InterruptedException ex) {
                            Logger.getLogger(InterJvmWatcher.class.getName()).log(Level.SEVERE, "watcher.take was interupted!", ex);
                        }
                        // After an interrupted take the key is null and the loop simply waits
                        // again, so an interrupt does not stop this thread.
                        if (key != null) {
                            for (WatchEvent<?> event : key.pollEvents()) {
                                // The kind check also drops OVERFLOW events, whose context is not
                                // a path and could not be resolved below.
                                if (event.kind() != StandardWatchEventKinds.ENTRY_CREATE && event.kind() != StandardWatchEventKinds.ENTRY_MODIFY) {
                                    continue;
                                }
                                File f = path.resolve((Path) event.context()).toFile();
                                // The match is by exact absolute-path string, so targetPath must
                                // be given in the same absolute form that resolving against
                                // directory produces.
                                if (f.exists() && f.getAbsolutePath().equals(targetPath)) {
                                    // The list is built before the file is deleted, so the
                                    // callback never needs to read the file itself. A failed read
                                    // is logged and the watch goes on.
                                    try {
                                        // Each line of the file becomes one File; an empty file
                                        // yields an empty list, which is still passed to the
                                        // callback.
                                        List<File> fileList = FileUtils.readLines(f).stream().map(s -> new File(s)).collect(Collectors.toList());
                                        SwingUtilities.invokeLater(() -> {
                                            callback.onFilesReceived(fileList);
                                        });
                                        f.delete();
                                    } catch (IOException ex) {
                                        Logger.getLogger(InterJvmWatcher.class.getName()).log(Level.SEVERE, "IOException in InterJVMCommunication watch Thread!", ex);
                                    }
                                }
                            }
                            // A false reset means the key is no longer valid, for example because
                            // the directory was removed, and the watch thread then ends.
                            if (!key.reset()) {
                                break;
                            }
                        }
                    }
                } catch (IOException ex) {
                    Logger.getLogger(InterJvmWatcher.class.getName()).log(Level.SEVERE, "IOException in InterJVMCommunication watch Thread!", ex);
                }
            }
        };
        new Thread(task).start();
    }

    public interface StringListCallback {
        public void onLinesReceived(List<String> fileNames);
    }
}
