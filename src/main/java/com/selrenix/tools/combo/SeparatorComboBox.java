/*
 * Extends a Swing combo box so that JSeparator items are drawn as separator lines and are never
 * chosen as the selection. The box listens to its own keys, so setSelectedIndex can tell keyboard
 * moves from mouse clicks. A one-shot flag, which setPopupVisible also reads, keeps the popup open
 * after a click on a separator.
 */
package com.selrenix.tools.combo;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JSeparator;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Combo box that renders JSeparator items and skips them when selecting.
 */
public class SeparatorComboBox extends JComboBox implements KeyListener {
	public SeparatorComboBox() {
		super();
		init();
	}
	
	public SeparatorComboBox(final ComboBoxModel aModel) {
		super(aModel);
		init();
	}
	
	public SeparatorComboBox(final Object[] items) {
		super(items);
		init();
	}
	
	public SeparatorComboBox(final Vector<?> items) {
		super(items);
		init();
	}
	
	private void init() {
		setRenderer(new SeparatorRenderer());
		addKeyListener(this);
	}
	
	@Override
	public void setSelectedIndex(int anIndex) {
		if (getItemAt(anIndex) instanceof JSeparator) {
			// a mouse click on a separator keeps the popup open; keyboard navigation steps over it
			if (keyUp) {
				// The flag swallows the next popup visibility call, whichever way that call goes,
				// and the selection stays unchanged.
				suppressPopupHide = true;
				return;
			} else {
				// Steps one past the separator in the direction of travel: with index 2 selected
				// and a separator at 3, a move down becomes 4.
				anIndex += anIndex > getSelectedIndex() ? 1 : -1;
				
				// Stepping past either end changes nothing, so the current item stays selected.
				if (anIndex == -1 || anIndex >= dataModel.getSize())
					return;
			}
		}
		
		super.setSelectedIndex(anIndex);
	}
	
	@Override
	public void setPopupVisible(boolean visible) {
		if (suppressPopupHide) {
			suppressPopupHide = false;
			return;
		}
		
		super.setPopupVisible(visible);
	}
	
	class SeparatorRenderer extends BasicComboBoxRenderer {
		@Override
		public Component getListCellRendererComponent(final JList list, final Object value,
				final int index, final boolean isSelected, final boolean cellHasFocus) {
			super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			
			if (value instanceof JSeparator)
				return (JSeparator) value;
			
			return this;
		}
	}
	
	@Override
	public void keyPressed(KeyEvent e) {
		keyUp = false;
	}
	
	/**
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		keyUp = true;
	}
	
	/**
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyTyped(KeyEvent e) {}
	
	private boolean keyUp = true;
	private boolean suppressPopupHide = false;
}
