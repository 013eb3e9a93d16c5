package com.selrenix.tools.caret;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;

/**
 * Special class to superimpose a container on an AWT component.
 * 
 */
public class OverlayPane extends JLayeredPane implements ComponentListener,
		LayoutManager {
	private Component content; // The content component
	private JComponent glassPane; // the panel to be superimposed

	/**
	 * Constructor
	 * 
	 * @param aContent
	 *            the content component
	 */
	public OverlayPane(Component aContent) {
		setOpaque(false);
		// The pane is its own layout manager; see layoutContainer.
		setLayout(this);
		init(aContent);

	}

	public JComponent getGlassPane() {
		return glassPane;
	}

	public Component getContent() {
		return content;
	}

	/**
	 * Inits content component and superimposition
	 * 
	 * @param aContentComponent
	 *            the content component the glass pane is superimposed on
	 */
	private void init(Component aContentComponent) {

		content = aContentComponent;

		// Layer 1 holds the content; the glass pane on layer 2 paints above it.
		add(content, new Integer(1));

		glassPane = new GlassPane(content);
		// A single child added to the glass pane fills all of it.
		glassPane.setLayout(new BorderLayout());
		// Transparent so the content underneath stays visible.
		glassPane.setOpaque(false);

		add(glassPane, new Integer(2));
		revalidate();

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void componentResized(ComponentEvent e) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		super.addImpl(comp, constraints, index);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void componentMoved(ComponentEvent e) {
		// Moved, shown and hidden events all go through componentResized.
		componentResized(e);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void componentShown(ComponentEvent e) {
		componentResized(e);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void componentHidden(ComponentEvent e) {
		componentResized(e);

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addLayoutComponent(String name, Component comp) {
		comp.setBounds(0, 0, getWidth(), getHeight());

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void removeLayoutComponent(Component comp) {
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension preferredLayoutSize(Container parent) {

		// Size hints come from the content alone; the glass pane never affects them.
		return content.getPreferredSize();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Dimension minimumLayoutSize(Container parent) {
		return content.getMinimumSize();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void layoutContainer(Container parent) {
		// Both layers get the full pane size, so the overlay covers the content exactly.
		content.setSize(parent.getSize());
		glassPane.setSize(parent.getSize());
		// Removed first so that repeated layout passes keep one registration.
		parent.removeComponentListener(this);
		parent.addComponentListener(this);

	}

}
