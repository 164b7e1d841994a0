package laser.propel.fsat;

import java.util.Collection;
import java.util.List;

import laser.propel.fsat.view.FSATStateNodeRealizer;
import laser.propel.fsat.view.ProposedStateChangeEvent;
import laser.propel.fsat.view.ProposedStateChangeListener;

import y.base.Node;
import y.view.Graph2D;

/**
 * Represents visually a state within an FSAT graphical representation.
 *
 */
public interface FSATStateInterface 
    extends 
	FSATComponentInterface,
	ProposedStateChangeListener {

    
    /**
     * The trap and exception checks in AbstractFSATViewModel use this template rather than the
     * model they are called on.
     */
    public abstract AbstractFSATViewModel getFSATemplate();

    
    /**
     * AbstractFSATViewModel.addState puts a start state first, so this must already be true when
     * the state is added.
     */
    public abstract boolean isStartState();

    
    public abstract void setStartState(boolean start);

    
    public abstract boolean isAccepting();

    
    /**
     * When false, FSATState rejects proposedStateChange with UnsupportedOperationException.
     */
    public abstract boolean isOptionallyAccepting();

    
    /**
     * Read by AbstractFSATViewModel.isBehaviorTrap to mark behavior traps.
     */
    public abstract void setTrap(boolean isTrap);

    /**
     * Returns whether this state is a trap.
     */
    public abstract boolean isTrap();

    /**
     * Returns whether this state is invisible.  A state that is not
     * explicitly marked invisible is visible if:
     * <ul>
     * <li>It is the start state, or</li>
     * <li>It has at least one existing, non-self-loop incoming transition.</li>
     * </ul>
     */
    public abstract boolean isInvisible();

    /**
     * Adds the given transition as an outgoing transition.
     */
    public abstract void addOutgoingTransition(FSATTransition newTransition);

    /**
     * Adds the given transition as an incoming transition.
     */
    public abstract void addIncomingTransition(FSATTransition newTransition);

    /**
     * Removes the given transition as an outgoing transition.
     */
    public abstract void removeOutgoingTransition(FSATTransition transition);

    /**
     * Removes the given transition as an incoming transition.
     */
    public abstract void removeIncomingTransition(FSATTransition transition);

    /**
     * Returns whether this state has an incoming transition.
     */
    public abstract boolean hasIncomingTransitions();

    /**
     * Returns the outgoing transitions from this state on the given 
     * label in a <tt>Collection</tt>.
     * @param label the label of the transitions to consider
     */
    public abstract Collection<FSATTransition> getOutgoingTransitions(FSATTransitionLabel label);

    /**
     * Returns all outgoing transitions from this state in a 
     * unmodifiable <tt>Collection</tt>.
     */
    public abstract Collection<FSATTransition> getAllOutgoingTransitions();

    /**
     * Returns all incoming transitions to this state in a <tt>Collection</tt>.
     */
    public abstract Collection<FSATTransition> getAllIncomingTransitions();
    
    /**
     * Returns the <tt>Node</tt> that is drawn to represent this state.
     */
    public abstract Node getNode();

    /**
     * Returns the <tt>FSATStateNodeRealizer</tt> that is drawn to represent this state.
     */
    public abstract FSATStateNodeRealizer getNodeRealizer();

    /**
     * Translates the  <tt>Event</tt> that states that this 
     * state's option has changed, into a reasonable configuration
     * for the associated property.
     * @param psce Contains the new configuration proposed by the user.
     */
    public abstract void proposedStateChange(ProposedStateChangeEvent psce);

    /**
     * Draws this state for the first time at the specified positions.
     */
    public abstract void draw(Graph2D graph, Double xcoord, Double ycoord);
    /**
     * Draws without setting a position; the node and realizer are replaced on each call.
     */
    public abstract void draw(Graph2D graph);

    /**
     * Retrieves all settings for this state setting.
     */
    public List<StateSetting> getSettings();
}
