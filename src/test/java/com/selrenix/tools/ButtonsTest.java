/*
 * Checks Swing buttons from several packages on screen and off screen. Menu buttons must drop
 * their popup flush under their bottom edge, arrow and text-icon buttons must keep their icon
 * after being turned up, fixed-height buttons must report a height that depends on the platform,
 * hide-on-click buttons must hide their target, and toolbar and tab buttons must paint differently
 * when selected. Every test builds its components through the Ui helper, and closeWindows calls
 * Ui.disposeAll after each one.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selrenix.tools.button.FixedHeightButton;
import com.selrenix.tools.button.PopupButton;
import com.selrenix.tools.button.PopupMenuButton;
import com.selrenix.tools.button2.ToolbarButton;
import com.selrenix.tools.button2.ToolbarToggleButton;
import com.selrenix.tools.gui.button.TabToggleButton;
import com.selrenix.tools.gui.buttons.DropdownButton;
import com.selrenix.tools.gui.buttons.MenuDropdownButton;

import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

import org.junit.After;
import org.junit.Test;

public class ButtonsTest {

    @After
    public void closeWindows() throws Exception {
        Ui.disposeAll();
    }

    @Test
    public void menuButtonsOpenTheirMenuBelowThemselves() throws Exception {
        // The buttons and their popups are created before the frame, and buttons[i] is paired with
        // menus[i] by index, so both arrays must list the four kinds in the same order. The
        // MenuDropdownButton's popup comes from initArrow rather than from a getter.
        AbstractButton[] buttons = Ui.call(() -> new AbstractButton[] {
            new PopupButton("popup"), new PopupMenuButton("menu"), new DropdownButton("drop"), new MenuDropdownButton("more")});
        JPopupMenu[] menus = Ui.call(() -> new JPopupMenu[] {
            ((PopupButton) buttons[0]).getPopupMenu(), ((PopupMenuButton) buttons[1]).getPopupMenu(),
            ((DropdownButton) buttons[2]).getPopupMenu(), ((MenuDropdownButton) buttons[3]).initArrow()});
        Ui.run(() -> {
            JFrame frame = new JFrame();
            frame.setLayout(new FlowLayout());
            for (int i = 0; i < buttons.length; i++) {
                // Each popup gets one item named after its index, so none of them is empty when it
                // opens.
                menus[i].add("item " + i);
                frame.add(buttons[i]);
            }
            frame.setBounds(50, 50, 500, 200);
            frame.setVisible(true);
        });
        // Clicks start only once the last button added is showing, because getLocationOnScreen
        // throws for a component that is not on screen.
        Ui.waitUntil("the buttons", () -> buttons[3].isShowing());
        for (int i = 0; i < buttons.length; i++) {
            // The lambdas below need an effectively final copy of the loop index.
            int n = i;
            Ui.run(buttons[n]::doClick);
            Ui.waitUntil("menu " + n, () -> menus[n].isShowing());
            Ui.run(() -> {
                // The popup's top must equal the button's bottom edge: a button at screen y 80
                // with height 25 needs its menu at y 105. The menu is then hidden so that only one
                // popup is open when the next button is clicked.
                assertEquals(buttons[n].getLocationOnScreen().y + buttons[n].getHeight(), menus[n].getLocationOnScreen().y);
                menus[n].setVisible(false);
            });
        }
    }

    @Test
    public void arrowButtonsKeepTheirIconWhenTurned() throws Exception {
        Ui.run(() -> {
            javax.swing.Icon icon = new com.selrenix.tools.icon2.CircleIcon(java.awt.Color.red);
            com.selrenix.tools.gui.buttons.ArrowButton arrow = new com.selrenix.tools.gui.buttons.ArrowButton("a", icon);
            // Both buttons are turned up before the check, so the test covers their icon after the
            // change of direction.
            arrow.setArrowUp(true);
            com.selrenix.tools.button.TextIconButton text = new com.selrenix.tools.button.TextIconButton("b", icon);
            text.setOpensUp(true);
            assertTrue(arrow.isArrowUp() && text.isOpensUp());
            // Each button must return an icon equal to the one passed to its constructor.
            assertEquals(Arrays.asList(icon, icon), Arrays.asList(arrow.getIcon(), text.getIcon()));
        });
    }

    @Test
    public void fixedHeightButtonsAreFixedOnlyOnWindows() throws Exception {
        Ui.run(() -> {
            // A plain JButton with the same text gives the height the fixed-height buttons must
            // match off Windows.
            int natural = new JButton("x").getPreferredSize().height;
            FixedHeightButton a = new FixedHeightButton();
            a.setText("x");
            com.selrenix.tools.gui.buttons.FixedHeightButton b = new com.selrenix.tools.gui.buttons.FixedHeightButton();
            b.setText("x");
            // On Windows both classes must report 22 whatever the text needs. Class a is checked
            // by its preferred height and class b by its maximum height.
            int expected = PlatformInfo.isWindows() ? 22 : natural;
            assertEquals(expected, a.getPreferredSize().height);
            assertEquals(expected, b.getMaximumSize().height);
        });
    }

    @Test
    public void hideOnClickButtonsHideTheirTarget() throws Exception {
        Ui.run(() -> {
            JLabel first = new JLabel("a");
            JLabel second = new JLabel("b");
            new com.selrenix.tools.button.HideOnClickButton("hide", first).doClick();
            new com.selrenix.tools.gui.buttons.HideOnClickButton("hide", second).doClick();
            assertFalse(first.isVisible());
            assertFalse(second.isVisible());
            // A button built with a null target must take a click without throwing, since any
            // exception fails the test.
            new com.selrenix.tools.button.HideOnClickButton(null).doClick();
        });
    }

    /**
     * Renders a button into an ARGB image that is 20 pixels wider than its preferred width and 24
     * high, and returns the raw pixels so that two renderings can be compared element by element.
     */
    private static int[] pixels(AbstractButton b) {
        b.setSize(b.getPreferredSize().width + 20, 24);
        BufferedImage img = new BufferedImage(b.getWidth(), b.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        b.paint(g);
        g.dispose();
        return img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
    }

    @Test
    public void toolbarAndTabButtonsShowTheirSelection() throws Exception {
        Ui.run(() -> {
            for (AbstractButton b : new AbstractButton[] {new ToolbarButton(), new ToolbarToggleButton(), new TabToggleButton()}) {
                b.setText("Tab");
                b.setSelected(false);
                int[] unselected = pixels(b);
                b.setSelected(true);
                // At least one pixel must differ between the selected and unselected renderings.
                // The class name in the message tells which of the three buttons failed.
                assertTrue(b.getClass().getSimpleName() + " selected like unselected", !Arrays.equals(unselected, pixels(b)));
            }
        });
    }
}
