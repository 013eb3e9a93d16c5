/*
 * Popup menu that adds a private Window field named owner.
 */
package com.selrenix.tools.popup;

import java.awt.Window;

import javax.swing.JPopupMenu;

public class WindowPopupMenu extends JPopupMenu {

    private Window owner;

}
