/*
 * Picks one set of shared application fonts once, in the static initializer, and hands them out
 * through static getters. When PlatformInfo.isMacOs1010() is true the fonts are derived from
 * Helvetica Neue. On other macOS versions the SF font files under /System/Library/Fonts are loaded
 * and registered, falling back to the look and feel's label font if that fails. Every other
 * platform uses the label font directly. The monospaced font is loaded last from a bundled
 * resource, so it replaces any mono font set earlier. Sizes in points: light 9, regular 12,
 * semibold 12, display 20, mono 11.
 */
package com.selrenix.tools.gui;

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

public class AppFonts {

    /**
     * Shared fonts assigned only by the static initializer, so the getters need no setup call
     * before use.
     */
    private static Font lightFont;
    private static Font regularFont;
    private static Font semiboldFont;
    private static Font monoFont;
    private static Font displayFont;
    
    public static final String MONO_FONT_FILE = "DejaVuSansMono.ttf";

    static {
        // Runs once at class load; each path through this branch assigns light, regular, semibold
        // and display before loadMonoFont runs.
        if(PlatformInfo.isMacOs()) {
            if(PlatformInfo.isMacOs1010()) {
                initHelveticaFonts();
            } else {
                try {
                    loadSfFonts();
                } catch (IOException | FontFormatException ex) {
                    // A failure part way through may leave some fields holding SF fonts;
                    // loadDefaultFonts reassigns all four, so no mixed set remains.
                    loadDefaultFonts();
                }
            }
        } else {
            loadDefaultFonts();
        }
        
        // Must stay after the branch: initHelveticaFonts also sets monoFont, and this call
        // replaces that value.
        loadMonoFont();
    }
   
    public static Font getLightFont() {
        return lightFont;
    }
    
    public static Font getRegularFont() {
        return regularFont;
    }
    
    public static Font getSemiboldFont() {
        return semiboldFont;
    }
    
    public static Font getMonoFont() {
        return monoFont;
    }
    
    public static Font getDisplayFont() {
        return displayFont;
    }

    private static void initHelveticaFonts() {
        regularFont = new Font("Helvetica Neue", Font.PLAIN, 12);
        monoFont = new Font("Helvetica Neue", Font.PLAIN, 12);
        
        // A fresh attribute map per font keeps weight and size from carrying over; for example
        // lightFont becomes Helvetica Neue at light weight and 9 points.
        Map<TextAttribute, Object> attributes = new HashMap<>();
        attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_LIGHT);
        attributes.put(TextAttribute.SIZE, 9f);
        lightFont = regularFont.deriveFont(attributes);
        
        attributes = new HashMap<>();
        attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_SEMIBOLD);
        attributes.put(TextAttribute.SIZE, 12f);
        semiboldFont = regularFont.deriveFont(attributes);
        
        attributes = new HashMap<>();
        attributes.put(TextAttribute.WEIGHT, TextAttribute.WEIGHT_LIGHT);
        attributes.put(TextAttribute.SIZE, 20f);
        displayFont = regularFont.deriveFont(attributes);
    }

    private static void loadSfFonts() throws IOException, FontFormatException {
        // Font.createFont returns 1-point fonts, which is why all four are resized at the end; an
        // unreadable file throws, and the static initializer then falls back.
        lightFont = Font.createFont(Font.TRUETYPE_FONT, new File("/System/Library/Fonts/SFNSText-Light.otf"));
        regularFont = Font.createFont(Font.TRUETYPE_FONT, new File("/System/Library/Fonts/SFNSText-Regular.otf"));
        semiboldFont = Font.createFont(Font.TRUETYPE_FONT, new File("/System/Library/Fonts/SFNSText-Semibold.otf"));
        displayFont = Font.createFont(Font.TRUETYPE_FONT, new File("/System/Library/Fonts/SFNSDisplay-Light.otf"));
        
        // The base fonts are registered with the local graphics environment before resizing;
        // registration does not depend on point size.
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
        ge.registerFont(lightFont);
        ge.registerFont(regularFont);
        ge.registerFont(semiboldFont);
        ge.registerFont(displayFont);
        
        lightFont = lightFont.deriveFont(9f);
        regularFont = regularFont.deriveFont(12f);
        semiboldFont = semiboldFont.deriveFont(12f);
        displayFont = displayFont.deriveFont(20f);
    }

    private static void loadDefaultFonts() {
        // All four start from the same label font and differ only in size, except semibold, which
        // gets the BOLD style in place of a semibold weight.
        lightFont = UIManager.getDefaults().getFont("Label.font");
        regularFont = UIManager.getDefaults().getFont("Label.font");
        semiboldFont = UIManager.getDefaults().getFont("Label.font");
        displayFont = UIManager.getDefaults().getFont("Label.font");
        
        lightFont = lightFont.deriveFont(9f);
        regularFont = regularFont.deriveFont(12f);
        semiboldFont = semiboldFont.deriveFont(Font.BOLD, 12f);
        displayFont = displayFont.deriveFont(20f);
    }

    private static void loadMonoFont() {
        // The stream is closed after reading, since createFont leaves it open.
        try (InputStream in = Resources.class.getResourceAsStream(MONO_FONT_FILE)) {
            Font font = Font.createFont(Font.TRUETYPE_FONT, in);
            
            GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            ge.registerFont(font);
            
            // The resource font comes back at 1 point like any createFont result; this makes it 11
            // points, the same size as the fallback below.
            monoFont = font.deriveFont(Font.PLAIN, 11f);
        } catch (IOException | FontFormatException ex) {
            Logger.getLogger(AppFonts.class.getName()).log(Level.SEVERE, "Monospaced font could not be loaded!", ex);
            // With either caught exception monoFont still ends up set, using the logical
            // Monospaced family.
            monoFont = new Font("Monospaced", Font.PLAIN, 11);
        }
    }
}
