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

public class MiscUtils {

	/**
	 * Scales an array of ints so that the sum of the numbers is equal to a
	 * wanted sum, while keeping the ratios of the array
	 *
	 * @param values
	 *            The values to scale
	 * @param wantedSum
	 *            The wanted sum
	 *
	 * @return The new values of the array
	 */
	public static int[] scaleToSum(final int[] values, final int wantedSum) {
		// Example: {1,1,1} scaled to 10 gives scaler 3.33 and floors to {3,3,3}. The missing 1
		// goes to the first element, giving {4,3,3}. If all values are zero, the first element
		// receives the whole sum. An empty array with a nonzero wantedSum throws
		// ArrayIndexOutOfBoundsException.
		int currentsum = IntStream.of(values).reduce(0, Integer::sum);
		double scaler = wantedSum / (double) currentsum;
		int[] res = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			res[i] = (int) Math.floor(values[i] * scaler);
		}
		currentsum = IntStream.of(res).reduce(0, Integer::sum);
		// The rounding remainder always goes to res[0], one unit at a time, and the full sum is
		// recomputed at each step.
		while (currentsum > wantedSum) {
			res[0]--;
			currentsum = IntStream.of(res).reduce(0, Integer::sum);
		}
		while (currentsum < wantedSum) {
			res[0]++;
			currentsum = IntStream.of(res).reduce(0, Integer::sum);
		}
		return res;
	}

	/**
	 *	konverts the arguemnt byte octet to a string, which contains a hex a string, representing the input byte
	 * @param octet the byte to convert
	 * @return two-digit upper-case hex string
	 */
	public static String toHexByte(final byte octet) {
			// Maps the signed byte to 0..255; for example, (byte)-1 gives 127 + 128 = 255, which
			// becomes "FF", and 10 becomes "0A".
			final int value = (octet & 0x7F) + (octet < 0 ? 128 : 0);
			String ret = (value < 16 ? "0" : "");
			ret += Integer.toHexString(value).toUpperCase();
			return ret;
		}

		public static String md5(final String data) {
		final StringBuffer strbuf = new StringBuffer();
			try {
				final MessageDigest md5 = MessageDigest.getInstance("MD5");
				md5.update(data.getBytes());
				final byte[] digest = md5.digest();

				// A 16-byte digest gives 32 upper-case hex characters.
				for (int i = 0; i < digest.length; i++)
					strbuf.append(toHexByte(digest[i]));

			} catch (NoSuchAlgorithmException ex) {
				ex.printStackTrace();
				// Returns an empty string when MD5 is unavailable.
				return "";
			}
			return strbuf.toString();
		}

	public static void expandAll(final JTree tree) {
		// getRowCount is re-read on every pass, so rows revealed by an expansion are visited too
		// and every nested node ends up expanded.
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
		}
	}

	/** Formatiert Zeitangaben, die in Sekunden angegeben sind, hübsch.
	 *  Beispiel: 3600 wird zu "1:00:00"
	 *
	 *  @param argwert      Zeit in Sekunden, die formatiert werden soll
	 *  @return    String mit der formatierten Zeit; Bsp.: "1:00:00"
	 */
	public static String formatDuration(final int argwert)  {
		final DecimalFormat df = new DecimalFormat("00");
		int h;
		int m;
		int s;
		int tempwert = argwert;
		String erg;

		// Example: 3725 gives h=1, m=2, s=5, which formats as "1:02:05". Below one hour the hour
		// field is dropped, so 125 becomes "2:05".
		h = tempwert/3600;
		tempwert -= h*3600;
		m = tempwert/60;
		tempwert -= m*60;
		s = tempwert;

		if (h > 0)
			erg = h+":"+df.format(m)+":"+df.format(s);
		else
			erg = m+":"+df.format(s);

		return erg;
	}

	public static int parseDuration(final String text) {
		// StringTokenizer skips empty fields, so "1::5" reads as two parts and parses to 65. Empty
		// text gives 0, and more than three parts or a non-numeric part gives -1. "1:02:05" parses
		// back to 3725.
		final StringTokenizer tok = new StringTokenizer(text, ":");
		try {
			switch(tok.countTokens()) {
				case 0:
					return 0;

				case 1:
					return Integer.parseInt(tok.nextToken());

				case 2:
					return Integer.parseInt(tok.nextToken()) * 60 + Integer.parseInt(tok.nextToken());

				case 3:
					return Integer.parseInt(tok.nextToken()) * 3600 + Integer.parseInt(tok.nextToken()) * 60 + Integer.parseInt(tok.nextToken());

				default:
					return -1;
			}
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**  Liefert die Bildschirmposition des JFrames, in dem das Argument
	 *   liegt, oder (0,0), falls es keinen solchen JFrame gibt.
	 */
	public static Point getFrameLocation(final Component c) {
		// The loop starts at the parent, so c itself is never tested; a JFrame with no JFrame
		// ancestor yields (0,0).
		Component c1 = c;
		// The result is a new Point, so callers may change it without moving the frame.
		Point po = new Point();

		// Bis zum Eltern-JFrame hochgehen
		while ((c1 = c1.getParent()) != null)
			if (c1 instanceof JFrame)
				break;

		if (c1 != null) {
			final Point p = ((JFrame) c1).getLocation();
			po.x += p.x; po.y += p.y;
		}
		return po;
	}

	/**  Fuer Layout von JPanels nutzen. Setzt f"ur GridBagLayout die
	 *   GridBagConstraints mit den Werten der Parameter und h"angt das
	 *   Behaltnis in das Panel ein.
	 *
	 *   @param cont    Container, z.B. JPanel, in den eingenge"lt werden soll
	 *   @param gbl     GridBagLayout, nach dessen Muster gelayoutet werden
	 *                  soll
	 *   @param c       Objekt, das reinliegen soll
	 *   @param x, y    Koordinaten des Objekts in der Matrix
	 *   @param width   Breite des Objekts
	 *   @param height  H"ohe des Objekts
	 *   @param weightx Verteilung von freiem horizontalen Raum auf die
	 *                  Spalten, nach denen sich die Spalte ausdehnt oder
	 *                  verengt; kann z.B. 100, 3 oder mehr sein; 0=default
	 *   @param weighty Verteilung von freiem vertikalem Raum auf die
	 *                  Zeilen, nach denen sich die Zeile ausdehnt oder
	 *                  verengt; kann z.B. 100, 3 oder mehr sein; 0=default
	 */
	public static void addWithConstraints(final Container cont, final GridBagLayout gbl, final Component c,
			final int x, final int y, final int width, final int height, final double weightx, final double weighty,
			final int fill, final Insets insets, final int anchor) {
		// A fresh constraints object is built on every call. gbl should be the layout installed on
		// cont, or the constraints will not apply to cont's layout.
		final GridBagConstraints gbc = new GridBagConstraints();

		gbc.fill = fill;
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.weightx = weightx;
		gbc.weighty = weighty;
		gbc.insets = insets;
		gbc.anchor = anchor;

		gbl.setConstraints(c, gbc);
		cont.add(c);
	}

	/** Checks whether <code>value</code> has all of the <code>bitMasks</code> set.
	 *
	 * @param value the value being checked
	 * @return <code>true</code> iff the all of the <code>bitMasks</code>
	 * are set; <code>false</code> otherwise.
	 */
	public static boolean hasAllBits(long value, final long... bitMasks) {
		// With no masks, or with a mask of 0, the check passes. Example: value 0b1011 passes mask
		// 0b0011 but fails mask 0b0101.
		for (final long bitMask : bitMasks) {
			if ((value & bitMask) != bitMask) {
				return false;
			}
		}
		return true;
	}

	/** Returns the <code>value</code> but with the <code>bitMasks</code> set.
	 * The <code>value</code> is not modified!
	 *
	 * @param value the value that should receive <code>bitMasks</code>
	 * @param bitMasks the bitMasks to add to <code>value</code>
	 * @return <code>value</code> with <code>bitMasks</code> set
	 */
	public static long setBits(long value, final long... bitMasks) {
		for (final long bitMask : bitMasks) {
			// value is a copy, so the caller's variable stays unchanged.
			value |= bitMask;
		}
		return value;
	}

	/**  Loescht alle Bits, die in <code>bitMasks</code> gesetzt sind.
	 *
	 *   @param value Zahl, von der die <code>bitMasks</code> eleminiert
	 *              werden sollen.
	 *   @param bitMasks Bits, die von <code>value</code> gelöscht werden
	 *              sollen.
	 *   @return Zahl, bei der die <code>bitMasks</code> gelöscht sind
	 */
	public static long clearBits(long value, final long... bitMasks) {
		for (final long bitMask : bitMasks) {
			value &= ~bitMask;
		}
		return value;
	}

    /**  rot13
    *
    *  Verschlüsselt einen String, indem die Buchstaben
    *  um 13 verschoben werden (a => n, etc.).
    *  Die Funktion ist symmetrisch (wendet man die
    *  Funktion nochmal auf einen bereits codierten String an, ist
    *  das Ausgangsresultat gegeben).
    *
    *  @param s String, der bearbeitet werden soll
    *  @return rot13-codierter String
    */
    public static String rot13(final String s) {
       int i;
       char c;
       String erg = "";

       for (i = 0; i < s.length(); i++) {
           c = s.charAt(i);

           // Only ASCII letters are shifted, and every other char is copied as is. The last branch
           // only sees 'N'..'Z', because 'A'..'M' is caught before it. "Hello" becomes "Uryyb".
           if (c >= 'a' && c <= 'm')
               c += 13;
           else if (c >= 'n' && c <= 'z')
               c -= 13;
           else if (c >= 'A' && c <= 'M')
               c += 13;
           else if (c >= 'A' && c <= 'Z')
               c -= 13;

           erg += c;
       }

       return erg;
    }

    /**  Liefert eine HTML-Textfarbe der Farbe des Arguments als String.
    *
    *  @param c     Farbe, deren HTML-Farbcode geliefert werden soll
    *  @return   String mit dem HTML-Farbcode, der gleich wie die
    *            Farbe des Arguments ist (z.B. "#ff0000" für die Farbe Rot)
     */
    public static String toHex(final Color c) {
        String s = "#";
        // toHexString gives one or two lower-case digits for 0..255, and a single digit is
        // zero-padded. Because s1 is a String, '0' + s1 is concatenation. Color(255,0,10) gives
        // "#ff000a".
        String s1 = Integer.toHexString(c.getRed());

        if (s1.length() < 2) s += '0' + s1; else s += s1;
        s1 = Integer.toHexString(c.getGreen());
        if (s1.length() < 2) s += '0' + s1; else s += s1;
        s1 = Integer.toHexString(c.getBlue());
        if (s1.length() < 2) s += '0' + s1; else s += s1;

        return s;
    }

    /**  Entfernt den als 2. Parameter übergebenen String von
    *                 <code>strb</code> vom Ende von <code>strb</code>.
    *
    *  @param strb   Name des StringBuilders
    *  @param endstr Name des zu löschenden Strings
    *  @return    Ver"anderter Parameter <code>strb</code>
     */
    public static StringBuilder removeSuffix(final StringBuilder strb, final String endstr) {
		// The builder is changed in place and returned. A builder shorter than 2 chars, or than
		// endstr, is never changed.
		if (strb.length() < 2 || endstr.length() > strb.length()) return strb;

		if (strb.substring(strb.length()-endstr.length(), strb.length()).equals(endstr))
			strb.delete(strb.length()-endstr.length(), strb.length());

		return strb;
    }

    /**  Entfernt den als 2. Parameter übergebenen String von
    *                 <code>strb</code> vom Ende von <code>strb</code>.
    *
    *  @param strb   Name des StringBuiffers
    *  @param endstr Name des zu löschenden Strings

    *  @return    Ver"anderter Parameter <code>strb</code>
     */
    public static StringBuffer removeSuffix(final StringBuffer strb, final String endstr) {
        // Same rules as the StringBuilder version.
        if (strb.length() < 2 || endstr.length() > strb.length()) return strb;

        if (strb.substring(strb.length()-endstr.length(), strb.length()).equals(endstr))
			strb.delete(strb.length()-endstr.length(), strb.length());
        return strb;
    }

    /**  Entfernt den als 2. Parameter übergebenen String von
    *                 <code>s</code> vom Ende von <code>s</code>.
    *
    *  @param s   String, von dem der "endstr" am Ende entferent werden soll
    *  @param endstr Name des zu löschenden Strings

    *  @return    Ver"anderter String
     */
	public static String removeSuffix(final String s, final String endstr) {
		// An empty endstr always matches and returns s unchanged.
		if (s.endsWith(endstr)) return s.substring(0,(s.length()-endstr.length()));

        return s;
    }

	/** Gibt den String <code>argstr</code> gespaced. Beispiel: Aus
	 *  "MusicTools" wird "M u s i c T o o l s" und aus
	 *  "abc" wird "a b c".
	 *
	 *  @param argstr   String, den der String <code>argstr</code>
	 *                  gespaced werden soll
	 */
	public static String spaceOut(final String argstr) {
		StringBuffer strb = new StringBuffer(argstr);

		// Inserting from the end backwards keeps the earlier indexes valid. Stopping at i > 0
		// avoids a leading space: "abc" gets inserts at 2 and then 1.
		for (int i = strb.length()-1; i > 0; i--)
			strb.insert(i, " ");

		return strb.toString();
	}

	/** Zeichnet eine Textzeile, die bei Überlänge gekürzt und mit "."
	 *  abgeschlossen wird. Die Breite wird dabei wie bei
	 *  String.drawString() "ublich mittels Font-Metrics ermittelt.
	 *
	 *  @param g    Grafik-Kontext, in dem es gezeichnet werden
	 *              soll (fuer den Font)
	 *  @param s    zu zeichnender String
	 *  @param x, y Koordinaten, auf die gezeichnet wird
	 *  @param maxw maximale Breite in Pixeln
	 */
	public static void drawTruncated(final Graphics g, final String s, final int x, final int y, final int maxw) {
		final FontMetrics fm = g.getFontMetrics();
		if (fm.stringWidth(s) > maxw) {
			final StringBuffer buf = new StringBuffer(s);

			// Chars are dropped from the end until the text plus "." fits, re-measuring each time.
			// If even "." alone is wider than maxw, nothing is drawn.
			while (buf.length() > 0 && fm.stringWidth(buf.toString()+".") > maxw)
				buf.deleteCharAt(buf.length()-1);
			if (buf.length() > 0)
				g.drawString(buf.toString()+".", x, y);
		}
		else
			g.drawString(s, x, y);
	}

	/**
	*  converts an argument color to a gray color.
	*  The gray value is the average of the three rgb color values,
	*  which all get the same value, so the resulting color is gray.
	*
	*  @param c The color-object which contains the color to be converted.
	*  @return a gray color-object
	*/
	public static Color toGray(final Color c) {
		// Integer division truncates, so (255,0,0) gives gray 85.
		final int color =  (c.getRed() + c.getBlue() + c.getGreen()) / 3;
		return new Color(color, color, color);
	}

	/**
	*  converts an argument color to a brighter color.
	*  We modify the brightness value of the HSB color model.
	*
	*  @param c The color-object which contains the color to be converted.
	*  @return a brighter color-object
	*/
	public static Color brighter(final Color c) {
		final float[] hsbfarbe = new float[3];

		Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsbfarbe);

		final float hue = hsbfarbe[0];
		final float saturation = hsbfarbe[1];
		float brightness;

		// Brightness rises by 0.2, or is set to 1 from 0.8 upward, so 0.7 becomes 0.9 and 0.85
		// becomes 1.0. Hue and saturation are kept.
		if(hsbfarbe[2] < 0.8)
			brightness = hsbfarbe[2] = (float)(hsbfarbe[2] + .2);
		else
			brightness = 1;

		final int rgbfarbe = Color.HSBtoRGB(hue, saturation, brightness);

		return new Color(rgbfarbe);
	}

	/**  The function converts the <code>Color</code>-argument to a
	*  darker color. We modify the brightness value of the HSB color model.
	*
	*  @param c Original color object
	*  @return <code>Color</code> object with darker RGB-values
	*/
	public static Color darker(final Color c) {
		final float[] hsbfarbe = new float[3];
		Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), hsbfarbe);
		final float hue = hsbfarbe[0];
		final float saturation = hsbfarbe[1];
		float brightness;

		// Brightness falls by 0.3, or is set to 0 at 0.3 and below, so 0.5 becomes 0.2.
		if(hsbfarbe[2] > 0.3)
			brightness = hsbfarbe[2] = (float)(hsbfarbe[2] - .3);
		else
			brightness = 0;

		final int rgbfarbe = Color.HSBtoRGB(hue, saturation, brightness);

		return new Color(rgbfarbe);
	}

	/**  The function computes the weighted average of the RGB-color values.
	*
	*  @param c1       first Color-object that should be blended
	*  @param c2 	   second Color-object that should be blended
	*  @param faktor the blending-factor, between 0 and 1.
	*                   The greater it is, the closer the result is to <code>c2</code>.
	*  @return the resulting color-object
	*/
	public static Color blend(final Color c1, final Color c2, final float faktor) {
	   // faktor 0 returns c1 and faktor 1 returns c2. For black to white, 0.25 gives 63.75, which
	   // rounds to 64. A faktor outside 0..1 can push a channel out of 0..255, and the Color
	   // constructor then throws IllegalArgumentException.
	   return new Color(
		   Math.round(c2.getRed()*faktor   + c1.getRed()*(1.0f-faktor)),
		   Math.round(c2.getGreen()*faktor + c1.getGreen()*(1.0f-faktor)),
		   Math.round(c2.getBlue()*faktor  + c1.getBlue()*(1.0f-faktor)));
	} //  blend

	/**  Returns, whether a value is larger than a certain maximum. If yes,
	*   the maximum is returned and otherwise the value itself.<br><br>
	*
	* @param int arg_value the value.
	*
	*  @param int arg_maximum a maximum value, which, if exceeded, changes
	*  the function's return value.
	*
	*  @return der Wert <code>arg_maximum</code>, falls <code>arg_value</code>
	*          gr&ouml&szlig;er ist, ansosten <code>arg_value</code>
	*/
   public static int min(final int arg_value, final int arg_maximum) {
	   // Acts as an upper cap, which is the same as Math.min.
	   if (arg_value > arg_maximum)
		   return arg_maximum;
	   else
		   return arg_value;
   }

   /**  Gibt zur&uuml;ck, ob ein Wert kleiner als ein gewisses Minimum ist.
	*   Falls Wert gr&ouml;&szlig;er ist, wird der Wert selbst
	*   zur&uuml;ckgeliefert, andernfalls das Minimum.<br><br>
	*
	*  @param arg_value ein Wert, der nicht unter einen bestimmten
	*        Wert sinken darf.
	*
	*  @param arg_minimum ein Minimum, das, falls unterschritten, die
	*        Rueckgabefunktion "andert.
	*
	*  @return der Wert <code>arg_minimum</code>, falls <code>arg_value</code>
	*          kleiner ist, ansosten <code>arg_value</code>
	*/
	public static int max(final int arg_value, final int arg_minimum) {
		// Acts as a lower bound, which is the same as Math.max.
		if (arg_value < arg_minimum)
			return arg_minimum;
		else
			return arg_value;
	}

	/**  Gibt einen Wert zur&uuml;ck, der mit zwei Grenzen
	*   begrenzt ist; d.h. er darf einen bestimmten Wert nicht
	*   unter- und einen anderen nicht &uuml;berschreiten.
	*   <br>
	*  @param arg_value ein Wert, der nicht &uuml;ber einen bestimmten
	*  Maximalwert steigen bzw. unter einen Minimalwert sinken darf.
	*
	*  @param arg_minimum ein Minimum, das, falls unterschritten, die
	*  Rueckgabefunktion "andert.
	*
	*  @param arg_maximum ein Maximum, das, falls &uuml;berschritten, die
	*  Rueckgabefunktion "andert.
	*
	*  @return der Wert <code>arg_value</code>, falls
	*          <code>arg_minimum <= arg_value <= arg_maximum</code>
	*          ist, abh&auml;ngig von der Grenz&uuml;berschreitung ansonsten
	*          <code>arg_minimum</code> bzw. <code>arg_maximum</code>
	*/
	public static int clamp(final int arg_value, final int arg_minimum, final int arg_maximum) {
		// The minimum is tested first, so if arg_minimum exceeds arg_maximum, clamp(5,10,0) gives
		// 10 and clamp(15,10,0) gives 0.
		if (arg_value < arg_minimum)
			return arg_minimum;
		else
			if (arg_value > arg_maximum)
				return arg_maximum;
			else
				return arg_value;
	}

	/**
	*  counts how many lines a text needs with a given wrapping width
	*  All line-endings within the text are recognized, so the number
	*  will be counted up too.
	*
	*  @param lines The textline whose wrapping is counted
	*
	*  @param g The actual grahics object where the text will be putted into
	*  because we need its font metrics and graphics rendering context.
	*
	*  @param width Die maximale Breite, in welche die Zeile gebrochen werden soll
	*
	*  @return how many lines the text needs to display completely
	*/
	public static int countWrappedLines(final String lines, final Graphics g, final int width) {
		int numzeilen = 0;
		if (lines == null || lines.length() == 0)
			return numzeilen;

		// split drops trailing empty strings, so trailing line breaks add no lines: "a\n\n" counts
		// the same as "a".
		final String teile[] = lines.split("\n"); 		// einzelne Zeilen
		// g must be a Graphics2D, or the cast throws ClassCastException.
		final FontRenderContext frc = ((Graphics2D) g).getFontRenderContext();

		for (String teil : teile) {
			// An empty line counts as one line without being measured.
			if (teil.length() == 0)
				numzeilen++;
			else {
				final AttributedString as = new AttributedString(teil); 	// Zwecks AttributedCharacterIterator
				as.addAttribute(TextAttribute.FONT, g.getFont()); 				// Attributes in this string
																																// Der Zeilenumbruch-Messer
				final LineBreakMeasurer measurer = new LineBreakMeasurer(as.getIterator(), frc);
				while (measurer.getPosition() < teil.length()) {
					// Each nextLayout call consumes one wrapped line of at most width pixels and
					// moves the position forward.
					measurer.nextLayout(width);
					// Da an dieser Stelle die Zeile umgebrochen wird
					// liegt die Zeilen-Abbruch-Position im Measurer
					numzeilen++;
				}
			}
		}
		return numzeilen;
	}

	public static void countSourceLines(final String[] args) throws FileNotFoundException {

		// These paths resolve against the working directory, and folders that do not exist are
		// skipped silently.
		String[] folderPath = {
			"../tools/src",
			"../GUITools/src",
			"../osxlib/src",
			"../serializer/src",
			"../rest/src",
			"../xtable/src",
			"../Updater/src",
			"../Fuzzlecheck/src"
		};
		long totalLineCount = 0;
		long longestFileCount = 0;
		String longestSource = "";

		//convert to File objects for easier processing
		List<File> folderList = new LinkedList<>();
		for (int i = 0; i < folderPath.length; i++) folderList.add(new File(folderPath[i]));

		//main loop
		while(!folderList.isEmpty()) {
			//pull the folder out and do stuff on it
			File folder = folderList.remove(0);
			if (folder.isDirectory() && folder.exists()) {
				System.out.println("Scanning " + folder.getName());
				File[] fileList = folder.listFiles();
				for (File file : fileList) {
					//get all the files within the given folder
					if (file.isDirectory()) {
						//it's a folder, add it to the folder list
						folderList.add(file);
					}
					else if (file.getName().endsWith(".java") || file.getName().endsWith(".sql") || file.getName().endsWith(".php")) {
						//it's a source file, count its lines
						long lineCount = 0;
						// A source file that cannot be opened ends the whole scan with
						// FileNotFoundException.
						Scanner scanner = new Scanner(file);
						while (scanner.hasNextLine()) {
							scanner.nextLine();
							lineCount++;
						}
						scanner.close();

						//add this file's lines to the total count
						totalLineCount += lineCount;

						//neatly format the numbers...
						String lineCountString;
						if (lineCount > 99999) lineCountString = "" + lineCount;
						else {
							// Right-aligns the count to five columns; for example, 42 prints as "
							// 42".
							String temp = "     " + lineCount;
							lineCountString = temp.substring(temp.length() - 5);
						}
						System.out.println(lineCountString + " lines in " + file.getName());

						//check if this is a longer source than any current
						if (lineCount > longestFileCount) {
							longestFileCount = lineCount;
							longestSource = file.getName();
						}
					}
				}
			}
		}

		//and report the results
		System.out.println("Scan Complete: " + totalLineCount + " lines total");

		System.out.println("Longest File: " + longestFileCount + " lines in: " + longestSource);
	}

}
