package com.selrenix.tools.popup2;

import com.selrenix.tools.ImageColorUtils;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

/** Balloon dialog window: A non-rectangular popup window with triangular arrow */
public class BalloonDialog extends JDialog {
	/** space left for the shadow */
	int margin = 15;
	/** arrow size, also the minimum space required for it on the side */
	int arrowSize = 15;
	/** radius of arc at the four corners */
	int arcSize = 13;
	/** to hold the side on which the arrow is */
	private int side = 2;
	/** y position of the arrow, if it is on the left or right side
	 * otherwise, x position of the arrow
	 */
	private int arrowOffset = 100;
	/** to present the arrow, if possible */
	private boolean showArrow = true;
	/** 具体落点位置 */
	private Point anchorPoint = null;
	
	private Point lastPoint;

	public BalloonDialog(Component parent, Rectangle anchorRect, Component invoker) {
		super(SwingUtilities.getWindowAncestor(parent), Dialog.ModalityType.MODELESS);
		configureWindow();
		installFocusListener();
	}

	private void configureWindow() {
		// Window.setShape throws for a decorated window, so decoration must be off before
		// positionAround sets the shape.
		setUndecorated(true);
		setResizable(false);
	}

	private void installFocusListener() {
		addWindowFocusListener(new WindowFocusListener() {
			public void windowGainedFocus(WindowEvent aEvent) {
			}

			// Hides rather than disposes, so the same dialog can be shown again.
			public void windowLostFocus(WindowEvent aEvent) {
				setVisible(false);
			}
		});
	}

	/** set the dialog position related to relativeTo, and make sure it fits inside
	 * 实际操作起来，把实际的展示区域在屏幕上的位置放置进去后，判断矩形可用宽高，放置对话框展示。
	 * @param anchorRect -- 实际展示区域
	 * @param relativeTo -- 所有的坐标都相对于此
	 * @param gap -- 与展示区域的间距
	 * @param margin -- 对话框不能踩到的边距
	 */
	public void positionRelativeTo(Rectangle anchorRect, Component relativeTo, int gap, Insets margin) {
	    // let's try to get 'anchorRect' relative to the screen
	        Point anchorPos = anchorRect.getLocation();
	        // Converts a copy of the location, so the caller's anchorRect is left unchanged.
	        SwingUtilities.convertPointToScreen(anchorPos, relativeTo);
	        Rectangle anchorScreen = new Rectangle(anchorRect);
	        anchorScreen.setLocation(anchorPos);
	    
	    // and now - let the game begin
	    positionAround(anchorScreen, gap, margin);
	}

