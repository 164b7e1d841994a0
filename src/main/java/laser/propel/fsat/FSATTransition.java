/*
 * Models one transition between states as a yFiles graph edge carrying a stack of event labels
 * separated by "or" entries. Each constructor registers the transition with its destination state,
 * links the label back to it and fixes an ordered list of settings whose first entry is the
 * default; updateRepresentation later picks the current one. draw must run first to create the
 * edge and its realizer in a Graph2D. updateDisplay then restyles that same realizer and its
 * labels as the transition and its label items become decided or existent, and does nothing before
 * draw. Proposed changes from the view arrive through proposedTransitionChange, which maps
 * exists/decided flags to a setting and fires that setting's option settings.
 */
package laser.propel.fsat;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import laser.propel.environment.ComponentSetting;
import laser.propel.environment.Constants;
import laser.propel.environment.PropelException;
import laser.propel.fsat.view.FSATEdgeLabel;
import laser.propel.fsat.view.ProposedTransitionChangeEvent;
import laser.propel.fsat.view.ProposedTransitionChangeListener;
import laser.propel.property.PropertyTemplate;

import y.base.Edge;
import y.geom.YPoint;
import y.view.ArcEdgeRealizer;
import y.view.Arrow;
import y.view.EdgeRealizer;
import y.view.Graph2D;
import y.view.LineType;
import y.view.PolyLineEdgeRealizer;

public class FSATTransition extends FSATComponent implements ProposedTransitionChangeListener {
	private Edge edge; 			// edge is the yFiles graph edge representation of *this* transition
	private EdgeRealizer edgeRealizer;
	/**
	 * Read-only after construction; order matters because index 0 becomes the default and
	 * updateRepresentation takes the first appropriate entry.
	 */
	private List<TransitionSetting> settings; 						// TransitionSettings
	/**
	 * Protected so subclasses can set it directly; doesExist casts it to TransitionSetting, so any
	 * value stored here must be one.
	 */
	protected ComponentSetting currentSetting; 			// the current setting of *this* transition
	private TransitionSetting defaultSetting; 	// the default setting of *this* transition
	private MultiLabel multiLabel; 			// the label representation of *this* transition
	/**
	 * Stays true for the constructor that takes a settings list and is cleared by the
	 * single-setting constructor, so only explicitly configured transitions get the
	 * undecided/decided styling.
	 */
	private boolean optional = true; 				// boolean saying whether *this* transition is optional or not
	private boolean bend = false; 					// boolean saying whether we must draw this edge as a bend
	private boolean selfLoop = false; 			// boolean saying whether this transition is a self loop
	private boolean drawSelfLoopOnBottom = true;
	private FSATStateInterface destination;
	/**
	 * Horizontal offset of self-loop labels from the loop, in view units.
	 */
	private double buffer = 7.0;
	/**
	 * Vertical step between stacked label slots; each slot or extra text line adds one stagger,
	 * e.g. the third slot sits at 3*17 = 51.
	 */
	private double stagger = 17.0;

	/**
	 * An empty newSettings list fails at get(0), because the first setting is taken as both
	 * default and current setting. Registering with the destination and calling setTransition here
	 * keeps both sides of the link in step.
	 */
	public FSATTransition(FSATStateInterface newDestination, MultiLabel newLabel, List<TransitionSetting> newSettings, boolean newBend, boolean newIsSelfLoop, PropertyTemplate newProperty) {
		super(newProperty);
		settings = Collections.unmodifiableList(newSettings);
		defaultSetting = settings.get(0);
		currentSetting = defaultSetting;
		destination = newDestination;
		destination.addIncomingTransition(this);
		multiLabel = newLabel;
		multiLabel.setTransition(this);
		bend = newBend;
		selfLoop = newIsSelfLoop;
	}
	
	/**
	 * Builds a single setting from an empty list with both flags true and marks the transition
	 * non-optional, so draw leaves its realizer at the default line style.
	 */
	public FSATTransition(FSATStateInterface newDestination, MultiLabel newLabel, boolean newBend, boolean newIsSelfLoop, PropertyTemplate newProperty) {
		super(newProperty);
		settings = new LinkedList<TransitionSetting>();
		settings.add(new TransitionSetting(new LinkedList(), true, true, newProperty));
		settings = Collections.unmodifiableList(settings);
		defaultSetting = settings.get(0);
		currentSetting = defaultSetting;
		destination = newDestination;
		destination.addIncomingTransition(this);
		multiLabel = newLabel;
		multiLabel.setTransition(this);
		bend = newBend;
		selfLoop = newIsSelfLoop; 
		optional = false;
	}
  
