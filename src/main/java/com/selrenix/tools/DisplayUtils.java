package com.selrenix.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.font.LineBreakMeasurer;
import java.awt.font.TextAttribute;
import java.io.File;
import java.io.FileNotFoundException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.AttributedString;
import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;
import java.util.StringTokenizer;
import java.util.stream.IntStream;

import javax.swing.JFrame;
import javax.swing.JTree;

public class DisplayUtils {

  /** Given the input numbers, divide total proportionally among them and return. */
  public static int[] proportionalSplit(int[] nums, int total) {
    // Sums the inputs so each entry gets its share of total, e.g. {1, 1, 1} with total 10 gives a
    // proportion of 3.33.
    int sum = IntStream.of(nums).reduce(0, Integer::sum);
    double proportion = total / (double) sum;
    int[] out = new int[nums.length];
    for (int i = 0; i < nums.length; ++i) {
      // Flooring never overshoots by more than one per entry, e.g. {3, 3, 3} sums to 9.
      out[i] = (int) Math.floor(nums[i] * proportion);
    }
    sum = IntStream.of(out).reduce(0, Integer::sum);
    // any rounding difference is absorbed by the first entry
    while (sum > total) {
      out[0]--;
      sum = IntStream.of(out).reduce(0, Integer::sum);
    }
    while (sum < total) {
      out[0]++;
      sum = IntStream.of(out).reduce(0, Integer::sum);
    }
    return out;
  }

  /** This method takes a byte and outputs a hex string representing that byte. */
  public static String toHexByte(final byte byteIn) {
    // Keeps the low seven bits and adds 128 back for negative bytes, e.g. -1 gives 127 + 128 =
    // 255, which prints as "FF".
    int i = byteIn & 0x7F;
    if (byteIn < 0) i += 128; // do 2's complement calculation
    // Pads to two digits so every byte gives exactly two characters, e.g. 10 gives "0A".
    return (i < 16 ? "0" : "") + Integer.toHexString(i).toUpperCase();
  }

  /** Accepts normal text and outputs an MD5 hex string, or an empty string if error */
  public static String md5Hex(final String toHash) {
    StringBuffer result = new StringBuffer();
    byte[] stringBytes;
    MessageDigest md5Digest;

    try {
      md5Digest = MessageDigest.getInstance("MD5");
      md5Digest.update(toHash.getBytes());

      stringBytes = md5Digest.digest();
      // Each digest byte becomes two upper-case hex characters.
      for (int i = 0; i < stringBytes.length; i++) {
        result.append(toHexByte(stringBytes[i]));
      }
      return result.toString();
    } catch (NoSuchAlgorithmException nsae) {
      nsae.printStackTrace();
      return "";
    }
  }

  /**
   * This function expands all rows of the receiving JTree based on the model currently in the
   * JTree.
   *
   * @param theJTree the tree to expand all rows of
   */
  public static void expandAllRows(JTree theJTree) {
    for (int i = 0; i < theJTree.getRowCount(); i++) theJTree.expandRow(i);
  }

  /** Create a human-readable duration string from a length of time in seconds */
  public static String formatDuration(final int duration) {
    DecimalFormat df = new DecimalFormat("00");
    int temp = duration;
    // For example, 3725 seconds gives 1 hour, 2 minutes and 5 seconds, which prints as "1:02:05".
    // Under an hour, 65 gives "1:05", with the minutes left unpadded.
    int hours = temp / 3600;
    temp -= (hours * 3600);
    int minutes = temp / 60;
    int seconds = temp - (minutes * 60);
    if (hours > 0) return hours + ":" + df.format(minutes) + ":" + df.format(seconds);
    else return minutes + ":" + df.format(seconds);
  }

