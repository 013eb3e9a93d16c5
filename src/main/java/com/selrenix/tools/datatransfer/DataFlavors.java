/*
 * Builds shared drag-and-drop flavors for URI lists and calendar text, both carried as Strings.
 */
package com.selrenix.tools.datatransfer;

import java.awt.datatransfer.DataFlavor;

public class DataFlavors {

    public static DataFlavor URI_LIST_FLAVOR;
    public static DataFlavor CALENDAR_FLAVOR;

    static {
        try {
            URI_LIST_FLAVOR = new DataFlavor("text/uri-list; class=java.lang.String");
            CALENDAR_FLAVOR = new DataFlavor("text/calendar; class=java.lang.String");
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(DataFlavors.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
            URI_LIST_FLAVOR = null;
        }
    }

}
