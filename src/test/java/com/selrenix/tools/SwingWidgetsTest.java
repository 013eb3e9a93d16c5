/*
 * Checks a wide set of Swing helpers: window placement and text fitting in SwingUtils, grid-bag
 * helpers, fonts, hint and length-limited text fields, a wrapping layout, a combo box that skips
 * separators, label painters, animations, data flavours and listener adapters. Many checks run two
 * classes with similar roles through the same steps and expect the same result. Visual checks
 * paint components onto off-screen images and compare pixels, so they do not depend on a window
 * being drawn.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.selrenix.tools.animation.AnimationCallback;
import com.selrenix.tools.animation.TimedAnimation;
import com.selrenix.tools.caret.DocumentChangeAdapter;
import com.selrenix.tools.caret.HintTextField;
import com.selrenix.tools.caret.WrapLayout;
import com.selrenix.tools.clipboard.ClipboardFlavors;
import com.selrenix.tools.combo.SeparatorComboBox;
import com.selrenix.tools.datatransfer.DataFlavors;
import com.selrenix.tools.draw.label.RoundedLabelPainter;
import com.selrenix.tools.events.ActionFocusListener;
import com.selrenix.tools.gui.animation.Animatable;
import com.selrenix.tools.gui.animation.Animator;
import com.selrenix.tools.gui.bubble.SpeechBubble;
import com.selrenix.tools.listener.AbstractFocusActionListener;
import com.selrenix.tools.textfield.LimitedTextField;
import com.selrenix.tools.textfield.PlaceholderTextField;
import com.selrenix.tools.widgets.GreyableLabel;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JWindow;
import javax.swing.event.DocumentEvent;

import org.junit.After;
import org.junit.Test;

public class SwingWidgetsTest {

    @After
    public void closeWindows() throws Exception {
        Ui.disposeAll();
    }

    /**
     * Sets the size, lays out and paints the component onto a transparent ARGB image of exactly
     * that size, so the result depends only on the component and not on a window.
     */
    private static BufferedImage render(JComponent c, int w, int h) {
        c.setSize(w, h);
        c.doLayout();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        c.paint(g);
        g.dispose();
        return img;
    }

    /**
     * Compares pixel by pixel over a's dimensions, so b must be at least as large. Every caller
     * passes images of equal size.
     */
    private static boolean same(BufferedImage a, BufferedImage b) {
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Test
    public void swingUtilsPlacesWindowsOnTheScreen() throws Exception {
        Ui.run(() -> {
            // The two screen-bounds helpers must agree for the same point.
            Rectangle screen = ImageColorUtils.getScreenBounds(new Point(10, 10));
            assertEquals(screen, GraphicsUtils.getScreenBoundsAt(new Point(10, 10)));
            JWindow w = new JWindow();
            // The expected bounds assume the screen origin is (0, 0). On a 1920×1080 screen,
            // asking for a 200×100 window at (1910, 1070) gives (1700, 940). That leaves the
            // window 20 px in from the right edge and 40 px up from the bottom.
            SwingUtils.placeWindow(w, new Point(screen.width - 10, screen.height - 10), new Dimension(200, 100), null);
            assertEquals(new Rectangle(screen.width - 220, screen.height - 140, 200, 100), w.getBounds());
            // An x far off screen to the left and a y of 5 are both pulled in to (20, 40).
            SwingUtils.fitWindowToScreen(w, new Point(-500, 5), new Dimension(200, 100), null);
            assertEquals(new Point(20, 40), w.getLocation());
            w.dispose();
        });
    }

    @Test
    public void textIsShortenedToFit() {
        FontMetrics fm = SwingUtils.safeFontMetrics(new Font(Font.MONOSPACED, Font.PLAIN, 12));
        String text = "A rather long label";
        // The target width is exactly the width of "A rather" plus an ellipsis. In this monospaced
        // font that is nine characters, the same width as "A rather " with its trailing space,
        // which is why clip keeps that space.
        int width = fm.stringWidth("A rather\u2026");
        assertEquals("A rather\u2026", SwingUtils.ellipsize(text, fm, width));
        assertEquals(SwingUtils.ellipsize(text, fm, width), SwingUtils.ellipsizeToWidth(text, fm, width));
        assertEquals(text, SwingUtils.ellipsize(text, fm, 1000));
        assertEquals("A rather ", SwingUtils.clip(text, fm, width));
        // Even with zero width, ellipsize returns a lone ellipsis instead of an empty string.
        assertEquals("\u2026", SwingUtils.ellipsize(text, fm, 0));
        // truncate keeps three characters and appends three ASCII dots.
        assertEquals("abc...", SwingUtils.truncate("abcdef", 3));
        assertTrue(fm.getHeight() < 20);
        // Both font-for-height helpers must return the same font, and its measured height must
        // stay under the requested 20, just as the 12-point font's does.
        assertTrue(SwingUtils.safeFontMetrics(SwingUtils.fontForHeight(fm.getFont(), 20)).getHeight() < 20);
        assertEquals(SwingUtils.fontForHeight(fm.getFont(), 20), SwingUtils.fitFontToHeight(fm.getFont(), 20));
    }

    @Test
    public void htmlWrappingPutsTheDivInsideTheTags() {
        // Plain text gets html and body tags around a 400px div. Text already starting with html
        // keeps its tags, gets the div inside them and gets no body.
        assertEquals("<html><body><div width=400px>a</div></body></html>", SwingUtils.wrapAsHtml("a"));
        assertEquals("<html><div width=400px><b>a</b></div></html>", SwingUtils.wrapAsHtml("<html><b>a</b></html>"));
        assertEquals("<html><div width=400px><b>a</b></div></html>", SwingUtils.toHtml("<html><b>a</b></html>"));
    }

    @Test
    public void gridBagPlacement() {
        JPanel panel = new JPanel(new GridBagLayout());
        JLabel first = new JLabel("a");
        // The arguments place first at column 1, row 2, three columns wide. A null insets argument
        // becomes zero insets rather than staying null.
        SwingUtils.addToGridBag(panel, first, 1, 2, 3, 1, 0.5, 0, GridBagConstraints.BOTH, null, GridBagConstraints.WEST);
        GridBagConstraints c = ((GridBagLayout) panel.getLayout()).getConstraints(first);
        assertEquals(1, c.gridx);
        assertEquals(2, c.gridy);
        assertEquals(3, c.gridwidth);
        assertEquals(new Insets(0, 0, 0, 0), c.insets);
        JLabel second = new JLabel("b");
        SwingUtils.addToGridBagRight(panel, second, 1, 1, 0, 0, GridBagConstraints.NONE, null, GridBagConstraints.CENTER);
        assertEquals(1, ((GridBagLayout) panel.getLayout()).getConstraints(second).gridx);
        JLabel third = new JLabel("c");
        SwingUtils.addToGridBagAt(panel, (GridBagLayout) panel.getLayout(), third, 4, 5, 1, 1, 0, 0, GridBagConstraints.NONE, null, GridBagConstraints.CENTER);
        assertEquals(5, ((GridBagLayout) panel.getLayout()).getConstraints(third).gridy);
        // The helpers add to the panel as well as setting constraints, so three calls leave three
        // children.
        assertEquals(3, panel.getComponentCount());

        // A frame passes its children to its grid-bag content pane.
        javax.swing.JInternalFrame frame = new javax.swing.JInternalFrame();
        // With root-pane checking on, as after construction, JInternalFrame forwards setLayout and
        // add to its content pane. That is why the new layout is read from the content pane.
        frame.setLayout(new GridBagLayout());
        GridBagLayout contentLayout = (GridBagLayout) frame.getContentPane().getLayout();
        SwingUtils.addToGridBag(frame, first, 2, 3, 1, 1, 0, 0, GridBagConstraints.NONE, null, GridBagConstraints.CENTER);
        SwingUtils.addToGridBagPosition(frame, second, 4, 5, 1, 1, 0, 0, GridBagConstraints.NONE, null, GridBagConstraints.CENTER);
        assertEquals(2, contentLayout.getConstraints(first).gridx);
        assertEquals(5, contentLayout.getConstraints(second).gridy);
        // Adding first and second to the frame takes them out of the panel, so the content pane
        // ends up with exactly those two.
        assertEquals(2, frame.getContentPane().getComponentCount());
    }

    @Test
    public void appFontsLoadTheMonospacedFile() {
        // Both font holders must give the bundled monospaced family, and the caret one uses size
        // 11.
        assertEquals("DejaVu Sans Mono", com.selrenix.tools.caret.AppFonts.getMonospaced().getFamily());
        assertEquals("DejaVu Sans Mono", com.selrenix.tools.gui.AppFonts.getMonoFont().getFamily());
        assertEquals(11, com.selrenix.tools.caret.AppFonts.getMonospaced().getSize());
        assertTrue(com.selrenix.tools.gui.AppFonts.getRegularFont().getSize() > 0);
    }

    @Test
    public void greyableLabelGreysWhenDisabled() throws Exception {
        Ui.run(() -> {
            GreyableLabel label = new GreyableLabel();
            label.setEnabled(false);
            // Disabling switches the foreground to light grey, and enabling switches it back to
            // black, not to the look-and-feel default.
            assertEquals(Color.lightGray, label.getForeground());
            label.setEnabled(true);
            assertEquals(Color.black, label.getForeground());
        });
    }

    @Test
    public void placeholderShowsOnlyWhileEmpty() throws Exception {
        Ui.run(() -> {
            PlaceholderTextField plain = new PlaceholderTextField();
            PlaceholderTextField withHint = new PlaceholderTextField();
            withHint.setPlaceholder("Search");
            // An empty field paints differently with a placeholder than without. Once both hold
            // the same text they paint identically, so the placeholder shows only while the field
            // is empty.
            assertFalse(same(render(plain, 120, 24), render(withHint, 120, 24)));
            plain.setText("abc");
            withHint.setText("abc");
            assertTrue(same(render(plain, 120, 24), render(withHint, 120, 24)));

            HintTextField hintless = new HintTextField();
            HintTextField hinted = new HintTextField();
            hinted.setHint("Name");
            assertFalse(same(render(hintless, 120, 24), render(hinted, 120, 24)));

            // Painted while narrow, each field keeps its full hint for a wider paint later.
            String hint = "A rather long hint text";
            hinted.setHint(hint);
            // The text is cleared so the placeholder is painted again in the narrow render below.
            withHint.setText("");
            withHint.setPlaceholder(hint);
            com.selrenix.tools.caret.PlaceholderTextArea area = new com.selrenix.tools.caret.PlaceholderTextArea();
            area.setPlaceholder(hint);
            com.selrenix.tools.gui.textfield.HoverTextField hover = new com.selrenix.tools.gui.textfield.HoverTextField();
            hover.setHint(hint);
            // At 40 px wide none of the hints fits, which makes each field shorten its hint while
            // painting. The stored hint must stay whole for a wider paint later.
            for (JComponent field : new JComponent[] {hinted, withHint, area, hover}) {
                render(field, 40, 24);
            }
            assertEquals(List.of(hint, hint, hint, hint), List.of(hinted.getHint(), withHint.getPlaceholder(), area.getPlaceholder(), hover.getHint()));
        });
    }

    @Test
    public void limitedFieldRefusesInputPastItsLimit() throws Exception {
        LimitedTextField field = Ui.focused(new LimitedTextField(3, 10));
        // Three letters fit and the fourth keystroke is dropped.
        Ui.type(KeyEvent.VK_A, KeyEvent.VK_B, KeyEvent.VK_C, KeyEvent.VK_D);
        assertEquals("abc", Ui.call(field::getText));
        Ui.run(() -> {
            field.setText("");
            // Inserting "cd" after "ab" would give four characters. The whole insert is refused
            // rather than cut to one character, so the text stays "ab".
            field.replaceSelection("ab");
            field.replaceSelection("cd");
            assertEquals("ab", field.getText());
        });
    }

    @Test
    public void wrapLayoutWrapsIntoRows() throws Exception {
        Ui.run(() -> {
            // Three 40×20 buttons with no gaps: at width 100 only two fit on a row (80 px), so the
            // third wraps and the preferred height is at least 40. At width 200 all three (120 px)
            // share one 20 px row.
            JPanel panel = new JPanel(new WrapLayout(WrapLayout.LEFT, 0, 0));
            for (int i = 0; i < 3; i++) {
                JButton b = new JButton();
                b.setPreferredSize(new Dimension(40, 20));
                panel.add(b);
            }
            panel.setSize(100, 200);
            Dimension wrapped = panel.getLayout().preferredLayoutSize(panel);
            assertTrue(String.valueOf(wrapped), wrapped.height >= 40);
            panel.setSize(200, 200);
            assertEquals(20, panel.getLayout().preferredLayoutSize(panel).height);
        });
    }

    @Test
    public void separatorComboSkipsSeparators() throws Exception {
        SeparatorComboBox combo = Ui.focused(new SeparatorComboBox(new Object[] {"a", new JSeparator(), "b"}));
        // The first key opens the list, the second moves down, onto the separator and past it.
        Ui.type(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN);
        assertEquals(2, (int) Ui.call(combo::getSelectedIndex));
        Ui.type(KeyEvent.VK_UP);
        assertEquals(0, (int) Ui.call(combo::getSelectedIndex));
        // A click on the separator, with no key held, leaves the selection alone.
        Ui.run(() -> combo.setSelectedIndex(1));
        assertEquals(0, (int) Ui.call(combo::getSelectedIndex));
    }

    @Test
    public void overlayPaneKeepsTheGlassOverTheContent() throws Exception {
        Ui.run(() -> {
            JLabel content = new JLabel("content");
            com.selrenix.tools.caret.OverlayPane overlay = new com.selrenix.tools.caret.OverlayPane(content);
            overlay.setSize(200, 100);
            overlay.doLayout();
            // Both the content and the glass pane are laid out to the overlay's full size.
            assertEquals(content, overlay.getContent());
            assertEquals(overlay.getSize(), content.getSize());
            assertEquals(overlay.getSize(), overlay.getGlassPane().getSize());
            // A second layout must not register the overlay as its own component listener again,
            // so it appears exactly once.
            overlay.doLayout();
            assertEquals(1, java.util.Collections.frequency(List.of(overlay.getComponentListeners()), overlay));
        });
    }

    /** Drawn on a fresh image, which has no clip; the half opacity and the red border show. */
    @Test
    public void labelPaintersDrawTheirText() {
        // Painter 0 is RoundedLabelPainter and painter 1 is SpeechBubble. Each is set to half
        // opacity with a red border through its own setter names. Each draws once with text on img
        // and once with empty text on blank.
        for (int painter = 0; painter < 2; painter++) {
            BufferedImage img = new BufferedImage(200, 60, BufferedImage.TYPE_INT_ARGB);
            BufferedImage blank = new BufferedImage(200, 60, BufferedImage.TYPE_INT_ARGB);
            for (BufferedImage target : new BufferedImage[] {img, blank}) {
                Graphics2D g = target.createGraphics();
                String text = target == img ? "Hello label" : "";
                if (painter == 0) {
                    RoundedLabelPainter label = new RoundedLabelPainter();
                    label.setOpacity(0.5f);
                    label.setBorderColor(Color.red);
                    label.paint(g, new Rectangle(0, 0, 200, 60), text, 0);
                } else {
                    SpeechBubble bubble = new SpeechBubble();
                    bubble.setAlpha(0.5f);
                    bubble.setBorderColor(Color.red);
                    bubble.render(g, new Rectangle(0, 0, 200, 60), text, 0);
                }
                g.dispose();
            }
            // The two images differ only through the text, which shows the text was actually
            // drawn.
            assertFalse("painter " + painter, same(img, blank));
            Color inside = new Color(blank.getRGB(185, 30), true);
            // The point (185, 30) on the text-free image lies inside the shape. Half opacity gives
            // an alpha near 0.5 × 255, so 128 is expected within ±2.
            assertEquals("painter " + painter, 128, inside.getAlpha(), 2);
            Color edge = new Color(blank.getRGB(100, 0), true);
            // The top-middle pixel lies on the border, so red must exceed green by more than 40.
            assertTrue("painter " + painter + " edge " + edge, edge.getRed() > edge.getGreen() + 40);
        }
    }

    @Test(timeout = 10000)
    public void animationsCallBackUntilDone() throws Exception {
        // The latch counts down once per animation when it finishes, so it opens only after both
        // are done. The eight-second wait sits inside the ten-second test timeout.
        CountDownLatch done = new CountDownLatch(2);
        AtomicInteger frames = new AtomicInteger();
        List<Double> progress = new ArrayList<>();
        new TimedAnimation(new AnimationCallback<TimedAnimation>() {
            public void onUpdate(TimedAnimation a) { progress.add(a.progress); }
            public void onFinish(TimedAnimation a) { done.countDown(); }
        }, 200, 25).start();
        new Animator(new Animatable<Animator>() {
            public void onFrame(Animator a) { frames.incrementAndGet(); }
            public void onFinish(Animator a) { done.countDown(); }
        }, 200, 25).start();
        assertTrue(done.await(8, TimeUnit.SECONDS));
        // Given the same arguments, each animation must report exactly six updates before
        // finishing, and the first progress value must be exactly 0.0.
        assertEquals(6, frames.get());
        assertEquals(6, progress.size());
        assertEquals(0.0, progress.get(0), 0);
    }

    @Test
    public void flavoursAndListenerAdapters() throws Exception {
        // Only the part of the MIME type before any ';' parameters is compared. The two flavour
        // holders must share one URI-list flavour.
        assertEquals("text/uri-list", ClipboardFlavors.uriListFlavor.getMimeType().split(";")[0]);
        assertEquals("text/calendar", DataFlavors.CALENDAR_FLAVOR.getMimeType().split(";")[0]);
        assertEquals(ClipboardFlavors.uriListFlavor, DataFlavors.URI_LIST_FLAVOR);

        List<AWTEvent> handled = new ArrayList<>();
        AbstractFocusActionListener a = new AbstractFocusActionListener() {
            public void handleEvent(AWTEvent e) { handled.add(e); }
        };
        ActionFocusListener b = new ActionFocusListener() {
            public void handleEvent(AWTEvent e) { handled.add(e); }
        };
        JButton source = new JButton();
        // Each adapter receives a focus gain, a focus loss and an action. Together the two
        // adapters pass four of those six events to handleEvent.
        for (java.awt.event.FocusListener l : new java.awt.event.FocusListener[] {a, b}) {
            l.focusGained(new FocusEvent(source, FocusEvent.FOCUS_GAINED));
            l.focusLost(new FocusEvent(source, FocusEvent.FOCUS_LOST));
            ((java.awt.event.ActionListener) l).actionPerformed(new ActionEvent(source, 1, "go"));
        }
        assertEquals(4, handled.size());

        List<String> changes = new ArrayList<>();
        javax.swing.JTextField field = new javax.swing.JTextField();
        field.getDocument().addDocumentListener(new DocumentChangeAdapter() {
            public void changed(DocumentEvent evt) { changes.add(evt.getType().toString()); }
        });
        // Setting "x" on an empty field inserts without removing anything, and setting "" removes
        // it again, so the adapter reports exactly INSERT then REMOVE.
        field.setText("x");
        field.setText("");
        assertEquals(List.of("INSERT", "REMOVE"), changes);

        AtomicInteger popups = new AtomicInteger();
        JPanel panel = new JPanel();
        panel.addMouseListener(new com.selrenix.tools.popup.PopupTriggerAdapter() {
            public void showPopup(MouseEvent e) { popups.incrementAndGet(); }
        });
        panel.addMouseListener(new com.selrenix.tools.gui.popup.PopupTriggerAdapter() {
            public void onPopupTrigger(MouseEvent e) { popups.incrementAndGet(); }
        });
        // A right-button press flagged as a popup trigger and a left-button press that is not
        // flagged are both dispatched to both popup adapters, which together must fire exactly
        // twice.
        Ui.run(() -> {
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
            panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
        });
        assertEquals(2, popups.get());
        assertNotEquals(null, ClipboardFlavors.calendarFlavor);
    }
}
