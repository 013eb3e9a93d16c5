/*
 * Static helpers for AWT and Swing painting: colour arithmetic in RGB and HSB with clamping,
 * rotate, flip and recolour operations that redraw into new BufferedImages, screen-bound and
 * transform queries, and text painting. blend, saturate and the add and subtract helpers return
 * opaque colours. adjustBrightness and adjustHue restore the input alpha through withAlpha, and
 * paintGradient derives all its shades from adjustBrightness. The text helpers paint through one
 * JTextArea and one JLabel held in static fields and set up in the static initializer, so each
 * call overwrites the previous call's state and calls must not run concurrently.
 */
package com.selrenix.tools;

import com.selrenix.tools.caret.Colors;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class ImageColorUtils {


    // shared components used only to render text onto a Graphics
    private static final JTextArea textArea = new JTextArea();
    /**
     * Reused by drawLabelText; like textArea it keeps its text, font and bounds between calls
     * until the next call overwrites them.
     */
    private static final JLabel label;

    static {
        // These settings persist for every drawWrappedText call; turning off opacity keeps the
        // area from filling its background over what the caller has already painted.
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setOpaque(false);
        textArea.setVisible(true);
        label = new JLabel();
    }


    public static boolean isFrameActive(final JComponent c) {
        if (c == null) return true; // no component given, treat as active
        final Object frameActive = c.getClientProperty("Frame.active");
        // Only an explicit Boolean.FALSE client property counts as inactive; a missing property or
        // any other value leaves the frame treated as active.
        if (Boolean.FALSE.equals(frameActive)) {
            return false;
        }
        return true;
    }


    /**
     * True when the component's screen configuration applies a scale or other transform, as on a
     * display scaled to 200% where the default transform is a 2x scale.
     */
    public static boolean isScaled(Component component) {
        return !component.getGraphicsConfiguration().getDefaultTransform().isIdentity();
    }

    /**
     * Any translation also counts, so a Graphics that has only been translated already reports
     * true.
     */
    public static boolean isTransformed(Graphics2D graphics2D) {
        return !graphics2D.getTransform().isIdentity();
    }

    /**
     * Replaces the composite with source-over at the given opacity, 0 transparent to 1 opaque; the
     * Graphics must be a Graphics2D, and alpha outside 0..1 makes AlphaComposite throw
     * IllegalArgumentException.
     */
    public static void setAlpha(Graphics graphics, float alpha) {
        ((Graphics2D) graphics).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
    }


    /**
     * Returns the bounds of the first configuration, on any screen, that contains the point,
     * shrunk by that screen's insets such as a taskbar.
     */
    public static Rectangle getScreenBounds(Point location) {
        GraphicsDevice[] screenDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();

        for (GraphicsDevice device : screenDevices) {
            for (GraphicsConfiguration graphicsConfig : device.getConfigurations()) {
                Rectangle bounds = graphicsConfig.getBounds();

                if (bounds.contains(location)) {
                    Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(graphicsConfig);
                    bounds.x += insets.left;
                    bounds.y += insets.top;
                    // Example: bounds 0,0,1920x1080 with a 40 pixel bottom inset give
                    // 0,0,1920x1040.
                    bounds.width -= (insets.left + insets.right);
                    bounds.height -= (insets.top + insets.bottom);
                    return bounds;
                }
            }
        }
        // A point on no screen falls back to the usable area of the default screen.
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    }

    /**
     * Enlarges the canvas to the rotated bounding box so no corner is cut. Example: a 100x50 image
     * at 90 degrees gives sin 1 and cos near 0, so the result is 50x100; the origin shifts by
     * -25,25 and the rotation pivots on the centre 50,25.
     */
    public static BufferedImage rotateImage(Image image, double angleDegree) {

        double rads = Math.toRadians(angleDegree);
        double sin = Math.abs(Math.sin(rads)), cos = Math.abs(Math.cos(rads));
        int w = image.getWidth(null);
        int h = image.getHeight(null);
        int newWidth = (int) Math.floor(w * cos + h * sin);
        int newHeight = (int) Math.floor(h * cos + w * sin);

        // TYPE_INT_RGB has no alpha, so transparent source pixels and the uncovered corners of a
        // non-right-angle rotation come out black.
        BufferedImage rotated = new BufferedImage(newWidth, newHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = rotated.createGraphics();
        g2d.translate((newWidth - w) / 2, (newHeight - h) / 2);
        g2d.rotate(rads, w / 2, h / 2);
        g2d.drawImage(image, 0, 0, null);
        g2d.dispose();

        return rotated;
    }

    public static BufferedImage flipVertical(Image img) {

        int w = img.getWidth(null);

        int h = img.getHeight(null);
        BufferedImage dimg = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = dimg.createGraphics();
        // Source corners are given with y running from h to 0, so each destination row takes the
        // mirrored source row.
        g.drawImage(img, 0, 0, w, h, 0, h, w, 0, null);
        g.dispose();


        return dimg;
    }


    public static BufferedImage flipHorizontal(Image img) {

        int w = img.getWidth(null);
        int h = img.getHeight(null);
        BufferedImage dimg = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = dimg.createGraphics();
        // Source x runs from w to 0, mirroring columns; as in flipVertical the result is opaque
        // RGB.
        g.drawImage(img, 0, 0, w, h, w, 0, 0, h, null);
        g.dispose();

        return dimg;
    }

    public static Color blend(Color c1, Color c2, float ratio) {

        // Ratio 0 gives c1 and 1 gives c2. Example: red 200 and 40 at ratio 0.25 gives 200*0.75 +
        // 40*0.25 = 160. Only the upper bound is capped, and alpha is dropped.
        float inverseRatio = 1f - ratio;
        return new Color(
                (int) Float.min(255f, (c1.getRed() * inverseRatio + c2.getRed() * ratio)),
                (int) Float.min(255f, (c1.getGreen() * inverseRatio + c2.getGreen() * ratio)),
                (int) Float.min(255f, (c1.getBlue() * inverseRatio + c2.getBlue() * ratio))
        );
    }

    public static Color saturate(Color c, float saturationChange) {

        float[] hsv = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
        // Saturation is shifted by an absolute amount on the 0..1 scale, not scaled, then clamped;
        // the result is opaque whatever c's alpha was.
        hsv[1] = hsv[1] + saturationChange;

        if (hsv[1] < 0) {
            hsv[1] = 0;
        }
        if (hsv[1] > 1.0f) {
            hsv[1] = 1.0f;
        }

        int rgb = Color.HSBtoRGB(hsv[0], hsv[1], hsv[2]);

        return new Color(rgb);
    }


    public static Color adjustBrightness(Color color, float value) {
        int alpha = color.getAlpha();
        float[] hsv = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        // Brightness is shifted and clamped to 0..1; the input alpha is reapplied because HSBtoRGB
        // yields an opaque value.
        hsv[2] = hsv[2] + value;

        if (hsv[2] < 0) {
            hsv[2] = 0;
        }
        if (hsv[2] > 1.0f) {
            hsv[2] = 1.0f;
        }

        int rgb = Color.HSBtoRGB(hsv[0], hsv[1], hsv[2]);
        return withAlpha(new Color(rgb), alpha);
    }


    public static Color adjustHue(Color color, float value) {
        int alpha = color.getAlpha();
        float[] hsv = Color.RGBtoHSB(color.getRed(), color.getGreen(), color.getBlue(), null);
        // Hue is clamped to 0..1 rather than wrapped; since hue 0 and 1 are both red, large shifts
        // in either direction end on red.
        hsv[0] = hsv[0] + value;
        if (hsv[0] < 0) {
            hsv[0] = 0;
        }
        if (hsv[0] > 1.0f) {
            hsv[0] = 1.0f;
        }
        int rgb = Color.HSBtoRGB(hsv[0], hsv[1], hsv[2]);

        return withAlpha(new Color(rgb), alpha);

    }

    public static Color withAlpha(Color color, int alpha) {
        // An alpha outside 0..255 returns the input unchanged instead of letting Color throw.
        if (alpha < 0 || alpha >= 256) return color;
        return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
    }

    public static Color toGrayscale(Color color) {
        if (color == null) return null;
        // Averages the three channels, e.g. pure red 255,0,0 gives 85, and passes that to
        // Colors.gray.
        return Colors.gray((int) ((color.getRed() + color.getGreen() + color.getBlue()) / 3f));
    }

    public static Color addColor(Color c1, Color c2) {
        return addRgb(c1, c2.getRed(), c2.getGreen(), c2.getBlue());
    }

    /**
     * Adds signed per-channel offsets and clamps each channel to 0..255; e.g. red 250 plus 10
     * gives 255, and 20 plus -30 gives 0. Alpha is not carried over.
     */
    public static Color addRgb(Color c1, int r, int g, int b) {
        int currentRed = c1.getRed();
        int currentBlue = c1.getBlue();
        int currentGreen = c1.getGreen();
        int newRed;
        if (currentRed + r > 255) {
            newRed = 255;
        } else {
            newRed = currentRed + r;
            if (newRed < 0) newRed = 0;
        }
        int newBlue;
        if (currentBlue + b > 255) {
            newBlue = 255;
        } else {
            newBlue = currentBlue + b;
            if (newBlue < 0) newBlue = 0;
        }
        int newGreen;
        if (currentGreen + g > 255) {
            newGreen = 255;
        } else {
            newGreen = currentGreen + g;
            if (newGreen < 0) newGreen = 0;
        }
        return new Color(newRed, newGreen, newBlue);
    }


    /**
     * Subtracts the same amount from every channel, bottoming out at 0; value is expected to be
     * non-negative, since a negative one adds and Color throws IllegalArgumentException for a
     * channel above 255.
     */
    public static Color subtractValue(Color c1, int value) {
        int currentRed = c1.getRed();
        int currentBlue = c1.getBlue();
        int currentGreen = c1.getGreen();
        int newRed;
        if (currentRed < value) {
            newRed = 0;
        } else {
            newRed = currentRed - value;
        }
        int newBlue;
        if (currentBlue < value) {
            newBlue = 0;
        } else {
            newBlue = currentBlue - value;
        }
        int newGreen;
        if (currentGreen < value) {
            newGreen = 0;
        } else {
            newGreen = currentGreen - value;
        }
        return new Color(newRed, newGreen, newBlue);
    }

    /**
     * Adds to every channel, capped at 255; with a negative value a channel can drop below 0 and
     * Color throws IllegalArgumentException. Alpha is dropped.
     */
    public static Color addValue(Color c1, int value) {
        int currentRed = c1.getRed();
        int currentBlue = c1.getBlue();
        int currentGreen = c1.getGreen();
        int newRed;
        if (currentRed + value > 255) {
            newRed = 255;
        } else {
            newRed = currentRed + value;
        }
        int newBlue;
        if (currentBlue + value > 255) {
            newBlue = 255;
        } else {
            newBlue = currentBlue + value;
        }
        int newGreen;
        if (currentGreen + value > 255) {
            newGreen = 255;
        } else {
            newGreen = currentGreen + value;
        }
        return new Color(newRed, newGreen, newBlue);
    }

    /**
     * Redraws the image into an ABGR buffer, then rewrites each pixel: any pixel with alpha 128 or
     * more has its sign bit set and becomes opaque white, while the rest keep their ARGB value.
     */
    public static BufferedImage makeOpaque(Image image) {
        // Ensure the image has alpha
        BufferedImage bimage = new BufferedImage(image.getWidth(null), image.getHeight(null),
                BufferedImage.TYPE_4BYTE_ABGR);
        Graphics g = bimage.getGraphics();


        g.drawImage(image, 0, 0, null);

        g.dispose();

        for (int x = 0; x < image.getWidth(null); x++) {
            for (int y = 0; y < image.getHeight(null); y++) {
                int value = bimage.getRGB(x, y);
                if (value < 0) {
                    value = 0xFFFFFFFF;
                }
                bimage.setRGB(x, y, new Color(value, true).getRGB());
            }
        }
        return bimage;
    }

    /**
     * Every pixel takes the given colour's RGB but keeps its own alpha from the drawn source, so
     * shape and antialiased edges survive while the colour is replaced.
     */
    public static BufferedImage recolor(Image image, Color color) {
        // Ensure the image has alpha
        BufferedImage bimage = new BufferedImage(image.getWidth(null), image.getHeight(null),
                BufferedImage.TYPE_INT_ARGB);
        Graphics g = bimage.getGraphics();
        ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g.drawImage(image, 0, 0, null);
        g.dispose();
        for (int x = 0; x < image.getWidth(null); x++) {
            for (int y = 0; y < image.getHeight(null); y++) {
                int value = bimage.getRGB(x, y);
                Color previous = new Color(value, true);
                bimage.setRGB(x, y,new Color(color.getRed(),color.getGreen(),color.getBlue(),previous.getAlpha()).getRGB());
            }
        }
        return bimage;
    }

    // paints word-wrapped text into the given rectangle via the shared text area
    public static void drawWrappedText(Graphics graphics, String text, Rectangle bounds, Font font, Color color) {
        // The single static textArea makes this method hold shared state, so calls must come from
        // one thread at a time, normally the event dispatch thread.
        textArea.setText(text);
        textArea.setLineWrap(true);
        // Bounds set the wrap width; the translate lets the area paint from its own origin at
        // bounds.x, bounds.y, and the reverse translate restores the caller's coordinates.
        textArea.setBounds(bounds);
        textArea.setFont(font);
        textArea.setForeground(color);
        textArea.doLayout();
        graphics.translate(bounds.x, bounds.y);
        textArea.paint(graphics);
        graphics.translate(-bounds.x, -bounds.y);
    }

    // paints top-aligned text into the given rectangle via the shared label, restoring the graphics font
    public static void drawLabelText(Graphics graphics, String text, Rectangle bounds, Font font, Color color) {
        Font previousFont = graphics.getFont();
        label.setText(text);
        label.setBounds(bounds);
        label.setFont(font);
        label.setVerticalAlignment(SwingConstants.TOP);
        label.setForeground(color);
        label.doLayout();
        graphics.translate(bounds.x, bounds.y);
        label.paint(graphics);
        graphics.translate(-bounds.x, -bounds.y);
        // Painting the label can change the graphics font, so the caller's font is put back
        // afterwards.
        graphics.setFont(previousFont);
    }

    public static void drawCenteredString(Graphics graphics, String text, Component component) {
        drawCenteredString(graphics, text, component.getWidth(), component.getHeight());
    }

    /**
     * x centres the text width; y places the baseline so the line box is centred. Example: width
     * 100 and text 40 wide give x 30; height 30, font height 16 and ascent 12 give y 7 + 12 = 19.
     */
    public static void drawCenteredString(Graphics graphics, String text, int width, int height) {
        FontMetrics metrics = graphics.getFontMetrics();
        graphics.drawString(text, (width - metrics.stringWidth(text)) / 2,
                (height - metrics.getHeight()) / 2 + metrics.getAscent());
    }

    // vertical gradient over the upper two thirds, solid darker color below, with light top and dark bottom edge lines
    public static void paintGradient(Graphics2D g2d, int width, int height, Color color, float amount) {
        // amount is an HSB brightness offset applied in both directions, so the gradient runs from
        // lighter to darker.
        Color lighter = adjustBrightness(color, amount);
        Color darker = adjustBrightness(color, -1.0f * amount);
        // height / 3 * 2 uses integer division, e.g. 31 gives 10 * 2 = 20; the gradient starts at
        // y 3, so the rows above it are solid lighter.
        g2d.setPaint(new GradientPaint(0f, 3f, lighter, 0f, height / 3 * 2, darker));
        g2d.fillRect(0, 0, width, height / 3 * 2);
        g2d.setPaint(null);
        g2d.setColor(darker);
        g2d.fillRect(0, height / 3 * 2, width, height);
        g2d.setColor(adjustBrightness(color, 0.06f));
        g2d.setPaint(null);
        // One-pixel top and bottom edge lines use a fixed 0.06 brightness shift, independent of
        // amount.
        g2d.drawLine(0, 0, width - 1, 0);
        g2d.setColor(adjustBrightness(color, -0.06f));
        g2d.drawLine(0, height - 1, width - 1, height - 1);
    }

}
