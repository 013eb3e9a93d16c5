package com.selrenix.tools.gui.buttons;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Button with arrowhead that always sits on the right side of the button
 * 
 */
@SuppressWarnings("serial")
public class ArrowButton extends JButton {

	private boolean arrowUp = false;

	/**
	 * @see JButton#JButton()
	 */
	public ArrowButton() {
		super();
		initArrow();
	}

	/**
	 * @see JButton#JButton(Icon icon)
	 */
	public ArrowButton(Icon icon) {
		super(icon);
		initArrow();
	}

	/**
	 * @see JButton#JButton(String str)
	 */
	public ArrowButton(String str) {
		super(str);
		initArrow();
	}

	/**
	 * @see JButton#JButton(Action a)
	 */
	public ArrowButton(Action a) {
		super(a);
		initArrow();
	}

	/**
	 * @see JButton#JButton(String text, Icon icon)
	 */
	public ArrowButton(String text, Icon icon) {
		super(text, icon);
		initArrow();
	}

	private void initArrow() {
		// Text is kept on the left so the right side stays free for the arrow.
		setHorizontalAlignment(SwingConstants.LEFT);
	}

	/**
	 * Tells the button to paint the arrow upwards or not.
	 * 
	 * @param paintUpwards
	 *            true if arrow shall be painted upwards instead of downwards
	 */
	public void setArrowUp(boolean paintUpwards) {
		arrowUp = paintUpwards;
		repaint();
	}

	/**
	 * The arrow orientation
	 * 
	 * @return true if arrow is oriented upwards
	 */
	public boolean isArrowUp() {
		return arrowUp;
	};

	@Override
	public Dimension getPreferredSize() {
		// Reserves the arrow space: the icon-text gap on both sides plus the 6 px arrow, e.g. a
		// gap of 4 adds 14 px.
		return new Dimension(super.getPreferredSize().width + getIconTextGap()
				* 2 + ArrowButtonIcons.downArrowShadow.getIconWidth(), super
				.getPreferredSize().height);
	}

	@Override
	public Dimension getMinimumSize() {
		return new Dimension(super.getMinimumSize().width + getIconTextGap() * 2
				+ ArrowButtonIcons.downArrowShadow.getIconWidth(), super
				.getMinimumSize().height);
	}

	@Override
	public Dimension getMaximumSize() {
		return new Dimension(super.getMaximumSize().width + getIconTextGap() * 2
				+ ArrowButtonIcons.downArrowShadow.getIconWidth(), super
				.getMaximumSize().height);
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (arrowUp) {
			// Painted after the normal button so the arrow sits on top, inside the border's right
			// inset and vertically centred. Both directions use the same 6 px width.
			ArrowButtonIcons.upArrow.paintIcon(this, g, getWidth()
					- getBorder().getBorderInsets(this).right
					- ArrowButtonIcons.downArrowShadow.getIconWidth(),
					(getHeight() - ArrowButtonIcons.upArrow.getIconHeight()) / 2);

		} else {
			ArrowButtonIcons.downArrowShadow.paintIcon(this, g, getWidth()
					- getBorder().getBorderInsets(this).right
					- ArrowButtonIcons.downArrowShadow.getIconWidth(),
					(getHeight() - ArrowButtonIcons.downArrowShadow
							.getIconHeight()) / 2);
		}
	}
}