  /** Returns the number of seconds interpretation of a formatted duration string */
  public static int parseDuration(final String duration) {
    int out = -1, hours, minutes, seconds;
    // StringTokenizer skips empty tokens, so "::5" reads as one token and parses as 5 seconds.
    StringTokenizer st = new StringTokenizer(duration, ":");
    try {
    // More than three tokens matches no case and leaves out at -1, the same result as a
    // non-numeric token.
    switch (st.countTokens()) {
      case 0:
        return 0;
      case 1:
        out = Integer.parseInt(st.nextToken());
        break;
      case 2:
        minutes = Integer.parseInt(st.nextToken());
        seconds = Integer.parseInt(st.nextToken());
        out = minutes * 60 + seconds;
        break;
      case 3:
        hours = Integer.parseInt(st.nextToken());
        minutes = Integer.parseInt(st.nextToken());
        seconds = Integer.parseInt(st.nextToken());
        out = hours * 3600 + minutes * 60 + seconds;
        break;
    }
    } catch (NumberFormatException nfe) {
      out = -1;
    }
    return out;
  }

  /** Find the frame that contains a component and return the frame's location.
   * @param start Any component that is contained in a frame */
  public static Point getFrameLocation(Component start) {
    Point out = new Point();
    Component c = start;
    // The search begins at the parent, so a JFrame passed as start is not matched itself. With no
    // JFrame ancestor the result is (0, 0).
    while (((c = c.getParent()) != null)) {
      if (c instanceof JFrame) {
        break;
      }
    }
    if (c != null) {
      Point frameLoc = ((JFrame) c).getLocation();
      out.x += frameLoc.x;
      out.y += frameLoc.y;
    }
    return out;
  }

  /**
   * This method streamlines adding a component to a container laid out with a GridBagLayout. It
   * takes the container (and its GridBagLayout), the component we want to add, its grid cell, and
   * the remaining constraint values.
   * @param fill use one of GridbagConstraints.HORIZONTAL, VERTICAL, BOTH or NONE
   * @param insets an Insets object containing four pixel values like: new Insets(0, 0, 0, 0)
   * @param anchor use one of: WEST, NORTHWEST, SOUTHWEST, CENTER, NORTH, NORTHEAST, etc
   */
  public static void addToGrid(
      Container cnt,
      GridBagLayout gb,
      Component comp,
      int x,
      int y,
      int w,
      int h,
      double xw,
      double yw,
      int fill,
      Insets insets,
      int anchor) {
    GridBagConstraints gc = new GridBagConstraints();
    // fill: one of GridBagConstraints.HORIZONTAL, VERTICAL, BOTH or NONE
    gc.fill = fill;
    gc.gridx = x;
    gc.gridy = y;
    gc.gridwidth = w;
    gc.gridheight = h;
    gc.weightx = xw; // fraction of extra space for this component
    gc.weighty = yw; // fraction of extra space for this component
    gc.insets = insets; // external padding
    gc.anchor = anchor; // where to place the component if the space is larger
    // The constraints must be registered on gb, which should be cnt's layout, before the component
    // is added.
    gb.setConstraints(comp, gc); // save all of the info
    cnt.add(comp);
  }

  /**
   * With no flags, or a zero flag, the check passes.
   */
  public static boolean containsAllFlags(final long toCheck, final long... flags) {
    for (final long flag : flags) {
      if ((toCheck & flag) != flag) {
        return false;
      }
    }
    return true;
  }

  public static long orFlags(long baseValue, final long... flags) {
    for (final long flag : flags) {
      baseValue |= flag;
    }
    return baseValue;
  }

  public static long clearFlags(long baseValue, final long... flags) {
    for (final long flag : flags) {
      baseValue = baseValue & (~flag);
    }
    return baseValue;
  }

  /** This method rotates each letter of a string by 13 places. Running it twice on a string
   * returns the string to its original state, which can therefore be considered encrypted and
   * decrypted -- although the process is pretty transparent. */
  public static String rot13(String s) {
    char thisChar;
    String out = "";
    for (int i = 0; i < s.length(); i++) {
      thisChar = s.charAt(i);
      // Characters outside the ASCII letter ranges pass through unchanged.
      if (thisChar >= 'a' && thisChar <= 'm') thisChar += 13;
      else if (thisChar >= 'n' && thisChar <= 'z') thisChar -= 13;
      else if (thisChar >= 'A' && thisChar <= 'M') thisChar += 13;
      else if (thisChar >= 'A' && thisChar <= 'Z') thisChar -= 13;
      out += thisChar;
    }
    return out;
  }

