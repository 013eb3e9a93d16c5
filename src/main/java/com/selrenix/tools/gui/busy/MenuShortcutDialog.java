package com.selrenix.tools.gui.busy;

import java.awt.Component;
import java.awt.Frame;
import java.util.Collection;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import com.selrenix.tools.window.CloseShortcuts;

/**
 * A dialog that translates the owner frame's menu shortcuts into direct action shortcuts on this dialog.
 *
 */
public class MenuShortcutDialog extends JDialog {

    public MenuShortcutDialog(Frame owner) {
        super(owner);
        CloseShortcuts.installCloseShortcut(this, false);
        registerMenuShortcuts(owner);
    }


    /* Register Menu Shortcut so some actions can be invoked from a Popup containing a list of menu */
    private void registerMenuShortcuts(Frame owner) {

        Random random = new Random();
        // Only a JFrame owner with a menu bar contributes shortcuts. Any other owner, or null,
        // leaves the dialog with just the close shortcut.
        if (owner != null && owner instanceof JFrame && ((JFrame) owner).getJMenuBar() != null) {

            // Retrieve all known shortcuts
            JMenuBar menuBar = ((JFrame) owner).getJMenuBar();
            for (int menuIndex = 0; menuIndex < menuBar.getMenuCount(); menuIndex++) {

                JMenu menu = menuBar.getMenu(menuIndex);
                Collection<JMenuItem> menuItems = collectMenuItems(menu);

                for (JMenuItem menuItem : menuItems) {

                    KeyStroke keyStroke = menuItem.getAccelerator();
                    Action action = menuItem.getAction();
                    // The item's Action is bound directly, not the item, so items lacking an
                    // Action or an accelerator are skipped.
                    if (keyStroke != null && action != null) {

                        // register shortcut
                        String identifier = "" + random.nextInt(9999999);
                        // WHEN_IN_FOCUSED_WINDOW lets the keystroke fire whichever component of
                        // the dialog has focus. When two items share a keystroke, the binding put
                        // last replaces the earlier one.
                        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(keyStroke, identifier);
                        getRootPane().getActionMap().put(identifier, action);
                    }
                }
            }
        }
    }


    /* Returns the set of menu items that exist on the specified menu */
    private static Collection<JMenuItem> collectMenuItems(JMenu menu) {
        // A set, so an item reached twice is kept once. The iteration order is unspecified.
        Set<JMenuItem> items = new HashSet<JMenuItem>();

        for (Component component : menu.getMenuComponents() ) {

            if (component instanceof JMenu) {
                JMenu jMenu = (JMenu) component;
                items.addAll(collectMenuItems(jMenu));
            } else if (component instanceof JMenuItem) {
                JMenuItem jMenuItem = (JMenuItem) component;
                items.add(jMenuItem);
            }
        }
        return items;
    }





}
