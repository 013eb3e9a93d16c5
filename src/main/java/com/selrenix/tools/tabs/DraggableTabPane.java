/*
 * Lets the user reorder tabs by dragging them with the mouse. The first drag event over a tab
 * copies that tab into an image and sets dragging. Later drag events update currentMouseLocation,
 * and paintComponent draws the image there. On release, the dragged tab moves to the tab under the
 * cursor's x position, and every TabReorderListener receives the new component order.
 */
package com.selrenix.tools.tabs;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

public class DraggableTabPane extends JTabbedPane {
	/** See if a tab is dragging. */
	private boolean dragging = false;
	/** The image of a tab being dragged. */
	private Image tabImage = null;
	/** Current position of the mouse while dragging. */
	private Point currentMouseLocation = null;
	/** Store the index of the dragged tab. */
	private int draggedTabIndex = 0;
	
	private List<TabReorderListener> reorderListeners = new ArrayList<TabReorderListener>();
	
	public DraggableTabPane() {
		super();
		addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent mouseevent) {
				if (dragging == false) {
					// calculate the tab under the cursor
					int tabnumber = getUI().tabForCoordinate(DraggableTabPane.this, mouseevent.getX(), mouseevent.getY());
					
					if (tabnumber >= 0) {
						draggedTabIndex = tabnumber;
						Rectangle bounds = getUI().getTabBounds(DraggableTabPane.this, tabnumber);
						
						// paint the tabbed pane into an image
						Image totalImage = new BufferedImage(getWidth(), getHeight(), BufferedImage.TYPE_INT_ARGB);
						Graphics totalGraphics = totalImage.getGraphics();
						// Clipping to the tab's bounds limits painting to that tab's area of the
						// full-size image.
						totalGraphics.setClip(bounds);
						
						setDoubleBuffered(false);
						DraggableTabPane.this.paintComponent(totalGraphics);
						
						// copy the image
						tabImage = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_ARGB);
						Graphics g = tabImage.getGraphics();
						// Copies the source rectangle at the tab's position to the origin: for
						// bounds (60, 2, 50, 20), pixels 60–110 across and 2–22 down fill the 50
						// by 20 image.
						g.drawImage(totalImage, // The image
								0, 0, // Top-left corner of the destination
								bounds.width, bounds.height, // Bottom-right corner of the destination
								bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height,
								DraggableTabPane.this);
						
						dragging = true;
						
						// show the dragged tab image
						repaint();
					}
				} else {
					currentMouseLocation = mouseevent.getPoint();
					// Need to repaint
					repaint();
				}
				super.mouseDragged(mouseevent);
			}
		});
		
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseReleased(MouseEvent mouseevent) {
				if (dragging) {
					// The drop tab depends on x alone, because y is fixed at 10 pixels from the
					// top of the pane.
					int tabnumber = getUI().tabForCoordinate(DraggableTabPane.this, mouseevent.getX(),
							10);
					if (tabnumber >= 0) {
						Component comp = getComponentAt(draggedTabIndex);
						String title = getTitleAt(draggedTabIndex);
						// The target index was found before the removal, so with tabs A B C D,
						// dropping A on C gives B C A D, and dropping D on B gives A D B C.
						removeTabAt(draggedTabIndex);
						// Only the title and the component carry over; the icon and the tooltip
						// are passed as null.
						insertTab(title, null, comp, null, tabnumber);
						
						List tabComponents = new ArrayList();
						for(int i = 0; i < getTabCount(); i++) {
							tabComponents.add(getComponentAt(i));
						}
						// The loop runs over a copy of the listener list, and each listener
						// receives its own copy of the component list.
						for(TabReorderListener it : new ArrayList<TabReorderListener>(reorderListeners)) {
							it.onTabsReordered(new ArrayList<JComponent>(tabComponents));
						}
					}
				}
				// This reset runs on every release, including releases with no drag and releases
				// off any tab.
				dragging = false;
				tabImage = null;
				repaint();
			}
		});
		
	}
	
	public void addReorderListener(TabReorderListener listener) {
		reorderListeners.add(listener);
	}

	@Override
	protected void paintComponent(Graphics graphics) {
		super.paintComponent(graphics);
		if (dragging && currentMouseLocation != null && tabImage != null) {
			graphics.drawImage(tabImage, currentMouseLocation.x, currentMouseLocation.y, this);
		}
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame("Tab test");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(400, 400);
		DraggableTabPane tabPane = new DraggableTabPane();
		tabPane.addTab("One", new JButton("One"));
		tabPane.addTab("Two", new JButton("Two"));
		tabPane.addTab("Three", new JButton("Three"));
		tabPane.addTab("Four", new JButton("Four"));
		frame.add(tabPane);
		frame.setVisible(true);
		
	}
}