  public static String colorToHex(final Color toConvert) {
    String s;
    String part;
    s = "#";
    part = Integer.toHexString(toConvert.getRed());
    // Pads each channel to two lower-case digits and drops alpha, e.g. Color(255, 8, 0) gives
    // "#ff0800".
    if (part.length() < 2) {
      s = s + "0" + part;
    } else {
      s = s + part;
    }
    part = Integer.toHexString(toConvert.getGreen());
    if (part.length() < 2) {
      s = s + "0" + part;
    } else {
      s = s + part;
    }
    part = Integer.toHexString(toConvert.getBlue());
    if (part.length() < 2) {
      s = s + "0" + part;
    } else {
      s = s + part;
    }
    return s;
  }

  /** The suffix is removed from the longer string only if the strings match */
  public static StringBuilder removeSuffix(StringBuilder sb, final String suffix) {
    // should be at least two characters to cut off
    if (sb.length() < 2 || suffix.length() > sb.length()) return sb;
    // Works in place on sb and returns the same instance. A suffix longer than sb leaves it as is.
    String tail = sb.substring(sb.length() - suffix.length(), sb.length());
    if (tail.equals(suffix)) sb.delete(sb.length() - suffix.length(), sb.length());
    return sb;
  }

  /** The suffix is removed from the longer string only if the strings match */
  public static StringBuffer removeSuffix(StringBuffer sb, final String suffix) {
    // should be at least two characters to cut off
    if (sb.length() < 2 || suffix.length() > sb.length()) return sb;
    String tail = sb.substring(sb.length() - suffix.length(), sb.length());
    if (tail.equals(suffix)) sb.delete(sb.length() - suffix.length(), sb.length());
    return sb;
  }

  /** The suffix is removed from the longer string only if the strings match */
  public static String removeSuffix(String sb, final String suffix) {
    if (sb.endsWith(suffix)) return sb.substring(0, sb.length() - suffix.length());
    return sb;
  }

  /** Pass in a string to space out and it is returned with a space between each character */
  public static String spaceOut(final String s) {
    StringBuffer sb = new StringBuffer(s);
    // Inserting from the end keeps the earlier indices valid, e.g. "abc" becomes "a b c".
    for (int i = sb.length() - 1; i > 0; i--) {
      sb.insert(i, " ");
    }
    return sb.toString();
  }

  public static void drawTruncatedString(
      final Graphics g, final String str, final int x, final int y, final int maxWidth) {
    FontMetrics fm = g.getFontMetrics();
    String newStr;
    if (fm.stringWidth(str) > maxWidth) {
      StringBuffer sb = new StringBuffer(str);
      // Trims characters until the text plus a trailing "." fits. If nothing fits, nothing is
      // drawn.
      while (sb.length() > 0 && fm.stringWidth(sb.toString() + ".") > maxWidth) {
        sb.deleteCharAt(sb.length() - 1);
      }
      newStr = sb.toString();
      if (newStr.length() > 0) {
        g.drawString(newStr + ".", x, y);
      }
    } else {
      g.drawString(str, x, y);
    }
  }

  public static Color grayscale(final Color input) {
    // Integer division truncates, e.g. (10, 10, 11) gives 10.
    int avg =
        (input.getRed() + input.getBlue() + input.getGreen()) / 3;
    return new Color(avg, avg, avg);
  }

  public static Color brighten(final Color in) {
    final float[] hsb = new float[3];
    Color.RGBtoHSB(in.getRed(), in.getGreen(), in.getBlue(), hsb);
    // raise the brightness, capped at full brightness
    float h =hsb[0], s = hsb[1], b = hsb[2];
    // The 0.8 threshold with +0.2 keeps the brightness at or below 1. The rebuilt Color is opaque
    // regardless of the input's alpha.
    if (hsb[2] < 0.8) {
      b = (float) (hsb[2] + 0.2);
    } else {
      b = 1;
    }
    final int wrb = Color.HSBtoRGB(h,s,b);
    return new Color(wrb);
  }

  public static Color darken(final Color in) {
    final float[] hsb = new float[3];
    Color.RGBtoHSB(in.getRed(), in.getGreen(), in.getBlue(), hsb);
    // lower the brightness, floored at zero
    float h =hsb[0], s = hsb[1], b = hsb[2];
    // Subtracting 0.3 only above 0.3 keeps the brightness at or above 0. The rebuilt Color is
    // opaque.
    if (hsb[2] > 0.3) {
      b = (float) (hsb[2] - 0.3);
    } else {
      b = 0;
    }
    final int wrb = Color.HSBtoRGB(h,s,b);
    return new Color(wrb);
  }

