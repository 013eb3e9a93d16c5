/*
 * Static helpers for Swing user interfaces. They clamp a window's size and position to the screen
 * at a given point, walk component trees, and add components to GridBagLayout containers using
 * constraints built from the arguments. They also read the platform's shortcut and Shift modifiers
 * from events, convert colors to and from hex, fit text and fonts to pixel sizes using metrics
 * from a shared hidden Canvas, wrap messages in HTML with a fixed-width div, and style search
 * fields and popup windows per platform. The methods that position grid bag components check the
 * layout, pick a cell, and then delegate to the method that builds the constraints; measureHtml
 * reuses one static JLabel, so each call overwrites the text of the previous one.
 */
package com.selrenix.tools;

import com.selrenix.tools.caret.Colors;
import com.selrenix.tools.icon.MultiResolutionIcon;
import com.selrenix.tools.gui.icon.ScalableIcon;
import com.selrenix.tools.resources.Resources;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.RootPaneContainer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.View;

public class SwingUtils {

	/**
	 * Never shown on screen; it exists only so getFontMetricsSafe can obtain FontMetrics without a
	 * visible component.
	 */
	private static final Canvas metricsCanvas = new Canvas();

	/**
	 * Caps the size first and then shifts the position. Example with a 1920x1080 screen at 0,0,
	 * default margins, a preferred size of 800x1200 and a point of (1500,100): the height is
	 * capped to 1080-80=1000. The right edge 2300 exceeds 1900, so x=1920-800-20=1100. The bottom
	 * edge 1100 exceeds 1040, so y=1080-1000-40=40.
	 */
	public static void fitWindowToScreen(Window w, Point desiredLocationOnScreen, Dimension optOverridePreferredSize, Insets optDistanceToScreenEdge) {
		// With null, the margins are 40 at top and bottom and 20 at left and right.
		if(optDistanceToScreenEdge==null) {
			// top left bottom right
			optDistanceToScreenEdge = new Insets(40, 20, 40, 20);
		}
	
		// The screen is chosen by the desired point, so on several monitors the window is clamped
		// to the monitor holding that point.
		Rectangle screenBounds = GraphicsUtils.getScreenBoundsAt(desiredLocationOnScreen);
	
		int preferredHeight;
		if(optOverridePreferredSize!=null) {
			preferredHeight = optOverridePreferredSize.height;
		} else {
			preferredHeight = w.getPreferredSize().height;
		}
	
		final int height;
		// The largest height that still leaves the top and bottom margins free; the width is
		// limited the same way below.
		int maxHeight = screenBounds.height-optDistanceToScreenEdge.top-optDistanceToScreenEdge.bottom;
		if(preferredHeight>maxHeight) {
			height = maxHeight;
		} else {
			height=preferredHeight;
		}
	
		int preferredWidth;
		if(optOverridePreferredSize!=null) {
			preferredWidth = optOverridePreferredSize.width;
		} else {
			preferredWidth = w.getPreferredSize().width;
		}
	
		final int width;
		int maxWidth = screenBounds.width-optDistanceToScreenEdge.left-optDistanceToScreenEdge.right;
		if(preferredWidth>maxWidth) {
			width = maxWidth;
		} else {
			width=preferredWidth;
		}
	
		Rectangle newbounds = new Rectangle(desiredLocationOnScreen.x, desiredLocationOnScreen.y, width, height);
	
		// The left check runs before the right one, so when both apply the right-edge placement
		// wins; because the width is already capped, the window then starts no further left than
		// the left margin.
		if(newbounds.x <screenBounds.x+optDistanceToScreenEdge.left) {
			newbounds.x = screenBounds.x+optDistanceToScreenEdge.left;
		}
	
		if(newbounds.getMaxX()>screenBounds.getMaxX()-optDistanceToScreenEdge.right) {
			newbounds.x = (int)screenBounds.getMaxX()-newbounds.width-optDistanceToScreenEdge.right;
		}
	
		if(newbounds.y <screenBounds.y+optDistanceToScreenEdge.top) {
			newbounds.y = screenBounds.y+optDistanceToScreenEdge.top;
		}
	
		if(newbounds.getMaxY()>screenBounds.getMaxY()-optDistanceToScreenEdge.bottom) {
			newbounds.y = (int)screenBounds.getMaxY()-newbounds.height-optDistanceToScreenEdge.bottom;
		}
	
		//if window is completely out of screen then one of the operations above would not use the insets but bring it to edge
		if(newbounds.getMaxX()<screenBounds.getMinX()) {
			newbounds.x = (int)screenBounds.getMinX() + optDistanceToScreenEdge.left;
		}
		if(newbounds.getMaxY()<screenBounds.getMinY()) {
			newbounds.y = (int)screenBounds.getMinY() + optDistanceToScreenEdge.top;
		}
	
		// Applies the size and the location in one call.
		w.setBounds(newbounds);
	}