  public FSATStateInterface getDestination() {
    return destination;
  }
	
	public MultiLabel getLabel() {
		return multiLabel;
	}
  
  /**
   * Unlike the constructors, this does not call setTransition on the new label.
   */
  public void setLabel(MultiLabel mLabel) {
    this.multiLabel = mLabel;
  }
	
	public boolean isSelfLoop() {
		return selfLoop;
	}
	
	public void setDrawSelfLoopOnBottom(boolean newOnBottom) {
		drawSelfLoopOnBottom = newOnBottom;
	}
	
	public boolean selfLoopIsDrawnOnBottom() {
		return drawSelfLoopOnBottom;
	}
	
	public boolean isABend() {
			return bend;
	}
	
	public boolean isOptional() {
			return optional;
	}
	
	/**
	 * Requires both the current setting to exist and the label to have visible text; a transition
	 * whose label items are all hidden counts as absent even if its setting exists.
	 */
	public boolean doesExist() {
    if (((TransitionSetting)currentSetting).doesExist() && multiLabel.hasVisibleText())
			return true;
    else
			return false;
	}
	
	public Edge getEdge() {
		return edge;
	}
	
	public EdgeRealizer getEdgeRealizer() {
		return edgeRealizer;
	}
	
	/**
	 * <pre>
	 * Creates the graph edge of this transition from the given state to the
	 * destination and adds its labels. Bends are drawn as arcs, self loops
	 * get a bend below or above their state, all other transitions are
	 * drawn as straight lines. Nothing is drawn if either state is invisible.
	 * </pre>
	 */
	public void draw (Graph2D graph, FSATStateInterface from) {
		// When either end is invisible no edge is created, so edge and edgeRealizer stay as they
		// were and updateDisplay keeps working on any earlier realizer or returns at once if there
		// is none.
		if(from.isInvisible() || destination.isInvisible()); 
		else if (isABend()) {
			ArcEdgeRealizer aer = new ArcEdgeRealizer();
			aer.setArrow(Arrow.DELTA); 
			// createCurvedEdgeLabel flips the ratio again when the source's center Y is greater
			// than the target's, so that direction ends with the original sign.
			aer.setRatio(-aer.getRatio()); // flip the arc to the other side
			
			// Non-optional transitions skip this block and keep the realizer's default style.
			// Undecided ones are dashed; decided ones are solid and are shown in the exist colour,
			// shown in the not-exist colour when the view is grayed out, or hidden.
			if (isOptional()) {
				if (!isDecided()) {
					aer.setVisible(true);
					aer.setLineType(LineType.DASHED_1);
					aer.setLineColor(Constants.undecided);
					}
				else if (isDecided()) {
					aer.setLineType(LineType.LINE_1);
					if (doesExist()) {
						aer.setVisible(true);
						aer.setLineColor(Constants.decidedExist);
					} else if (!doesExist() && destination.getFSATemplate().getFSATView().getGrayedOut()) {
						aer.setVisible(true);
						aer.setLineColor(Constants.decidedNotExistVisible);
					} else {
						aer.setVisible(false);
					}
				}
			}
			
			// The edge is created even when the realizer is hidden, so updateDisplay can later
			// make it visible without redrawing.
			edge = graph.createEdge(from.getNode(),destination.getNode(),aer);
			edgeRealizer = aer;
			
			createCurvedEdgeLabel(aer,from,destination,graph);
		} 
		else {
			PolyLineEdgeRealizer pler = new PolyLineEdgeRealizer();
			pler.setArrow(Arrow.DELTA);
			
			if (isOptional()) {
				if (!isDecided()) {
					pler.setVisible(true);
					pler.setLineType(LineType.DASHED_1);
					pler.setLineColor(Constants.undecided);
				}
				else if (isDecided()) {
					pler.setLineType(LineType.LINE_1);
					if (doesExist()) {
						pler.setVisible(true);
						pler.setLineColor(Constants.decidedExist);
					} else if (!doesExist() && destination.getFSATemplate().getFSATView().getGrayedOut()) {
						pler.setVisible(true);
						pler.setLineColor(Constants.decidedNotExistVisible);
					} else {
						pler.setVisible(false);
					}
				}
			}
			
			edge = graph.createEdge(from.getNode(),destination.getNode(),pler);
			edgeRealizer = pler;
			
			// A self loop needs a bend, otherwise both ends of the polyline would meet at the node
			// center.
			if (from.equals(destination)) {
				EdgeRealizer thisRealizer = graph.getRealizer(edge);
				if (this.drawSelfLoopOnBottom) {
					// The bend sits 0.4 node heights below the node's bottom edge, e.g. y=100,
					// height=50 gives a bend at y=170. Moving the source left and the target right
					// by 9, both down by 6, separates the loop's two ends.
					thisRealizer.appendBend(graph.getCenterX(from.getNode())+0.1,graph.getY(from.getNode())+1.4*graph.getHeight(from.getNode()));
		      double sourceX = thisRealizer.getSourcePoint().getX();
		      double sourceY = thisRealizer.getSourcePoint().getY();
		      double targetX = thisRealizer.getTargetPoint().getX();
		      double targetY = thisRealizer.getTargetPoint().getY();
		      thisRealizer.setSourcePoint(new YPoint(sourceX-9,sourceY+6));
		      thisRealizer.setTargetPoint(new YPoint(targetX+9,targetY+6));
				}
				else {
					// Mirrors the bottom case: the bend sits 0.4 heights above the top edge
					// (y=100, height=50 gives 80), and the ends are moved apart and up by 6.
					thisRealizer.appendBend(graph.getCenterX(from.getNode())-0.1,graph.getY(from.getNode())-0.4*graph.getHeight(from.getNode()));
		      double sourceX = thisRealizer.getSourcePoint().getX();
		      double sourceY = thisRealizer.getSourcePoint().getY();
		      double targetX = thisRealizer.getTargetPoint().getX();
		      double targetY = thisRealizer.getTargetPoint().getY();
		      thisRealizer.setSourcePoint(new YPoint(sourceX+9,sourceY-6)); 
		      thisRealizer.setTargetPoint(new YPoint(targetX-9,targetY-6));
				}

				createSelfLoopLabel(pler);
			} else {
				createStraightEdgeLabel(pler,from,destination,graph);
			}
		}
	}
  
