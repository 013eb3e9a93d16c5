/*
 * Drives the split-panel, tab and menu code with real and synthetic mouse and key input, then
 * checks the resulting widths, tab order, popup visibility and listener calls. Real drags and
 * clicks go through java.awt.Robot against components found among the showing windows. The
 * split-pane test feeds mouse events straight into a divider's first mouse listener, so it needs
 * no window. Two tests run the same steps and expectations over a pair of alternative classes:
 * proportional panel against split pane, and dismissing menu against click-close menu.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrenix.tools.gui.g.ClickCloseMenu;
import com.selrenix.tools.gui.g.PopupCheckBoxMenuItem;
import com.selrenix.tools.menu.DismissingMenu;
import com.selrenix.tools.menu.MenuDemo;
import com.selrenix.tools.splitter.LayoutDemo;
import com.selrenix.tools.splitter.ProportionalPanel;
import com.selrenix.tools.splitter.SplitDivider;
import com.selrenix.tools.tabs.DraggableTabPane;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;

import org.junit.After;
import org.junit.Test;

public class SplitTabsMenusTest {

    @After
    public void closeWindows() throws Exception {
        Ui.disposeAll();
    }

    /**
     * Scans every showing window that has a root pane for a showing component of the wanted type.
     * A pass that finds one adds it and returns true. The list exists because a lambda cannot
     * assign a captured local, and the method returns the first element added.
     */
    private static <T extends Component> T findShowing(Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        Ui.waitUntil("a showing " + type.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof RootPaneContainer) {
                    JRootPane root = ((RootPaneContainer) w).getRootPane();
                    T c = Ui.find(root, type, x -> x.isShowing());
                    if (c != null) {
                        found.add(c);
                        return true;
                    }
                }
            }
            return false;
        });
        return found.get(0);
    }

    /**
     * The nudge is 5 px along x toward the target. From x=100 to x=140 the mouse goes to 105, then
     * to 140. When both x values are equal, signum gives 0 and the nudge lands on the start point.
     */
    private static void drag(Robot robot, Point from, Point to) {
        robot.mouseMove(from.x, from.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // The first small step starts the drag on what was pressed; waiting keeps AWT from
        // merging it with the long move that follows.
        robot.mouseMove(from.x + Integer.signum(to.x - from.x) * 5, from.y);
        robot.waitForIdle();
        robot.mouseMove(to.x, to.y);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        robot.waitForIdle();
    }

    /**
     * Adds the component's on-screen origin to the centre of a rectangle given in the component's
     * own coordinates. For example, an origin of (300, 200) and a rectangle (0, 0, 10, 400) give
     * (305, 400).
     */
    private static Point center(Component c, Rectangle r) throws Exception {
        Point p = Ui.call(c::getLocationOnScreen);
        return new Point(p.x + r.x + r.width / 2, p.y + r.y + r.height / 2);
    }

    /**
     * The demo panel's children alternate panel, divider, panel, divider, panel, and the five
     * widths must add up to the panel's width before and after a drag.
     */
    @Test
    public void layoutDemoDividersResizeAndKeysHidePanels() throws Exception {
        Ui.run(() -> LayoutDemo.main(new String[0]));
        ProportionalPanel prop = findShowing(ProportionalPanel.class);
        Component p1 = prop.getComponent(0);
        SplitDivider d1 = (SplitDivider) prop.getComponent(1);
        Component p2 = prop.getComponent(2);
        SplitDivider d2 = (SplitDivider) prop.getComponent(3);
        Component p3 = prop.getComponent(4);
        // Widths stay zero until the first layout after the frame shows, so nothing is measured
        // before panel 1 has a width.
        Ui.waitUntil("the layout", () -> p1.getWidth() > 0);
        int w1 = Ui.call(p1::getWidth);
        int w2 = Ui.call(p2::getWidth);
        int total = Ui.call(() -> p1.getWidth() + p2.getWidth() + p3.getWidth() + d1.getWidth() + d2.getWidth());
        assertEquals(Ui.call(prop::getWidth).intValue(), total);

        Robot robot = new Robot();
        robot.setAutoDelay(30);
        // The rectangle starts at (0, 0) and has the divider's own size, so the grip point is the
        // middle of the whole divider.
        Point grip = center(d1, new Rectangle(0, 0, d1.getWidth(), d1.getHeight()));
        drag(robot, grip, new Point(grip.x + 40, grip.y));
        // A 40 px drag to the right widens panel 1 by exactly 40 and takes those 40 from panel 2,
        // leaving panel 3 as it was.
        Ui.waitUntil("the divider to move", () -> p1.getWidth() == w1 + 40);
        assertEquals(w2 - 40, (int) Ui.call(p2::getWidth));
        // After the move the divider still starts exactly where panel 1 ends, with no gap.
        assertEquals(Ui.call(() -> p1.getX() + p1.getWidth()).intValue(), (int) Ui.call(d1::getX));

        // The frame is focused so the typed digit keys reach the demo's key handling.
        JFrame frame = (JFrame) Ui.call(() -> javax.swing.SwingUtilities.getWindowAncestor(prop));
        Ui.focus(frame);
        Ui.type(KeyEvent.VK_2);
        // Key 2 hides panel 2 together with the divider after it. Divider 1 stays, and the three
        // remaining children still fill the width exactly.
        Ui.waitUntil("panel 2 to hide", () -> !p2.isVisible() && !d2.isVisible());
        assertTrue(Ui.call(d1::isVisible));
        assertEquals(Ui.call(prop::getWidth).intValue(), (int) Ui.call(() -> p1.getWidth() + d1.getWidth() + p3.getWidth()));
        Ui.type(KeyEvent.VK_2);
        Ui.waitUntil("panel 2 to come back", () -> p2.isVisible() && d2.isVisible());
        Ui.type(KeyEvent.VK_1);
        // Key 1 hides panel 1 along with divider 1, the divider on its right.
        Ui.waitUntil("panel 1 to hide with its divider", () -> !p1.isVisible() && !d1.isVisible());
    }

    /**
     * Builds a left-button event at (x, 5) and calls the divider's first registered mouse listener
     * directly, bypassing the event queue, so no window or screen is needed. Any other event id is
     * ignored. The cast expects that first listener to be a MouseAdapter.
     */
    private static void mouse(javax.swing.JComponent divider, int id, int x) {
        MouseEvent e = new MouseEvent(divider, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, 5, 1, false, MouseEvent.BUTTON1);
        java.awt.event.MouseAdapter handler = (java.awt.event.MouseAdapter) divider.getMouseListeners()[0];
        if (id == MouseEvent.MOUSE_PRESSED) handler.mousePressed(e);
        if (id == MouseEvent.MOUSE_DRAGGED) handler.mouseDragged(e);
        if (id == MouseEvent.MOUSE_RELEASED) handler.mouseReleased(e);
    }

    /**
     * Children that still have zero width share the width, the row is as tall as its tallest
     * child, and presses in the divider's grip (void area) move nothing and notify nobody.
     */
    @Test
    public void splitPanesShareTheirWidthAndIgnoreTheGrip() throws Exception {
        // Variant 0 pairs the proportional panel with its divider, and variant 1 pairs the split
        // pane with its splitter. Both must pass the same checks.
        for (int variant = 0; variant < 2; variant++) {
            boolean proportional = variant == 0;
            // Counts change notifications so that grip presses can be shown to add none.
            AtomicInteger changes = new AtomicInteger();
            Ui.run(() -> {
                javax.swing.JComponent pane;
                javax.swing.JComponent divider;
                if (proportional) {
                    ProportionalPanel panel = new ProportionalPanel();
                    panel.addChangeListener(e -> changes.incrementAndGet());
                    pane = panel;
                    divider = new SplitDivider(10);
                } else {
                    com.selrenix.tools.gui.h.SplitPane panel = new com.selrenix.tools.gui.h.SplitPane();
                    panel.addListener(e -> changes.incrementAndGet());
                    pane = panel;
                    divider = new com.selrenix.tools.gui.h.Splitter(10);
                }
                JPanel left = new JPanel();
                // A zero minimum lets layout shrink either side. Preferred widths of 100 and
                // heights of 80 and 40 fix the expected numbers below, and the preferred height is
                // the taller one, 80.
                left.setMinimumSize(new java.awt.Dimension(0, 0));
                left.setPreferredSize(new java.awt.Dimension(100, 80));
                JPanel right = new JPanel();
                right.setMinimumSize(new java.awt.Dimension(0, 0));
                right.setPreferredSize(new java.awt.Dimension(100, 40));
                pane.add(left);
                pane.add(divider);
                pane.add(right);
                assertEquals(80, pane.getPreferredSize().height);
                // 210 is 100 + 10 + 100, so each child gets exactly its preferred width.
                pane.setSize(210, 80);
                pane.doLayout();
                assertEquals(List.of(100, 10, 100), List.of(left.getWidth(), divider.getWidth(), right.getWidth()));

                // The drag is measured from the press point: pressing at x=5 and dragging to 25
                // moves the divider 20 px, so left grows from 100 to 120.
                mouse(divider, MouseEvent.MOUSE_PRESSED, 5);
                mouse(divider, MouseEvent.MOUSE_DRAGGED, 25);
                mouse(divider, MouseEvent.MOUSE_RELEASED, 25);
                assertEquals(120, left.getWidth());
                // The count is taken after the free drag, so only notifications from the grip
                // presses would change it.
                int notified = changes.get();
                // The grip covers the whole 10×80 divider, so the next press at x=5 falls inside
                // it.
                Rectangle grip = new Rectangle(0, 0, 10, 80);
                if (proportional) {
                    ((SplitDivider) divider).setGrip(grip);
                } else {
                    ((com.selrenix.tools.gui.h.Splitter) divider).setVoidArea(grip);
                }
                // A 25 px drag that starts inside the grip must leave left at 120 and fire no
                // change.
                mouse(divider, MouseEvent.MOUSE_PRESSED, 5);
                mouse(divider, MouseEvent.MOUSE_DRAGGED, 30);
                mouse(divider, MouseEvent.MOUSE_RELEASED, 30);
                assertEquals(120, left.getWidth());
                assertEquals(notified, changes.get());
            });
        }
    }

    @Test
    public void draggingATabMovesIt() throws Exception {
        Ui.run(() -> DraggableTabPane.main(new String[0]));
        DraggableTabPane tabs = findShowing(DraggableTabPane.class);
        // Tab bounds are zero until the pane is laid out, so the test waits for the third tab to
        // get a width.
        Ui.waitUntil("the tabs", () -> tabs.getUI().getTabBounds(tabs, 2).width > 0);
        Ui.focus(tabs);
        List<List<javax.swing.JComponent>> reordered = new ArrayList<>();
        // Each reorder notification adds one list of components.
        Ui.run(() -> tabs.addReorderListener(reordered::add));
        Rectangle first = Ui.call(() -> tabs.getUI().getTabBounds(tabs, 0));
        Rectangle third = Ui.call(() -> tabs.getUI().getTabBounds(tabs, 2));
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        // Dragging the first tab's centre onto the third tab's centre moves "One" to index 2 and
        // shifts "Two" and "Three" left.
        drag(robot, center(tabs, first), center(tabs, third));
        Ui.waitUntil("the tab to move", () -> "One".equals(tabs.getTitleAt(2)));
        List<String> titles = Ui.call(() -> {
            List<String> t = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                t.add(tabs.getTitleAt(i));
            }
            return t;
        });
        assertEquals(List.of("Two", "Three", "One", "Four"), titles);
        // A single drag must produce exactly one reorder notification. Its list is in the new
        // order, so entry 2 is the component now shown under tab 2.
        assertEquals(1, reordered.size());
        assertEquals(Ui.call(() -> tabs.getComponentAt(2)), reordered.get(0).get(2));
    }

    @Test
    public void menuDemoPopupOpensOnTheTriggerAndStaysForItems() throws Exception {
        Ui.run(() -> MenuDemo.main(new String[0]));
        JPanel panel = findShowing(JPanel.class);
        Robot robot = new Robot();
        robot.setAutoDelay(30);
        Point p = Ui.call(panel::getLocationOnScreen);
        robot.mouseMove(p.x + 50, p.y + 50);
        // Both press and release are sent because platforms differ on which of them is the popup
        // trigger for the right button.
        robot.mousePress(InputEvent.BUTTON3_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
        robot.waitForIdle();
        JPopupMenu popup = findShowing(JPopupMenu.class);
        // The demo popup holds ten components, and the one at index 3 is a MenuDemo item that
        // starts selected.
        assertEquals(10, popup.getComponentCount());
        MenuDemo item = (MenuDemo) popup.getComponent(3);
        assertTrue(item.isSelected());
        // Hiding the popup first shows that clicking the item brings the popup back while toggling
        // the item off.
        Ui.run(() -> {
            popup.setVisible(false);
            item.doClick();
        });
        assertTrue(Ui.call(popup::isVisible));
        assertFalse(Ui.call(item::isSelected));
    }

    @Test
    public void popupCheckBoxItemReopensItsPopup() throws Exception {
        Ui.run(() -> {
            JPopupMenu popup = new JPopupMenu();
            PopupCheckBoxMenuItem item = new PopupCheckBoxMenuItem("x", true);
            popup.add(item);
            JFrame f = new JFrame();
            f.setBounds(0, 0, 100, 100);
            f.setVisible(true);
            // The popup is shown once so it has an invoker before being hidden. The click must
            // then reopen it and toggle the item from selected to not selected.
            popup.show(f.getContentPane(), 5, 5);
            popup.setVisible(false);
            item.doClick();
            assertTrue(popup.isVisible());
            assertFalse(item.isSelected());
        });
    }

    @Test
    public void clickingAClosingMenuRunsItsFirstItemAndClosesThePopup() throws Exception {
        // Variant 0 uses DismissingMenu and variant 1 uses ClickCloseMenu. Each gets a fresh
        // counter, and only the first item has an action listener.
        for (int variant = 0; variant < 2; variant++) {
            AtomicInteger runs = new AtomicInteger();
            boolean dismissing = variant == 0;
            Ui.run(() -> {
                JMenu menu = dismissing ? new DismissingMenu("more") : new ClickCloseMenu("more");
                JMenuItem first = new JMenuItem("first");
                first.addActionListener(e -> runs.incrementAndGet());
                menu.add(first);
                menu.add(new JMenuItem("second"));
                JPopupMenu popup = new JPopupMenu();
                popup.add(menu);
                JFrame f = new JFrame();
                f.setBounds(0, 0, 100, 100);
                f.setVisible(true);
                popup.show(f.getContentPane(), 5, 5);
                // A plain left click at (3, 3), with no modifiers and not a popup trigger, is
                // dispatched to the menu itself rather than to any of its items.
                menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_CLICKED, 0, 0, 3, 3, 1, false, MouseEvent.BUTTON1));
                assertFalse(popup.isVisible());
            });
            // The count is read after the UI block has finished, and it must show the first item
            // ran exactly once per click.
            assertEquals(1, runs.get());
        }
    }
}
