/*
 * Drives two colour picker buttons through their own popups and through the standard JColorChooser
 * dialog. The tests click swatches found by their CircleIcon colour, then check the selected
 * colour, the number of change events and whether the popup is still visible. frameWith puts the
 * buttons on screen, swatch locates one swatch in a popup, and closeWindows calls Ui.disposeAll
 * after each test.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.selrenix.tools.colorpicker.ColorPalettePanel;
import com.selrenix.tools.colorpicker.ColorSwatchButton;
import com.selrenix.tools.gui.colorpicker.ColorPickerButton;
import com.selrenix.tools.gui.colorpicker.ColorPopup;
import com.selrenix.tools.icon2.CircleIcon;
import com.selrenix.tools.palette.MaterialColors;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

public class ColorPickersTest {

    @After
    public void closeWindows() throws Exception {
        Ui.disposeAll();
    }

    /**
     * The frame is packed to its preferred size and shown, so the buttons are on screen before any
     * click.
     */
    private static JFrame frameWith(JButton... buttons) {
        JFrame frame = new JFrame("pickers");
        frame.setLayout(new FlowLayout());
        for (JButton b : buttons) {
            frame.add(b);
        }
        frame.pack();
        frame.setVisible(true);
        return frame;
    }

    private static JButton swatch(java.awt.Container popup, Color color) {
        // Matches only buttons whose icon is a CircleIcon of exactly the given colour.
        // Color.equals compares the packed RGB value, alpha included.
        return Ui.find(popup, JButton.class, b -> b.getIcon() instanceof CircleIcon && color.equals(((CircleIcon) b.getIcon()).getColor()));
    }

    @Test
    public void swatchButtonPaletteSetsTheColour() throws Exception {
        ColorSwatchButton button = Ui.call(ColorSwatchButton::new);
        // An AtomicInteger lets the listener lambda change a counter that the test thread reads
        // afterwards.
        AtomicInteger changes = new AtomicInteger();
        Ui.run(() -> {
            button.setExtended(true);
            button.addColorChangeListener(e -> changes.incrementAndGet());
            frameWith(button);
        });
        Ui.focus(button);
        Ui.run(button::doClick);
        ColorPalettePanel palette = Ui.visibleWindow(ColorPalettePanel.class);
        List<Color> offered = Ui.call(palette::getColors);
        // The extended swatch button is expected to offer 108 colours.
        assertEquals(108, offered.size());
        // The first three offered colours must be the shade-100 red, pink and purple, in that
        // order.
        assertEquals(List.of(MaterialColors.getSpec(100).red(), MaterialColors.getSpec(100).pink(), MaterialColors.getSpec(100).purple()), offered.subList(0, 3));
        Color teal = MaterialColors.getSpec(600).teal();
        Ui.run(() -> swatch(palette.getContentPane(), teal).doClick());
        assertEquals(teal, Ui.call(button::getSelectedColor));
        // One click on a swatch must give exactly one change event and must close the palette.
        assertEquals(1, changes.get());
        assertFalse(Ui.call(palette::isVisible));
    }

    @Test
    public void pickerButtonPopupSetsTheColour() throws Exception {
        ColorPickerButton button = Ui.call(ColorPickerButton::new);
        AtomicInteger changes = new AtomicInteger();
        Ui.run(() -> {
            button.setShowOnlyBasicTones(true);
            button.setShowRedTones(true);
            button.addColorChangeListener(e -> changes.incrementAndGet());
            frameWith(button);
        });
        Ui.focus(button);
        Ui.run(button::doClick);
        ColorPopup popup = Ui.visibleWindow(ColorPopup.class);
        List<Color> offered = Ui.call(popup::getOfferedColors);
        // Basic tones together with red tones are expected to give 15 colours, with shade-500 pink
        // first.
        assertEquals(15, offered.size());
        assertEquals(MaterialColors.getSpec(500).pink(), offered.get(0));
        Color amber = MaterialColors.getSpec(500).amber();
        Ui.run(() -> swatch(popup.getContentPane(), amber).doClick());
        assertEquals(amber, Ui.call(button::getSelectedColor));
        assertEquals(1, changes.get());
    }

    @Test
    public void bothPickersCanUseTheColourChooser() throws Exception {
        ColorSwatchButton swatchButton = Ui.call(ColorSwatchButton::new);
        ColorPickerButton pickerButton = Ui.call(ColorPickerButton::new);
        Ui.run(() -> {
            swatchButton.setUseColorChooser(true);
            pickerButton.setUseSystemDialog(true);
            frameWith(swatchButton, pickerButton);
        });
        Ui.focus(swatchButton);
        for (JButton button : new JButton[] {swatchButton, pickerButton}) {
            // invokeLater returns without waiting for the click, so the test thread can go on to
            // find the dialog while the click's handler is still running.
            javax.swing.SwingUtilities.invokeLater(button::doClick);
            JDialog dialog = Ui.visibleWindow(JDialog.class);
            Ui.run(() -> {
                Ui.find(dialog.getContentPane(), JColorChooser.class, c -> true).setColor(Color.magenta);
                String ok = UIManager.getString("ColorChooser.okText");
                // The OK button is found by the look-and-feel's own ColorChooser.okText string, so
                // the lookup matches whatever text the chooser shows.
                JButton okButton = Ui.find(dialog.getContentPane(), JButton.class, b -> ok.equals(b.getText()));
                // A missing OK button fails here with an assertion rather than with a
                // NullPointerException on the next line.
                assertNotNull(okButton);
                okButton.doClick();
            });
            // The first dialog must be closed before the second button is clicked, or
            // Ui.visibleWindow could return the old dialog again.
            Ui.waitUntil("the chooser to close", () -> !dialog.isShowing());
        }
        assertEquals(Color.magenta, Ui.call(swatchButton::getSelectedColor));
        assertEquals(Color.magenta, Ui.call(pickerButton::getSelectedColor));
    }
}