	protected void createStraightEdgeLabel(EdgeRealizer thisEr,FSATStateInterface from,FSATStateInterface to,Graph2D graph) {
		Collection<MultiLabelItem> mlis;
		// A grayed-out view also lists hidden items, so their labels exist on the realizer and
		// updateDisplay can show them in the not-exist colour.
		if (destination.getFSATemplate().getFSATView().getGrayedOut())
			mlis = multiLabel.getItems();
		else
			mlis = multiLabel.getVisibleItems();
		FSATEdgeLabel elabel;
		double firstOffsetX = 0.0;
		double firstOffsetY = 0.0;
		// i counts label slots including "or" separators and keeps their parity; depth counts
		// slots plus extra text lines and drives the vertical offset.
		int i=0;
		int depth=0;
		for (MultiLabelItem mli : mlis) {
			i++;depth++;
			if (i == 1) {
				elabel = new FSATEdgeLabel(mli);
				thisEr.addLabel(elabel);
				elabel.bindRealizer(thisEr);
				elabel.setModel((byte) 0);
				elabel.setAlignment((byte) 0);
				// With several items the first label takes a fixed position and its offsets become
				// the anchor for the following labels; a lone label uses a different position.
				if (multiLabel.labelCount() > 1) {
					elabel.setPosition((byte) 11);	
					firstOffsetX = elabel.getOffsetX();
					firstOffsetY = elabel.getOffsetY();
				} else
					elabel.setPosition((byte) 10);
			} else {
				// every second slot holds an "or" separator
				if (i%2 == 0) {
					FSATEdgeLabel elabel1 = new FSATEdgeLabel("or");
					elabel1.setTextColor(Constants.decidedNotExistVisible);
					thisEr.addLabel(elabel1);
					elabel1.setModel((byte) 4);
					elabel1.setAlignment((byte) 0);
				elabel1.bindRealizer(thisEr);
					// Offsets are relative to the first label: slot depth d lands at
					// firstOffsetY-18+17*d. For items A, B, C: the first "or" has d=2 (+16), B has
					// d=3 (+33), the next "or" d=4 (+50), C d=5 (+67).
					elabel1.setOffset(firstOffsetX,(firstOffsetY-(double)18+(double)depth*stagger));
					i++;depth++;
				}
				elabel = new FSATEdgeLabel(mli);
				thisEr.addLabel(elabel);
				elabel.setModel((byte) 4);
				elabel.setAlignment((byte) 0);				
				elabel.bindRealizer(thisEr);
				elabel.setOffset(firstOffsetX,(firstOffsetY-(double)18+(double)depth*stagger));
				// labels spanning several lines push the following ones down
				String s = mli.label.getDisplayString();
				// Counts occurrences of Constants.newline so a label of three lines pushes later
				// slots down by two extra staggers.
				int mli_newlines = 0;
				int newlineFound = 0;
				while (s.indexOf(Constants.newline,newlineFound) > -1) {
					mli_newlines++;
					newlineFound = s.indexOf(Constants.newline,newlineFound) + 1;
				}
				depth+=mli_newlines;
			}
			// Several alternatives or an optional transition mean the event is not settled, so the
			// text starts in the undecided colour until updateDisplay recolours it.
			if (multiLabel.labelCount() > 1 || isOptional())
				elabel.setTextColor(Constants.undecided);

		}
	}

