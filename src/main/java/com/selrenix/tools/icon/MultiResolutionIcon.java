/*
 * Loads an image resource together with its high-resolution sibling and wraps both in a
 * multi-resolution image behind a Swing icon, so painting can pick the variant that fits the
 * display scale. Both constructors run the static loader before storing the owner class and path,
 * and a non-null color recolors both variants alike.
 */
package com.selrenix.tools.icon;

import com.selrenix.tools.ImageColorUtils;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.BaseMultiResolutionImage;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class MultiResolutionIcon extends ImageIcon {

    Class owner;

    protected final String path;

    public MultiResolutionIcon(Class owner, String path) {
        super(loadImage(owner, path, null));
        this.owner = owner;
        this.path = path;
    }
    public MultiResolutionIcon(Class owner, String path, Color color) {
        super(loadImage(owner, path, color));
        this.owner = owner;
        this.path = path;
    }

    protected static BaseMultiResolutionImage loadImage(Class owner, String path, Color color) {
        // The path must contain a dot, since the suffix goes before the last one: "img/save.png"
        // becomes "img/save_h2.png".
        int lastIndexOf = path.lastIndexOf(".");
        // the high-resolution variant sits next to the base image with an "_h2" suffix
        String hiDpiPath = path.substring(0,lastIndexOf) + "_h2" + path.substring(lastIndexOf);
        try {
            BufferedImage image = ImageIO.read(owner.getResource(path));
            BufferedImage hiDpiImage = ImageIO.read(owner.getResource(hiDpiPath));
            if (color != null) {
                image = ImageColorUtils.recolor(image,color);
                hiDpiImage = ImageColorUtils.recolor(hiDpiImage,color);
            }
            // The base image goes first and the high-resolution one is the variant.
            return new BaseMultiResolutionImage(new Image[]{image, hiDpiImage});
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after a read failure, so the icon is then built from null.
        return null;
    }

}
