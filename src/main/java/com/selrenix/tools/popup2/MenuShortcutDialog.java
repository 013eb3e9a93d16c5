package com.selrenix.tools.popup2;

import com.selrenix.tools.window.CloseShortcuts;

import java.awt.Component;
import java.awt.Frame;
import java.util.Collection;
import java.util.HashSet;
import java.util.Random;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * A dialog that also responds to the accelerators of its parent frame's menu
 * items, by binding the same actions inside the dialog.
 */
@SuppressWarnings("serial")
public class MenuShortcutDialog extends JDialog {
  public MenuShortcutDialog(Frame parent) {
    super(parent);
    // The close shortcut is installed before the menu shortcut bindings are registered.
    CloseShortcuts.installCloseShortcut(this, false);
    registerMenuShortcuts(parent);
  }

  /** Try and set the shortcuts from the parent menu. */
  private void registerMenuShortcuts(Frame parent) {
    Random rand = new Random();
    // Only a JFrame parent with a menu bar contributes bindings. Any other parent gets none.
    if (parent != null && parent instanceof JFrame) {
      if (((JFrame) parent).getJMenuBar() == null) {
        return;
      }
      JMenuBar menubar = ((JFrame) parent).getJMenuBar();
      for (int i = 0; i < menubar.getMenuCount(); ++i) {
        Collection<JMenuItem> items = collectMenuItems(menubar.getMenu(i));
        for (final JMenuItem item : items) {
          KeyStroke shortcut = item.getAccelerator();
          Action menuAction = item.getAction();
          // Items lacking either an accelerator or an Action are skipped.
          if (shortcut != null && menuAction != null) {
            // The random string only links the InputMap entry to the ActionMap entry.
            // WHEN_IN_FOCUSED_WINDOW lets the key fire from any component in this dialog.
            String actionKey = "" + rand.nextInt(9999999);
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
                .put(shortcut, actionKey);
            getRootPane().getActionMap().put(actionKey, menuAction);
          }
        }
      }
    }
  }

  /** Given a menu, collect all the menu items into a set. */
  private static Collection<JMenuItem> collectMenuItems(JMenu menu) {
    // A set, so each item is collected once. Menu order is not kept.
    Collection<JMenuItem> answer = new HashSet<JMenuItem>();
    for (Component child : menu.getMenuComponents()) {
      if (child instanceof JMenu) {
        // Recursively add those too.
        answer.addAll(collectMenuItems((JMenu) child));
      } else if (child instanceof JMenuItem) {
        answer.add((JMenuItem) child);
      }
    }
    return answer;
  }
}
