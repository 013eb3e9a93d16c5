/*
 * Check box menu items that, when they sit in a JPopupMenu, make that popup visible again before
 * each click is processed; a demo method shows ten of them in a dialog.
 */
package com.selrenix.tools.gui.g;

import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import com.selrenix.tools.gui.popup.PopupTriggerAdapter;

/**
 * A check box menu item that shows its hidden popup menu again before it is clicked,
 * so that the popup stays open while the item is toggled.
 */
public class PopupCheckBoxMenuItem extends JCheckBoxMenuItem {

	public PopupCheckBoxMenuItem() {
		super();
	}

	public PopupCheckBoxMenuItem(Action a) {
		super(a);
	}

	public PopupCheckBoxMenuItem(Icon icon) {
		super(icon);
	}

	public PopupCheckBoxMenuItem(String text) {
		super(text);
	}

	public PopupCheckBoxMenuItem(String text, Icon icon) {
		super(text, icon);
	}

	public PopupCheckBoxMenuItem(String text, boolean b) {
		super(text, b);
	}

	@Override
	public void doClick(int pressTime) {
		// Any other parent is left alone, and a popup that is already visible is not shown again.
		if (getParent() instanceof JPopupMenu) {
			if (!getParent().isVisible()) {
				getParent().setVisible(true);
			}
		}
		super.doClick(pressTime);
	}

	/**
	 * Builds a 300 by 300 dialog whose panel shows a popup of ten preselected items, test0 to
	 * test9, at (30, 30) each time the popup trigger fires on it.
	 */
	public static void runDemo(String[] args) {
		JDialog d = new JDialog();
		JPanel p = new JPanel();
		final JPopupMenu pop = new JPopupMenu("Test");
		for (int i = 0; i < 10; i++) {
			PopupCheckBoxMenuItem it = new PopupCheckBoxMenuItem("test" + i);
			it.setSelected(true);
			pop.add(it);
		}
		p.addMouseListener(new PopupTriggerAdapter() {

			@Override
			public void onPopupTrigger(MouseEvent e) {
				pop.show(p, 30, 30);
			}
			
		});
		d.setContentPane(p);
		d.setBounds(20, 20, 300, 300);
		d.setVisible(true);
	}
	
}
