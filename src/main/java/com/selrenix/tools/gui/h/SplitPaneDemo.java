/*
 * Opens a frame with a SplitPane holding three coloured panels separated by two 20-pixel
 * Splitters, and prints the first panel's size hints. It logs "changed" whenever the pane notifies
 * its listeners, and toggles the matching panel's visibility when the key 1, 2 or 3 is typed in
 * the frame.
 */
package com.selrenix.tools.gui.h;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SplitPaneDemo {
	public static void runDemo(String args[]) {
		JFrame f = new JFrame();
		
		JPanel p1 = new JPanel();
		p1.setBackground(Color.green);
		p1.setOpaque(true);
		System.out.println("p1.getMaximumSize() = " + p1.getMaximumSize());
		System.out.println("p1.getPreferredSize() = " + p1.getPreferredSize());
		System.out.println("p1.getMinimumSize() = " + p1.getMinimumSize());
		final JPanel p2 = new JPanel();
		p2.add(new JLabel("panel2"));
		// Panels 2 and 3 may shrink to 0 and grow to 4000 pixels wide, which bounds both splitter
		// drags and the sharing of width in doLayout.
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
		
		final SplitPane splitPane = new SplitPane();
		splitPane.addListener( new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				System.out.println("changed");
			}
		} );
		Splitter d1, d2;
		// The children alternate panel, Splitter, panel, Splitter, panel, the order that the
		// Splitter drag and visibility rules work on.
		splitPane.add(p1);
		splitPane.add(d1 = new Splitter(20));
		splitPane.add(p2);
		splitPane.add(d2 = new Splitter(20));
		splitPane.add(p3);
		
		f.add(splitPane);
		
		// These bounds only seed the widths: doLayout treats panel widths as weights and rescales
		// them to fill the pane, and it gives each Splitter its fixed width of 20 whatever its
		// bounds say.
		p1.setBounds(0, 0, 300, 400);
		d1.setBounds(301, 0, 20, 400);
		p2.setBounds(321, 0, 300, 400);
		d2.setBounds(301, 0, 20, 400);
		p3.setBounds(321, 0, 300, 400);
		
		f.addKeyListener(new KeyListener() {
			public void keyTyped(KeyEvent e) {
				if(e.getKeyChar() == '1') {
					p1.setVisible(!p1.isVisible());
					// Revalidating lets doLayout run again, which hides or shows the Splitters
					// next to the toggled panel and shares its width among the rest.
					splitPane.revalidate();
				}
				
				if(e.getKeyChar() == '2') {
					p2.setVisible(!p2.isVisible());
					splitPane.revalidate();
				}
				
				if(e.getKeyChar() == '3') {
					p3.setVisible(!p3.isVisible());
					splitPane.revalidate();
				}
			}
			public void keyPressed(KeyEvent e) {
			}
			public void keyReleased(KeyEvent e) {
			}
			
		});
		splitPane.setBounds(0, 0, 600, 400);
		f.setSize(700, 400);
		f.setVisible(true);
	}
}