	/**
	 * Depth-first and pre-order: each child comes before its own descendants, and c itself is not
	 * included. An empty container gives an empty list. Every JComponent is a Container, so Swing
	 * children are always descended into.
	 */
	public static List<Component> getAllComponents(final Container c) {
		Component[] comps = c.getComponents();
		List<Component> compList = new ArrayList<>();
		for (Component comp : comps) {
			compList.add(comp);
			if (comp instanceof Container) {
				compList.addAll(getAllComponents((Container) comp));
			}
		}
		return compList;
	}

	/**
	 * deriveFont(int, float) returns a new Font with both the style and the size replaced; the
	 * component's old font object is left unchanged.
	 */
	public static <T extends JComponent> T applyFontStyle(final T obj, final int style, final float size) {
		obj.setFont(obj.getFont().deriveFont(style, size));
		return obj;
	}

	/**
	 * Returns c itself when it is a JScrollPane; otherwise it climbs getParent until one is found,
	 * and returns null at the top of the hierarchy.
	 */
	public static JScrollPane findScrollPane(Container c) {
		Container parent = c;
		while(parent!=null && !(parent instanceof JScrollPane)) {
			parent = parent.getParent();
		}
		if(parent==null) {
			return null;
		}
		return (JScrollPane)parent;
	}
	
	/**
	 * macOS-like systems test Meta and Windows tests Ctrl. The mask comparison only requires that
	 * bit, so other modifiers may be down as well. On other systems this returns false, whereas
	 * isShortcutActionPressed throws.
	 */
	public static boolean isShortcutDown(final InputEvent e) {
		return (PlatformInfo.isMacLike() && ((e.getModifiersEx()&InputEvent.META_DOWN_MASK)==InputEvent.META_DOWN_MASK))
				|| (PlatformInfo.isWindowsOs() && ((e.getModifiersEx()&InputEvent.CTRL_DOWN_MASK)==InputEvent.CTRL_DOWN_MASK));
	}

	/**
	 * @param e a keyboardaction-Event
	 * @return true when the platform's shortcut key is down
	 */
	public static boolean isShortcutActionPressed(final ActionEvent e) {
		// Uses the ActionEvent modifier masks returned by getModifiers, not the extended
		// InputEvent masks.
		if(PlatformInfo.isMacLike()) {
			return (e.getModifiers()&ActionEvent.META_MASK)!=0;
		} else if(PlatformInfo.isWindowsOs()) {
			return (e.getModifiers()&ActionEvent.CTRL_MASK)!=0;
		}
		// Reached on any platform that is neither macOS-like nor Windows.
		throw new IllegalStateException("Operation System not implemented.");
	}

	public static boolean isShiftDown(final InputEvent e) {
		return e.isShiftDown();
	}

	/**
	 * @param e a keyboardaction-Event
	 * @return true when shift down
	 */
	public static boolean isShiftActionPressed(final ActionEvent e) {
		return (e.getModifiers()&ActionEvent.SHIFT_MASK)!=0;
	}

	/**
	 * Focus can only move to a component in a showing hierarchy, so the request waits for
	 * ancestorAdded. The listener is never removed, so each later ancestorAdded event requests
	 * focus again.
	 */
	public static void requestFocusWhenAdded(final JComponent c) {
		c.addAncestorListener(new AncestorListener() {
			@Override
			public void ancestorRemoved(final AncestorEvent event) {
			}

			@Override
			public void ancestorMoved(final AncestorEvent event) {
			}

			@Override
			public void ancestorAdded(final AncestorEvent event) {
				c.requestFocusInWindow();
			}
		});
	}

