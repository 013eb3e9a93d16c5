/*
 * Popup menu subclass that keeps a private Window field.
 */
package com.selrenix.tools.gui.popup;

import java.awt.Window;

import javax.swing.JPopupMenu;

public class WindowPopupMenu extends JPopupMenu {
	private Window window;
}
