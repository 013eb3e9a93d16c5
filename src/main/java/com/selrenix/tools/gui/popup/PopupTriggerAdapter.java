/*
 * Calls onPopupTrigger from both press and release, since platforms differ on which event reports
 * isPopupTrigger.
 */
package com.selrenix.tools.gui.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public abstract class PopupTriggerAdapter extends MouseAdapter {
	
	abstract public void onPopupTrigger(MouseEvent e);
	
	@Override
	public void mousePressed(MouseEvent e) {
		if(e.isPopupTrigger()) onPopupTrigger(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if(e.isPopupTrigger()) onPopupTrigger(e);
	}

}
