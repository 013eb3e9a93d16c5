/*
 * ScalableIcon that reloads the source icon's resources and copies its forced size. Each loaded
 * image is then replaced with the result of GraphicsUtils.tintImage for the tint color.
 */
package com.selrenix.tools.gui.icon;

import com.selrenix.tools.GraphicsUtils;

import java.awt.Color;
import java.util.Map;

import javax.swing.ImageIcon;

public class TintedIcon extends ScalableIcon {
	final Color tint;


	public TintedIcon(Color tintColor, ScalableIcon source) {
		super(source.resourceClass, source.originalName);
		this.forcedHeight = source.forcedHeight;
		this.forcedWidth = source.forcedWidth;
		tint = tintColor;
		for (Map.Entry<Float, ImageIcon> ic:images.entrySet()) {
			ic.getValue().setImage(GraphicsUtils.tintImage(ic.getValue().getImage(), tintColor));
		}
	}

}
