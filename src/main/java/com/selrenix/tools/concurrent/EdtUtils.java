/*
 * Helpers for running code on the Swing event dispatch thread and for logging failures under the
 * calling class's logger. The run-logged and lazy-logging variants all go through runLogged or
 * logLazy, which name their logger with callerClassName. That lookup walks past every EdtUtils
 * frame, so any wrapper added here still logs under the outside caller. The EDT helpers check the
 * current thread first and run the task directly when already on the EDT.
 */
package com.selrenix.tools.concurrent;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

public class EdtUtils {
    
    /**
     * Catches every Throwable, Errors included, so the caller never sees a failure; a task
     * throwing with message "x" yields an entry "x" at the given level with the stack trace
     * attached.
     */
    public static void runLogged(Runnable runnable, Level level) {
        try {
            runnable.run();
        } catch (Throwable ex) {
            Logger.getLogger(callerClassName()).log(level, ex.getMessage(), ex);
        }
    }

    public static void runLoggedSevere(Runnable runnable) {
        runLogged(runnable, Level.SEVERE);
    }

    public static void runLoggedWarning(Runnable runnable) {
        runLogged(runnable, Level.WARNING);
    }

    public static void runLoggedInfo(Runnable runnable) {
        runLogged(runnable, Level.INFO);
    }

    /** Returns the first class on the current stack that is neither this class nor java.lang.Thread. */
    public static String callerClassName() {
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        String caller = null;
        // Scanning starts at 1 and skips frames whose class name starts with java.lang.Thread, so
        // the getStackTrace frame and all EdtUtils frames are passed over; if only such frames
        // exist the result is null.
        for (int i = 1; i < traces.length; i++) {
            StackTraceElement trace = traces[i];
            if (!trace.getClassName().equals(EdtUtils.class.getName()) && trace.getClassName().indexOf("java.lang.Thread") != 0) {
                if (caller == null) {
                    return trace.getClassName();
                } else if (!caller.equals(trace.getClassName())) {
                    return trace.getClassName();
                }
            }
        }
        return null;
    }

    /** Builds the message only if the caller's logger accepts the level. */
    public static void logLazy(Level level, Callable<String> lazyMessageGetter, Throwable ex) {
        try {
            // The message callable runs only after isLoggable passes, so a costly message is never
            // built when the level is filtered out.
            if (Logger.getLogger(callerClassName()).isLoggable(level)) {
                Logger.getLogger(callerClassName()).log(level, lazyMessageGetter.call(), ex);
            }
        } catch (Throwable ex1) {
            // If building the message throws, that exception's message is logged instead, at the
            // requested level and with the original throwable attached.
            Logger.getLogger(callerClassName()).log(level, ex1.getMessage(), ex);
        }
    }

    public static void logLazySevere(Callable<String> lazyMessageGetter, Throwable ex) {
        logLazy(Level.SEVERE, lazyMessageGetter, ex);
    }

    public static void logLazyWarning(Callable<String> lazyMessageGetter, Throwable ex) {
        logLazy(Level.WARNING, lazyMessageGetter, ex);
    }

    public static void logLazyInfo(Callable<String> lazyMessageGetter, Throwable ex) {
        logLazy(Level.INFO, lazyMessageGetter, ex);
    }

    public static void logLazyAtDefaultLevel(Callable<String> lazyMessageGetter, Throwable ex) {
        logLazy(Level.INFO, lazyMessageGetter, ex);
    }
    
    /** Sleeps on a new thread, then queues the runnable on the EDT, even if the sleep was interrupted. */
    public static void runLaterAfter(long delayMillis, Runnable runnable) {
        new Thread(() -> {
            try {
                Thread.sleep(delayMillis);
            } catch (InterruptedException ex) {
                Logger.getLogger(EdtUtils.class.getName()).log(Level.SEVERE, null, ex);
                return;
            } finally {
                SwingUtilities.invokeLater(runnable);
            }
        }).start();
    }
    
    public static void invokeOnEdtLater(Runnable runnable) {
        // Already on the EDT, the task runs synchronously before this method returns rather than
        // being queued behind pending events.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(runnable);
        } else {
            runnable.run();
        }
    }

    public static void invokeOnEdtAndWait(Runnable runnable) {
        // Running directly on the EDT is required, because SwingUtilities.invokeAndWait throws an
        // Error when called from the dispatch thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(runnable);
            } catch (InterruptedException ex) {
                Logger.getLogger(EdtUtils.class.getName()).log(Level.SEVERE, null, ex);
            } catch (InvocationTargetException ex) {
                Logger.getLogger(EdtUtils.class.getName()).log(Level.SEVERE, null, ex);
                // A RuntimeException or Error from the task is unwrapped and rethrown to the
                // caller; a checked cause is only logged.
                if (ex.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) ex.getCause();
                } else if (ex.getCause() instanceof Error) {
                    throw (Error) ex.getCause();
                }
            } catch (Throwable ex) {
                if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                } else if (ex instanceof Error) {
                    throw (Error) ex;
                }
            }
        } else {
            runnable.run();
        }
    }

}