	/**
	 * 最终确定属性：位置、挖空
	 * @param anchorRect -- 实际展示区域【绝对位置】【相对GraphicsConfiguration】
	 * @param gap -- 与展示区域的间距
	 * @param margin 对话框不能踩到 四角
	 */
    public void positionAround(Rectangle anchorRect, int gap, Insets margin) {
        if (margin == null) {
            // These are the edges kept clear when the caller passes none.
            margin = new Insets(20, 5, 20, 5);
        }
        // The screen is picked by the anchor's centre, so all bounds below refer to that screen.
        Rectangle screenBounds = ImageColorUtils.getScreenBounds(new Point((int)anchorRect.getCenterX(), (int)anchorRect.getCenterY()));
		int xOffset = 0;
		int yOffset = 0;
		boolean fit = false;
		
		// 默认存在箭头且可以显示
		showArrow = true;
		// let's try to fit it on the right side of the anchor
		if ((anchorRect.getMaxX() + gap + this.getWidth() + margin.right) < screenBounds.x + screenBounds.width) {
			side = 2;
			xOffset = (int) anchorRect.getMaxX() + gap;
			// Centres the dialog vertically on the anchor: anchor y 200 with height 40 and dialog
			// height 100 give 200 - 30 = 170.
			yOffset = anchorRect.y - (this.getHeight() - anchorRect.height) / 2;
			// if it does not fit vertically:
			if (yOffset + this.getHeight() + margin.bottom > screenBounds.y + screenBounds.height) {
				// fit to the bottom
				yOffset = screenBounds.y + screenBounds.height - margin.bottom - this.getHeight();
			}
			// This runs after the bottom clamp, so the top margin wins when the dialog is taller
			// than the space.
			if (yOffset < screenBounds.y + margin.top) {// 确保对话框不能踩到任意边距
				yOffset = screenBounds.y + margin.top;
			}
			// determine if arrow can be fit (that is - there is space)
			int arrowTopBound = anchorRect.y > yOffset ? anchorRect.y : yOffset;
			// The arrow can only point at the part of the anchor that the dialog overlaps. For
			// example, anchor y 200 to 240 and dialog at 180 with height 100 give bounds 200 and
			// 240, midpoint 220 and arrowOffset 40.
			int arrowBottomBound = (int)anchorRect.getMaxY() < yOffset + this.getHeight() ?
					(int)anchorRect.getMaxY() : yOffset + this.getHeight();
			// if there is room for arrow
			if (arrowBottomBound - arrowTopBound > arrowSize) {
				// place it in the middle between top and bottom bound
				arrowOffset = arrowTopBound + (arrowBottomBound - arrowTopBound) / 2;
				// and make the offset relative to the balloon
				arrowOffset -= yOffset;
				// we've found what we need
				fit = true;
			}
		}
		// 空间不足，则考虑摆放在左边
		if (!fit && (anchorRect.x - gap - this.getWidth() - margin.left > screenBounds.x)) {
			side = 4;
			xOffset = anchorRect.x - gap - this.getWidth();
			yOffset = anchorRect.y - (this.getHeight() - anchorRect.height) / 2;
			// if it does not fit vertically:
			if (yOffset + this.getHeight() + margin.bottom > screenBounds.y + screenBounds.height) {
				// fit to the bottom
				yOffset = screenBounds.y + screenBounds.height - margin.bottom - this.getHeight();
			}
			if (yOffset < screenBounds.y + margin.top) {// 确保对话框不能踩到任意边距
				yOffset = screenBounds.y + margin.top;
			}
			// determine if arrow can be fit (that is - there is space)
			int arrowTopBound = anchorRect.y > yOffset ? anchorRect.y : yOffset;
			int arrowBottomBound = (int)anchorRect.getMaxY() < yOffset + this.getHeight() ?
					(int)anchorRect.getMaxY() : yOffset + this.getHeight();
			// if there is room for arrow
			if (arrowBottomBound - arrowTopBound > arrowSize) {
				// place it in the middle between top and bottom bound
				arrowOffset = arrowTopBound + (arrowBottomBound - arrowTopBound) / 2;
				// and make the offset relative to the balloon
				arrowOffset -= yOffset;
				// we've found what we need
				fit = true;
			}
		}
		
		// 空间不足，则考虑摆在展示区域上方
		if (!fit && (anchorRect.getY() - gap - this.getHeight() - margin.top > screenBounds.y)) {
		    side = 3;
        	yOffset = anchorRect.y - gap - this.getHeight();
        	xOffset = anchorRect.x - (this.getWidth() - anchorRect.width) / 2;
        	// if it does not fit horizontally
            if (xOffset + this.getWidth() + margin.right > screenBounds.x + screenBounds.width) {
            	// fit to the right
            	xOffset = screenBounds.x + screenBounds.width - margin.right - this.getWidth();
            }
            if (xOffset < screenBounds.x + margin.left) {// 确保对话框不能踩到左边距
                xOffset = screenBounds.x + margin.left;
            }
            // determine if arrow could be fit
            int arrowLeftBound = anchorRect.x > xOffset ? anchorRect.x : xOffset;
            int arrowRightBound = (int)anchorRect.getMaxX() < xOffset + this.getWidth() ?
            		(int)anchorRect.getMaxX() : xOffset + this.getWidth();
            // if there is room for arrow
            if (arrowRightBound - arrowLeftBound > arrowSize) {
            	// place it in the middle between left and right bound
            	arrowOffset = arrowLeftBound + (arrowRightBound - arrowLeftBound) / 2;
            	// and make the offset relative to the balloon
            	arrowOffset -= xOffset;
            	// we've found what we need
            	fit = true;
            }
		}
		
		// 实在没有办法了！尝试摆在展示区域下面
		if (!fit) {
			side = 1;
			// place it below the anchor, centered
			yOffset = (int)anchorRect.getMaxY() + gap;
			xOffset = anchorRect.x - (this.getWidth() - anchorRect.width) / 2;
			// if it does not fit horizontally
			if (xOffset + this.getWidth() + margin.right > screenBounds.x + screenBounds.width) {
				// fit to the right
				xOffset = screenBounds.x + screenBounds.width - margin.right - this.getWidth();
			}
			if (xOffset < screenBounds.x + margin.left) {// 确保对话框不能踩到左边距
			    xOffset = screenBounds.x + margin.left;
			}
			// determine if arrow could be fit
			int arrowLeftBound = anchorRect.x > xOffset ? anchorRect.x : xOffset;
			int arrowRightBound = (int)anchorRect.getMaxX() < xOffset + this.getWidth() ?
					(int)anchorRect.getMaxX() : xOffset + this.getWidth();
			// if there is room for arrow
			if (arrowRightBound - arrowLeftBound > arrowSize ) {
				// place it in the middle between left and right bound
				arrowOffset = arrowLeftBound + (arrowRightBound - arrowLeftBound) / 2;
				// and make the offset relative to the balloon
				arrowOffset -= xOffset;
				// we've found what we need
				fit = true;
			} else {
			    // Only this last placement drops the arrow. Earlier sides without room fall
			    // through to the next side instead.
			    showArrow = false;
			}
		}
	
		this.setLocation(xOffset, yOffset);
		// The shape is built from the current size, so the dialog must be sized before it is
		// positioned.
		setShape(createShape());
    }