	protected void createCurvedEdgeLabel(ArcEdgeRealizer aer,FSATStateInterface from, FSATStateInterface to, Graph2D graph) {
    // Flipping the ratio keeps the arc bulging to a consistent side regardless of which end is
    // higher; the later Y sign tests depend on the same comparison.
    if (graph.getCenterY(from.getNode()) > graph.getCenterY(to.getNode()))
    	aer.setRatio(-aer.getRatio());  

		Collection<MultiLabelItem> mlis;
		if (destination.getFSATemplate().getFSATView().getGrayedOut())
			mlis = multiLabel.getItems();
		else
			mlis = multiLabel.getVisibleItems();
	
	double lastex = 0.0;
	double lastey = 0.0;
	// Same slot counting as for straight edges: every item after the first is preceded by an "or",
	// since i is odd after each pass.
	int i=0;
	int depth=0;
	for(MultiLabelItem mli : mlis) {
		i++;depth++;
		if (i%2 == 0) {
			FSATEdgeLabel elabel = new FSATEdgeLabel("or");
			elabel.setTextColor(Constants.decidedNotExistVisible);
		aer.addLabel(elabel);
		elabel.setModel((byte) 4);
		elabel.setAlignment((byte) 0);
		elabel.bindRealizer(aer);
		double ey;
		if (graph.getCenterY(from.getNode()) > graph.getCenterY(to.getNode()))
	    			ey = -(lastey + (double)depth*stagger);
		else
	      		ey = lastey + (double)depth*stagger;
    		// The separator reuses the previous label's horizontal offset so it lines up under
    		// that label.
    		elabel.setOffset(lastex,ey);
		i++;depth++;
		}
		
		double ex;
		double ey;
    // Horizontally level ends: the label goes toward the target by the gap divided by 2.2 and
    // above or below by the gap divided by 3.4 depending on the arc's side. From x=100 to x=320
    // the gap is 220, giving ex=100 and ey=±64.7 plus depth*17.
    if (graph.getCenterY(from.getNode()) == graph.getCenterY(to.getNode())) {
    		if (graph.getCenterX(from.getNode()) > graph.getCenterX(to.getNode()))
	      		ex = -(graph.getCenterX(from.getNode()) - graph.getCenterX(to.getNode()))/2.2;
	    	else
      		ex = (graph.getCenterX(to.getNode()) - graph.getCenterX(from.getNode()))/2.2;

    		if (aer.getRatio() < 0.0F) {
				ey = -(Math.abs(graph.getCenterX(from.getNode()) - graph.getCenterX(to.getNode()))/3.4) + (double)depth*stagger;
			} else {
				ey = (Math.abs(graph.getCenterX(from.getNode()) - graph.getCenterX(to.getNode()))/3.4) + (double)depth*stagger;
			}
	} else if (graph.getCenterX(from.getNode()) == graph.getCenterX(to.getNode())) {
	// Vertically aligned ends use a fixed left offset and a fixed vertical offset signed toward
	// the target.
	ex = -83.0;
      if (graph.getCenterY(from.getNode()) > graph.getCenterY(to.getNode()))
	      ey = -(59.52380952380952 + (double)depth*stagger);
	    else
	      ey = 59.52380952380952 + (double)depth*stagger;
    } 	else {
	      // For diagonal arcs, the horizontal offset is fixed at ±stateStaggerWidth*3/4 = ±187.5,
	      // signed toward the target.
	      if (graph.getCenterX(from.getNode()) > graph.getCenterX(to.getNode()))
	         ex = -(double)Constants.stateStaggerWidth*3.0/4.0;
	      else
	         ex = +(double)Constants.stateStaggerWidth*3.0/4.0;
	      if (graph.getCenterY(from.getNode()) > graph.getCenterY(to.getNode()))
	         ey = -(59.52380952380952 + (double)depth*stagger);
	      else
	         ey = 59.52380952380952 + (double)depth*stagger;
   }
		
		FSATEdgeLabel elabel = new FSATEdgeLabel(mli);
		aer.addLabel(elabel);
		elabel.bindRealizer(aer);
		elabel.setModel((byte) 4);
		elabel.setAlignment((byte) 0);
	    	elabel.setOffset(ex,ey);
		// Remembered so the next "or" separator can be placed relative to this label.
		lastex = ex;
		lastey = ey;

		if (multiLabel.labelCount() > 1 || isOptional())
			elabel.setTextColor(Constants.undecided);
    	
		// labels spanning several lines push the following ones down
		String s = mli.label.getDisplayString();
		int mli_newlines = 0;
		int newlineFound = 0;
		while (s.indexOf(Constants.newline,newlineFound) > -1) {
			mli_newlines++;
			newlineFound = s.indexOf(Constants.newline,newlineFound) + 1;
		}
		depth+=mli_newlines;
	}		
	}
	
