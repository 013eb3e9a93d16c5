/*
 * The main method opens a dialog whose panel shows a popup of ten check box items, all starting
 * selected. The doClick override lets code click an item while its popup is closed.
 */
package com.selrenix.tools.menu;

import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import com.selrenix.tools.popup.PopupTriggerAdapter;

/**
 * Check box menu item that shows its hidden popup menu again before a programmatic click.
 */
public class MenuDemo extends JCheckBoxMenuItem {

	public MenuDemo() {
	}

	public MenuDemo(final Action a) {
		super(a);
	}

	public MenuDemo(final Icon icon) {
		super(icon);
	}

	public MenuDemo(final String text) {
		super(text);
	}

	public MenuDemo(final String text, final Icon icon) {
		super(text, icon);
	}

	public MenuDemo(final String text, final boolean selected) {
		super(text, selected);
	}

	@Override
	public void doClick(final int pressTime) {
		// Only a hidden JPopupMenu parent is reopened; a visible popup or any other parent is left
		// alone, and the normal click still follows.
		if (getParent() instanceof JPopupMenu && !getParent().isVisible()) {
			getParent().setVisible(true);
		}
		super.doClick(pressTime);
	}

	public static void main(final String[] args) {
		final JDialog dialog = new JDialog();
		final JPanel panel = new JPanel();
		final JPopupMenu popup = new JPopupMenu("Test");
		for (int i = 0; i < 10; i++) {
			final MenuDemo item = new MenuDemo("test" + i);
			item.setSelected(true);
			popup.add(item);
		}
		panel.addMouseListener(new PopupTriggerAdapter() {

			@Override
			public void showPopup(final MouseEvent e) {
				// The popup always opens at (30, 30) in panel coordinates, not at the mouse
				// position carried by the event.
				popup.show(panel, 30, 30);
			}
		});
		dialog.setContentPane(panel);
		dialog.setBounds(20, 20, 300, 300);
		dialog.setVisible(true);
	}
}
