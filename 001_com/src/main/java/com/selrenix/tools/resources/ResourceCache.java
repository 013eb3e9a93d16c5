package com.selrenix.tools.resources;

import com.selrenix.tools.icon.MultiResolutionIcon;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

/**
 * This keeps one cache per resource class, holding icons and images keyed by resource name.
 */
public class ResourceCache {
    
    private HashMap <String , MultiResolutionIcon> icons = new HashMap<>();
    private HashMap <String, BufferedImage> images = new HashMap<>();
    
    Class resourceClass;
    
    private static final HashMap<Class, ResourceCache> instances = new HashMap<>();
    
    private ResourceCache(Class resourceClass){
        this.resourceClass = resourceClass;
        load();
    }
    
    public void load(){
        
    }
    
    /**
     * The first call for a class creates its cache, and later calls return that same instance.
     */
    public static ResourceCache getInstance(Class resourceClass){
        if (instances.containsKey(resourceClass))
                return instances.get(resourceClass);
        
            instances.put(resourceClass, new ResourceCache(resourceClass));
            return instances.get(resourceClass);
        
    }
    
    
    /**
     * Names resolve relative to resourceClass, and each icon is built only once per name.
     */
    public MultiResolutionIcon getIcon(String resourceName){
        if (icons.containsKey(resourceName))
            return icons.get(resourceName);
        
        MultiResolutionIcon icon = new MultiResolutionIcon(resourceClass, resourceName);
        
        if (icon != null){
            icons.put(resourceName, icon);
            return icon;
        }
        
        return null;
    }
    /**
     * Images that fail to read are not cached, so every later call retries the read.
     */
    public BufferedImage getImage(String resourceName){
        if (images.containsKey(resourceName))
            return images.get(resourceName);
        
        try{
            BufferedImage image =  ImageIO.read(resourceClass.getResource(resourceName));
            if (image != null){
                images.put(resourceName, image);
                return image;
            }
            
        }catch(IOException e){
            Logger.getLogger(ResourceCache.class.getName()).log(Level.SEVERE, null, e);
        }
        
        
        return null;
    }
    
    
}
