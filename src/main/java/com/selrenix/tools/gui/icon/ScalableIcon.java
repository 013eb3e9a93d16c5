/*
 * Icon that loads one image per entry of scaleFactors, the factor-2 image taken from a name with
 * _h2 before the extension. When painting it picks the image matching
 * GraphicsUtils.getScaleFactor, and falls back to the 1x image. Logical size is the pixel size
 * divided by the chosen factor, unless a forced width or height overrides it. scaleTo builds a new
 * instance that reloads the resources.
 */
package com.selrenix.tools.gui.icon;

import com.selrenix.tools.GraphicsUtils;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.ImageObserver;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ScalableIcon implements Icon {
	/**
	 * Shared by every instance and read only by constructors; any factor other than 2 loads the
	 * unmodified name.
	 */
	public static final HashSet<Float> scaleFactors = new HashSet<Float>();
	static {
		scaleFactors.add(1f);
		scaleFactors.add(2f);
	}
	protected Map<Float, ImageIcon> images = new HashMap<Float, ImageIcon>();
	protected final String originalName;
	
	protected int forcedWidth = -1, forcedHeight = -1;
	Class resourceClass;

	public ScalableIcon(Class clazz, String origResourceName) {
		resourceClass = clazz;
		originalName = origResourceName;
		
		for (Float factor : scaleFactors) {
			String resourceName = origResourceName;
			// assemble the filename for the current scaling factor
			if(factor == 2f) {
				//add _h2 to the filename
				int dot_index = resourceName.lastIndexOf(".");
				resourceName = resourceName.substring(0, dot_index) + "_h2" + resourceName.substring(dot_index);
			}
			
			URL url = clazz.getResource(resourceName);
			// A missing resource is logged and skipped; if no image loads, the icon paints nothing
			// and reports size 0.
			if(url == null) {
				if(factor == 1) {
					System.out.println("Image '"+origResourceName+"' for contentScalefactor "+factor+" not found. Looking for filename: '"+resourceName+"' in class "+clazz.getName()+".");
				} else {
					System.out.println("Image '"+origResourceName+"' for contentScalefactor "+factor+" not found. Looking for filename: '"+resourceName+"' in class "+clazz.getName()+".");
				}
			} else {
				images.put(factor, new ImageIcon(url));
			}
		}
	}
	

	@Override
	public synchronized void paintIcon(Component component, Graphics graphics, int x, int y) {
		float scaleFactor = GraphicsUtils.getScaleFactor();
		// Lookup boxes the float and needs an exact match, so a factor such as 1.5 finds nothing
		// and uses the 1x image.
		ImageIcon icon = images.get(scaleFactor);
		if(icon == null) {
			icon = images.get(1f);
			scaleFactor = 1f;
		}
		if(icon != null) {
			// A 64x64 image at factor 2 is drawn as 32x32 logical pixels; forced sizes then
			// override each axis separately.
			int w = Math.round(icon.getIconWidth()/scaleFactor);
			int h = Math.round(icon.getIconHeight()/scaleFactor);
			if(forcedWidth > 0)
				w = forcedWidth;
			if(forcedHeight > 0)
				h = forcedHeight;
			// drawAt passes a null component, so the observer is null unless the ImageIcon has its
			// own.
			ImageObserver io = icon.getImageObserver() == null ? component : icon.getImageObserver();
			graphics.drawImage(icon.getImage(), x, y, w, h, io);
		}		
	}
	public void drawAt(Graphics graphics, int x, int y) {
		paintIcon(null, graphics, x, y);
	}
	public ScalableIcon scaleToWidth(int fw) {
		return scaleTo(fw, -1);
	}
	public ScalableIcon scaleTo(int w, int h) {
		ScalableIcon scaled = new ScalableIcon(resourceClass, originalName);
		scaled.forcedWidth = w;
		if(h < 0) {
			// Height keeps this icon's current aspect ratio, forced size included; for a 32x16
			// icon scaled to width 64 it is 32.
			h = (int)((float)getIconHeight() / (float)getIconWidth()*w);
		}
		scaled.forcedHeight = h;
		
		return scaled;
	}	
	/**
	 * Returns the underlying image at pixel size, ignoring forced sizes, or null if nothing
	 * loaded.
	 */
	public ImageIcon getCurrentImage() {
		float scaleFactor = GraphicsUtils.getScaleFactor();
		ImageIcon icon = images.get(scaleFactor);
		if(icon == null) {
			icon = images.get(1f);
		}		
		return icon;
	}
	
	@Override
	public int getIconWidth() {	
		float scaleFactor = GraphicsUtils.getScaleFactor();
		Icon icon = images.get(scaleFactor);
		if(icon == null) {
			icon = images.get(1f);
			scaleFactor = 1f;
		}
		// Reports 0 when no image loaded, even if a forced width is set; getIconHeight does the
		// same.
		if(icon == null)
			return 0;
		
		if(forcedWidth > 0)
			return forcedWidth;
		else
			return Math.round(icon.getIconWidth() / scaleFactor);
	}
	
	@Override
	public int getIconHeight() {
		float scaleFactor = GraphicsUtils.getScaleFactor();
		Icon icon = images.get(scaleFactor);
		if(icon == null) {
			icon = images.get(1f);
			scaleFactor = 1f;
		}
		if(icon == null)
			return 0;
		
		if(forcedHeight > 0)
			return forcedHeight;		
		else
			return Math.round(icon.getIconHeight() / scaleFactor);
	}
}
