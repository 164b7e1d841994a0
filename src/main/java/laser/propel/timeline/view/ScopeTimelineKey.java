package laser.propel.timeline.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;

import javax.swing.JPanel;

import laser.propel.environment.Constants;
import laser.propel.property.alphabet.FormalParameter.FormalParameterName;

/** A component that is a key for the ScopeTimeline.
  *
  * @see ScopeTimelinePanel
  */
public class ScopeTimelineKey extends JPanel {	
	/** Constructor. 
	  */
	public ScopeTimelineKey() {
			
	}
	
	/** Recieves paint events.
	  *
	  * @param graph Where the image should be painted.
	  */
	public void paintComponent(Graphics graph) {
		// get our dimensions
		Dimension size = getSize();
		
		// blank our background
		graph.setColor(Color.white);
	    // The background is filled before the translate below, so it covers the whole panel and
	    // not just the centred 300-pixel column.
	    graph.fillRect(0, 0, (int)size.getWidth(), (int)size.getHeight());
	
		((Graphics2D)graph).setStroke(new BasicStroke(2.0f));
		
		// center our drawing context
		graph.translate((int)(size.getWidth() - 300)/2, 0);
		
		// draw the top horizontal rule
		graph.setColor(Color.black);
		// The drawing origin is already shifted to centre a 300-pixel column. For example, a
		// 500-pixel-wide panel shifts everything right by 100.
		graph.drawLine(0, 1, 300, 1);
		
		// draw the title
		graph.setFont(new Font("sansserif", Font.PLAIN, 12));
		// Labels start at x 35, just right of samples that lie between x 5 and 34, and each
		// baseline sits near its sample's y.
		graph.drawString("Key:", 10, 15);
		
		graph.drawString(": Time Line", 35, 35);
		
		graph.drawString(": Scope Interval", 35, 58);
		
		graph.drawString(": Required Delimiter", 35, 87);
		
		graph.drawString(": Optional Delimiter", 35, 127);
		
		graph.drawString(": Scope Start Delimiter", 35, 157);
		
		graph.drawString(": Scope End Delimiter", 35, 180);
		
		graph.drawString(": Default-Accept", 35, 209);
		
		graph.drawString(": Don't Default-Accept", 35, 249);
		
		// draw the time line
		graph.setColor(Constants.timeLine); 
		graph.drawLine(10, 30, 30, 30);
		
		graph.setColor(Constants.scopeLine);
		graph.drawLine(10, 53, 30, 53);
		
		// required & optional delimiters
		graph.setColor(Constants.formalParameter);
		
		// The required delimiter is drawn with the solid 2-pixel stroke, before the dashed stroke
		// below is set.
		graph.drawLine(20, 70, 20, 95);
		
		float[] dashes = new float[2];
    	dashes[0] = 3.0f;
    	dashes[1] = 5.0f;
		
		((Graphics2D)graph).setStroke(new BasicStroke(2.0f, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_ROUND, 1.0f, dashes, 1f));
		// The dashed stroke stays set for every line up to the outline section, including the
		// start and end samples.
		graph.drawLine(20, 110, 20, 135);
		
		// start & end delimiters
		graph.drawLine(20, 192, 20, 217);
		graph.drawLine(20, 232, 20, 257);
		
		graph.drawString(FormalParameterName.START.toString(), 5, 157);
		
		graph.drawString(FormalParameterName.END.toString(), 8, 180);
		
		// default accept
		graph.setColor(Constants.scopeLine);
		graph.drawLine(10, 53, 30, 53);
		
		Polygon arrow = new Polygon();
		// The triangle spans x 11 to 19 and y 198 to 210, with its tip at y 204. Translated by
		// (15, 40), it spans x 26 to 34 around y 244, level with the second sample.
		arrow.addPoint(11, 198);
		arrow.addPoint(11, 210);
		arrow.addPoint(19, 204);
		
		// fill
		graph.fillPolygon(arrow);
		
		// translate 15 across and 40 down and do the fill with the line now
		arrow.translate(15, 40);
		
		graph.fillPolygon(arrow);
		
		// outline
		
		((Graphics2D)graph).setStroke(new BasicStroke(2.0f));
		// Each stem runs from x 4 to the left edge of its arrow: 11 for the first and 26 for the
		// translated one.
		graph.drawLine(4, 204, 11, 204);
		graph.drawLine(4, 244, 26, 244);
		
		// draw the other horizontal rule now
		graph.setColor(Color.black);
		// The second rule at y 270 sits below the last sample, which ends at 257.
		graph.drawLine(0, 270, 300, 270);
		
		// draw usage
		graph.drawString("Usage:", 10, 284);
		
		// Usage lines are 18 pixels apart, and the last baseline is at 340, so the panel needs
		// about 345 pixels of height to show all of them.
		graph.drawString("Click on a delimiter to edit options that are", 10, 304);;
		graph.drawString("specific to that delimiter.  Click elsewhere on", 10, 322);
		graph.drawString("the timeline to edit the other options.", 10, 340);;
	}
}
