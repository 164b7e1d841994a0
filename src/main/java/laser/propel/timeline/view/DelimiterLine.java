package laser.propel.timeline.view;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import laser.propel.environment.Constants;

/** This represents a the 2 pixel by 35 pixel icon of a dotted line used to denote a scope delimiter.
  */
public class DelimiterLine implements Icon {
	/** Constructor. 
	  */
	public DelimiterLine() {
	} 
	
	/** Instance method that must return this icon's height.
	  */
	public int getIconHeight() {
		// The height of 35 matches the line drawn from y to y + 35 in paintIcon.
		return 35;
	}
	
	/** Instance method that must return this icon's width.
	  */
	public int getIconWidth() {
		return 2;
	}
	
	/** Instance method that must paint the icon; x and y are the left corner.
	  */
	public void paintIcon(Component c, Graphics g, int x, int y) {
		g.setColor(Constants.formalParameter); 
		
		float[] dashes = new float[2];
    	// Each dash is 3 on and 5 off. With square caps on a 2-pixel stroke, each dash grows 1
    	// pixel at both ends, so about 5 pixels show with 3-pixel gaps.
    	dashes[0] = 3.0f;
    	dashes[1] = 5.0f;
		
		((Graphics2D)g).setStroke(new BasicStroke(2.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1.0f, dashes, 1f));
		
		// The 2-pixel stroke is centred on x, so it covers roughly x - 1 to x + 1 of the 2-pixel
		// icon width.
		g.drawLine(x, y, x, y + 35);
	}
}
