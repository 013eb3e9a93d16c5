/*
 * A round Swing button that shows one selected color as a filled circle and lets the user replace
 * it on click. Each click reads the useColorChooser, compact and extended flags, so they can be
 * changed at any time before a click. The click opens either the standard JColorChooser dialog or
 * a ColorPalettePanel built from copies of the static palette lists. A chosen color is stored
 * through setSelectedColor, which repaints, and then fireColorChanged tells every registered
 * ChangeListener, with the button as the event source.
 */
package com.selrenix.tools.colorpicker;

import com.selrenix.tools.ImageColorUtils;
import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.Receiver;
import com.selrenix.tools.caret.Colors;
import com.selrenix.tools.palette.MaterialColors;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.HeadlessException;
import java.awt.RenderingHints;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Preferred, minimum and maximum sizes are all SIZE by SIZE, so layouts that honour them keep the
 * swatch square.
 */
public class ColorSwatchButton extends JButton {
    public static final int SIZE = 25;
    /**
     * Listeners are called in the order they were added, and duplicates are allowed. Removing a
     * listener drops only its first occurrence.
     */
    ArrayList<ChangeListener> listeners = new ArrayList<>();
    /**
     * This is null until a color is set, and paintComponent then fills the swatch with light gray.
     */
    private Color selectedColor;
    private boolean useColorChooser = false;
    private boolean compact = false;
    private boolean extended = false;

    public ColorSwatchButton() throws HeadlessException {
        super();
        initComponent();
    }

    public ColorSwatchButton(String text) throws HeadlessException {
        super(text);
        initComponent();
    }

    /**
     * Both constructors run this, so the click behavior and the border are the same whichever
     * constructor is used.
     */
    private void initComponent() {
        setOpaque(false);
        setRolloverEnabled(true);
        setHorizontalAlignment(SwingConstants.LEFT);
        addActionListener(event -> {
            if (useColorChooser) {
                Color c = JColorChooser.showDialog(this, getText(), selectedColor);
                // showDialog returns null on cancel. The test compares references, so an equal
                // color held in a different Color object still counts as a change and fires
                // listeners.
                if (c != null && c != selectedColor) {
                    setSelectedColor(c);
                    fireColorChanged();
                }
            } else {
                ColorPalettePanel palette = new ColorPalettePanel(this, new Receiver<Color>() {
                    @Override
                    public void accept(Color c) {
                        // The palette path stores the color and fires listeners without checking
                        // whether it differs from the current one.
                        ColorSwatchButton.this.setSelectedColor(c);
                        fireColorChanged();
                    }
                });
                List<Color> paletteColors;
                if (compact) {
                    // The list is copied because Arrays.asList lists are fixed-size, and inserting
                    // into PALETTE_500 itself would throw UnsupportedOperationException.
                    paletteColors = new ArrayList<>(PALETTE_500);
                    if (extended) {
                        // The second insert at 0 lands in front, so the list starts pink, red,
                        // then the 13 base colors, 15 in all.
                        paletteColors.add(0, MaterialColors.getSpec(500).red());
                        paletteColors.add(0, MaterialColors.getSpec(500).pink());
                    }
                } else {
                    paletteColors = new ArrayList<>(PALETTE_FULL);
                    if (extended) {
                        // Rows are filled from the last row start (80) down to the first (0), so
                        // each insert leaves the lower row offsets still correct. Every 16-color
                        // row grows to 18, giving 108 colors in all.
                        paletteColors.add(16 * 5, MaterialColors.getSpec(900).pink());
                        // red goes in at the same index after pink, so each row starts red,
                        // pink.
                        paletteColors.add(16 * 5, MaterialColors.getSpec(900).red());
                        paletteColors.add(16 * 4, MaterialColors.getSpec(800).pink());
                        paletteColors.add(16 * 4, MaterialColors.getSpec(800).red());
                        paletteColors.add(16 * 3, MaterialColors.getSpec(600).pink());
                        paletteColors.add(16 * 3, MaterialColors.getSpec(600).red());
                        paletteColors.add(16 * 2, MaterialColors.getSpec(400).pink());
                        paletteColors.add(16 * 2, MaterialColors.getSpec(400).red());
                        paletteColors.add(16 * 1, MaterialColors.getSpec(200).pink());
                        paletteColors.add(16 * 1, MaterialColors.getSpec(200).red());

                        paletteColors.add(16 * 0, MaterialColors.getSpec(100).pink());
                        paletteColors.add(16 * 0, MaterialColors.getSpec(100).red());
                    }
                }
                // With the button laid out at SIZE, this passes x = 30 and y = 0, together with
                // the current color, so the palette can use it.
                palette.showAt(getWidth() + 5, 0, selectedColor, paletteColors);
            }
        });

        setBorder(BorderFactory.createLoweredBevelBorder());
    }