	/**
	 * Self-loop labels are placed from the loop rather than from an anchor label: on the bottom an
	 * item at depth d sits at (7, 17*d); on top at (7, -17*d-35), with separators at (-8,
	 * -17*d-45).
	 */
	protected void createSelfLoopLabel(EdgeRealizer thisEr) {
		Collection<MultiLabelItem> mlis;
		if (destination.getFSATemplate().getFSATView().getGrayedOut())
			mlis = multiLabel.getItems();
		else
			mlis = multiLabel.getVisibleItems();
		FSATEdgeLabel elabel;
		
		int i=0;
		int depth=0;
		for (MultiLabelItem mli : mlis) {
			i++;depth++;
				if (i%2 == 0) {
					FSATEdgeLabel elabel1 = new FSATEdgeLabel("or");
					elabel1.setTextColor(Constants.decidedNotExistVisible);
					elabel1.setModel((byte) 4);
					elabel1.setAlignment((byte) 0);
					elabel1.bindRealizer(thisEr);
    				if (drawSelfLoopOnBottom)
    				elabel1.setOffset(buffer,(double)depth*stagger);	
    				else
    				elabel1.setOffset(buffer-15.0,-(double)depth*stagger-45.0);
					thisEr.addLabel(elabel1);
					i++;depth++;
				}
				elabel = new FSATEdgeLabel(mli);
				elabel.setModel((byte) 4);
				elabel.setAlignment((byte) 0);				
				elabel.bindRealizer(thisEr);
    				if (drawSelfLoopOnBottom)
    				elabel.setOffset(buffer,(double)depth*stagger);
    				else
    				elabel.setOffset(buffer,-(double)depth*stagger-35.0);
				// The label is bound and offset before being added here, whereas the straight-edge
				// method adds first and then positions.
				thisEr.addLabel(elabel);
				if (multiLabel.labelCount() > 1 || isOptional())
                                        elabel.setTextColor(Constants.undecided);
				String s = mli.label.getDisplayString();
				int mli_newlines = 0;
				int newlineFound = 0;
				while (s.indexOf(Constants.newline,newlineFound) > -1) {
					mli_newlines++;
					newlineFound = s.indexOf(Constants.newline,newlineFound) + 1;
				}
				depth+=mli_newlines;

		}
	}
  
	@Override
	public void updateRepresentation() {
		// Takes the first appropriate setting in list order; if none is appropriate the current
		// setting stays unchanged.
		for(ComponentSetting setting : getSettings()) {
			if (setting.isAppropriate()) {
      		currentSetting = setting;
      		break;
			}
		}
	}

