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
 * Round color swatch button. A click opens either JColorChooser or a ColorPalettePanel, then sets
 * the color and notifies the change listeners.
 */
public class ColorSwatchButton extends JButton {
    public static final int SIZE = 25;
    ArrayList<ChangeListener> listeners = new ArrayList<>();
    private Color selectedColor;
    /**
     * These flags are read on each click, so changes apply from the next click.
     */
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

    private void initComponent() {
        setOpaque(false);
        setRolloverEnabled(true);
        setHorizontalAlignment(SwingConstants.LEFT);
        addActionListener(event -> {
            if (useColorChooser) {
                Color c = JColorChooser.showDialog(this, getText(), selectedColor);
                // showDialog returns null on cancel. The check compares references, so an equal
                // color in a new Color instance still counts as a change.
                if (c != null && c != selectedColor) {
                    setSelectedColor(c);
                    fireColorChanged();
                }
            } else {
                ColorPalettePanel palette = new ColorPalettePanel(this, new Receiver<Color>() {
                    @Override
                    public void accept(Color c) {
                        // Listeners fire on every palette pick, even when the same color is picked
                        // again; only the repaint is skipped then.
                        ColorSwatchButton.this.setSelectedColor(c);
                        fireColorChanged();
                    }
                });
                List<Color> palette1;
                if (compact) {
                    // PALETTE_500 is fixed-size from Arrays.asList, so it is copied before adding;
                    // adding to it directly would throw UnsupportedOperationException.
                    palette1 = new ArrayList<>(PALETTE_500);
                    if (extended) {
                        // The second insert at 0 lands in front, so the list starts hue18, hue17,
                        // then the 13 base colors, 15 in all.
                        palette1.add(0, MaterialColors.shade(500).hue17());
                        palette1.add(0, MaterialColors.shade(500).hue18());
                    }
                } else {
                    // Copied for the same reason; the extended inserts below rely on the
                    // 16-per-row layout of PALETTE_FULL.
                    palette1 = new ArrayList<>(PALETTE_FULL);
                    if (extended) {
                        // Inserts go from the last row up, so each 16 * k offset still points at
                        // its row start. Going top-down would push row 5 from 80 to 82 after the
                        // insert at 0. Each row grows from 16 to 18 colors, 108 in all.
                        palette1.add(16 * 5, MaterialColors.shade(900).hue18());
                        // hue17 goes in at the same index after hue18, so each row starts hue17,
                        // hue18.
                        palette1.add(16 * 5, MaterialColors.shade(900).hue17());
                        palette1.add(16 * 4, MaterialColors.shade(800).hue18());
                        palette1.add(16 * 4, MaterialColors.shade(800).hue17());
                        palette1.add(16 * 3, MaterialColors.shade(600).hue18());
                        palette1.add(16 * 3, MaterialColors.shade(600).hue17());
                        palette1.add(16 * 2, MaterialColors.shade(400).hue18());
                        palette1.add(16 * 2, MaterialColors.shade(400).hue17());
                        palette1.add(16 * 1, MaterialColors.shade(200).hue18());
                        palette1.add(16 * 1, MaterialColors.shade(200).hue17());

                        palette1.add(16 * 0, MaterialColors.shade(100).hue18());
                        palette1.add(16 * 0, MaterialColors.shade(100).hue17());
                    }
                }
                // x is the button width plus 5, y is 0, with the current color and the chosen
                // list.
                palette.show(getWidth() + 5, 0, selectedColor, palette1);
            }
        });

        setBorder(BorderFactory.createLoweredBevelBorder());
    }

