package com.selrenix.tools.resources;

import com.selrenix.tools.gui.icon.ScalableIcon;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * One cache per class. Icons and images are loaded relative to that class and kept for the life of
 * the process, since nothing evicts them.
 */
public class ResourceCache {

    Class resourceClass;

    private HashMap<String, ScalableIcon> iconCache = new HashMap<String, ScalableIcon>();
    private HashMap<String, BufferedImage> imageCache = new HashMap<String, BufferedImage>();

    private static final HashMap<Class, ResourceCache> instances = new HashMap<Class, ResourceCache>();

    /**
     * Creates a cache that loads resources relative to the given class.
     *
     * @param resourceClass
     */
    private ResourceCache(Class resourceClass) {
        this.resourceClass = resourceClass;
        init();
    }

    public void init() {

    }

    public void load(){
        
    }

    /**
     * Creates the cache on the first request for a class and returns the same instance afterwards.
     */
    public static ResourceCache getInstance(Class resourceClass) {
        if (instances.containsKey(resourceClass)) {
            return instances.get(resourceClass);
        }
        instances.put(resourceClass, new ResourceCache(resourceClass));
        return instances.get(resourceClass);
    }

    /**
     * Returns a ScalableIcon for the resource, cached by resource name.
     *
     * @param resource Get an icon resource
     * @return Icon for the given entry.
     */
    public ScalableIcon getIcon(String resource) {
        // lookup in cache
        if (iconCache.containsKey(resource)) {
            return iconCache.get(resource);
        }
        // load icon
        ScalableIcon icon = new ScalableIcon(resourceClass, resource);
        if (icon != null) {
            iconCache.put(resource, icon);
            return icon;
        }
        return null;
    }

    /**
     * @param resource Get an image resource
     * @return The image, or null if it could not be read
     */
    public BufferedImage getImage(String resource) {
        // Only successful reads are cached, so a missing or undecodable image is read again on
        // every call.
        if (imageCache.containsKey(resource)) {
            return imageCache.get(resource);
        }

        try {
            // For an unknown name, getResource returns null and ImageIO.read then throws
            // IllegalArgumentException, handled like a read error. Data ImageIO cannot decode gives null.
            BufferedImage image = ImageIO.read(resourceClass.getResource(resource));
            if (image == null) {
                return null;
            }
            imageCache.put(resource, image);
            return image;
        } catch (IOException | IllegalArgumentException ex) {
            Logger.getLogger(ResourceCache.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
    }

}
