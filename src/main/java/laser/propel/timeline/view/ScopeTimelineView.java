package laser.propel.timeline.view;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import laser.propel.environment.Constants;
import laser.propel.timeline.ScopeTimeline;

/** The scope timeline view: the ScopeTimelinePanel of a timeline beside its ScopeTimelineKey.
  * The timeline calls update() once it holds this view (ScopeTimeline.setView).
  *
  * @see ScopeTimeline
  */
public class ScopeTimelineView extends JPanel {
	// the time line itself
	private ScopeTimelinePanel panel;

	/** Constructor, creates the view of the timeline timeline.
	  */
	public ScopeTimelineView(ScopeTimeline timeline) {
		super(new BorderLayout());
		setBackground(Constants.background);
		panel = new ScopeTimelinePanel(timeline);
		ScopeTimelineKey key = new ScopeTimelineKey();
		// the key's drawing is 300 wide and its last line at 340
		key.setPreferredSize(new Dimension(310, 345));
		add(panel, BorderLayout.CENTER);
		add(key, BorderLayout.EAST);
	}

	/** Shows the timeline's delimiters and options again.
	  */
	public void update() {
		panel.rebuild();
	}
}