  public void updateDisplay() {
    // No realizer exists until draw has created an edge, so there is nothing to restyle.
    if (edgeRealizer == null){
       return;
    }
    
    FSATEdgeLabel label = null;
    int i = 0;
    int visibleCount = 0;
    int newlineFound = 0;
    int commaFound = 0;
    int mli_newlines = 0;
    int depth=0;
    
	// The undecided branch uses two passes: first each event label's visibility and colour come
	// from its own item, then the "or" separators are decided from their neighbours' visibility.
	if (!isDecided()) {
		edgeRealizer.setVisible(true);
		edgeRealizer.setLineType(LineType.DASHED_1);
		edgeRealizer.setLineColor(Constants.undecided);
		for (i=0; i<edgeRealizer.labelCount(); i++) {
			label = (FSATEdgeLabel) edgeRealizer.getLabel(i);
			if (!label.getText().equals("or")) {
				label.updateDisplay();
				try {
					if (label.getAssociatedMultiLabelItem().doesExist()) {
						// An item that exists but is not changeable keeps whatever visibility and
						// colour it already had.
						if (label.getAssociatedMultiLabelItem().isChangeable()) {
							label.setVisible(true);
							label.setTextColor(Constants.decidedExist);	
						}
					} else if (destination.getFSATemplate().getFSATView().getGrayedOut()) {
						label.setVisible(true);
						label.setTextColor(Constants.decidedNotExistVisible);
					} else {
						label.setVisible(false);
					}
				} catch (PropelException pe) {
				}
			}
		}
		// an "or" is shown only between two visible labels
		for (i=0; i<edgeRealizer.labelCount(); i++) {
			label = (FSATEdgeLabel) edgeRealizer.getLabel(i);
			if (label.getText().equals("or")) {
				// A separator between A and B stays visible only if A is visible and some later
				// non-"or" label is visible; with B hidden and nothing visible after it, the "or"
				// disappears.
				label.setVisible((edgeRealizer.getLabel(i-1).isVisible())&&(aFollowingLabelIsVisible(edgeRealizer,i)));
				label.setTextColor(Constants.decidedNotExistVisible);
			}
			// depth grows only for visible labels, so self-loop labels restack without gaps;
			// hidden labels still receive an offset at the current depth.
			if (label.isVisible()) {
				visibleCount++;
				depth++;
			}
			if (this.isSelfLoop()) {
				    if (this.drawSelfLoopOnBottom)
	    				label.setOffset(buffer,(double)depth*stagger);
	    			else
	    				label.setOffset(buffer-15.0,-(double)depth*stagger-45.0);
			}
			String s = label.toString();
			mli_newlines = 0;
			newlineFound = 0;
			while (s.indexOf(Constants.newline,newlineFound) > -1) {
				mli_newlines++;
				newlineFound = s.indexOf(Constants.newline,newlineFound) + 1;
			}
			depth+=mli_newlines;
		}
	}
	else if (isDecided()) {
		edgeRealizer.setLineType(LineType.LINE_1);

		if (doesExist()) {
			edgeRealizer.setVisible(true);
			// Non-optional transitions keep their original line colour even when decided.
			if (isOptional())
				edgeRealizer.setLineColor(Constants.decidedExist);
			for (i=0; i<edgeRealizer.labelCount(); i++) {
				label = (FSATEdgeLabel) edgeRealizer.getLabel(i);
				if (!label.getText().equals("or")) {
					label.updateDisplay();
					try {
						if (label.getAssociatedMultiLabelItem().doesExist()) {
							label.setVisible(true);
							if (label.getAssociatedMultiLabelItem().isChangeable())
								label.setTextColor(Constants.decidedExist);	
						} else if (destination.getFSATemplate().getFSATView().getGrayedOut()) {
							label.setVisible(true);
							if (label.getAssociatedMultiLabelItem().isChangeable())
								label.setTextColor(Constants.decidedNotExistVisible);
						} else {
							label.setVisible(false);
						}
					} catch (PropelException pe) {
					}
				}
			}
			for (i=0; i<edgeRealizer.labelCount(); i++) {
				label = (FSATEdgeLabel) edgeRealizer.getLabel(i);
				if (label.getText().equals("or")) {
					label.setVisible((edgeRealizer.getLabel(i-1).isVisible())&&(aFollowingLabelIsVisible(edgeRealizer,i)));
					label.setTextColor(Constants.decidedNotExistVisible);
				}
				if (label.isVisible()) {
					visibleCount++;				
					depth++;
				}
				if (this.isSelfLoop()) {
				    	if (this.drawSelfLoopOnBottom)
	    					label.setOffset(buffer,(double)depth*stagger);
	    				else
	    					label.setOffset(buffer-15.0,-(double)depth*stagger-45.0);
					// In this branch extra self-loop depth comes from commas in the label text
					// rather than from newlines.
					String s = label.toString();
					mli_newlines = 0;
					commaFound = 0;
					while (s.indexOf(",",commaFound) > -1) {
						mli_newlines++;
						commaFound = s.indexOf(",",commaFound) + 1;
					}
					depth+=mli_newlines;
				} else {
					edgeRealizer.getClass().isInstance(new ArcEdgeRealizer());
				}
			}
		} else if (!doesExist() && destination.getFSATemplate().getFSATView().getGrayedOut()) {
			edgeRealizer.setVisible(true);
			if (isOptional())
				edgeRealizer.setLineColor(Constants.decidedNotExistVisible);
			for (i=0; i<edgeRealizer.labelCount(); i++) {
				label = (FSATEdgeLabel) edgeRealizer.getLabel(i);
				label.setVisible(true);
				try {
					if (label.getAssociatedMultiLabelItem().isChangeable())
						label.setTextColor(Constants.decidedNotExistVisible);
				} catch (PropelException pe) {
				}
				if (!label.getText().equals("or"))
					label.updateDisplay();
			}
		} else if (!doesExist()) {
			// Outside a grayed-out view a non-existent decided transition is hidden entirely,
			// labels included.
			edgeRealizer.setVisible(false);
		}
	}
  }
	
