/*
 * Models one automaton state: its possible settings, the setting now in effect, start and trap
 * flags, lists of incoming and outgoing transitions, and the graph node drawn for it.
 * updateRepresentation moves from the property to the state by picking the first appropriate
 * setting in list order. proposedStateChange moves the other way: it maps a user's proposed
 * accepting and decided pair to a matching setting and sends that setting's option settings to the
 * property through fireModelChange. Visibility is derived from the owning model, an explicit flag,
 * the start flag and the incoming transitions. The node stays null until draw runs.
 */
package laser.propel.fsat;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import laser.propel.environment.ComponentSetting;
import laser.propel.environment.PropelException;
import laser.propel.fsat.scope.FSAScopeBehaviorTemplate;
import laser.propel.fsat.view.FSATStateNodeRealizer;
import laser.propel.fsat.view.ProposedStateChangeEvent;

import y.base.Node;
import y.view.Graph2D;

/**
 * Represents visually a state within an FSAT graphical representation.
 *
 */
public class FSATState extends 
			      FSATComponent 
    implements 
	FSATStateInterface {
    /**
     * Null until one of the draw methods runs, like gnr below.
     */
    private Node node;
    private FSATStateNodeRealizer gnr;
    
    private AbstractFSATViewModel fsaTemplate;
	
    /**
     * Unmodifiable. Its order matters because updateRepresentation and findMatchingSetting both
     * take the first match.
     */
    private List<StateSetting> settings;

    protected ComponentSetting currentSetting;
    private StateSetting defaultSetting;
	
    /**
     * Only the constructor that takes a settings list leaves this true, and only such states
     * accept proposed changes from the view.
     */
    private boolean optionallyAccepting = false;
    private boolean start = false;
    private boolean trap = false;

    private LinkedList<FSATTransition> outgoingTransitions;
    private LinkedList<FSATTransition> incomingTransitions;

    /**
     * Set only by the constructor that takes no settings. It makes isInvisible return true unless
     * the state is the scope model's second exception state.
     */
    private boolean invisible = false;

    /**
     * Constructs a new <tt>FSATState</tt> for the specified view model, with 
     * the provided settings.
     * @param newTemplate Reference model view.
     * @param newSettings A list of settings that are verified in the same or 
     * less order.
     */
    public FSATState(AbstractFSATViewModel newTemplate, 
		     List<StateSetting> newSettings) {
	// The first setting becomes both the default and the current one, so newSettings must be
	// non-empty or get(0) throws.
	super(newTemplate.getPropertyTemplate());

	optionallyAccepting = false;

	outgoingTransitions = new LinkedList<FSATTransition>();
	incomingTransitions = new LinkedList<FSATTransition>();

	// unmodifiableList wraps without copying, so later changes to the caller's list show through
	// here.
	settings = Collections.unmodifiableList(newSettings);
	defaultSetting = settings.get(0);
	currentSetting = defaultSetting;

	fsaTemplate = newTemplate;
	// This overrides the false assigned at the start, so a state built this way always ends up
	// optionally accepting.
	optionallyAccepting = true;
    }

    /**
     * Constructs a new <tt>FSATState</tt> for the specified view model, with 
     * the provided settings.
     * @param newTemplate Reference model view.
     * @param accepting Whether this state is accepting (obviously).
     */
    public FSATState(AbstractFSATViewModel newTemplate, boolean accepting) {
	// Builds a single setting carrying the given accepting flag. optionallyAccepting stays false,
	// so proposedStateChange on this state throws.
	super(newTemplate.getPropertyTemplate());

	optionallyAccepting = false;

	outgoingTransitions = new LinkedList<FSATTransition>();
	incomingTransitions = new LinkedList<FSATTransition>();

	settings = new LinkedList<StateSetting>();
	settings.add(new StateSetting(new LinkedList(), true,
				      accepting, newTemplate.getPropertyTemplate()));
	settings = Collections.unmodifiableList(settings);
	defaultSetting = settings.get(0);
	currentSetting = defaultSetting;

	fsaTemplate = newTemplate;
    }

    /**
     * Constructs a new <tt>FSATState</tt> for the specified view model and its
     * property template.  This empty state is not visible and is not accepting.
     * @param newTemplate Reference model view.
     */
    public FSATState(AbstractFSATViewModel newTemplate) {
	// Same single-setting shape with accepting false, but flagged invisible.
	super(newTemplate.getPropertyTemplate());

	settings = new LinkedList<StateSetting>();

	outgoingTransitions = new LinkedList<FSATTransition>();
	incomingTransitions = new LinkedList<FSATTransition>();
	settings.add(new StateSetting(new LinkedList(), true,
				      false, newTemplate.getPropertyTemplate()));
	settings = Collections.unmodifiableList(settings);
	defaultSetting = settings.get(0);
	currentSetting = defaultSetting;

	fsaTemplate = newTemplate;
	invisible = true;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#getFSATemplate()
     */
    public AbstractFSATViewModel getFSATemplate() {
	return fsaTemplate;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#isStartState()
     */
    public boolean isStartState() {
	return start;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#setStartState(boolean)
     */
    public void setStartState(boolean b) {
	start = b;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#isAccepting()
     */
    public boolean isAccepting() {
	return ((StateSetting)currentSetting).isAccepting();
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#isOptionallyAccepting()
     */
    public boolean isOptionallyAccepting() {
	return optionallyAccepting;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#setTrap(boolean)
     */
    public void setTrap(boolean isTrap) {
	trap = isTrap;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#isTrap()
     */
    public boolean isTrap() {
	return trap;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#isInvisible()
     */
    public boolean isInvisible() {
	// The second exception state of a scope model is checked first, so it is visible even when
	// flagged invisible.
	if (fsaTemplate instanceof FSAScopeBehaviorTemplate) {
	    if (this.equals(((FSAScopeBehaviorTemplate)fsaTemplate).get2ndExceptionState()))
		return false;
	}
	if (invisible) return true;
	// Otherwise a state is visible only as the start state or with a counted incoming transition.
	// For example, a non-start state whose only incoming transition is a self-loop is invisible.
	if (!hasIncomingTransitions()) {
	    if (!isStartState())
		return true;
	    else
		return false;
	} else
	    return false;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#addOutgoingTransition(laser.propel.fsat.FSATTransition)
     */
    public void addOutgoingTransition(FSATTransition newTransition) {
	outgoingTransitions.add(newTransition);
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#addIncomingTransition(laser.propel.fsat.FSATTransition)
     */
    public void addIncomingTransition(FSATTransition newTransition) {
	incomingTransitions.add(newTransition);
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#hasIncomingTransitions()
     */
    public boolean hasIncomingTransitions() {
	FSATTransition t;

	if (incomingTransitions.size() > 0) {
	    for (Iterator iterator = incomingTransitions.iterator(); iterator.hasNext();) {
		t = (FSATTransition)iterator.next();
		// Transitions whose doesExist is false, and self-loops, are not counted. This lets the
		// model's removeState accept a state whose only incoming edges are self-loops.
		if (t.doesExist() && !t.isSelfLoop())
		    return true;
	    }
	}

	return false;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#getOutgoingTransitions(laser.propel.fsat.FSATTransitionLabel)
     */
    public Collection<FSATTransition> getOutgoingTransitions(FSATTransitionLabel label) {
	// A transition matches when its label contains the given label. The result is a fresh list
	// returned read-only, so later changes to the state do not alter it.
	LinkedList<FSATTransition> matching = new LinkedList<FSATTransition>();

	for (FSATTransition next : outgoingTransitions) {
	    if (next.getLabel().containsFSATTransitionLabel(label))
		matching.add(next);
	}
		
	return Collections.unmodifiableCollection(matching);
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#getAllOutgoingTransitions()
     */
    public Collection<FSATTransition> getAllOutgoingTransitions() {
	// A read-only view of the live list, so transitions added or removed later show through.
	return Collections.unmodifiableCollection(outgoingTransitions);
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#getAllIncomingTransitions()
     */
    public Collection<FSATTransition> getAllIncomingTransitions() {
        return Collections.unmodifiableCollection(incomingTransitions);
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#getNode()
     */
    public Node getNode() {
	return node;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#getNodeRealizer()
     */
    public FSATStateNodeRealizer getNodeRealizer() {
	return gnr;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#proposedStateChange(laser.propel.fsat.view.ProposedStateChangeEvent)
     */
    public void proposedStateChange(ProposedStateChangeEvent psce) {
	// Only states built from a settings list accept proposals. If no setting matches the proposed
	// pair, the PropelException is caught and the proposal is dropped without any change to the
	// model.
	if (isOptionallyAccepting()) {
	    try {
		fireModelChange(findMatchingSetting(psce.getAccepting(),
						    psce.getDecided()).getOptionSettings());
	    } catch (PropelException e) {
	    }
	} else 

	{
	    throw new UnsupportedOperationException();
	}
    }

    /**
     * Returns a configuration that has these properties.
     */
    private StateSetting findMatchingSetting(boolean accepting, boolean decided)
	throws PropelException {
	// Returns the first setting, in list order, whose accepting and decided flags both equal the
	// requested pair.
	for (StateSetting thisSetting : settings) {
	    if (thisSetting.isAccepting() == accepting &&
		thisSetting.isDecided() == decided) {
		return thisSetting;
	    }
	}
	throw new PropelException("No matching state setting found!");
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#draw(y.view.Graph2D, java.lang.Double, java.lang.Double)
     */
    public void draw(Graph2D graph, Double xcoord, Double ycoord) {
	// Each call creates a new node and replaces the references kept from any earlier draw.
	node = graph.createNode(new FSATStateNodeRealizer(this));
	gnr = (FSATStateNodeRealizer)graph.getRealizer(node);
	gnr.setCenter(xcoord, ycoord);
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#draw(y.view.Graph2D)
     */
    public void draw(Graph2D graph) {
	node = graph.createNode(new FSATStateNodeRealizer(this));
	gnr = (FSATStateNodeRealizer)graph.getRealizer(node);
    }

    @Override
    public List<StateSetting> getSettings() {
	// settings is already unmodifiable; this wraps it again.
	return Collections.unmodifiableList(settings);
    }

    @Override
    public ComponentSetting getDefaultSetting() {
	return defaultSetting;
    }

    @Override
    public ComponentSetting getCurrentSetting() {
	// All three constructors set currentSetting, so this fallback matters only if a subclass
	// clears the protected field.
	if (currentSetting == null)
	    currentSetting = getDefaultSetting();
	return currentSetting;
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#removeOutgoingTransition(laser.propel.fsat.FSATTransition)
     */
    public void removeOutgoingTransition(FSATTransition transition) {
	// Only a transition that was actually present is also removed from its destination's incoming
	// list, keeping both ends consistent. Removing an incoming transition does not touch its
	// source.
	if (outgoingTransitions.remove(transition)) {
	    FSATStateInterface destination = transition.getDestination();
	    destination.removeIncomingTransition(transition);	
	}
    }

    /* (non-Javadoc)
     * @see laser.propel.fsat.FSATStateInterface#removeIncomingTransition(laser.propel.fsat.FSATTransition)
     */
    public void removeIncomingTransition(FSATTransition transition) {
	incomingTransitions.remove(transition);
    }

    @Override
    public void updateRepresentation() {
	// The first appropriate setting wins. With settings [A, B] where only B is appropriate, B
	// becomes current. If none is appropriate, the current setting is left as it was.
	for (ComponentSetting setting : getSettings()) {
	    if (setting.isAppropriate()) {
		currentSetting = setting;
		break;
	    }
	}
    }
}
