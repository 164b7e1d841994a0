package laser.propel.timeline.view;

import javax.swing.JLabel;
import javax.swing.JToolTip;

import laser.propel.comments.view.CommentToolTip;
import laser.propel.environment.Constants;
import laser.propel.environment.PropelException;
import laser.propel.property.alphabet.FormalParameter;
import laser.propel.property.alphabet.FormalParameter.FormalParameterName;
import laser.propel.timeline.ScopeDelimiter;

/** This class represents a Scope Delimiter on the scope timeline as an
  * extended JLabel component.
  *
  * @see ScopeDelimiter
  * @see ScopeTimelinePanel
  */
public class GraphicalScopeDelimiter extends JLabel {
	// the delimiter we are modelling
	private ScopeDelimiter delimiter;
	
	// the timeline window we are being represented in
	private ScopeTimelinePanel timelinePanel;
	
	// vertical offset for our painting
	private int VOffset;
	
	// a running tally of how much width we're using on the panel.
	public static double totalWidth = 0.0;
	
	/** Constructor, create a ScopeDelimiter for delimiter newDelimiter, to be represented in the
 	  * ScopeTimelinePanel newTimelinePanel.
	  */
	public GraphicalScopeDelimiter(ScopeDelimiter newDelimiter, ScopeTimelinePanel newTimelinePanel) {
		// create ourself as a JLabel
		super(newDelimiter.getName());
		
		// set the delimiter
		delimiter = newDelimiter;
		
		// set the timeline window
		timelinePanel = newTimelinePanel;
		
		// figure out the vertical offset
		VOffset = timelinePanel.getVOffset();
		
		// set ourself up
		setIcon(new DelimiterLine());
		// The name is placed above the dotted line and centred on it.
		setVerticalTextPosition(JLabel.TOP);
		setHorizontalTextPosition(JLabel.CENTER);
		setForeground(Constants.formalParameter);
		// A non-null tooltip text, even an empty one, registers the label with the tooltip
		// manager, so the getToolTipText override below is consulted.
		setToolTipText("");
		
		// tally our width into total width
		totalWidth += getPreferredSize().getWidth();
	}
	
    /** Must subclass this to provide our own tooltips.
      */
    public JToolTip createToolTip() {
        return new CommentToolTip();
    }
	
	/** Ignores any location change not returning us to the VOffset; e.g. if we call a repaint.
	  */
	public void setLocation(int x, int y) {
		// Only moves to y == VOffset - 20 are accepted, and every other setLocation call is
		// dropped. For example, with VOffset 60 only y 40 moves the label.
		if (y != VOffset - 20)
			return;
		
		super.setLocation(x, y);
	}
	
	/** We override here to return the associated comment for whatever formal parameter we represent.
	  */
	public String getToolTipText() {
		// The result is empty unless the formal parameter has an associated comment.
		String comment = "";

		// initialize the modelParam
		FormalParameter modelParam = null;
		try {
			if (delimiter.isStartDelimiter()) {
				// The parameter is looked up on the panel's scope by START or END, not taken from
				// the delimiter itself.
				modelParam = timelinePanel.getScope().getFormalParameter(FormalParameterName.START);
			}
			else {
				modelParam = timelinePanel.getScope().getFormalParameter(FormalParameterName.END);
			}
		} catch (PropelException ex) {
			ex.printStackTrace();
		}

		// show the associated comment if there is one
		if (modelParam.isAssociated())
			comment = modelParam.getFullDescription();
		
		return comment;
	}
	
	/* Override the contains method to return true (only) when we're near the dotted line, so that
	 * if we overlap with the property (TimeLine) the mouse events will only take place over us
	 * when the mouse is over the dotted line.
	 */	
	public boolean contains(int x, int y) {
		// because we're bigger than the dotted line in below the label, we'll return false
		// if we're anywhere remotely in that area

		// if we're anywhere below the label text...
		if (y > 15) {
			// get the middle of the component
			int centeredX = x - getWidth() / 2;
			
			// shift by another 2 to line up with the dotted line
			centeredX -= 2;
			
			// check the edges now
			if ((centeredX < -3) || (centeredX > 3))
				// if we're not over the line, return false as if we weren't here.
				return false;
		}
		
		// if we made it this far we're over the dotted line or above the label anyway,
		// so return the default
		return super.contains(x, y);
	}	
}
