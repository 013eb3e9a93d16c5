/*
 * GUI tests that open real windows around an owner frame that holds an anchor button and a text
 * field. They check where popups from several packages are placed and whether they take and lose
 * focus. They also check that draggable popups follow a Robot mouse drag, that busy dialogs lay
 * out their label and bar, and that the menu-shortcut and close-key dialogs react to keys. Widgets
 * are built and read through Ui.call and Ui.run, and states set by the window system are polled
 * with Ui.waitUntil. closeWindows calls Ui.disposeAll after each test, and tests that read frame,
 * frameField or anchor must call showFrame first.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.selrenix.tools.dialog.DialogCloseKeys;
import com.selrenix.tools.gui.busy.BubblePopup;
import com.selrenix.tools.gui.busy.BusyDialog;
import com.selrenix.tools.gui.busy.ShapedPopup;
import com.selrenix.tools.gui.colorpicker.ColorPopup;
import com.selrenix.tools.popup2.BalloonDialog;
import com.selrenix.tools.popup2.PopupDialog;
import com.selrenix.tools.popup2.ProgressDialog;
import com.selrenix.tools.window.CloseShortcuts;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.Test;

public class PopupsTest {

    /**
     * Set by showFrame and read by the tests and helpers after it returns.
     */
    private JFrame frame;
    private JTextField frameField;
    private JButton anchor;

    @After
    public void closeWindows() throws Exception {
        Ui.disposeAll();
    }

    private void showFrame() throws Exception {
        Ui.run(() -> {
            frame = new JFrame("owner");
            frame.setLayout(new FlowLayout());
            anchor = new JButton("anchor");
            frameField = new JTextField(8);
            frame.add(anchor);
            frame.add(frameField);
            frame.setBounds(100, 100, 300, 120);
            frame.setVisible(true);
        });
        // The owner takes the focus first, so that it cannot take it from a popup later.
        Ui.focus(frameField);
    }

    /**
     * A text field is added so the window has something to focus, and the size is fixed at 120 by
     * 60; the window must be a RootPaneContainer or the cast fails, and it is returned so the call
     * can build and fill it in one expression.
     */
    private static <T extends Window> T fill(T window) {
        ((javax.swing.RootPaneContainer) window).getContentPane().add(new JTextField("inside", 8));
        window.setSize(120, 60);
        return window;
    }

    /**
     * Shared check: the popup's left edge sits 4 pixels past the anchor's right edge, so an anchor
     * at screen x 150 with width 80 needs r.x of 234. Its vertical span must also overlap the
     * anchor's. Then it must gain focus and hide once focus returns to the frame field.
     */
    private void expectBesideAnchorAndHiddenOnFocusLoss(Window popup) throws Exception {
        Point a = Ui.call(anchor::getLocationOnScreen);
        Rectangle r = Ui.call(popup::getBounds);
        assertEquals(a.x + anchor.getWidth() + 4, r.x);
        assertTrue(r.y <= a.y + anchor.getHeight() && r.y + r.height >= a.y);
        Ui.waitUntil("the popup's focus", popup::isFocused);
        Ui.run(frameField::requestFocus);
        Ui.waitUntil("the popup to hide", () -> !popup.isVisible());
    }

    @Test
    public void popupDialogOpensBesideItsComponentAndHidesOnFocusLoss() throws Exception {
        showFrame();
        PopupDialog popup = Ui.call(() -> fill(new PopupDialog(anchor)));
        Ui.run(() -> {
            // The rectangle covers the whole anchor in the anchor's own coordinates, and 4 is the
            // gap that the check above expects.
            popup.showRelativeTo(new Rectangle(0, 0, anchor.getWidth(), anchor.getHeight()), anchor, 4, null);
            popup.setVisible(true);
        });
        expectBesideAnchorAndHiddenOnFocusLoss(popup);
    }

    /** BubblePopup itself stays open; its colour popup hides when the focus leaves. */
    @Test
    public void bubblePopupOpensBesideItsComponentAndHidesOnFocusLoss() throws Exception {
        showFrame();
        BubblePopup popup = Ui.call(() -> fill(new ColorPopup(anchor, c -> { })));
        Ui.run(() -> {
            popup.showRelativeTo(new Rectangle(0, 0, anchor.getWidth(), anchor.getHeight()), anchor, 4, null);
            popup.setVisible(true);
        });
        expectBesideAnchorAndHiddenOnFocusLoss(popup);
    }

    @Test
    public void balloonAndShapedPopupsTakeTheirShapeBesideTheAnchor() throws Exception {
        showFrame();
        // Read inside Ui.call because it reads the anchor's size.
        Rectangle anchorBounds = Ui.call(() -> new Rectangle(0, 0, anchor.getWidth(), anchor.getHeight()));
        BalloonDialog balloon = Ui.call(() -> fill(new BalloonDialog(anchor, anchorBounds, anchor)));
        ShapedPopup shaped = Ui.call(() -> fill(new ShapedPopup(anchor, anchorBounds, anchor)));
        Ui.run(() -> {
            balloon.positionRelativeTo(anchorBounds, anchor, 4, null);
            shaped.showRelativeTo(anchorBounds, anchor, 4, null);
            balloon.setVisible(true);
        });
        Ui.waitUntil("the balloon", balloon::isShowing);
        Point a = Ui.call(anchor::getLocationOnScreen);
        for (JDialog d : new JDialog[] {balloon, shaped}) {
            // Both popups must have a window shape and lie wholly to the right of the anchor's
            // right edge; only the balloon is waited on and shown with setVisible.
            assertNotNull(d.getClass().getSimpleName(), Ui.call(d::getShape));
            Rectangle r = Ui.call(d::getBounds);
            assertTrue(r + " beside " + a, r.x >= a.x + anchor.getWidth());
        }
    }

    /** Above a narrow anchor at the left edge, every popup stays inside the left screen margin. */
    @Test
    public void popupsAboveAnAnchorAtTheLeftEdgeStayOnTheScreen() throws Exception {
        showFrame();
        // The target is a 40 by 20 rectangle 10 pixels in from the screen's left edge and 500
        // down, on the screen that contains the point (30, 510).
        Rectangle screen = Ui.call(() -> ImageColorUtils.getScreenBounds(new Point(30, 510)));
        Rectangle target = new Rectangle(screen.x + 10, screen.y + 500, 40, 20);
        List<JDialog> popups = Ui.call(() -> List.of(new PopupDialog(anchor), new BalloonDialog(anchor, target, anchor),
                new com.selrenix.tools.popup2.DraggablePopup(anchor), new BubblePopup(anchor),
                new com.selrenix.tools.gui.busy.DraggablePopup(anchor), new ShapedPopup(anchor, target, anchor)));
        for (JDialog popup : popups) {
            Point placed = Ui.call(() -> {
                // The popup is made 20 pixels narrower than the screen and 60 tall, so it can only
                // fit by hugging the left margin.
                popup.setSize(screen.width - 20, 60);
                // The instanceof tests pick the placing method named by each popup class, with the
                // same target, gap and last argument.
                if (popup instanceof PopupDialog) ((PopupDialog) popup).positionNear(target, 4, null);
                if (popup instanceof BalloonDialog) ((BalloonDialog) popup).positionAround(target, 4, null);
                if (popup instanceof com.selrenix.tools.popup2.DraggablePopup) ((com.selrenix.tools.popup2.DraggablePopup) popup).showRelativeTo(target, 4, null);
                if (popup instanceof BubblePopup) ((BubblePopup) popup).positionAround(target, 4, null);
                if (popup instanceof com.selrenix.tools.gui.busy.DraggablePopup) ((com.selrenix.tools.gui.busy.DraggablePopup) popup).positionAround(target, 4, null);
                if (popup instanceof ShapedPopup) ((ShapedPopup) popup).positionAround(target, 4, null);
                return popup.getLocation();
            });
            // Expected: 5 pixels from the screen's left edge and 4 pixels above the target, less
            // the 60-pixel height; with the screen at the origin that is (5, 436). The class name
            // in the message says which popup misplaced itself.
            assertEquals(popup.getClass().getName(), new Point(screen.x + 5, target.y - 4 - 60), placed);
        }
    }

    @Test
    public void draggablePopupsMoveWithTheMouse() throws Exception {
        showFrame();
        Window[] popups = Ui.call(() -> new Window[] {
            new com.selrenix.tools.popup2.DraggablePopup(anchor), new com.selrenix.tools.gui.busy.DraggablePopup(anchor)});
        Robot robot = new Robot();
        // Waits 30 ms after each Robot event so the window system can deliver it.
        robot.setAutoDelay(30);
        for (Window popup : popups) {
            Ui.run(() -> {
                ((JDialog) popup).getContentPane().add(new JLabel("drag me"));
                // The mouse is pressed at (520, 340) inside these bounds and released at (560,
                // 360), a move of 40 by 20, so the popup should end at (490, 320).
                popup.setBounds(450, 300, 150, 80);
                popup.setVisible(true);
            });
            Ui.waitUntil("the popup's focus", popup::isFocused);
            robot.mouseMove(520, 340);
            // Waiting for idle before the press makes it land at (520, 340); the move through
            // (530, 345) gives a drag event on the way.
            robot.waitForIdle();
            robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
            robot.mouseMove(530, 345);
            robot.mouseMove(560, 360);
            robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
            robot.waitForIdle();
            Ui.waitUntil("the popup to move", () -> popup.getLocation().equals(new Point(490, 320)));
            // Both popups use the same bounds, so the first is disposed before the second is shown
            // and pressed.
            Ui.run(popup::dispose);
        }
    }

    @Test
    public void busyDialogsShowTheirMessageAndProgress() throws Exception {
        // Each busy dialog gets a null owner, with the message Loading and the title Wait, as the
        // assertions below read them.
        for (JDialog dialog : Ui.call(() -> new JDialog[] {
                new ProgressDialog(null, "Loading", "Wait"), new BusyDialog(null, "Loading", "Wait")})) {
            Ui.run(() -> {
                dialog.setVisible(true);
                // validate lays out the children so that their y positions can be compared.
                dialog.validate();
                assertEquals("Wait", dialog.getTitle());
                JLabel label = Ui.find(dialog.getContentPane(), JLabel.class, l -> "Loading".equals(l.getText()));
                JProgressBar bar = Ui.find(dialog.getContentPane(), JProgressBar.class, b -> b.isIndeterminate());
                assertNotNull(label);
                assertNotNull(bar);
                // The label must be above the indeterminate bar, and the dialog must be 400 by
                // 200.
                assertTrue(label.getY() < bar.getY());
                assertEquals(new Dimension(400, 200), dialog.getSize());
            });
        }
    }

    @Test
    public void menuShortcutDialogRunsTheOwnersMenuShortcuts() throws Exception {
        AtomicInteger runs = new AtomicInteger();
        JFrame owner = Ui.call(() -> {
            JFrame f = new JFrame("menu owner");
            JMenuBar bar = new JMenuBar();
            JMenu menu = new JMenu("Edit");
            JMenuItem item = new JMenuItem(new AbstractAction("Count") {
                public void actionPerformed(ActionEvent e) { runs.incrementAndGet(); }
            });
            // Ctrl+K on the owner's menu item counts runs; each dialog below must forward the key
            // to this action.
            item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, InputEvent.CTRL_DOWN_MASK));
            menu.add(item);
            bar.add(menu);
            f.setJMenuBar(bar);
            f.setBounds(50, 50, 200, 100);
            f.setVisible(true);
            return f;
        });
        JTextField inside = new JTextField(8);
        Ui.run(() -> {
            com.selrenix.tools.popup2.MenuShortcutDialog first = new com.selrenix.tools.popup2.MenuShortcutDialog(owner);
            first.add(inside);
            first.pack();
            first.setVisible(true);
        });
        // Focus goes to the dialog's own field, so the key press reaches the dialog and not the
        // owner frame.
        Ui.focus(inside);
        Robot robot = new Robot();
        robot.setAutoDelay(20);
        robot.keyPress(KeyEvent.VK_CONTROL);
        robot.keyPress(KeyEvent.VK_K);
        robot.keyRelease(KeyEvent.VK_K);
        robot.keyRelease(KeyEvent.VK_CONTROL);
        robot.waitForIdle();
        // One run proves the first dialog forwarded the shortcut to the owner's menu.
        Ui.waitUntil("the menu action", () -> runs.get() == 1);

        JTextField inSecond = new JTextField(8);
        Ui.run(() -> {
            com.selrenix.tools.gui.busy.MenuShortcutDialog second = new com.selrenix.tools.gui.busy.MenuShortcutDialog(owner);
            second.add(inSecond);
            second.pack();
            second.setVisible(true);
        });
        // The first dialog stays open, and focus moves into the second one before the same key is
        // pressed.
        Ui.focus(inSecond);
        robot.keyPress(KeyEvent.VK_CONTROL);
        robot.keyPress(KeyEvent.VK_K);
        robot.keyRelease(KeyEvent.VK_K);
        robot.keyRelease(KeyEvent.VK_CONTROL);
        robot.waitForIdle();
        Ui.waitUntil("the menu action again", () -> runs.get() == 2);
    }

    @Test
    public void menuShortcutDialogsBindSubmenuShortcuts() throws Exception {
        KeyStroke ctrlP = KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK);
        AbstractAction print = new AbstractAction("Print") {
            public void actionPerformed(ActionEvent e) { }
        };
        List<JDialog> dialogs = Ui.call(() -> {
            JFrame owner = new JFrame("submenu owner");
            JMenu more = new JMenu("More");
            // The accelerator sits on an item in a submenu, so binding it requires searching
            // nested menus; the owner is never shown.
            more.add(new JMenuItem(print)).setAccelerator(ctrlP);
            JMenu file = new JMenu("File");
            file.add(more);
            owner.setJMenuBar(new JMenuBar());
            owner.getJMenuBar().add(file);
            return List.of(new com.selrenix.tools.popup2.MenuShortcutDialog(owner),
                    new com.selrenix.tools.gui.busy.MenuShortcutDialog(owner));
        });
        for (JDialog dialog : dialogs) {
            // Ctrl+P in the root pane's focused-window input map must lead, through the action
            // map, to the very same Action object.
            Object key = dialog.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(ctrlP);
            assertSame(print, dialog.getRootPane().getActionMap().get(key));
        }
    }

    @Test
    public void escapeHidesADialogWithCloseKeys() throws Exception {
        for (int variant = 0; variant < 2; variant++) {
            JDialog dialog = Ui.call(JDialog::new);
            JTextField inside = new JTextField(8);
            // Copied because the loop variable changes and cannot be captured by the lambda.
            int v = variant;
            Ui.run(() -> {
                if (v == 0) {
                    // Variant 0 uses DialogCloseKeys and variant 1 uses CloseShortcuts, both with
                    // true as the second argument.
                    DialogCloseKeys.bindCloseKeys(dialog, true);
                } else {
                    CloseShortcuts.installCloseShortcut(dialog, true);
                }
                dialog.add(inside);
                dialog.pack();
                dialog.setVisible(true);
            });
            Ui.focus(inside);
            // Escape is typed while the field inside has focus, and the dialog must then hide.
            Ui.type(KeyEvent.VK_ESCAPE);
            Ui.waitUntil("the dialog to hide", () -> !dialog.isVisible());
        }
    }
}
