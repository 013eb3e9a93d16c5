/*
 * Static helpers for Swing and AWT painting: tiling icons, reading a display scale factor, finding
 * usable screen bounds, rotating, flipping, converting and tinting images, and deriving colors by
 * RGB or HSB arithmetic. The color helpers build on one another: changeBrightness and changeHue
 * pass their result through withAlpha, and paintBeveled uses changeBrightness for its shades. Text
 * painting goes through one JTextArea and one JLabel held in static fields and set up once in the
 * static initializer. Each call reconfigures that shared component before painting it into the
 * caller's Graphics.
 */
package com.selrenix.tools;

import com.selrenix.tools.caret.Colors;
import com.selrenix.tools.gui.icon.ScalableIcon;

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
import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

public class GraphicsUtils {

	/**
	 * Tiles start at the origin and step by the icon size, so the last row and column may run past
	 * width and height and rely on clipping. The icon's width and height must be positive, or the
	 * loops never advance.
	 */
	public static void drawTiledIcon(Graphics g, ScalableIcon icon, int width, int height)
	{
		for (int x = 0; x < width; x += icon.getIconWidth())
		{
			for (int y = 0; y < height; y += icon.getIconHeight())
			{
				icon.drawAt(g, x, y);
			}
		}
	}

	/**
	 * A null component or a missing "Frame.active" client property counts as active; only an
	 * explicit Boolean.FALSE reports an inactive frame.
	 */
	public static boolean isFrameActive(JComponent c)
	{
	
		if (c == null) return true;
		Object activeObj = c.getClientProperty("Frame.active");
		if (Boolean.FALSE.equals(activeObj)) return false;

		return true;
	}

	public static float getScaleFactor()
	{
		// The cast picks the Graphics2D overload, and with no graphics context that overload
		// consults the default screen device.
		return getScaleFactor((Graphics2D) null);
	}

	/**
	 * Returns 1 unless PlatformInfo reports a Mac-like platform. There, depending on further
	 * PlatformInfo checks, it either reads the "apple.awt.contentScaleFactor" desktop property or,
	 * on Java 17 or 18, reads the graphics device's "scale" field.
	 */
	public static float getScaleFactor(Graphics2D g)
	{
		if (PlatformInfo.isMacLike())
		{
			if (PlatformInfo.isWindows())
			{
				Object contentScaleFactor = Toolkit.getDefaultToolkit().getDesktopProperty("apple.awt.contentScaleFactor");
                
				// Only a Float property is used; any other value, or none, gives a factor of 1.
				if (contentScaleFactor != null && contentScaleFactor instanceof Float)
				{
					try
					{
						return (Float) contentScaleFactor;
					}
					catch (NumberFormatException e)
					{
						return 1;
					}
				}

				return 1f;
			}
                
			if(PlatformInfo.isJava17() || PlatformInfo.isJava18())
			{
				GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            	GraphicsDevice device = env.getDefaultScreenDevice();
            	// without a graphics context the default screen device is used
            	if (g != null)
            	{
            		device =  g.getDeviceConfiguration().getDevice();
            	}
            	
            	try 
            	{
            		// read the device's scale field via reflection
            		Field field = device.getClass().getDeclaredField("scale");

            		if (field == null)
            		{
            			return 1f;
            		}

            		// setAccessible lets the read succeed even if the field is not public; a value
            		// that is not an Integer falls back to 1.
            		field.setAccessible(true);
            		Object scale = field.get(device);
            		if (!(scale instanceof Integer))
            		{
            			return 1f;
            		}
            		return ((Integer) scale).floatValue();
            	} 
            	catch (NoSuchFieldException ex) 
            	{
            		// Each reflection failure is logged at SEVERE and treated as an unscaled
            		// display with factor 1.
            		Logger.getLogger(GraphicsUtils.class.getName()).log(Level.SEVERE, null, ex);
            		return 1;
				} 
            	catch (SecurityException ex)
            	{
            		Logger.getLogger(GraphicsUtils.class.getName()).log(Level.SEVERE, null, ex);
            		return 1;
				} 
            	catch (IllegalArgumentException ex)
            	{
            		Logger.getLogger(GraphicsUtils.class.getName()).log(Level.SEVERE, null, ex);
            		return 1;
				} 
            	catch (IllegalAccessException ex) 
            	{
            		Logger.getLogger(GraphicsUtils.class.getName()).log(Level.SEVERE, null, ex);
            		return 1;
				}
			}  
		}

		return 1f;
	}





