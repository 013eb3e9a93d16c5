/*
 * Takes file lists handed over through the file system. A background thread watches a folder for
 * newly created entries. When the one expected file appears, the thread reads each line of it as a
 * path, passes the files to the listener on the Swing event thread and deletes the file, so that
 * the next write creates the file again and fires again. The thread runs until the watch key
 * becomes invalid or setting up the watch fails.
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

public class FolderWatcher
{

    private final String folder;
    /**
     * Compared as a plain string with File.getAbsolutePath of each created entry, so it must be
     * given in that same absolute form or no event ever matches.
     */
    private final String filePath;
    private final FilesListener listener;

    public FolderWatcher (String folder, String filePath, FilesListener listener)
    {
        this.folder = folder;
        this.filePath = filePath;
        this.listener = listener;
    }

    /**
     * Each call starts another thread with its own watch service.
     */
    public void startWatching ()
    {
        Runnable runnable = new Runnable()
        {
            @Override
            public void run ()
            {
                try
                {
                    final WatchService watcher = FileSystems.getDefault().newWatchService();
                    final Path path = FileSystems.getDefault().getPath(folder);
                    // register throws if the folder is missing, which would end the thread at
                    // once.
                    path.toFile().mkdirs(); // make sure the directory exists
                    path.register(watcher, StandardWatchEventKinds.ENTRY_CREATE);

                    while (true)
                    {
                        WatchKey key = null;
                        try
                        {
                            // Blocks until events arrive; an interrupt is only logged, key stays
                            // null and the loop waits again.
                            key = watcher.take();
                        } catch (InterruptedException ex)
                        {
                            Logger.getLogger(FolderWatcher.class.getName()).log(Level.SEVERE, "watcher.take was interupted!", ex);
                        }
                        if (key != null)
                        {
                            for (final WatchEvent watchEvent : key.pollEvents())
                            {
                                // Only creation is registered, so other kinds such as OVERFLOW are
                                // skipped here.
                                if (watchEvent.kind() == StandardWatchEventKinds.ENTRY_CREATE || watchEvent.kind() == StandardWatchEventKinds.ENTRY_MODIFY)
                                {
                                    final Path modifiedPath = (Path)watchEvent.context();
                                    final File file = path.resolve(modifiedPath).toFile();
                                    // Skips entries that no longer exist by the time the event is
                                    // handled.
                                    if (file.exists())
                                    {
                                        if (file.getAbsolutePath().equals(filePath))
                                        {
                                            // A failed read is logged and the watch goes on.
                                            try
                                            {
                                                // read contents
                                                final List<String> readLines = FileUtils.readLines(file);
                                                // Each line becomes one File, in file order, and the
                                                // list is complete before it is handed over.
                                                final List<File> filesToOpen = readLines.stream().map(str -> new File(str)).collect(Collectors.toList());
                                                SwingUtilities.invokeLater(() -> listener.accept(filesToOpen));

                                                // The listener gets the list that was already read,
                                                // so deleting here does not affect it.
                                                file.delete();
                                            } catch (IOException ex)
                                            {
                                                Logger.getLogger(FolderWatcher.class.getName()).log(Level.SEVERE, "IOException in InterJVMCommunication watch Thread!", ex);
                                            }
                                        }
                                    }
                                }
                            }
                            // reset is needed to get further events for this key; false means the
                            // folder can no longer be watched, and the thread ends.
                            final boolean valid = key.reset();
                            if (!valid)
                            {
                                break;
                            }
                        }
                    }
                } catch (IOException ex)
                {
                    Logger.getLogger(FolderWatcher.class.getName()).log(Level.SEVERE, "IOException in InterJVMCommunication watch Thread!", ex);
                }
            }
        };


        Thread t = new Thread(runnable);
        t.start();
    }

    public interface FilesOpenedListener
    {
        void handle (List<String> paths);
    }
}