	/**
	 * Builds fresh constraints on each call. A null component is rejected, and null insets become
	 * zero insets.
	 */
	public static void addToGridBagAt(final Container cont, final GridBagLayout gbl, final Component c, final int x, final int y, final int width, final int height, final double weightx, final double weighty, final int fill, Insets insets, final int anchor) {
		if(c==null) {
			throw new IllegalArgumentException("Cannot add NULL!");
		}
		if(insets==null) {
			insets = new Insets(0,0,0,0);
		}
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = fill;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = insets;
		gbc.anchor = anchor;
		// The constraints are registered before add, so the plain add(Component) call finds them
		// when the layout lays out the container.
		gbl.setConstraints(c, gbc);
		cont.add(c);
	}

	public static void addToGridBagPosition(final Container cont, final Component c, final int x, final int y, final int width, final int height, final double weightx, final double weighty, final int fill, Insets insets, final int anchor) {
		if(c==null) {
			throw new IllegalArgumentException("Cannot add NULL!");
		}
		// A RootPaneContainer passes without its content pane's layout being checked; if that
		// layout is not a GridBagLayout, the cast below fails with ClassCastException.
		if(!(cont.getLayout() instanceof GridBagLayout) && !(cont instanceof RootPaneContainer)) {
			throw new IllegalArgumentException("Container must have grid bag layout!");
		}
		// A frame or dialog hands its children to its content pane, so that pane's layout is used.
		final GridBagLayout gbl = (GridBagLayout)(cont instanceof RootPaneContainer ? ((RootPaneContainer)cont).getContentPane() : cont).getLayout();
		addToGridBagAt(cont, gbl, c, x,y,width, height, weightx, weighty, fill, insets, anchor);
	}

	/**
	 * Uses the current child count as the column and row 0. Example: with 3 children present, the
	 * new one gets gridx 3. This lines up only while each earlier child took one column in that
	 * row.
	 */
	public static void addToGridBagEnd(final Container cont, final Component c, final int width, final int height, final double weightx, final double weighty, final int fill, Insets insets, final int anchor) {
		if(c==null) {
			throw new IllegalArgumentException("Cannot add NULL!");
		}
		if(!(cont.getLayout() instanceof GridBagLayout)) {
			throw new IllegalArgumentException("Container must have grid bag layout!");
		}
		final GridBagLayout gbl = (GridBagLayout)cont.getLayout();
		// getComponentCount is read before add, so the count excludes the component being added.
		addToGridBagAt(cont, gbl, c, cont.getComponentCount(),0,width, height, weightx, weighty, fill, insets, anchor);
	}

	/**
	 * Column 0 and row equal to the current child count. Example: after 2 children, the new one
	 * goes to gridy 2.
	 */
	public static void addToGridBagNewRow(final Container cont, final Component c, final int width, final int height, final double weightx, final double weighty, final int fill, Insets insets, final int anchor) {
		if(c==null) {
			throw new IllegalArgumentException("Cannot add NULL!");
		}
		if(!(cont.getLayout() instanceof GridBagLayout)) {
			throw new IllegalArgumentException("Container must have grid bag layout!");
		}
		final GridBagLayout gbl = (GridBagLayout)cont.getLayout();
		addToGridBagAt(cont, gbl, c, 0,cont.getComponentCount(),width, height, weightx, weighty, fill, insets, anchor);
	}

	/**
	 * Climbs parents recursively. Null, or a component not inside any Window, yields JOptionPane's
	 * shared root frame instead of null.
	 */
	public static Window getWindowAncestor(final Component c) {
		if(c==null) {
			return JOptionPane.getRootFrame();
		} else if(c instanceof Window) {
			return (Window)c;
		}
		return getWindowAncestor(c.getParent());
	}

	/**
	 * Expects at least six hex digits with no leading '#'. Example: "ff8000" gives 255,128,0.
	 * Characters after the sixth are ignored, a shorter string throws
	 * StringIndexOutOfBoundsException, and non-hex text throws NumberFormatException.
	 */
	public static Color parseHexColor(String hexString) {
		return new Color(
				Integer.parseInt(hexString.substring(0, 2), 16),
				Integer.parseInt(hexString.substring(2, 4), 16),
				Integer.parseInt(hexString.substring(4, 6), 16));
	}

