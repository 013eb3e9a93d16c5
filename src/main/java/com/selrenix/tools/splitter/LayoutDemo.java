/*
 * Builds a frame holding a ProportionalPanel with three coloured panels separated by two
 * SplitDividers, prints the size hints of the first panel and shows the frame. Typing 1, 2 or 3
 * toggles the matching panel's visibility and revalidates, so the proportional layout runs again
 * and hides or shows dividers to match.
 */
package com.selrenix.tools.splitter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class LayoutDemo {

	public static void main(String[] args) {

		final JFrame frame = new JFrame();

		final JPanel p1 = new JPanel();
		p1.setBackground(Color.green);
		p1.setOpaque(true);
		// p1 gets no explicit size hints, so these lines print the values its defaults compute.
		System.out.println("p1.getMaximumSize() = " + p1.getMaximumSize());
		System.out.println("p1.getPreferredSize() = " + p1.getPreferredSize());
		System.out.println("p1.getMinimumSize() = " + p1.getMinimumSize());

		final JPanel p2 = new JPanel();
		p2.add(new JLabel("panel2"));
		// A minimum width of 0 lets the layout shrink this panel to nothing, and the 4000 maximum
		// caps how far it can grow.
		p2.setMinimumSize(new Dimension(0, 100));
		p2.setPreferredSize(new Dimension(300, 100));
		p2.setMaximumSize(new Dimension(4000, 100));
		p2.setBackground(Color.blue);
		p2.setOpaque(true);

		final JPanel p3 = new JPanel();
		p3.add(new JLabel("panel3"));
		p3.setMinimumSize(new Dimension(0, 100));
		p3.setPreferredSize(new Dimension(300, 100));
		p3.setMaximumSize(new Dimension(4000, 100));
		p3.setBackground(Color.cyan);
		p3.setOpaque(true);

		final ProportionalPanel prop = new ProportionalPanel();
		 prop.addChangeListener(new ChangeListener() {
			 @Override
			 public void stateChanged(ChangeEvent evt) {
				 System.out.println("changed");
			 }
		 });
		final SplitDivider divider1 = new SplitDivider(20);
		final SplitDivider divider2 = new SplitDivider(20);
		prop.add(p1);
		prop.add(divider1);
		prop.add(p2);
		prop.add(divider2);
		prop.add(p3);


		frame.add(prop);

		// Only these widths matter to the layout, which shares out the free width in proportion to
		// them; it overwrites the x positions and heights.
		p1.setBounds(0, 0, 300, 400);
		divider1.setBounds(301, 0, 20, 400);
		p2.setBounds(321, 0, 300, 400);
		divider2.setBounds(301, 0, 20, 400);
		p3.setBounds(321, 0, 300, 400);


		// The frame only receives these keys while it has keyboard focus.
		frame.addKeyListener(new KeyListener() {
			@Override
			public void keyTyped(KeyEvent e) {
				if (e.getKeyChar() == '1') {
					p1.setVisible(!p1.isVisible());
					prop.revalidate();
				}
				else if (e.getKeyChar() == '2') {
					p2.setVisible(!p2.isVisible());
					prop.revalidate();
				}
				else if (e.getKeyChar() == '3') {
					p3.setVisible(!p3.isVisible());
					prop.revalidate();
				}
			}

			@Override
			public void keyPressed(KeyEvent e) {

			}

			@Override
			public void keyReleased(KeyEvent e) {

			}
		});
		// Once the frame is shown, its content pane resizes prop to fill the frame, which fires
		// componentResized and lays the children out again.
		prop.setBounds(0, 0, 600, 400);

		frame.setSize(700, 400);
		frame.setVisible(true);
	}

}