	/** change alpha in graphics **/
	public static void setAlpha(Graphics g, float alpha)
	{
		((Graphics2D) g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));

	}

	/**
	 * Gets the screen bounds.
	 *
	 * @return the screen bounds
	 */
	public static Rectangle getScreenBoundsAt(Point point)
	{
		// Searches every configuration of every screen for one whose bounds contain the point,
		// then shrinks those bounds by the screen insets. For example, bounds 0,0,1920,1080 with a
		// 40-pixel bottom inset give 0,0,1920,1040.
		for (GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices())
		{
			for (GraphicsConfiguration config : device.getConfigurations())
			{
				Rectangle gcBounds = config.getBounds();

				if (gcBounds.contains(point))
				{
					Insets insets = Toolkit.getDefaultToolkit().getScreenInsets(config);

					gcBounds.x += insets.left;
					gcBounds.y += insets.top;

					gcBounds.width -= (insets.left + insets.right);
					gcBounds.height -= (insets.top + insets.bottom);

					return gcBounds;
				}
			}
		}

		// A point on no screen falls back to the maximum window bounds of the local graphics
		// environment.
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
	}

	/**
	 * The angle is in degrees, and the canvas is the bounding box of the rotated image: for w=100
	 * and h=50 at 90 degrees, sin is 1 and cos is nearly 0, giving 50 by 100. Translating by half
	 * the size difference centres the original before it is rotated about its own centre.
	 * TYPE_INT_RGB has no alpha, so the uncovered corners stay black.
	 */
	public static BufferedImage rotateImage(Image image, double angle)
	{
		angle = Math.toRadians(angle);
		double sin = Math.abs(Math.sin(angle));
		double cos = Math.abs(Math.cos(angle));

		int w = image.getWidth(null);
		int h = image.getHeight(null);

		int neww = (int) Math.floor(w * cos + h * sin);
		int newh = (int) Math.floor(h * cos + w * sin);

		BufferedImage result = new BufferedImage(neww, newh, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = result.createGraphics();
		g.translate((neww - w) / 2, (newh - h) / 2);
		g.rotate(angle, w / 2, h / 2);
		g.drawImage(image, 0, 0, null);
		g.dispose();

		return result;
	}

	public static BufferedImage flipImageVertically(Image img)
	{
		int w = img.getWidth(null);
		int h = img.getHeight(null);
		BufferedImage dimg = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = dimg.createGraphics();
		// The source corners are given with y reversed (h down to 0), so drawImage mirrors the
		// image top to bottom; the output has no alpha channel.
		g.drawImage(img, 0, 0, w, h, 0, h, w, 0, null);
		g.dispose();
		return dimg;
	}

	public static BufferedImage flipImageHorizontally(Image img)
	{
		int w = img.getWidth(null);
		int h = img.getHeight(null);
		BufferedImage dimg = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = dimg.createGraphics();
		// The source corners are given with x reversed (w down to 0), so drawImage mirrors the
		// image left to right; the output has no alpha channel.
		g.drawImage(img, 0, 0, w, h, w, 0, 0, h, null);
		g.dispose();
		return dimg;
	}

	/**
	 * Linear mix weighted by alpha: 0 gives c1 and 1 gives c2. For reds 200 and 100 at alpha 0.25
	 * the result is 200*0.75 + 100*0.25 = 175. The inputs' alpha is ignored and the result is
	 * opaque.
	 */
	public static Color blendColors(Color c1, Color c2, float alpha)
	{
		float x1 = 1.0f - alpha;
		float x2 = alpha;
		return new Color(
				(int) Float.min(255, c1.getRed() * x1 + c2.getRed() * x2),
				(int) Float.min(255, c1.getGreen() * x1 + c2.getGreen() * x2),
				(int) Float.min(255, c1.getBlue() * x1 + c2.getBlue() * x2));
	}
    
	/**
	 * Works in HSB space: saturation is shifted and clamped to 0..1 while hue and brightness stay.
	 * Unlike changeBrightness, the input's alpha is not carried into the opaque result.
	 */
	public static Color changeSaturation(Color co, float saturationChange) {
		float[] hsbfarbe = Color.RGBtoHSB(co.getRed(), co.getGreen(), co.getBlue(), null);
		hsbfarbe[1] += saturationChange;

		if (hsbfarbe[1] < 0) {
			hsbfarbe[1] = 0;
		}

		if (hsbfarbe[1] > 1) {
			hsbfarbe[1] = 1;
		}

		int rgbfarbe = Color.HSBtoRGB(hsbfarbe[0], hsbfarbe[1], hsbfarbe[2]);
		return new Color(rgbfarbe);
	}
    
    /**
     * Shifts HSB brightness and clamps it to 0..1. HSBtoRGB yields an opaque color, so the
     * original alpha is restored through withAlpha.
     */
    public static Color changeBrightness(Color co, float brightnessChange){
        int alpha = co.getAlpha();
        float[] hsbfarbe = Color.RGBtoHSB(co.getRed(), co.getGreen(), co.getBlue(), null);
        hsbfarbe[2] += brightnessChange;
        
        if(hsbfarbe[2] < 0){
            hsbfarbe[2] = 0;
        }
        
        if(hsbfarbe[2] > 1){
            hsbfarbe[2] = 1;
        }
        
        int rgbfarbe = Color.HSBtoRGB(hsbfarbe[0], hsbfarbe[1], hsbfarbe[2]);
        Color c = new Color(rgbfarbe);
        
        c = withAlpha(c, alpha);
        
        return c;
    }
    
    public static Color changeHue(Color co, float hueChange){
        int alpha = co.getAlpha();
        float[] hsbfarbe = Color.RGBtoHSB(co.getRed(), co.getGreen(), co.getBlue(), null);
        hsbfarbe[0] += hueChange;
        
        // Hue is clamped rather than wrapped, so for a hue of 0.9 a change of 0.3 ends at 1, not
        // at 0.2.
        if(hsbfarbe[0] < 0){
            hsbfarbe[0] = 0;
        }
        
        if(hsbfarbe[0] > 1){
            hsbfarbe[0] = 1;
        }
        
        int rgbfarbe = Color.HSBtoRGB(hsbfarbe[0], hsbfarbe[1], hsbfarbe[2]);
        Color c = new Color(rgbfarbe);
        
        c = withAlpha(c, alpha);
        
        return c;
    }
    
    /**
     * An alpha outside 0..255 returns c unchanged instead of reaching the Color constructor, which
     * rejects it.
     */
    public static Color withAlpha(Color c, int alpha){
        if(alpha < 0 || alpha >= 256){
            return c;
        }
        else{
            return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
        }
    }
    
    public static Color toGrayscale(Color color){
		if (color == null)
		{
			return null;
		}
		
		// Unweighted mean of the three channels, truncated: (30, 60, 91) gives 181/3 = 60.33 and
		// so 60.
		final int sum = color.getRed() + color.getGreen() + color.getBlue();
        float gray = sum / 3f;
        
        return Colors.gray((int) gray);
    }

	public static Color addColor(Color co, Color co2)
	{
		return addRgb(co, co2.getRed(), co2.getGreen(), co2.getBlue());
	}

	/**
	 * Each channel gets its own delta and is clamped to 0..255, so adding (10, -20, 5) to (250,
	 * 10, 0) gives (255, 0, 5); the result is opaque.
	 */
	public static Color addRgb(Color co, int r, int g, int b)
	{
		int red = co.getRed();
		int blue = co.getBlue();
		int green = co.getGreen();

		//check for range overflow and underflow
		if (red + r > 255)
		{
			red = 255;
		}
		else
		{
			red += r;
			if (red < 0)
			{
				red = 0;
			}
		}

		if (blue + b > 255)
		{
			blue = 255;
		}
		else
		{
			blue += b;
			if (blue < 0)
			{
				blue = 0;
			}
		}

		if (green + g > 255)
		{
			green = 255;
		}
		else
		{
			green += g;
			if (green < 0)
			{
				green = 0;
			}
		}

		return new Color(red, green, blue);
	}

	/**
	 * Lowers all three channels by val and floors each at 0: (100, 50, 20) with val 40 gives (60,
	 * 10, 0).
	 */
	public static Color subtractRgb(Color co, int val)
	{
		int red = co.getRed();
		int blue = co.getBlue();
		int green = co.getGreen();

		//check for range underflow
		if (red < val)
		{
			red = 0;
		}
		else
		{
			red = red - val;
		}

		if (blue < val)
		{
			blue = 0;
		}
		else
		{
			blue = blue - val;
		}

		if (green < val)
		{
			green = 0;
		}
		else
		{
			green = green - val;
		}

		return new Color(red, green, blue);
	}

	/**
	 * Raises all three channels by val and caps each at 255: (250, 100, 0) with val 10 gives (255,
	 * 110, 10).
	 */
	public static Color brighten(Color co, int val)
	{
		int red = co.getRed();
		int blue = co.getBlue();
		int green = co.getGreen();

		if (red + val > 255)
		{
			red = 255;
		}
		else
		{
			red = red + val;
		}
		if (blue + val > 255)
		{
			blue = 255;
		}
		else
		{
			blue = blue + val;
		}
		if (green + val > 255)
		{
			green = 255;
		}
		else
		{
			green = green + val;
		}

		return new Color(red, green, blue);
	}

	/**
	 * Redraws the image into a 4-byte ABGR buffer, then rewrites every pixel through a Color built
	 * with alpha. The image's size must already be known, since getWidth(null) and getHeight(null)
	 * return -1 until it is.
	 */
	public static BufferedImage toArgbImage(Image inputFile)
	{
		BufferedImage outImage = new BufferedImage(inputFile.getWidth(null), inputFile.getHeight(null), BufferedImage.TYPE_4BYTE_ABGR);
		Graphics g = outImage.getGraphics();
		g.drawImage(inputFile, 0, 0, null);
		g.dispose();

		for (int x = 0; x < inputFile.getWidth(null); x++)
		{
			for (int y = 0; y < inputFile.getHeight(null); y++)
			{
				int rgb = outImage.getRGB(x, y);

				if (rgb < 0)
				{
					rgb = 0xFFFFFFFF;
				}

				Color col = new Color(rgb, true);
				outImage.setRGB(x, y, col.getRGB());
			}
		}
		return outImage;
	}

	/**
	 * Keeps each pixel's alpha from the drawn image but replaces its RGB with col's. A pixel with
	 * alpha 128 becomes col at alpha 128, and fully transparent pixels stay invisible.
	 */
	public static BufferedImage tintImage(Image img, Color col)
	{
		BufferedImage dstImage = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);

		Graphics g = dstImage.getGraphics();
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.drawImage(img, 0, 0, null);
		g.dispose();

		for (int x = 0; x < img.getWidth(null); x++)
		{
			for (int y = 0; y < img.getHeight(null); y++)
			{
				int rgba = dstImage.getRGB(x, y);
				Color oldColor = new Color(rgba, true);
				Color newColor = new Color(col.getRed(), col.getGreen(), col.getBlue(), oldColor.getAlpha());
				dstImage.setRGB(x, y, newColor.getRGB());
			}
		}

		return dstImage;
	}

	/**
	 * Shared renderer reused by paintWrappedText. Every call overwrites its text, bounds, font and
	 * color, so calls must not overlap, as with any Swing component used from more than one
	 * thread.
	 */
	private static final JTextArea wrapArea = new JTextArea();
	private static final JLabel label;

	/**
	 * Wrapping at word boundaries is set once here. The area is non-opaque, so only the text is
	 * painted over what g already holds.
	 */
	static
	{
		wrapArea.setLineWrap(true);
		wrapArea.setWrapStyleWord(true);
		wrapArea.setOpaque(false);
		wrapArea.setVisible(true);

		label = new JLabel();
	}

	public static void paintWrappedText(Graphics g, String itsText, Rectangle bounds, Font font, Color color)
	{
		wrapArea.setText(itsText);
		wrapArea.setLineWrap(true);
		wrapArea.setBounds(bounds);
		wrapArea.setFont(font);
		wrapArea.setForeground(color);
		wrapArea.doLayout();

		// The component paints at its own origin, so g is shifted to the corner of bounds and
		// shifted back afterwards, leaving the caller's coordinates unchanged.
		g.translate(bounds.x, bounds.y);
		wrapArea.paint(g);
		g.translate(-bounds.x, -bounds.y);
	}

	public static void paintLabelText(Graphics g, String itsText, Rectangle bounds, Font font, Color color)
	{
		// Painting the label can change g's font, so the caller's font is saved here and restored
		// at the end.
		Font oldFont = g.getFont();

		label.setText(itsText);
		label.setBounds(bounds);
		label.setFont(font);
		// Top alignment makes the text start at the top of bounds instead of being centred
		// vertically.
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setForeground(color);
		label.doLayout();

		g.translate(bounds.x, bounds.y);
		label.paint(g);
		g.translate(-bounds.x, -bounds.y);

		g.setFont(oldFont);

	}

	public static void drawCenteredInComponent(Graphics g, String string, Component componentToCenter)
	{
		drawCenteredString(g, string, componentToCenter.getWidth(), componentToCenter.getHeight());

	}

	public static void drawCenteredString(Graphics g, String string, int widthOfArea, int heightOfArea)
	{
		FontMetrics fm = g.getFontMetrics();

		// x centres the text width; y is the baseline that places the font's line height in the
		// middle. An area height of 30, font height 16 and ascent 12 give (30-16)/2 + 12 = 19.
		g.drawString(string,
				(widthOfArea - fm.stringWidth(string)) / 2,
				(heightOfArea - fm.getHeight()) / 2 + fm.getAscent());

	}

	/** @param effect3d brightness change for the 3d effect */
	public static void paintBeveled(Graphics2D g, int width, int height, Color c, float effect3d)
	{
		// The bright and dark shades lie on either side of c, moved by effect3d in HSB brightness.
		Color c_bright = GraphicsUtils.changeBrightness(c, effect3d);
		Color c_dark = GraphicsUtils.changeBrightness(c, -1.f * effect3d);

		// paint main body
		GradientPaint gp2 = new GradientPaint(0, 3, c_bright, 0, height / 3 * 2, c_dark);
		// The gradient runs from y=3 to two thirds of the height, with integer division first
		// (height 31 gives 10*2 = 20). The area below is filled with the dark shade.
		g.setPaint(gp2);
		g.fillRect(0, 0, width, height / 3 * 2);
		g.setPaint(null);
		g.setColor(c_dark);
		g.fillRect(0, height / 3 * 2, width, height);


		// paint 3d cues
		Color linec = GraphicsUtils.changeBrightness(c, 0.06f);
		// A one-pixel top line slightly lighter than c and a bottom line slightly darker form the
		// bevel edges.
		g.setColor(linec);
		g.setPaint(null);
		g.drawLine(0, 0, width - 1, 0);
		linec = GraphicsUtils.changeBrightness(c, -0.06f);
		g.setColor(linec);

		g.drawLine(0, height - 1, width - 1, height - 1);
	}

}
