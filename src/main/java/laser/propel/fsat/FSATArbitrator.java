/*
 * Builds and caches two automaton models for one property: a behavior model chosen by the type of
 * the property's behavior, and a full model that wraps the behavior model with scope.
 * getFSATemplate builds lazily on the first request. build replaces any earlier pair,
 * unregistering the old models from the property before registering the new ones. The view and the
 * graph canvas arrive separately through setView and setCanvas. updateGraphics attaches the models
 * only once a view, a canvas and the models are all present, so these calls may come in any order.
 */
package laser.propel.fsat;

import laser.propel.environment.PropertyView;
import laser.propel.fsat.behavior.AbsenceFSABehaviorTemplate;
import laser.propel.fsat.behavior.BlankFSABehaviorTemplate;
import laser.propel.fsat.behavior.ExistenceFSABehaviorTemplate;
import laser.propel.fsat.behavior.FSABehaviorTemplate;
import laser.propel.fsat.behavior.PrecedenceFSABehaviorTemplate;
import laser.propel.fsat.behavior.ResponseFSABehaviorTemplate;
import laser.propel.fsat.scope.FSAScopeBehaviorTemplate;
import laser.propel.fsat.view.FSATView;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.behavior.AbsenceBehaviorTemplate;
import laser.propel.property.behavior.BehaviorTemplate;
import laser.propel.property.behavior.BlankBehaviorTemplate;
import laser.propel.property.behavior.ExistenceBehaviorTemplate;
import laser.propel.property.behavior.PrecedenceBehaviorTemplate;
import laser.propel.property.behavior.ResponseBehaviorTemplate;

import y.view.Graph2D;

/**
 * A class to make decisions between
 * FSAViewModel objects.
 *
 */
public class FSATArbitrator implements PropertyView {
    /**
     * Source of the behavior type that decides which behavior model build creates, and the place
     * where both models are registered as representations.
     */
    private PropertyTemplate propertyTemplate;
    private FSAScopeBehaviorTemplate fullFSAT;
    private FSABehaviorTemplate behaviorFSAT;
    private boolean useShorthandLabels = true;
	
    // view dependencies
    protected transient FSATView view;
    protected transient Graph2D graph;

    /**
     * Constructs a new FSATArbitrator for the given
     * template.
     * @param pt the template to manage
     */
    public FSATArbitrator(PropertyTemplate pt) {
	propertyTemplate = pt;
    }

    /**
     * Returns the appropriate FSAT.
     * @param includeScope whether the full FSAT is desired
     */
    public AbstractFSATViewModel getFSATemplate(boolean includeScope) {
	// If either model is missing, both are rebuilt, then refreshed so their states pick their
	// current settings before the caller sees them.
	if (behaviorFSAT == null || fullFSAT == null) {
	    build();
	    behaviorFSAT.updateRepresentation();
	    fullFSAT.updateRepresentation();
	}
	if (includeScope)
	    return fullFSAT;
	else
	    return behaviorFSAT;
    }	

    /*
     * see <tt>laser.propel.environment.PropertyView</tt>
     */
    public void setView(FSATView newView) {
	view = newView;
	updateGraphics();
    }

    public void setCanvas(Graph2D newGraph) {
	graph = newGraph;
	updateGraphics();
    }

    /**
     * Precondition: setView must already have been called, because the redraw goes straight to the
     * view.
     */
    public void setUseShorthandLabels(boolean useShorthand) {
	useShorthandLabels = useShorthand;
	view.redrawTransitions();
    }

    public boolean getUseShorthandLabels() {
	return useShorthandLabels;
    }

    /**
     * Updates the current representation of each FSAT.
     */
    public void updateRepresentation() {
	// Does nothing before the first build, so it is harmless to call early.
	if (behaviorFSAT != null && fullFSAT != null) {
	    behaviorFSAT.updateRepresentation();
	    fullFSAT.updateRepresentation();
	}
    }

    /**
     * Constructs the behavior FSAT and full FSAT 
     * based on the property's current behavior.
     */
    public void build(){
	BehaviorTemplate behavior = propertyTemplate.getBehavior();
	// The replaced pair is unregistered so that the property does not keep the stale models next
	// to the new ones.
	if (behaviorFSAT != null && fullFSAT != null) {
	    propertyTemplate.removePropertyRepresentation(behaviorFSAT);
	    propertyTemplate.removePropertyRepresentation(fullFSAT);
	}
    
	// constructs appropriate FSAT
	if (behavior instanceof AbsenceBehaviorTemplate) {
	    behaviorFSAT = 
		new AbsenceFSABehaviorTemplate(propertyTemplate);
	} else if (behavior instanceof ExistenceBehaviorTemplate) {
	    behaviorFSAT = 
		new ExistenceFSABehaviorTemplate(propertyTemplate);
	} else if (behavior instanceof PrecedenceBehaviorTemplate) {
	    behaviorFSAT = 
		new PrecedenceFSABehaviorTemplate(propertyTemplate);
	} else if (behavior instanceof ResponseBehaviorTemplate) {
	    behaviorFSAT = 
		new ResponseFSABehaviorTemplate(propertyTemplate);
	} else if (behavior instanceof BlankBehaviorTemplate) {
	    behaviorFSAT = new BlankFSABehaviorTemplate(propertyTemplate);
	}
	// Registration happens whatever branch ran above, so the behavior type must be one of the five
	// handled.
	propertyTemplate.addPropertyRepresentation(behaviorFSAT);

	// The full model is constructed from the behavior model, so it can only be created after
	// behaviorFSAT has been chosen.
	fullFSAT = new FSAScopeBehaviorTemplate(behaviorFSAT);
	propertyTemplate.addPropertyRepresentation(fullFSAT);
		
	// Reattaches the view if one is already set, so a rebuild after setView and setCanvas appears
	// without further calls.
	updateGraphics();
    }

    private void updateGraphics () {
	// setView registers each model's states, transitions and multi-labels as listeners on the
	// view's popup mode. Both models register on the same view, and the canvas is set again after
	// each one.
	if (behaviorFSAT != null && view != null && graph != null) {
	    behaviorFSAT.setView(view);
	    view.setCanvas(graph);
	}
	if (fullFSAT != null && view != null && graph != null) {
	    fullFSAT.setView(view);
	    view.setCanvas(graph);
	}
    }
}
