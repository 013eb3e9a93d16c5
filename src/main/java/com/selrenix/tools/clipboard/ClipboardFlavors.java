/*
 * Holds shared DataFlavors for URI lists and calendar text, each transferred as a String, built
 * once in the static initializer.
 */
package com.selrenix.tools.clipboard;

import java.awt.datatransfer.DataFlavor;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ClipboardFlavors {
    
    public static DataFlavor uriListFlavor;
    public static DataFlavor calendarFlavor;
    
    static {
        try {
            uriListFlavor = new DataFlavor("text/uri-list; class=java.lang.String");
            calendarFlavor = new DataFlavor("text/calendar; class=java.lang.String");
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(ClipboardFlavors.class.getName()).log(Level.SEVERE, null, ex);
            uriListFlavor = null;
        }
        
    }
    
}