    public void setUseColorChooser(boolean useColorChooser) {
        this.useColorChooser = useColorChooser;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setExtended(boolean extended) {
        this.extended = extended;
    }

    public void addColorChangeListener(ChangeListener listener) {
        // Duplicates are kept and notified once per entry; remove drops only the first match.
        listeners.add(listener);
    }

    public void removeColorChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    public void fireColorChanged() {
        ChangeEvent event = new ChangeEvent(this);
        // This walks the live list, so a listener that adds or removes listeners during
        // stateChanged causes a ConcurrentModificationException.
        for (ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    /**
     * Preferred, minimum and maximum are all SIZE square, so layouts cannot stretch the button and
     * button text never enlarges it.
     */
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
     * Arrays.asList gives a fixed-size list; callers copy it before adding.
     */
    public static final List<Color> PALETTE_500 = Arrays.asList(
            MaterialColors.shade(500).hue1(),
            MaterialColors.shade(500).hue2(),
            MaterialColors.shade(500).hue3(),
            MaterialColors.shade(500).hue4(),
            MaterialColors.shade(500).hue5(),
            MaterialColors.shade(500).hue6(),
            MaterialColors.shade(500).hue7(),
            MaterialColors.shade(500).hue8(),
            MaterialColors.shade(500).hue9(),
            MaterialColors.shade(500).hue10(),
            MaterialColors.shade(500).hue11(),
            MaterialColors.shade(500).hue12(),
            MaterialColors.shade(500).hue13()
    );//13 colors
    public static final List<Color> PALETTE_1700 = Arrays.asList(
            MaterialColors.shade(1700).hue1(),
            MaterialColors.shade(1700).hue2(),
            MaterialColors.shade(1700).hue3(),
            MaterialColors.shade(1700).hue4(),
            MaterialColors.shade(1700).hue5(),
            MaterialColors.shade(1700).hue6(),
            MaterialColors.shade(1700).hue7(),
            MaterialColors.shade(1700).hue8(),
            MaterialColors.shade(1700).hue9(),
            MaterialColors.shade(600).hue9(),
            MaterialColors.shade(1100).hue3(),
            MaterialColors.shade(1700).hue12(),
            MaterialColors.shade(1700).hue13()
    );
    // 6 shades x 16 colors = 96 colors
    public static final List<Color> PALETTE_FULL = Arrays.asList(
            //100
            MaterialColors.shade(100).hue1(),
            MaterialColors.shade(100).hue2(),
            MaterialColors.shade(100).hue3(),
            MaterialColors.shade(100).hue4(),
            MaterialColors.shade(100).hue5(),
            MaterialColors.shade(100).hue6(),
            MaterialColors.shade(100).hue7(),
            MaterialColors.shade(100).hue8(),
            MaterialColors.shade(100).hue9(),
            MaterialColors.shade(100).hue10(),
            MaterialColors.shade(100).hue11(),
            MaterialColors.shade(100).hue12(),
            MaterialColors.shade(100).hue13(),
            MaterialColors.shade(100).hue14(),
            MaterialColors.shade(100).hue15(),
            Color.white,
            // 200
            MaterialColors.shade(200).hue1(),
            MaterialColors.shade(200).hue2(),
            MaterialColors.shade(200).hue3(),
            MaterialColors.shade(200).hue4(),
            MaterialColors.shade(200).hue5(),
            MaterialColors.shade(200).hue6(),
            MaterialColors.shade(200).hue7(),
            MaterialColors.shade(200).hue8(),
            MaterialColors.shade(200).hue9(),
            MaterialColors.shade(200).hue10(),
            MaterialColors.shade(200).hue11(),
            MaterialColors.shade(200).hue12(),
            MaterialColors.shade(200).hue13(),
            MaterialColors.shade(200).hue14(),
            MaterialColors.shade(200).hue15(),
            MaterialColors.shade(200).hue16(),
            // 400
            MaterialColors.shade(400).hue1(),
            MaterialColors.shade(400).hue2(),
            MaterialColors.shade(400).hue3(),
            MaterialColors.shade(400).hue4(),
            MaterialColors.shade(400).hue5(),
            MaterialColors.shade(400).hue6(),
            MaterialColors.shade(400).hue7(),
            MaterialColors.shade(400).hue8(),
            MaterialColors.shade(400).hue9(),
            MaterialColors.shade(400).hue10(),
            MaterialColors.shade(400).hue11(),
            MaterialColors.shade(400).hue12(),
            MaterialColors.shade(400).hue13(),
            MaterialColors.shade(400).hue14(),
            MaterialColors.shade(400).hue15(),
            MaterialColors.shade(400).hue16(),
            // 600
            MaterialColors.shade(600).hue1(),
            MaterialColors.shade(600).hue2(),
            MaterialColors.shade(600).hue3(),
            MaterialColors.shade(600).hue4(),
            MaterialColors.shade(600).hue5(),
            MaterialColors.shade(600).hue6(),
            MaterialColors.shade(600).hue7(),
            MaterialColors.shade(600).hue8(),
            MaterialColors.shade(600).hue9(),
            MaterialColors.shade(600).hue10(),
            MaterialColors.shade(600).hue11(),
            MaterialColors.shade(600).hue12(),
            MaterialColors.shade(600).hue13(),
            MaterialColors.shade(600).hue14(),
            MaterialColors.shade(600).hue15(),
            MaterialColors.shade(600).hue16(),
            // 800
            MaterialColors.shade(800).hue1(),
            MaterialColors.shade(800).hue2(),
            MaterialColors.shade(800).hue3(),
            MaterialColors.shade(800).hue4(),
            MaterialColors.shade(800).hue5(),
            MaterialColors.shade(800).hue6(),
            MaterialColors.shade(800).hue7(),
            MaterialColors.shade(800).hue8(),
            MaterialColors.shade(800).hue9(),
            MaterialColors.shade(800).hue10(),
            MaterialColors.shade(800).hue11(),
            MaterialColors.shade(800).hue12(),
            MaterialColors.shade(800).hue13(),
            MaterialColors.shade(800).hue14(),
            MaterialColors.shade(800).hue15(),
            MaterialColors.shade(800).hue16(),
            // 900
            MaterialColors.shade(900).hue1(),
            MaterialColors.shade(900).hue2(),
            MaterialColors.shade(900).hue3(),
            MaterialColors.shade(900).hue4(),
            MaterialColors.shade(900).hue5(),
            MaterialColors.shade(900).hue6(),
            MaterialColors.shade(900).hue7(),
            MaterialColors.shade(900).hue8(),
            MaterialColors.shade(900).hue9(),
            MaterialColors.shade(900).hue10(),
            MaterialColors.shade(900).hue11(),
            MaterialColors.shade(900).hue12(),
            MaterialColors.shade(900).hue13(),
            MaterialColors.shade(900).hue14(),
            MaterialColors.shade(900).hue15(),
            Color.black
    );

    @Override
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Clears the bevel set in initComponent on every paint, so only the ovals are drawn.
        setBorder(null);
        Color bg = PlatformInfo.isDarkMode() ? Colors.shade(200) : Color.white;
        if (!isEnabled()) {
            bg = Color.lightGray;
        }
        g2.setColor(bg);
        // Both sides use the height, so the circle's diameter follows the height, not the width.
        // At SIZE 25 this is a 25 px disc at the left edge.
        g.fillOval(0, 0, this.getHeight(), this.getHeight());

        int pad = 2;
        Color c = this.selectedColor;
        // With no color set, the inner disc is light gray.
        if (c == null) c = Color.lightGray;
        // Hover changes only the inner fill; the ring keeps bg.
        if (this.getModel().isRollover()) {
            c = ImageColorUtils.adjust(c, -0.1f);
            c = ImageColorUtils.blend(c, 0.2f);
        }
        g.setColor(c);
        // Inset by pad on each side: 25 - 2 * 2 = 21 px at (2, 2), leaving a 2 px ring in bg.
        g.fillOval(pad, pad, this.getHeight() - pad * 2, this.getHeight() - pad * 2);
    }

    public void setSelectedColor(Color hue_800) {
        // Compares references; repaints only when a different Color object is passed, and null is
        // accepted.
        if (selectedColor != hue_800) {
            this.selectedColor = hue_800;
            repaint();
        }
    }

    public Color getSelectedColor() {
        return selectedColor;
    }


}