	private boolean aFollowingLabelIsVisible(EdgeRealizer edge, int i) {
		// Scans the labels after index i and returns true at the first visible one that is not an
		// "or" (ignoring case); reaching the end returns false.
		for (int j = i; j<edge.labelCount()-1; j++) {
			if ((edge.getLabel(j+1).isVisible()) && (!edge.getLabel(j+1).getText().equalsIgnoreCase("or")))
				return true;
		}
		return false;
	}

	public void proposedTransitionChange(ProposedTransitionChangeEvent ptce) {
		// Only optional transitions react. When no setting matches, the PropelException is
		// swallowed and no model change is fired.
		if (isOptional()) {
			try {
				fireModelChange(findMatchingSetting(ptce.getExists(),ptce.getDecided()).getOptionSettings());
			} catch (PropelException e) {
			}
		}
	}
	
	/**
	 * Among settings whose exists/decided flags match, one that needs context and accepts the
	 * current context wins at once. Otherwise the last matching setting that needs no context is
	 * kept, and if none matches the method throws.
	 */
	private TransitionSetting findMatchingSetting(boolean exists, boolean decided) throws PropelException {
		TransitionSetting correctSetting = null;
		
		for (TransitionSetting thisSetting : settings) { 
			if ((thisSetting.doesExist() == exists) && (thisSetting.isDecided() == decided)) {
				if (!thisSetting.needsContext()) 
					correctSetting = thisSetting;
				else if (thisSetting.currentContextAcceptable()) {
					correctSetting = thisSetting; 
					break;
				}
			}
		}
		if (correctSetting != null)
			return correctSetting;
		else
			throw new PropelException("No matching transition setting found!");
	}

	@Override
	public List<TransitionSetting> getSettings() {
  	return settings;
	}
        
  @Override
  public ComponentSetting getDefaultSetting() {
    return defaultSetting;
  }

  @Override
  public ComponentSetting getCurrentSetting() {
		// Falls back to the default and stores it, so later calls return the same setting.
		if (currentSetting == null) 
			currentSetting = getDefaultSetting();
  	return currentSetting;
	}
	
	@Override
	public String toString() {
		// Visible items are appended one after another with no separator after the "events: "
		// prefix.
		StringBuilder output = new StringBuilder("events: ");
				for (MultiLabelItem mli : multiLabel.getVisibleItems())
					output.append(mli.toString());
  	return output.toString();
	}

  /**
   * Unlike the constructors, this does not register the transition as incoming on the new state.
   */
  public void setDestination(FSATStateInterface destination) {
    this.destination = destination;
  }

	public FSATTransition cloneMe() {
		return null;
	}
}
