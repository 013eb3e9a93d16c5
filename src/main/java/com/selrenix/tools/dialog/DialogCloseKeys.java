/*
 * Gives dialogs and borderless windows keyboard shortcuts that hide them: the platform's
 * close-window key (menu-shortcut W on Mac, Alt+F4 on Windows) and, on request, Escape. Every key
 * maps to one action name in the root pane's input map, and that name is bound to an action that
 * hides the enclosing window.
 */
package com.selrenix.tools.dialog;

import com.selrenix.tools.PlatformInfo;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.JWindow;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class DialogCloseKeys {
    public static void bindCloseKeys(JDialog dialog, boolean closeOnEscape) {
        bindCloseKeys(dialog.getRootPane(), closeOnEscape);
    }
    
    public static void bindCloseKeys(JWindow window, boolean closeOnEscape) {
        bindCloseKeys(window.getRootPane(), closeOnEscape);
    }
    
    private static void bindCloseKeys(final JRootPane rootPane, boolean closeOnEscape) {
        if(PlatformInfo.isMac()){
            // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT lets the keys work while focus is on any
            // component inside the root pane.
            rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
            put(KeyStroke.getKeyStroke(KeyEvent.VK_W, 
                      Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()), 
                      "close_window");
        }
        else if(PlatformInfo.isWindows()){
            rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
            put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.ALT_DOWN_MASK), 
                                       "close_window");
        }
        
        if(closeOnEscape)
            rootPane.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).
                        put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "close_window");
        
        // The window is looked up when the key fires, and setVisible(false) only hides it without
        // disposing it, so it can be shown again.
        rootPane.getActionMap().put("close_window",
                                    new AbstractAction() {
                                  @Override
                                public void actionPerformed(ActionEvent e) {
                                    SwingUtilities.getWindowAncestor(rootPane).setVisible(false);
                                }
                                });
    }
}
