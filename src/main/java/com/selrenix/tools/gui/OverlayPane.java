/*
 * Transparent overlay component, either installed as a frame's glass pane or given another target
 * component. It reports containing a point only when one of its children is found there, so points
 * over empty overlay area are not claimed by it.
 */
package com.selrenix.tools.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class OverlayPane extends JComponent {

	Component target;
	
	public OverlayPane(JFrame frame) {
		setOpaque(false);
		
		// For a frame the target is the frame's root pane.
		target = frame.getRootPane();
		frame.setGlassPane(this);
	}
	
	public OverlayPane(Component comp) {
		setOpaque(false);
		target = comp;
	}
	
	@Override
	public boolean contains(int x, int y) {
		Component comp = componentAt(x, y);
		if(comp != null && comp != this) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the first child, in getComponents() order, found at the point, or null when none
	 * matches.
	 */
	private Component componentAt(int x, int y) {
		for(Component child : getComponents()) {
			if(child == this) {
				continue;
			}
			
			Point location = child.getLocation();
			if(x <= location.x || y <= location.y) {
				continue;
			}
			
			Dimension size = child.getSize();
			if(x < location.x + size.width && y < location.y + size.height) {
				return child;
			}
		}
		
		return null;
	}
	
	@Override
	public boolean isOptimizedDrawingEnabled() {
		return true;
	}
}
