package com.selrenix.tools.resources;

import com.selrenix.tools.DontObfuscate;
import com.selrenix.tools.icon.MultiResolutionIcon;

public class Resources implements DontObfuscate {

    /**
     * Both icons are loaded relative to this class's package, so the image files must sit beside
     * it.
     */
    public static final MultiResolutionIcon TRIANGLE = new MultiResolutionIcon(Resources.class, "triangle.png");
    public static final MultiResolutionIcon WIFI_ICON = new MultiResolutionIcon(Resources.class, "wifi.png");
    
}
