/*
 * Checks palette lookups and the two colour registries, the equality of the two pickers' palettes,
 * the arithmetic of the colour helpers, that the bevel painters stay within their rectangle, and
 * that many icon types report positive sizes and paint without error. Pixel checks pin down the
 * output of a circle icon and a bordered swatch. Everything is drawn into BufferedImages, so no
 * window opens.
 */
package com.selrenix.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrenix.tools.caret.Colors;
import com.selrenix.tools.colorpicker.ColorSwatchButton;
import com.selrenix.tools.gui.colorpicker.ColorPickerButton;
import com.selrenix.tools.gui.icon.AlphaIcon;
import com.selrenix.tools.gui.icon.ScalableIcon;
import com.selrenix.tools.gui.icon.TintedIcon;
import com.selrenix.tools.icon.MultiResolutionIcon;
import com.selrenix.tools.icon.TransparentIcon;
import com.selrenix.tools.icon2.CheckIcon;
import com.selrenix.tools.icon2.CircleIcon;
import com.selrenix.tools.icon2.ColorSwatchIcon;
import com.selrenix.tools.icon2.MinusIcon;
import com.selrenix.tools.palette.MaterialColor;
import com.selrenix.tools.palette.MaterialColors;
import com.selrenix.tools.palette.ShadeSpec;
import com.selrenix.tools.resources.Resources;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;

import org.junit.Test;

public class ColorsAndIconsTest {

    @Test
    public void paletteLookup() {
        // Despite the variable's name, this is simply the shade-500 spec, and shade() must give
        // back 500.
        ShadeSpec grey = MaterialColors.getSpec(500);
        assertEquals(500, grey.shade());
        assertEquals(new Color(253, 224, 220), MaterialColors.getSpec(50).red());
        // Shade 1100 must give the same brown as shade 100, while shades 1000 and 0 must give
        // null.
        assertEquals(MaterialColors.getSpec(100).brown(), MaterialColors.getSpec(1100).brown());
        assertNull(MaterialColors.getSpec(1000));
        assertNull(MaterialColors.getSpec(0));
        // Each shade of a hue lies between its neighbours.
        Color blue300 = MaterialColors.getSpec(300).blue();
        Color blue400 = MaterialColors.getSpec(400).blue();
        Color blue500 = MaterialColors.getSpec(500).blue();
        assertTrue(blue400.getRed() < blue300.getRed() && blue400.getRed() > blue500.getRed());
        // The red and green components of blue 400 must both lie strictly between those of blue
        // 300 and blue 500.
        assertTrue(blue400.getGreen() < blue300.getGreen() && blue400.getGreen() > blue500.getGreen());
        assertEquals(new Color(0x67, 0x3a, 0xb7), MaterialColor.DEEP_PURPLE.getColor());
        assertEquals("Blue Grey", MaterialColor.BLUE_GREY.getLabel());

        // The two registry classes store the same kind of named colours under different method
        // names: put, get and names against putColor, getColor and getKeys.
        com.selrenix.tools.color.ColorRegistry a = new com.selrenix.tools.color.ColorRegistry();
        a.put("accent", Color.orange);
        assertEquals(Color.orange, a.get("accent"));
        assertTrue(a.names().contains("accent"));
        com.selrenix.tools.colors.ColorRegistry b = new com.selrenix.tools.colors.ColorRegistry();
        b.putColor("accent", Color.cyan);
        assertEquals(Color.cyan, b.getColor("accent"));
        assertTrue(b.getKeys().contains("accent"));
    }

    /** The two pickers are one picker under two names: their palettes hold the same hues. */
    @Test
    public void bothPickersOfferTheSameHues() {
        // The palettes of the two picker classes are compared by equals, so each pair must hold
        // the same colours in the same order.
        assertEquals(ColorPickerButton.BASIC_PALETTE, ColorSwatchButton.PALETTE_500);
        assertEquals(ColorPickerButton.PALETTE_1700, ColorSwatchButton.PALETTE_1700);
        assertEquals(ColorPickerButton.FULL_PALETTE, ColorSwatchButton.PALETTE_FULL);
        assertEquals(96, ColorSwatchButton.PALETTE_FULL.size());
        assertEquals(MaterialColors.getSpec(500).purple(), ColorSwatchButton.PALETTE_500.get(0));
        // Index 94 of the 96-entry full palette must be the shade-900 blue grey.
        assertEquals(MaterialColors.getSpec(900).blueGrey(), ColorSwatchButton.PALETTE_FULL.get(94));
    }

