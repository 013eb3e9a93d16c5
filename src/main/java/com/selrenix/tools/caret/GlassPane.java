/*
 * Transparent layer over a frame or a given component that claims a mouse position only where one
 * of its own children lies, so input elsewhere falls through to what is underneath. The frame
 * constructor also installs it as that frame's glass pane.
 */
package com.selrenix.tools.caret;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class GlassPane extends JComponent {

    Component rootPane;
    
    public GlassPane(JFrame frame) {
        this.setOpaque(false);
        rootPane=frame.getRootPane();
        frame.setGlassPane(this);
    }
    
    public GlassPane(Component owner){
        this.setOpaque(false);
        this.rootPane=owner;
    }

    @Override
    public boolean isOptimizedDrawingEnabled() {
        return true;
    }

    /**
     * Reporting false outside every child makes Swing look past this layer when routing mouse
     * events.
     */
    @Override
    public boolean contains(int x, int y) {
        
        Component c = findChildAt(x,y);
        if(c!=null && c!=this){
            return true;
        }
        return false;
    }
    
    private Component findChildAt(int x, int y){
        for(Component comp : this.getComponents()){
            if(comp==this) continue;
            Point p = comp.getLocation();
            // Comparisons are strict, so a point exactly on a child's left or top edge (x equal to
            // p.x) is outside it; the first matching child in order wins.
            if(x>p.x && y>p.y){
                Dimension d = comp.getSize();
                if(x<p.x+d.width && y < p.y+d.height){
                    return comp;
                }
            }
        }
        return null;
    }
    
}
