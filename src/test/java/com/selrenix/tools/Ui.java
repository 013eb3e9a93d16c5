/*
 * Test helpers that run work on the Swing event thread, poll conditions there, find windows and
 * components, move the keyboard focus and send real key strokes. call wraps invokeAndWait and
 * brings the task's result or exception back to the calling thread. waitUntil polls through call,
 * and visibleWindow and focus are built on waitUntil. The helpers that go through invokeAndWait
 * block the caller and must be called from a thread other than the event thread, since Swing
 * refuses invokeAndWait from there.
 */
package com.selrenix.tools;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

/** Runs code on the event thread and waits for windows, for the window tests. */
final class Ui {

    /**
     * Only static helpers live here, so no instances are made.
     */
    private Ui() {
    }

    /**
     * The lambda cannot throw checked exceptions, so the result and any Exception cross back to
     * the calling thread through atomic references. An Error is not caught here and reaches the
     * caller wrapped by invokeAndWait.
     */
    static <T> T call(Callable<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        // The error is checked first because the result stays null when the task failed.
        if (error.get() != null) {
            throw error.get();
        }
        return result.get();
    }

    static void run(Runnable task) throws Exception {
        SwingUtilities.invokeAndWait(task);
    }

    /**
     * Polls every 50 ms for up to 10000 ms, evaluating the condition on the event thread where
     * Swing state changes. On timeout the test fails with the given description. A null from the
     * supplier throws on unboxing.
     */
    static void waitUntil(String what, Supplier<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            if (call(condition::get)) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * The first showing window of the type is stored from inside the condition. Because waitUntil
     * fails the test on timeout, a normal return always carries a window.
     */
    static <T extends Window> T visibleWindow(Class<T> type) throws Exception {
        AtomicReference<T> found = new AtomicReference<>();
        waitUntil("a visible " + type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    found.set(type.cast(w));
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /**
     * Returns the first match in the order getAllComponents yields, or null when none passes. It
     * runs on the caller's thread.
     */
    static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
        for (Component c : SwingUtils.getAllComponents(root)) {
            if (type.isInstance(c) && test.test(type.cast(c))) {
                return type.cast(c);
            }
        }
        return null;
    }

    /** Shows the component alone in a frame and waits until it has the keyboard focus. */
    static <T extends javax.swing.JComponent> T focused(T component) throws Exception {
        // The frame is not kept, so disposeAll is what closes it.
        run(() -> {
            javax.swing.JFrame frame = new javax.swing.JFrame();
            frame.add(component);
            frame.pack();
            frame.setVisible(true);
        });
        focus(component);
        return component;
    }

    /** Asks for the keyboard focus until the component has it. */
    static void focus(java.awt.Component component) throws Exception {
        // The request is repeated on each poll until the component reports ownership, not made
        // just once.
        waitUntil("focus on " + component.getClass().getSimpleName(), () -> {
            if (!component.isFocusOwner()) {
                component.requestFocus();
            }
            return component.isFocusOwner();
        });
    }

    /** Presses and releases each key through the system's input, as a person would. */
    static void type(int... keyCodes) throws Exception {
        // The Robot sends events through the operating system with 20 ms between them. waitForIdle
        // drains the queue, and the empty run then waits for the event thread once more so
        // handlers for the keys have finished.
        java.awt.Robot robot = new java.awt.Robot();
        robot.setAutoDelay(20);
        for (int key : keyCodes) {
            robot.keyPress(key);
            robot.keyRelease(key);
        }
        robot.waitForIdle();
        run(() -> { });
    }

    /**
     * Disposes every window in the process, including frames made by focused.
     */
    static void disposeAll() throws Exception {
        run(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }
}