	/**
	 * The Color constructor rejects an alpha outside 0..255 with IllegalArgumentException.
	 */
	public static Color withAlpha(Color c, int alpha) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), alpha);
	}
	
	/**
	 * Two lowercase digits per channel with alpha dropped, so the result parses back with
	 * parseHexColor. Example: Color(255,128,0) gives "ff8000".
	 */
	public static String toHexString(Color color) {
		return String.format("%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
	}

	/**
	 * Any Throwable, including errors, is turned into null, so callers must check for null before
	 * using the result.
	 */
	public static FontMetrics getFontMetricsSafe(Font font) {
		try {			
			return metricsCanvas.getFontMetrics(font);
		}catch (Throwable ex) {
			return null;
		}
	}

	/**
	 * Size 1 is the starting point, so the search is independent of the input font's size.
	 * Example: target 20, where size 17 is the first size with a metrics height of at least 20;
	 * the loop stops at 17 and returns 16. A target of 1 or less skips the loop and returns size
	 * 0.
	 */
	public static Font fitFontToHeight(final Font font, final int heightToFit) {
		Font newFont = font.deriveFont(1f); // always start at 1
	
		// increase font-size untill height exceeds given height
		while(getFontMetricsSafe(newFont).getHeight() < heightToFit) {
			newFont = newFont.deriveFont(newFont.getSize()+1f);
		}
		// at this point the fontsize is 1 to large, make smaller and return
		return newFont.deriveFont(newFont.getSize()-1f);
	}

	/**
	 * Shared by every measureHtml call. The label stores its HTML rendering View under the client
	 * property "html" only when its text starts with "<html>".
	 */
	private static final JLabel htmlLabel = new JLabel();
	/**
	 * measures the 'bounding box' of a given HTML string
	 * @param html the html text
	 * @param width if true, prefSize is taken as 'maximum width'
	 * @param prefSize either max. width or max. height
	 * @return the dimensions of the bounding box
	 */
	public static Dimension measureHtml(String html, boolean width, int prefSize) {
		// For text that is not HTML, the client property is null and view.setSize throws
		// NullPointerException.
		htmlLabel.setText(html);
		View view = (View) htmlLabel.getClientProperty("html");
	
		// Only one axis is constrained. In width mode the height is 0, so the preferred height
		// reflects how the text wraps at prefSize pixels.
		view.setSize(width ? prefSize : 0f, width ? 0f : prefSize);
	
		float w = view.getPreferredSpan(View.X_AXIS);
		float h = view.getPreferredSpan(View.Y_AXIS);
		// Rounds the float spans up, so a fractional span never truncates the last pixel.
		return new Dimension((int)Math.ceil(w), (int)Math.ceil(h));
	}

	/**
	 * truncate the given string to length and add a "..." as tail
	 */	
	public static String truncateWithSuffix(String value, int length) {
		// Measures in chars, so the result can be length+3 long. Example: "abcdefgh" with 5 gives
		// "abcde...". A string of exactly length is returned unchanged, and a negative length
		// makes setLength throw.
		StringBuilder buf = new StringBuilder(value);
		if(buf.length()>length) {
			buf.setLength(length);
			buf.append("...");
		}
		return buf.toString();
	}
	
	/**
	 * Drops one char per pass and measures again, always cutting from the original string, so the
	 * ellipsis counts toward the width. Example: if "Document" is too wide, it tries "Documen…",
	 * then "Docume…", and so on. If even "…" alone is too wide, the loop stops at length 0 and
	 * returns "…". A string that already fits, including "", is returned unchanged.
	 */
	public static String ellipsizeToWidth(String string, FontMetrics fm, int widthForText) {
		String drawString = string;
		int textWidth = fm.stringWidth(drawString);
		int length = drawString.length();
		while(textWidth>widthForText && length>0) {
			length--;
			drawString = string.substring(0, length)+'\u2026';
			textWidth = fm.stringWidth(drawString);
		}
		return drawString;
	}
	
	/**
	 * returns a string that can be displayed within given width
	 */
	public static String truncateWithPeriod(String string, FontMetrics fm, int widthForText) {
		// Same loop as ellipsizeToWidth but with a single "." appended, so the lowest possible
		// result is ".".
		String drawString = string;
		int textWidth = fm.stringWidth(drawString);
		int length = drawString.length();
		while(textWidth>widthForText && length>0) {
			length--;
			drawString = string.substring(0, length)+".";
			textWidth = fm.stringWidth(drawString);
		}
		return drawString;
	}
	
	/**
	 * returns a string that can be displayed within given width
	 */
	public static String truncateToWidth(String string, FontMetrics fm, int widthForText) {
		// Plain cut with no marker; this can return "" when even one char is too wide.
		String drawString = string;
		int textWidth = fm.stringWidth(drawString);
		int length = drawString.length();
		while(textWidth>widthForText && length>0) {
			length--;
			drawString = string.substring(0, length);
			textWidth = fm.stringWidth(drawString);
		}
		return drawString;
	}
	
    /**
     * Float division then rounding, so odd differences round half up. Example: (100-33)/2=33.5
     * gives 34. When the thing is larger the result is negative: (10-15)/2=-2.5 gives -2.
     */
    public static int centerOffset(int totalSize, int sizeOfThing) {
        return Math.round((float) (totalSize - sizeOfThing) / 2);
    }	
    
    public static String wrapAsHtml(String message) {
    	return wrapHtmlInDiv(message, null);
    }
        
	/**
	 * Example: "Hi" becomes "<html><body>Hi", the div goes after "<body>", then "</body></html>"
	 * is appended and "</div>" is placed before "</body>", giving "<html><body><div
	 * width=400px>Hi</div></body></html>".
	 */
	public static String wrapHtmlInDiv(String message, Component parentComponentOfDialog) {	
		// surround the content with a fixed-width div
		StringBuilder sb = new StringBuilder(message);
		// The prefix and suffix tests are case-sensitive, so "<HTML>" counts as missing and a
		// second html start is prepended.
		if(!message.startsWith("<html>")) {
			sb.insert(0, "<html><body>");
		}		
		// The div opens right after "<body>", or after "<html>" when the message has no body tag.
		int bodyStart = sb.indexOf("<body>");
		sb.insert(bodyStart < 0 ? 6 : bodyStart + 6, "<div width=400px>");
		if(!message.endsWith("</html>")) {
			sb.append("</body></html>");
		}
		// The div closes just before "</body>", or before "</html>" when there is no body tag.
		int bodyEnd = sb.lastIndexOf("</body>");
		sb.insert(bodyEnd < 0 ? sb.length()-7 : bodyEnd, "</div>");

		// Nothing is escaped, so markup already in the message passes through as HTML.
		return sb.toString();
	}

	/**
	 * Replaces every UIDefaults entry whose value is a FontUIResource, leaving plain Font values
	 * alone. Components already created keep their font until their UI is reinstalled.
	 */
	public static void setDefaultFont(FontUIResource f) {
		Enumeration<Object> keys = UIManager.getDefaults().keys();
		while (keys.hasMoreElements()) {
			Object key = keys.nextElement();
			Object value = UIManager.get(key);
			if (value instanceof FontUIResource) {
				UIManager.put(key, f);
			}
		}
	}

	public static void addSearchIcon(JTextField tf) {
		// The Aqua look and feel on macOS reads this client property and draws its native search
		// field.
		if(PlatformInfo.isMacLike()) {
		   tf.putClientProperty("JTextField.variant", "search");
		} else {
			// The original border stays outside; the 16-pixel left MatteBorder inside it paints
			// the icon and also pushes the text right.
			Border outer = tf.getBorder();
			Border search = new MatteBorder(0, 16, 0, 0, new ScalableIcon(Resources.class, "win-search-icon.png")); // search contains the icon to be shown as search icon 
			tf.setBorder(new CompoundBorder(outer, search));
		}
	}
	
	/**
	 * on Windows, sets a popup border on the window's root pane so it can be used for 'popups'
	 * @param w the popup window
	 */
	public static void applyPopupBorder(JWindow w) {
		// Only Windows is changed; on other platforms the window keeps its root pane border.
		if(PlatformInfo.isWindowsOs()) {
			// for windows, use the popup menu border, or a gray line if none is defined
			Border border = UIManager.getDefaults().getBorder("PopupMenu.border");
			// Falls back to a 1-pixel gray line when the look and feel defines no popup menu
			// border.
			if(border==null) {
				border = BorderFactory.createLineBorder(Colors.gray(180), 1);
			}
			w.getRootPane().setBorder(border);
			w.getRootPane().setOpaque(true);
		}
	}

  /**
   * Tests only the top-left corner against each screen's bounds, with the far edges inclusive. A
   * window whose corner is on a screen but whose body hangs off stays where it is; otherwise
   * setLocationRelativeTo(null) centers it.
   */
  public static void centerIfOffScreen(Window window) {
    boolean windowOnScreen = false;
    int x = window.getX();
    int y = window.getY();
    GraphicsDevice[] screenDevices = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    for (GraphicsDevice gd : screenDevices) {
      Rectangle bounds = gd.getDefaultConfiguration().getBounds();
      if (x >= bounds.x && y >= bounds.y && x <= bounds.getMaxX() && y <= bounds.getMaxY()) {
        windowOnScreen = true;
        break;
      }
    }
    if (!windowOnScreen) {
      window.setLocationRelativeTo(null);
    }
  }

  /**
   * Second hidden canvas, used only by safeFontMetrics.
   */
  private static final Canvas canvas = new Canvas();

  /**
   * Sets the bounds for a window so that it is placed at the given point,
   * limited to the size of the screen containing that point and kept inside
   * that screen.
   * 
   * @param window
   *          The window to place.
   * @param point
   *          the location where the window should be placed.
   * @param optimalSize
   *          differs from the window.getPreferredSize() if not null.
   * @param insets
   *          how much space to leave at the top, left, bottom and right when
   *          placing the window.
   */
  public static void placeWindow(Window window, Point point, Dimension optimalSize, Insets insets) {
    // The same clamping steps as fitWindowToScreen, but the screen bounds come from
    // ImageColorUtils.getScreenBounds.
    if (insets == null) insets = new Insets(40, 20, 40, 20);
    Rectangle screenBounds = ImageColorUtils.getScreenBounds(point);
    int optimalHeight;
    if (optimalSize != null) {
      optimalHeight = optimalSize.height;
    } else {
      optimalHeight = window.getPreferredSize().height;
    }
    int maxHeight = screenBounds.height - insets.top - insets.bottom;
    if (optimalHeight > maxHeight) optimalHeight = maxHeight;
    int optimalWidth;
    if (optimalSize != null) {
      optimalWidth = optimalSize.width;
    } else {
      optimalWidth = window.getPreferredSize().width;
    }
    int maxWidth = screenBounds.width - insets.left - insets.right;
    if (optimalWidth > maxWidth) optimalWidth = maxWidth;
    Rectangle suggested = new Rectangle(
        point.x, point.y,
        optimalWidth, optimalHeight);
    if (suggested.x < screenBounds.x + insets.left) {
      suggested.x = screenBounds.x + insets.left;
    }
    if (suggested.getMaxX() > screenBounds.getMaxX() - insets.right) {
      suggested.x = (int) screenBounds.getMaxX() - suggested.width - insets.right;
    }
    if (suggested.y < screenBounds.y + insets.top) {
      suggested.y = screenBounds.y + insets.top;
    }
    if (suggested.getMaxY() > screenBounds.getMaxY() - insets.bottom) {
      suggested.y = (int) screenBounds.getMaxY() - suggested.height - insets.bottom;
    }
    // Still entirely off the screen?
    if (suggested.getMaxX() < screenBounds.getMinX()) {
      suggested.x = (int) screenBounds.getMinX() + insets.left;
    }
    if (suggested.getMaxY() < screenBounds.getMinY()) {
      suggested.y = (int) screenBounds.getMinY() + insets.top;
    }
    window.setBounds(suggested);
  }

  /**
   * Replaces the style and the size together and returns the same component so calls can be
   * chained.
   */
  public static <T extends JComponent> T setFontStyleAndSize(T comp, int fontStyle, float fontSize) {
    Font font = comp.getFont();
    Font newFont = font.deriveFont(fontStyle, fontSize);
    comp.setFont(newFont);
    return comp;
  }

  /**
   * Platform checks use PlatformInfo.isMac and isWindows; any other system throws
   * IllegalStateException.
   */
  public static boolean isShortcutDown(ActionEvent ev) {
    if (PlatformInfo.isMac()) {
      return (ev.getModifiers() & ActionEvent.META_MASK) != 0;
    } else if (PlatformInfo.isWindows()) {
      return (ev.getModifiers() & ActionEvent.CTRL_MASK) != 0;
    }
    throw new IllegalStateException("Operation System not implemented.");
  }

  public static boolean isShiftDown(ActionEvent ev) {
    return (ev.getModifiers() & ActionEvent.SHIFT_MASK) != 0;
  }

  /**
   * Null insets become zero insets, and the constraints are registered before the component is
   * added.
   */
  public static void addToGridBag(
      Container container, GridBagLayout gbl, Component component,
      int column, int row, int gridWidth, int gridHeight,
      double weightx, double weighty,
      int fill, Insets insets, int anchor) {
    if (component == null) throw new IllegalArgumentException("Cannot add NULL!");
    if (insets == null) insets = new Insets(0, 0, 0, 0);
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = fill;
    gbc.gridx = column;
    gbc.gridy = row;
    gbc.gridwidth = gridWidth;
    gbc.gridheight = gridHeight;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    gbc.insets = insets;
    gbc.anchor = anchor;
    gbl.setConstraints(component, gbc);
    container.add(component);
  }

  /**
   * The grid bag layout is taken from the content pane for a RootPaneContainer and from the
   * container itself otherwise; the component is still added to the container argument.
   */
  public static void addToGridBag(
      Container container, Component component,
      int column, int row, int gridWidth, int gridHeight,
      double weightx, double weighty,
      int fill, Insets insets, int anchor) {
    if (component == null) throw new IllegalArgumentException("Cannot add NULL!");
    // This check accepts a RootPaneContainer even without a grid bag layout; its content pane,
    // which receives the children, holds the GridBagLayout.
    if (container.getLayout() instanceof GridBagLayout == false && container instanceof RootPaneContainer == false) {
      throw new IllegalArgumentException("Container must have grid bag layout!");
    }
    addToGridBag(
        container, (GridBagLayout) (container instanceof RootPaneContainer ? ((RootPaneContainer) container).getContentPane() : container).getLayout(), component,
        column, row, gridWidth, gridHeight,
        weightx, weighty,
        fill, insets, anchor);
  }

  /**
   * The column is the number of children before this add, and the row is always 0.
   */
  public static void addToGridBagRight(
      Container container, Component component,
      int gridWidth, int gridHeight,
      double weightx, double weighty,
      int fill, Insets insets, int anchor) {
    if (component == null) throw new IllegalArgumentException("Cannot add NULL!");
    if (container.getLayout() instanceof GridBagLayout == false) {
      throw new IllegalArgumentException("Container must have grid bag layout!");
    }
    addToGridBag(
        container, (GridBagLayout) container.getLayout(), component,
        container.getComponentCount(), 0, gridWidth, gridHeight,
        weightx, weighty, fill,
        insets, anchor);
  }

  /**
   * The row is the number of children before this add, and the column is always 0.
   */
  public static void addToGridBagBelow(Container container, Component component,
      int gridWidth, int gridHeight,
      double weightx, double weighty,
      int fill, Insets insets, int anchor) {
    if (component == null) throw new IllegalArgumentException("Cannot add NULL!");
    if (container.getLayout() instanceof GridBagLayout == false) {
      throw new IllegalArgumentException("Container must have grid bag layout!");
    }
    addToGridBag(
        container, (GridBagLayout) container.getLayout(), component,
        0, container.getComponentCount(), gridWidth, gridHeight,
        weightx, weighty, fill,
        insets, anchor);
  }

  /**
   * Null, or a component outside any Window, resolves to JOptionPane's shared root frame.
   */
  public static Window getWindowOf(Component c) {
    if (c == null) return JOptionPane.getRootFrame();
    if (c instanceof Window) return (Window) c;
    return SwingUtils.getWindowOf(c.getParent());
  }

  /**
   * Reads the first six chars as red, green and blue pairs. Example: "00ff7f" gives 0,255,127.
   */
  public static Color hexToColor(String hex) {
    return new Color(
        Integer.parseInt(hex.substring(0, 2), 16),
        Integer.parseInt(hex.substring(2, 4), 16),
        Integer.parseInt(hex.substring(4, 6), 16)
    );
  }

  public static String toHex(Color color) {
    return String.format("%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue());
  }

  /**
   * @return the FontMetrics of the shared canvas or null if something went bad.
   */
  public static FontMetrics safeFontMetrics(Font font) {
    try {
      return canvas.getFontMetrics(font);
    } catch (Throwable e) {
      return null;
    }
  }

  /**
   * Grows the size from 1 until the height reaches the target, then steps back by 1. If
   * safeFontMetrics returns null, the getHeight call throws NullPointerException.
   */
  public static Font fontForHeight(Font current, int height) {
    Font f = current.deriveFont(1f);
    while (safeFontMetrics(f).getHeight() < height) {
      f = f.deriveFont(f.getSize() + 1f);
    }
    return f.deriveFont(f.getSize() - 1f);
  }

  /**
   * Example: "abcdef" with 3 gives "abc..."; strings no longer than maxLength are returned as they
   * are.
   */
  public static String truncate(String str, int maxLength) {
    StringBuilder sb = new StringBuilder(str);
    if (sb.length() > maxLength) {
      sb.setLength(maxLength);
      sb.append("...");
    }
    return sb.toString();
  }

  /**
   * Cuts from the original string each pass so the "…" is counted in the measured width; if
   * nothing fits, only "…" remains.
   */
  public static String ellipsize(String s, FontMetrics fm, int maxWidth) {
    String ellipsis = "\u2026";
    String r = s;
    int width = fm.stringWidth(r);
    int len = r.length();
    while (width > maxWidth && len > 0) {
      len -= 1;
      r = s.substring(0, len) + ellipsis;
      width = fm.stringWidth(r);
    }
    return r;
  }

  /**
   * Same search as ellipsize with "." as the marker.
   */
  public static String ellipsizeWithDot(String s, FontMetrics fm, int maxWidth) {
    String ellipsis = ".";
    String r = s;
    int width = fm.stringWidth(r);
    int len = r.length();
    while (width > maxWidth && len > 0) {
      len -= 1;
      r = s.substring(0, len) + ellipsis;
      width = fm.stringWidth(r);
    }
    return r;
  }

  /**
   * Shortens without a marker; the result can be "".
   */
  public static String clip(String s, FontMetrics fm, int maxWidth) {
    String r = s;
    int width = fm.stringWidth(r);
    int len = r.length();
    while (width > maxWidth && len > 0) {
      len -= 1;
      r = s.substring(0, len);
      width = fm.stringWidth(r);
    }
    return r;
  }

  public static String toHtml(String original) {
    return toHtml(original, null);
  }

  /**
   * Same insertion steps as wrapHtmlInDiv. Example: "<html>x</html>" has no body tag, so the div
   * opens after "<html>" and closes before "</html>", giving "<html><div
   * width=400px>x</div></html>".
   */
  public static String toHtml(String original, Component comp) {
    StringBuilder sb = new StringBuilder(original);
    if (!original.startsWith("<html>")) sb.insert(0, "<html><body>");
    int bodyStart = sb.indexOf("<body>");
    sb.insert(bodyStart < 0 ? 6 : bodyStart + 6, "<div width=400px>");
    if (!original.endsWith("</html>")) sb.append("</body></html>");
    int bodyEnd = sb.lastIndexOf("</body>");
    sb.insert(bodyEnd < 0 ? sb.length() - 7 : bodyEnd, "</div>");
    return sb.toString();
  }

  /**
   * Only values that are FontUIResource are replaced, so explicitly set fonts survive.
   */
  public static void setAllFonts(FontUIResource font) {
    Enumeration<?> keys = UIManager.getDefaults().keys();
    while (keys.hasMoreElements()) {
      Object key = keys.nextElement();
      Object value = UIManager.get(key);
      if (value instanceof FontUIResource) UIManager.put(key, font);
    }
  }

  /**
   * On a Mac the Aqua search variant is used; elsewhere the icon is drawn by a MultiResolutionIcon
   * inside a 16-pixel left MatteBorder.
   */
  public static void styleSearchField(JTextField field) {
    if (PlatformInfo.isMac()) field.putClientProperty("JTextField.variant", "search");
    else {
      Border b = field.getBorder();
      Border padding = new MatteBorder(0, 16, 0, 0, new MultiResolutionIcon(Resources.class, "win-search-icon.png"));
      field.setBorder(new CompoundBorder(b, padding));
    }
  }

  public static void styleDialog(JDialog d) {
    // setUndecorated throws IllegalComponentStateException once the dialog is displayable, so this
    // must run before it is packed or shown. It applies on every platform, while the border below
    // is set only on Windows.
    d.setUndecorated(true);
    if (PlatformInfo.isWindows()) {
      Border border = UIManager.getDefaults().getBorder("PopupMenu.border");
      if (border == null) border = BorderFactory.createLineBorder(Colors.gray(180), 1);
      d.getRootPane().setBorder(border);
      d.getRootPane().setOpaque(true);
    }
  }
}