    protected Shape createShape() {
		Area area;
		
		// Here margin is the int field, not the Insets parameter of positionAround. The body is
		// inset by it on every side, so the arrow can reach out to the window edge.
		RoundRectangle2D.Double balloon = new RoundRectangle2D.Double(
				margin, margin,
				this.getWidth() - 2 * margin, this.getHeight() - 2 * margin,
				arcSize, arcSize);
		Polygon arrow = new Polygon();
		// Each arrow has its tip on the window edge and its base on the body edge, spanning
		// arrowSize either side of arrowOffset. Side 1 points up (dialog below the anchor), 2
		// points left, 3 points down and 4 points right.
		switch (side) {
			case 1: {
				arrow.addPoint(arrowOffset - arrowSize, margin);
				arrow.addPoint(arrowOffset, 0);
				arrow.addPoint(arrowOffset + arrowSize, margin);
				break;
			}
			case 2: {
				arrow.addPoint(margin, arrowOffset - arrowSize);
				arrow.addPoint(0, arrowOffset);
				arrow.addPoint(margin, arrowOffset + arrowSize);
				break;
			}
			case 3: {
			    arrow.addPoint(arrowOffset - arrowSize, this.getHeight() - margin);
                arrow.addPoint(arrowOffset, this.getHeight());
                arrow.addPoint(arrowOffset + arrowSize, this.getHeight() - margin);
                break;
            }
			case 4: {
			    arrow.addPoint(this.getWidth() - margin, arrowOffset - arrowSize);
                arrow.addPoint(this.getWidth(), arrowOffset);
                arrow.addPoint(this.getWidth() - margin, arrowOffset + arrowSize);
                break;
            }
		}
		
		// The arrow base lies on the body edge, so the union is one outline.
		area = new Area(balloon);
		// include the arrow only if it fits
		if (showArrow) {
			area.add(new Area(arrow));
		}
		
		return area;
    }
	
	@Override
	public void paint(Graphics g) {
		super.paint(g);
    }
}
