package com.selrenix.tools.resources;

import com.selrenix.tools.DontObfuscate;
import com.selrenix.tools.Marker;
import com.selrenix.tools.gui.icon.ScalableIcon;

/**
 * List of resources that are used throughout the project.
 */

public class Resources implements Marker, DontObfuscate {

    /**
     * Created once when this class loads and shared by every user of these constants.
     */
    public static final ScalableIcon TRIANGLE = new ScalableIcon(Resources.class, "triangle.png");
    public static final ScalableIcon WIFI_ICON = new ScalableIcon(Resources.class, "wifi.png");
}