    @Test
    public void colourHelpers() {
        // gray(v) gives the opaque colour (v, v, v), while gray(0, 120) gives black with alpha
        // 120.
        assertEquals(new Color(120, 120, 120), Colors.gray(120));
        assertEquals(new Color(0, 0, 0, 120), Colors.gray(0, 120));
        // Subtracting 10 from each channel of (100, 5, 200) gives (90, 0, 190), so the green
        // channel stops at 0 rather than going negative.
        assertEquals(new Color(90, 0, 190), ImageColorUtils.subtractValue(new Color(100, 5, 200), 10));
        // Halfway from black to (100, 200, 255) gives (50, 100, 127): 255 × 0.5 = 127.5 becomes
        // 127, so the blend truncates rather than rounds.
        assertEquals(new Color(50, 100, 127), ImageColorUtils.blend(Color.black, new Color(100, 200, 255), 0.5f));
        // Darkening must keep the alpha of 77 and lower the red channel.
        Color dark = ImageColorUtils.adjustBrightness(new Color(200, 100, 50, 77), -0.3f);
        assertEquals(77, dark.getAlpha());
        assertTrue(dark.getRed() < 200);
        // Gray has no saturation, so desaturating it must leave its packed RGB value, alpha
        // included, unchanged.
        assertEquals(Color.gray.getRGB(), ImageColorUtils.saturate(Color.gray, -0.5f).getRGB());
        // The expected grey of 100 equals (50 + 100 + 150) / 3, and GraphicsUtils must give the
        // same result as ImageColorUtils.
        assertEquals(Colors.gray(100), ImageColorUtils.toGrayscale(new Color(50, 100, 150)));
        assertEquals(GraphicsUtils.toGrayscale(new Color(50, 100, 150)), ImageColorUtils.toGrayscale(new Color(50, 100, 150)));

        BufferedImage source = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
        // Pixel 0 is white at alpha 0x80, and pixel 1 is never set, so it stays fully transparent.
        source.setRGB(0, 0, 0x80ffffff);
        BufferedImage tinted = ImageColorUtils.recolor(source, Color.red);
        // Recolouring keeps each pixel's alpha and replaces its RGB, so 0x80ffffff becomes
        // 0x80ff0000. The unsigned shift on the next line extracts the alpha byte.
        assertEquals(0x80ff0000, tinted.getRGB(0, 0));
        assertEquals(0, tinted.getRGB(1, 0) >>> 24);
    }

    /** Each painter must stay inside its rectangle, also when it does not start at the top. */
    @Test
    public void bevelPaintersStayInTheirRectangle() {
        for (int painter = 0; painter < 2; painter++) {
            BufferedImage img = new BufferedImage(40, 200, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            // The rectangle covers rows 100 to 159 of a 200-row image, so the check catches any
            // painting above or below it.
            Rectangle r = new Rectangle(0, 100, 40, 60);
            if (painter == 0) {
                GradientBevelPainter.paintBevel(g, r, Color.gray, 1);
            } else {
                BevelPainter.paintBevel(g, r, Color.gray, 1);
            }
            g.dispose();
            for (int y = 0; y < 200; y++) {
                boolean inside = y >= 100 && y < 160;
                // Column 20 must be painted on every row inside the rectangle and must stay 0,
                // untouched transparent black, on every other row.
                assertEquals("painter " + painter + " row " + y, inside, img.getRGB(20, y) != 0);
            }
        }
    }

    @Test
    public void iconsPaintAtTheirSize() {
        MultiResolutionIcon multi = new MultiResolutionIcon(Resources.class, "wifi.png", Color.red);
        ScalableIcon scalable = new ScalableIcon(Resources.class, "triangle.png");
        List<Icon> icons = List.of(
                multi, scalable, new TintedIcon(Color.blue, scalable), Resources.WIFI_ICON,
                new AlphaIcon(multi, 0.5f), new TransparentIcon(multi, 0.5f),
                new com.selrenix.tools.icon.StackedIcon(List.of(multi, multi)),
                new com.selrenix.tools.gui.icon.StackedIcon(List.of(scalable, scalable)),
                new CircleIcon(Color.red), new CheckIcon(12), new MinusIcon(12), new ColorSwatchIcon(Color.green),
                com.selrenix.tools.gui.buttons.ArrowButtonIcons.upArrow,
                com.selrenix.tools.gui.buttons.ArrowButtonIcons.downArrowShadow);
        for (Icon icon : icons) {
            // The class name in the message tells which icon reported a zero size.
            assertTrue(icon.getClass().getName(), icon.getIconWidth() > 0 && icon.getIconHeight() > 0);
            // Each icon is painted at offset 2 into an image 4 pixels larger than the icon, and
            // any exception thrown while painting fails the test.
            BufferedImage img = new BufferedImage(icon.getIconWidth() + 4, icon.getIconHeight() + 4, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = img.createGraphics();
            icon.paintIcon(new JLabel(), g, 2, 2);
            g.dispose();
        }
        assertEquals(16, multi.getIconWidth());
        // Two stacked 16-wide icons must report 26, which is less than the 32 their widths add up
        // to.
        assertEquals(26, new com.selrenix.tools.icon.StackedIcon(List.of(multi, multi)).getIconWidth());

        CircleIcon circle = new CircleIcon(Color.red);
        circle.setWidth(10);
        circle.setHeight(10);
        BufferedImage img = new BufferedImage(10, 10, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        // The component argument is null here, so the circle must paint without one.
        circle.paintIcon(null, g, 0, 0);
        g.dispose();
        // The centre pixel must be solid red, and the corner pixel, outside the circle, must keep
        // alpha 0.
        assertEquals(Color.red.getRGB(), img.getRGB(5, 5));
        assertEquals(0, img.getRGB(0, 0) >>> 24);
        assertNotEquals(0, new CheckIcon().getIconWidth());
    }

    @Test
    public void borderedSwatchDrawsItsOutline() {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        // With its second argument set to true, the swatch must draw black at both corners (0, 0)
        // and (15, 15) and green at the centre.
        new ColorSwatchIcon(Color.green, true).paintIcon(null, g, 0, 0);
        g.dispose();
        assertEquals(Color.black.getRGB(), img.getRGB(0, 0));
        assertEquals(Color.black.getRGB(), img.getRGB(15, 15));
        assertEquals(Color.green.getRGB(), img.getRGB(8, 8));
    }
}