    /**
     * When true, clicks open the JColorChooser dialog, and the compact and extended flags are
     * ignored.
     */
    public void setUseColorChooser(boolean useColorChooser) {
        this.useColorChooser = useColorChooser;
    }

    /**
     * When true, the palette uses the 13 colors of PALETTE_500, or 15 when extended is also set,
     * instead of the 96 of PALETTE_FULL.
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Adds red and pink to the palette: two colors at the front in compact mode, or one pair at
     * the start of each of the six rows otherwise.
     */
    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    public void addColorChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeColorChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Callers that set the color in code must call this themselves, because setSelectedColor does
     * not notify. One event object is shared by all listeners. A listener must not add or remove
     * listeners from inside stateChanged, because the for-each over the ArrayList would then throw
     * ConcurrentModificationException.
     */
    public void fireColorChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(SIZE, SIZE);
    }

    @Override
    public Dimension getMinimumSize() {
        return new Dimension(SIZE, SIZE);
    }

    @Override
    public Dimension getMaximumSize() {
        return new Dimension(SIZE, SIZE);
    }

    /**
     * These 13 base colors run from purple to orange, all at shade 500. The list is fixed-size and
     * is copied before red or pink are added.
     */
    public static final List<Color> PALETTE_500 = Arrays.asList(
            MaterialColors.getSpec(500).purple(),
            MaterialColors.getSpec(500).deepPurple(),
            MaterialColors.getSpec(500).indigo(),
            MaterialColors.getSpec(500).blue(),
            MaterialColors.getSpec(500).lightBlue(),
            MaterialColors.getSpec(500).cyan(),
            MaterialColors.getSpec(500).teal(),
            MaterialColors.getSpec(500).green(),
            MaterialColors.getSpec(500).lightGreen(),
            MaterialColors.getSpec(500).lime(),
            MaterialColors.getSpec(500).yellow(),
            MaterialColors.getSpec(500).amber(),
            MaterialColors.getSpec(500).orange()
    );//13 colors
    /**
     * These 13 entries are mostly at shade 1700. Positions 9 and 10 are taken instead from shade
     * 600 lightGreen and shade 1100 indigo.
     */
    public static final List<Color> PALETTE_1700 = Arrays.asList(
            MaterialColors.getSpec(1700).purple(),
            MaterialColors.getSpec(1700).deepPurple(),
            MaterialColors.getSpec(1700).indigo(),
            MaterialColors.getSpec(1700).blue(),
            MaterialColors.getSpec(1700).lightBlue(),
            MaterialColors.getSpec(1700).cyan(),
            MaterialColors.getSpec(1700).teal(),
            MaterialColors.getSpec(1700).green(),
            MaterialColors.getSpec(1700).lightGreen(),
            MaterialColors.getSpec(600).lightGreen(),
            MaterialColors.getSpec(1100).indigo(),
            MaterialColors.getSpec(1700).amber(),
            MaterialColors.getSpec(1700).orange()
    );
    // 6 shades x 16 colors = 96 colors
    public static final List<Color> PALETTE_FULL = Arrays.asList(
            //100
            MaterialColors.getSpec(100).purple(),
            MaterialColors.getSpec(100).deepPurple(),
            MaterialColors.getSpec(100).indigo(),
            MaterialColors.getSpec(100).blue(),
            MaterialColors.getSpec(100).lightBlue(),
            MaterialColors.getSpec(100).cyan(),
            MaterialColors.getSpec(100).teal(),
            MaterialColors.getSpec(100).green(),
            MaterialColors.getSpec(100).lightGreen(),
            MaterialColors.getSpec(100).lime(),
            MaterialColors.getSpec(100).yellow(),
            MaterialColors.getSpec(100).amber(),
            MaterialColors.getSpec(100).orange(),
            MaterialColors.getSpec(100).brown(),
            MaterialColors.getSpec(100).blueGrey(),
            Color.white,
            // 200
            MaterialColors.getSpec(200).purple(),
            MaterialColors.getSpec(200).deepPurple(),
            MaterialColors.getSpec(200).indigo(),
            MaterialColors.getSpec(200).blue(),
            MaterialColors.getSpec(200).lightBlue(),
            MaterialColors.getSpec(200).cyan(),
            MaterialColors.getSpec(200).teal(),
            MaterialColors.getSpec(200).green(),
            MaterialColors.getSpec(200).lightGreen(),
            MaterialColors.getSpec(200).lime(),
            MaterialColors.getSpec(200).yellow(),
            MaterialColors.getSpec(200).amber(),
            MaterialColors.getSpec(200).orange(),
            MaterialColors.getSpec(200).brown(),
            MaterialColors.getSpec(200).blueGrey(),
            MaterialColors.getSpec(200).grey(),
            // 400
            MaterialColors.getSpec(400).purple(),
            MaterialColors.getSpec(400).deepPurple(),
            MaterialColors.getSpec(400).indigo(),
            MaterialColors.getSpec(400).blue(),
            MaterialColors.getSpec(400).lightBlue(),
            MaterialColors.getSpec(400).cyan(),
            MaterialColors.getSpec(400).teal(),
            MaterialColors.getSpec(400).green(),
            MaterialColors.getSpec(400).lightGreen(),
            MaterialColors.getSpec(400).lime(),
            MaterialColors.getSpec(400).yellow(),
            MaterialColors.getSpec(400).amber(),
            MaterialColors.getSpec(400).orange(),
            MaterialColors.getSpec(400).brown(),
            MaterialColors.getSpec(400).blueGrey(),
            MaterialColors.getSpec(400).grey(),
            // 600
            MaterialColors.getSpec(600).purple(),
            MaterialColors.getSpec(600).deepPurple(),
            MaterialColors.getSpec(600).indigo(),
            MaterialColors.getSpec(600).blue(),
            MaterialColors.getSpec(600).lightBlue(),
            MaterialColors.getSpec(600).cyan(),
            MaterialColors.getSpec(600).teal(),
            MaterialColors.getSpec(600).green(),
            MaterialColors.getSpec(600).lightGreen(),
            MaterialColors.getSpec(600).lime(),
            MaterialColors.getSpec(600).yellow(),
            MaterialColors.getSpec(600).amber(),
            MaterialColors.getSpec(600).orange(),
            MaterialColors.getSpec(600).brown(),
            MaterialColors.getSpec(600).blueGrey(),
            MaterialColors.getSpec(600).grey(),
            // 800
            MaterialColors.getSpec(800).purple(),
            MaterialColors.getSpec(800).deepPurple(),
            MaterialColors.getSpec(800).indigo(),
            MaterialColors.getSpec(800).blue(),
            MaterialColors.getSpec(800).lightBlue(),
            MaterialColors.getSpec(800).cyan(),
            MaterialColors.getSpec(800).teal(),
            MaterialColors.getSpec(800).green(),
            MaterialColors.getSpec(800).lightGreen(),
            MaterialColors.getSpec(800).lime(),
            MaterialColors.getSpec(800).yellow(),
            MaterialColors.getSpec(800).amber(),
            MaterialColors.getSpec(800).orange(),
            MaterialColors.getSpec(800).brown(),
            MaterialColors.getSpec(800).blueGrey(),
            MaterialColors.getSpec(800).grey(),
            // 900
            MaterialColors.getSpec(900).purple(),
            MaterialColors.getSpec(900).deepPurple(),
            MaterialColors.getSpec(900).indigo(),
            MaterialColors.getSpec(900).blue(),
            MaterialColors.getSpec(900).lightBlue(),
            MaterialColors.getSpec(900).cyan(),
            MaterialColors.getSpec(900).teal(),
            MaterialColors.getSpec(900).green(),
            MaterialColors.getSpec(900).lightGreen(),
            MaterialColors.getSpec(900).lime(),
            MaterialColors.getSpec(900).yellow(),
            MaterialColors.getSpec(900).amber(),
            MaterialColors.getSpec(900).orange(),
            MaterialColors.getSpec(900).brown(),
            MaterialColors.getSpec(900).blueGrey(),
            Color.black
    );

    /**
     * super.paintComponent is not called, so the label text and the standard button face are never
     * drawn. The swatch is two circles, both sized from getHeight(). At a height of 25, the outer
     * disk is 25 wide at (0,0) and the inner disk is 21 wide at (2,2).
     */
    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // This clears the bevel border set in initComponent, so the border painting that follows
        // draws nothing around the circles.
        setBorder(null);
        // The ring behind the color is gray(200) on Windows and white elsewhere. A disabled button
        // overrides either with light gray.
        Color bg = PlatformInfo.isWindows() ? Colors.gray(200) : Color.white;
        if (!isEnabled()) {
            bg = Color.lightGray;
        }
        g2.setColor(bg);
        g.fillOval(0, 0, this.getHeight(), this.getHeight());

        int pad = 2;
        Color c = this.selectedColor;
        if (c == null) c = Color.lightGray;
        // Rollover is enabled in initComponent, so the model tracks the pointer. While the pointer
        // is over the button, saturation is adjusted by -0.1 and then brightness by 0.2, to give
        // hover feedback.
        if (this.getModel().isRollover()) {
            c = ImageColorUtils.saturate(c, -0.1f);
            c = ImageColorUtils.adjustBrightness(c, 0.2f);
        }
        g.setColor(c);
        g.fillOval(pad, pad, this.getHeight() - pad * 2, this.getHeight() - pad * 2);
    }

    /**
     * The check compares references. Setting the same Color object again skips the repaint, while
     * null is accepted and painted as light gray. Listeners are not notified here.
     */
    public void setSelectedColor(Color color) {
        if (selectedColor != color) {
            this.selectedColor = color;
            repaint();
        }
    }

    /**
     * This returns null until a color has been set.
     */
    public Color getSelectedColor() {
        return selectedColor;
    }


}
