package com.selrenix.tools;

import com.selrenix.tools.caret.Colors;
import com.selrenix.tools.icon.MultiResolutionIcon;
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
   * Only the window's top-left corner is tested, and the screen's right and bottom edges count as
   * on screen. If no screen contains it, setLocationRelativeTo(null) centers the window on screen.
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
    // Default margins are 40 at top and bottom and 20 at left and right.
    if (insets == null) insets = new Insets(40, 20, 40, 20);
    Rectangle screenBounds = Screens.boundsOf(point);
    int optimalHeight;
    if (optimalSize != null) {
      optimalHeight = optimalSize.height;
    } else {
      optimalHeight = window.getPreferredSize().height;
    }
    // The size is capped first so the edge clamps below can always fit it. Example: a 1920x1080
    // screen with default insets allows at most 1880x1000.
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
    // This runs after the left clamp, so the right edge wins when both apply. Example: a 400-wide
    // window at x=1800 on a 1920-wide screen moves to x = 1920 - 400 - 20 = 1500.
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
   * Depth first: each child comes before its own descendants. The container c itself is not
   * included.
   */
  public static List<Component> getAllComponents(final Container c) {
    Component[] comps = c.getComponents();
    List<Component> compList = new ArrayList<>();
    for (Component comp : comps) {
      compList.add(comp);
      if (comp instanceof Container) compList.addAll(getAllComponents((Container) comp));
    }
    return compList;
  }

  /**
   * The font is replaced on the given component, which is returned for chaining.
   */
  public static <T extends JComponent> T setFontStyleAndSize(T comp, int fontStyle, float fontSize) {
    Font font = comp.getFont();
    Font newFont = font.deriveFont(fontStyle, fontSize);
    comp.setFont(newFont);
    return comp;
  }

  public static JScrollPane findScrollPane(Container c) {
    Container parent = c;
    // The walk starts at c itself, so c is returned when it is already a JScrollPane.
    while (parent != null && !(parent instanceof JScrollPane)) {
      parent = parent.getParent();
    }
    if (parent == null) return null;
    return (JScrollPane) parent;
  }

  public static boolean isShortcutDown(InputEvent ev) {
    // On systems other than Mac or Windows this returns false, whereas the ActionEvent overload
    // throws.
    return (OperatingSystem.isMac() && (ev.getModifiersEx() & InputEvent.META_DOWN_MASK) == InputEvent.META_DOWN_MASK)
        || (OperatingSystem.isWindows() && (ev.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK);
  }

  public static boolean isShortcutDown(ActionEvent ev) {
    if (OperatingSystem.isMac()) {
      return (ev.getModifiers() & ActionEvent.META_MASK) != 0;
    } else if (OperatingSystem.isWindows()) {
      return (ev.getModifiers() & ActionEvent.CTRL_MASK) != 0;
    }
    throw new IllegalStateException("Operation System not implemented.");
  }

  public static boolean isShiftDown(InputEvent ev) {
    return ev.isShiftDown();
  }

  public static boolean isShiftDown(ActionEvent ev) {
    return (ev.getModifiers() & ActionEvent.SHIFT_MASK) != 0;
  }

  public static void requestFocusWhenAdded(final JComponent component) {
    // The listener is never removed, so focus is requested every time ancestorAdded fires.
    component.addAncestorListener(new AncestorListener() {
      @Override
      public void ancestorMoved(AncestorEvent event) {
      }

      @Override
      public void ancestorRemoved(AncestorEvent event) {
      }

      @Override
      public void ancestorAdded(AncestorEvent arg0) {
        component.requestFocusInWindow();
      }
    });
  }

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

  public static void addToGridBag(
      Container container, Component component,
      int column, int row, int gridWidth, int gridHeight,
      double weightx, double weighty,
      int fill, Insets insets, int anchor) {
    if (component == null) throw new IllegalArgumentException("Cannot add NULL!");
    // This check accepts a RootPaneContainer even without a grid bag layout, but the cast below
    // still requires the layout to be a GridBagLayout.
    if (container.getLayout() instanceof GridBagLayout == false && container instanceof RootPaneContainer == false) {
      throw new IllegalArgumentException("Container must have grid bag layout!");
    }
    addToGridBag(
        container, (GridBagLayout) container.getLayout(), component,
        column, row, gridWidth, gridHeight,
        weightx, weighty,
        fill, insets, anchor);
  }

  public static void addToGridBagRight(
      Container container, Component component,
      int gridWidth, int gridHeight,
      double weightx, double weighty,
      int fill, Insets insets, int anchor) {
    if (component == null) throw new IllegalArgumentException("Cannot add NULL!");
    if (container.getLayout() instanceof GridBagLayout == false) {
      throw new IllegalArgumentException("Container must have grid bag layout!");
    }
    // The column is the current child count, which assumes each earlier child fills exactly one
    // column of row 0.
    addToGridBag(
        container, (GridBagLayout) container.getLayout(), component,
        container.getComponentCount(), 0, gridWidth, gridHeight,
        weightx, weighty, fill,
        insets, anchor);
  }

  public static void addToGridBagBelow(Container container, Component component,
      int gridWidth, int gridHeight,
      double weightx, double weighty,
      int fill, Insets insets, int anchor) {
    if (component == null) throw new IllegalArgumentException("Cannot add NULL!");
    if (container.getLayout() instanceof GridBagLayout == false) {
      throw new IllegalArgumentException("Container must have grid bag layout!");
    }
    // The row is the current child count, which assumes each earlier child fills exactly one row
    // of column 0.
    addToGridBag(
        container, (GridBagLayout) container.getLayout(), component,
        0, container.getComponentCount(), gridWidth, gridHeight,
        weightx, weighty, fill,
        insets, anchor);
  }

  public static Window getWindowOf(Component c) {
    // Components not inside any Window, and a null argument, resolve to JOptionPane's shared root
    // frame.
    if (c == null) return JOptionPane.getRootFrame();
    if (c instanceof Window) return (Window) c;
    return SwingUtils.getWindowOf(c.getParent());
  }

  /**
   * The input needs at least six hex digits and no leading '#'. Example: "ff8000" gives (255, 128,
   * 0). Any characters after the sixth are ignored.
   */
  public static Color hexToColor(String hex) {
    return new Color(
        Integer.parseInt(hex.substring(0, 2), 16),
        Integer.parseInt(hex.substring(2, 4), 16),
        Integer.parseInt(hex.substring(4, 6), 16)
    );
  }

  public static Color withAlpha(Color color, int alpha) {
    return new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha);
  }

  /**
   * Lowercase, six digits, and the alpha channel is dropped, so hexToColor(toHex(c)) keeps only
   * the RGB values.
   */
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

  public static Font fontForHeight(Font current, int height) {
    // The size grows one point at a time from 1pt while the metrics height is below the target,
    // then steps back one point. Example: for a target of 20, if 16pt is 19 high and 17pt is 20
    // high, 16pt is returned.
    Font f = current.deriveFont(1f);
    while (safeFontMetrics(f).getHeight() < height) {
      f = f.deriveFont(f.getSize() + 1f);
    }
    return f.deriveFont(f.getSize() - 1f);
  }

  private static final JLabel htmlLabel = new JLabel();

  /**
   * Measures HTML text with wrapping, using the HTML view of a shared label,
   * with either the width or the height fixed to the given value.
   */
  public static Dimension measureHtml(String html, boolean width, int pref) {
    // The text must be HTML for the label to hold a root view under the "html" client property.
    // The label is shared, so each call overwrites its text.
    htmlLabel.setText(html);
    View rootView = (View) htmlLabel.getClientProperty("html");
    // The fixed axis gets pref and the other gets 0, so the preferred span along the free axis
    // reflects wrapping.
    rootView.setSize(width ? pref : 0, width ? 0 : pref);
    float w = rootView.getPreferredSpan(View.X_AXIS);
    float h = rootView.getPreferredSpan(View.Y_AXIS);
    return new Dimension((int) Math.ceil(w), (int) Math.ceil(h));
  }

  /**
   * The result can be up to maxLength + 3 characters long. Example: ("abcdef", 3) gives "abc...".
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
   * Text that already fits is returned unchanged, with no ellipsis. Otherwise one character is
   * dropped per measurement. If even the bare ellipsis is too wide, the ellipsis alone is returned
   * and still exceeds maxWidth.
   */
  public static String ellipsize(String s, FontMetrics fm, int maxWidth) {
    String ellipsis = "\u2026";
    String r = s;
    int i = fm.stringWidth(r);
    int len = r.length();
    while (i > maxWidth && len > 0) {
      len -= 1;
      r = s.substring(0, len) + ellipsis;
      i = fm.stringWidth(r);
    }
    return r;
  }

  public static String ellipsizeWithDot(String s, FontMetrics fm, int maxWidth) {
    String ellipsis = ".";
    String r = s;
    int i = fm.stringWidth(r);
    int len = r.length();
    while (i > maxWidth && len > 0) {
      len -= 1;
      r = s.substring(0, len) + ellipsis;
      i = fm.stringWidth(r);
    }
    return r;
  }

  /**
   * Unlike ellipsize, nothing is appended, and the result can be the empty string.
   */
  public static String clip(String s, FontMetrics fm, int maxWidth) {
    String r = s;
    int i = fm.stringWidth(r);
    int len = r.length();
    while (i > maxWidth && len > 0) {
      len -= 1;
      r = s.substring(0, len);
      i = fm.stringWidth(r);
    }
    return r;
  }

  public static int centerOffset(int maxDimension, int minDimension) {
    // Halves are rounded up. Example: (100, 33) gives 34. The result is negative when minDimension
    // exceeds maxDimension.
    return Math.round((maxDimension - minDimension) / 2.0f);
  }

  public static String toHtml(String original) {
    return toHtml(original, null);
  }

  public static String toHtml(String original, Component comp) {
    StringBuilder sb = new StringBuilder(original);
    if (!original.startsWith("<html>")) sb.insert(0, "<html><body>");
    sb.insert(12, "<div width=400px>");
    if (!original.endsWith("</html>")) sb.append("</body></html>");
    sb.insert(sb.length() - 14, "</div>");
    return sb.toString();
  }

  public static void setAllFonts(FontUIResource font) {
    Enumeration<?> keys = UIManager.getDefaults().keys();
    while (keys.hasMoreElements()) {
      Object key = keys.nextElement();
      Object value = UIManager.get(key);
      // Only FontUIResource entries are replaced, so other default values keep their own value.
      if (value instanceof FontUIResource) UIManager.put(key, font);
    }
  }

  public static void styleSearchField(JTextField field) {
    if (OperatingSystem.isMac()) field.putClientProperty("JTextField.variant", "search");
    else {
      Border b = field.getBorder();
      // The 16-pixel left matte tiles the icon and reserves space for it inside the field's
      // existing border.
      Border padding = new MatteBorder(0, 16, 0, 0, new MultiResolutionIcon(Resources.class, "win-search-icon.png"));
      field.setBorder(new CompoundBorder(b, padding));
    }
  }

  public static void styleDialog(JDialog d) {
    // Swing allows changing decoration only while the dialog is not displayable, so this must run
    // before the dialog is shown or packed.
    d.setUndecorated(true);
    if (OperatingSystem.isWindows()) {
      Border border = UIManager.getDefaults().getBorder("PopupMenu.border");
      // This line border is the fallback when the look and feel defines no popup menu border.
      if (border == null) border = BorderFactory.createLineBorder(Colors.shade(180), 1);
      d.getRootPane().setBorder(border);
      d.getRootPane().setOpaque(true);
    }
  }

}
