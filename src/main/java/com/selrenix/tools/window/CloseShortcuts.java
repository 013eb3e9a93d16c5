package com.selrenix.tools.window;

import com.selrenix.tools.PlatformInfo;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Installs macOS "Cmd + W" / Windows "Alt + F4" and optionally ESC to hide a dialog
 * Other systems only get the optional ESC shortcut
 *
 */
public class CloseShortcuts {

    /**
     * Installs a listener that allows closing a dialog with the platform close
     * shortcut and optionally with the escape (esc) key
     *
     * @param dlg The dialog to apply the shortcut for
     * @param escapeToClose Whether or not to allow closing with ESC
     */
    public static void installCloseShortcut(JDialog dlg, boolean escapeToClose) {
        installCloseShortcut(dlg.getRootPane(), escapeToClose);
    }

    /**
     * Installs a listener that allows closing a window with the platform close
     * shortcut and optionally with the escape (esc) key
     *
     * @param w The window to apply the shortcut for
     * @param escapeToClose Whether or not to allow closing with ESC
     */
    public static void installCloseShortcut(JWindow w, boolean escapeToClose) {
        installCloseShortcut(w.getRootPane(), escapeToClose);
    }

    /**
     * Adds the shortcut listener to the root pane
     *
     * @param rp The root pane
     * @param escapeToClose Whether or not to allow closing with ESC
     */
    private static void installCloseShortcut(JRootPane rp, boolean escapeToClose) {
        // The menu shortcut mask is the Command key on macOS, which gives Cmd+W. Windows gets
        // Alt+F4. Other platforms get no platform shortcut, only ESC if requested.
        if (PlatformInfo.isMacLike()) {
            rp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_W,
                    Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), "close_window");
        } else if (PlatformInfo.isWindowsOs()) {
            rp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,
                    KeyEvent.ALT_DOWN_MASK), "close_window");
        }

        // ESC is bound to the same action name, so it behaves exactly like the platform shortcut.
        if (escapeToClose) {
            // apply escape shortcut listener
            rp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                    "close_window");
        }

        // The ancestor-of-focused-component input map makes the keys work while focus is anywhere
        // inside the window. The action only hides the window. It is not disposed and can be shown
        // again.
        rp.getActionMap().put("close_window", new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                SwingUtilities.getWindowAncestor(rp).setVisible(false);
            }
        });
    }
}
