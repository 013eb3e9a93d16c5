/*
 * Picks the application's four proportional fonts once, in the static initializer, and loads a
 * monospaced font from a bundled resource; the getters then hand out these shared static fonts.
 * When PlatformInfo.isMacOs1010 is true, Helvetica Neue is derived by weight and size. On other
 * macOS versions, system font files are loaded from disk, and any load failure falls back to the
 * look-and-feel label font. Non-macOS platforms always use that label font. Every branch ends with
 * sizes 9, 12, 12 and 20 points, and loadMonospaced runs last on all platforms.
 */
package com.selrenix.tools.caret;

import com.selrenix.tools.PlatformInfo;
import com.selrenix.tools.resources.Resources;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.awt.font.TextAttribute;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

/**
 * Application font which are platform dependent.
 */
public class AppFonts {

	/**
	 * Font instances
	 */
	private static Font sfLightSmall;
	private static Font sfRegular;
	private static Font sfSemibold;
	private static Font sfLightLarge;
	private static Font monospaced;
	
	/**
	 * Static variables
	 */
	public final static String MONOSPACED_FONT_FILE = "DejaVuSansMono.ttf";
		
	/**
	 * Static initializer 
	 */
	static{
		if(PlatformInfo.isMacOs()){
			if(PlatformInfo.isMacOs1010()){
				useHelveticaNeueFonts();
			} else {
				try {
					loadSfFonts();
				} catch (IOException | FontFormatException e) {
					useDefaultFonts();
				}
			}
		} else {
			useDefaultFonts();
		}

		// Runs after the platform branch on every platform, so the monospaced field ends up
		// holding whatever this call sets.
		loadMonospaced();
	}

	public static Font getSfLightSmall() {
		return sfLightSmall;
	}

	public static Font getSfRegular() {
		return sfRegular;
	}

	public static Font getSfSemibold() {
		return sfSemibold;
	}

	public static Font getMonospaced() {
		return monospaced;
	}

	public static Font getSfLightLarge() {
		return sfLightLarge;
	}
	
	private static void useHelveticaNeueFonts() {
		sfRegular = new Font("Helvetica Neue", Font.PLAIN, 12);
		monospaced = new Font("Helvetica Neue", Font.PLAIN, 12);
		
		// Each derived variant gets a fresh attribute map giving a weight and a point size,
		// applied to the 12-point regular font.
		Map<TextAttribute, Object> fontAttributes = new HashMap<>();
		fontAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_LIGHT);
		fontAttributes.put(TextAttribute.SIZE, (float)9);
		sfLightSmall = sfRegular.deriveFont(fontAttributes);
		
		fontAttributes = new HashMap<>();
		fontAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_SEMIBOLD);
		fontAttributes.put(TextAttribute.SIZE, (float)12);
		sfSemibold = sfRegular.deriveFont(fontAttributes);
		
		fontAttributes = new HashMap<>();
		fontAttributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_LIGHT);
		fontAttributes.put(TextAttribute.SIZE, (float)20);
		sfLightLarge = sfRegular.deriveFont(fontAttributes);
		
	}

	/**
	 * Any missing or unreadable file throws out of this method, and the initializer then
	 * overwrites all four fields with label-font defaults, so no partly loaded set survives.
	 */
	private static void loadSfFonts() throws IOException, FontFormatException {
		sfLightSmall = Font.createFont(Font.TRUETYPE_FONT, new File("/System/Library/Fonts/SFNSText-Light.otf"));
		sfRegular = Font.createFont(Font.TRUETYPE_FONT, new File("/System/Library/Fonts/SFNSText-Regular.otf"));
		sfSemibold = Font.createFont(Font.TRUETYPE_FONT, new File("/System/Library/Fonts/SFNSText-Semibold.otf"));
		sfLightLarge = Font.createFont(Font.TRUETYPE_FONT, new File("/System/Library/Fonts/SFNSDisplay-Light.otf"));
		
		// Registering makes these families available by name to later new Font(...) calls
		// elsewhere in the application.
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		env.registerFont(sfLightSmall);
		env.registerFont(sfRegular);
		env.registerFont(sfSemibold);
		env.registerFont(sfLightLarge);
		
		// Font.createFont yields 1-point fonts, so each one is resized here to the sizes the other
		// branches use.
		sfLightSmall = sfLightSmall.deriveFont((float)9);
		sfRegular = sfRegular.deriveFont((float)12);
		sfSemibold = sfSemibold.deriveFont((float)12);
		sfLightLarge = sfLightLarge.deriveFont((float)20);
	}

	/**
	 * All four fonts come from the same label font, so the light variants differ only in size, and
	 * only the semibold one gets bold style.
	 */
	private static void useDefaultFonts() {
		sfLightSmall = UIManager.getDefaults().getFont("Label.font");
		sfRegular = UIManager.getDefaults().getFont("Label.font");
		sfSemibold = UIManager.getDefaults().getFont("Label.font");
		sfLightLarge = UIManager.getDefaults().getFont("Label.font");
		
		sfLightSmall = sfLightSmall.deriveFont((float)9);
		sfRegular = sfRegular.deriveFont((float)12);
		sfSemibold = sfSemibold.deriveFont(Font.BOLD, (float)12);
		sfLightLarge = sfLightLarge.deriveFont((float)20);
	}

	private static void loadMonospaced() {
		// The stream is closed after reading, since createFont leaves it open.
		try (InputStream in = Resources.class.getResourceAsStream(MONOSPACED_FONT_FILE)) {
			Font f = Font.createFont(Font.TRUETYPE_FONT, in);
			GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(f);
			monospaced = f.deriveFont(Font.PLAIN, (float)11);
		} catch (IOException | FontFormatException e) {
			Logger.getLogger(AppFonts.class.getName()).log(Level.SEVERE, "Monospaced font could not be loaded!", e);
			// Falls back to the logical Monospaced family at the same 11-point size the bundled
			// font would have.
			monospaced = new Font("Monospaced", Font.PLAIN, 11);
		}
	}
	
}