  public static Color blend(final Color c1, final Color c2, final float ratio) {
    // A ratio of 0 returns c1's channels and 1 returns c2's. A ratio outside 0 to 1 can produce
    // channels outside 0 to 255, which Color rejects.
    return new Color(Math.round(c2.getRed() * ratio + c1.getRed() * (1 - ratio)),
      Math.round(c2.getGreen() * ratio + c1.getGreen() * (1 - ratio)),
      Math.round(c2.getBlue() * ratio + c1.getBlue() * (1 - ratio)));
  }

  public static int min(final int p1, final int p2) {
    if (p1 > p2) {
      return p2;
    } else {
      return p1;
    }
  }

  public static int max(final int p1, final int p2) {
    if (p1 < p2) {
      return p2;
    } else {
      return p1;
    }
  }

  public static int clamp(final int val, final int minVal, final int maxVal) {
    if (val < minVal) {
      return minVal;
    } else if (val > maxVal) {
      return maxVal;
    } else {
      return val;
    }
  }

  /** Counts the lines the text occupies when wrapped to the given width. */
  public static int countWrappedLines(final String text,
                                      final Graphics g,
                                      final int wrapLength) {
    if (text == null || text.length() == 0) {
      return 0;
    }
    // split drops trailing empty strings, so trailing newlines add no lines, while blank inner
    // lines count as one each.
    final String[] lines = text.split("\n");
    // g must be a Graphics2D for the font render context.
    final Graphics2D g2d = (Graphics2D) g;
    final FontRenderContext frc = g2d.getFontRenderContext();
    int totalLines = 0;
    for (String line : lines) {
      if (line.length() == 0) {
        ++totalLines;
        continue;
      }
      final AttributedString as = new AttributedString(line);
      as.addAttribute(TextAttribute.FONT, g.getFont());
      final LineBreakMeasurer lbm = new LineBreakMeasurer(as.getIterator(), frc);
      // Each nextLayout advances the position, counting one wrapped line per layout.
      while (lbm.getPosition() < line.length()) {
        lbm.nextLayout(wrapLength);
        ++totalLines;
      }
    }
    return totalLines;
  }

  public static void main(String[] args) throws FileNotFoundException {
    String[] paths = {"../tools/src", "../GUITools/src", "../osxlib/src", "../serializer/src",
                      "../rest/src", "../xtable/src", "../Updater/src", "../Fuzzlecheck/src"};
    long totalLines = 0;
    long longest = 0;
    String longName = "";
    List<File> directories = new LinkedList<>();
    for (int i = 0; i < paths.length; ++i) {
      directories.add(new File(paths[i]));
    }
    // Breadth-first walk: subdirectories are queued at the end and scanned after the current
    // level.
    while (directories.isEmpty() == false) {
      File cur = directories.remove(0);
      if (cur.isDirectory() == false || cur.exists() == false) {
        continue;
      }
      System.out.println("Scanning " + cur.getName());
      for (File f : cur.listFiles()) {
        if (f.isDirectory()) {
          directories.add(f);
          continue;
        }
        if (!f.getName().endsWith(".java")
                && !f.getName().endsWith(".sql")
                && !f.getName().endsWith(".php")) {
          continue;
        }
        long lines = 0;
        Scanner fin = new Scanner(f);
        while (fin.hasNextLine()) {
          fin.nextLine();
          ++lines;
        }
        fin.close();
        totalLines += lines;
        // Right-aligns counts in five columns, e.g. 42 prints as "   42". Counts above 99999 print
        // in full.
        System.out.println((lines > 99999 ? ("" + lines) : ("     " + lines).substring(("" + lines).length()))
                + " lines in " + f.getName());
        if (lines > longest) {
          longest = lines;
          longName = f.getName();
        }
      }
    }
    System.out.println("Scan Complete: " + totalLines + " lines total");
    System.out.println("Longest File: " + longest + " lines in: " + longName);
  }

}
