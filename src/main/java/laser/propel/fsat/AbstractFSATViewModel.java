package laser.propel.fsat;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import laser.propel.environment.PropertyRepresentation;
import laser.propel.fsat.behavior.FSABehaviorTemplate;
import laser.propel.fsat.exception.FSATConstructionException;
import laser.propel.fsat.scope.FSAScopeBehaviorTemplate;
import laser.propel.fsat.view.FSATVPopupMode;
import laser.propel.fsat.view.FSATView;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.FormalParameterChangeEvent;
import laser.propel.property.option.OptionChangeEvent;

/**
 * Base for FSA template models. It owns the states, transitions, labels and multi-labels of one
 * property template and pushes representation updates to all of them. Components are registered
 * with a view only when setView is called.
 */
public abstract class AbstractFSATViewModel implements Serializable, 
				      PropertyRepresentation {
    private PropertyTemplate propertyTemplate;
    private String name;
    // PRE:  the first state in this list (states.get(0)) is the start state
    private LinkedList<FSATStateInterface> states;
    // TODO: states.get(0) should equal start
    private FSATStateInterface start;
    private LinkedList<FSATTransition> transitions;
    /**
     * A set, so duplicate labels are dropped by equals. Labels are refreshed by
     * updateRepresentation but never registered with the popup.
     */
    private Set<FSATTransitionLabel> labels;
    private LinkedList<MultiLabel> multiLabels;
    protected FSATView view;

    /**
     * Constructs a new skeleton FSATViewModel.
     *
     * <p>Sub-classes are expected to override the abstract method
     * <tt>createFSATemplate()</tt> with specific configuration for their
     * FSATs.</p>
     * @param newTemplate The property behind the property this 
     *     Object represents.
     */
    public AbstractFSATViewModel(PropertyTemplate newTemplate) {
	// newTemplate must be non-null; its text becomes the fixed name of this model.
	propertyTemplate = newTemplate;
	name = propertyTemplate.getText();
	states = new LinkedList<FSATStateInterface>();
	transitions = new LinkedList<FSATTransition>();
	labels = new HashSet<FSATTransitionLabel>();
	multiLabels = new LinkedList<MultiLabel>();

	// Runs last so every collection exists when the subclass fills the model. It still runs before
	// the subclass's own field initializers and constructor body, so createFSATemplate must not
	// rely on subclass fields.
	createFSATemplate();
    }

    /**
     * Returns the name of this FSA template.
     */
    public String getName() {
	return name;
    }

    /**
     * Adds the given state to the model's list of states.
     * @param newState new state to add
     */
    protected void addState(FSATStateInterface newState) {
	// Duplicates (by equals) are ignored. A start state goes to index 0, so its start flag must be
	// set before it is added; a later start state pushes an earlier one off index 0.
	if (!states.contains(newState)) {
	    if (newState.isStartState())
		states.add(0, newState);
	    else
		states.add(newState);
	}
    }

    /**
     * Returns a list of the states in this FSATemplate.
     */
    public List<FSATStateInterface> getStates() {
	return Collections.unmodifiableList(states);
    }

    /**
     * Returns a modifiable list of states in this FSATemplate.
     */
    public List<FSATStateInterface> getModifiableStates() {
	// This is the live list, so changes made through it skip addState's ordering and duplicate
	// check.
	return states;
    }

    /**
     * Returns an unmodifiable view of the transitions
     * in this collection.
     */
    public List<FSATTransition> getTransitions() {
	return Collections.unmodifiableList(transitions);
    }

    /**
     * Adds the given FSATTransition to this collection.
     */
    protected void addTransition(FSATTransition newTrans) {
	if (!transitions.contains(newTrans))
	    transitions.add(newTrans);
    }

    /**
     * Removes the given Transition from this model.
     */
    protected void removeTransition(FSATTransition newTrans) {
	transitions.remove(newTrans);
	// The label is removed by equals; if it is not in multiLabels nothing happens.
	multiLabels.remove(newTrans.getLabel());
    }

    /**
     * Removes the given state from this model.  All outgoing transitions
     * are automatically removed.  If any existing, non-self-loop transitions
     * enter this state, a <tt>FSATConstructionExeption</tt> is thrown.
     *
     * @param state The state to remove.
     * @throws FSATConstructionException if there are non-self-loop transitions
     * that enter the given state.
     */
    protected void removeState(FSATStateInterface state)
	throws FSATConstructionException
    {
	// The check runs before anything changes, so a rejected removal leaves the model intact. Only
	// existing, non-self-loop transitions count, as hasIncomingTransitions decides.
	if (state.hasIncomingTransitions()) {
	    throw new FSATConstructionException("Cannot remove a state if it "
						+ "has non-self-loop incoming "
						+ "transitions.");
	}

	// removeTransition touches only this model's lists, not the state's own outgoing list, so
	// iterating that list below is not disturbed.
	states.remove(state);
	
	// remove all outgoing transitions
	// (this includes self-loop incoming transitions)
	for (FSATTransition t : state.getAllOutgoingTransitions())
	    removeTransition(t);
    }

    /**
     * Replaces the current start state.
     * @param newStart New state to set as start.
     */
    protected void setStartState(FSATStateInterface newStart) {
	// Only this field changes; the state's start flag and its position in states stay as they are.
	start = newStart;
    }

    /**
     * Returns this FSATemplate's current start state.
     */
    public FSATStateInterface getStartState() {
	return start;
    }

    /**
     * Returns this model's alphabet.
     */
    public Alphabet getAlphabet() {
	return propertyTemplate.getAlphabet();
    }

    /**
     * Adds the given label to this FSATViewModel.
     */
    protected void addLabel(FSATTransitionLabel newLabel) {
	labels.add(newLabel);
    }

    /**
     * Adds the given labels to this FSATView model's collection.
     * @param newMLabel A label to add.
     */
    protected void addMultiLabel(MultiLabel newMLabel) {
	if (!multiLabels.contains(newMLabel))
	    multiLabels.add(newMLabel);
    }

    /**
     * Removes the given label from this FSATView model's collection.
     * @param mLabel A label to remove.
     */
    protected void removeMultiLabel(MultiLabel mLabel) {
	if (multiLabels.contains(mLabel))
	    multiLabels.remove(mLabel);	
    }

    /**
     * Retrieves the associated FSATView Object.
     */
    public FSATView getFSATView() {
	return view;
    }

    /**
     * Sets this View model's visual interface to the given <tt>FSATView</tt>.
     */
    public void setView(FSATView newView) {
	view = newView;
	// newView must be non-null, because registration reads its popup mode. Only components present
	// now are registered; ones added later are not.
	registerComponents();
    }

    private void registerComponents() {
	FSATVPopupMode popup = view.getPopupMode();

	for(int i = 0; i < states.size(); i++)
	    popup.addProposedStateChangeListener(states.get(i));
	for(int i = 0; i < transitions.size(); i++)
	    popup.addProposedTransitionChangeListener(transitions.get(i));
	for(int i = 0; i < multiLabels.size(); i++) {
	    // Each multi-label listens both to changes of its items and to changes of the label as a
	    // whole.
	    popup.addProposedMultiLabelItemChangeListener(multiLabels.get(i));
	    popup.addProposedMultiLabelChangeListener(multiLabels.get(i));
	}
    }
    
    /**
     * Constructs this FSATView model.
     */
    protected abstract void createFSATemplate();

    public PropertyTemplate getPropertyTemplate() {
	return propertyTemplate;
    }

    /**
     * To be called when a change in the selected option occurs.
     * This method is responsible for firing up changes to the parent
     * property interface as well as update this model's current
     * representation.
     */
    public abstract void optionChange(OptionChangeEvent event);

    /**
     * Updates the representation of this FSAT model based on a change in
     * the formal parameters of an associated formula.  This method ensures 
     * that any children that need updating will be done so.
     * @param fpce The appropriate event to execute.
     */
    public void formalParameterChange(FormalParameterChangeEvent fpce) {
	// The event's content is not used; any formal parameter change triggers a full refresh.
	updateRepresentation();
    }

    /**
     * Updates the representation of this FSAT model based on a change
     * regarding the use of short names.
     * @param shortNameUse Whether short names are to be used.
     */
    public void shortNameUseChange(boolean shortNameUse) {
	// The flag is not used; the refresh reads the current setting itself.
	updateRepresentation();
    }

    /**
     * Updates all children of this class to a new current setting.
     * This method should be overriden by children when more specific
     * update calls are necessary.
     */
    public void updateRepresentation() {
	// Order is states, transitions, labels, multi-labels, then the redraw, so transitions are
	// redrawn after their labels are updated.
	for (FSATStateInterface state : states)
	    state.updateRepresentation();
	for (FSATTransition trans : transitions)
	    trans.updateRepresentation();
	for (FSATTransitionLabel label : labels)
	    label.updateRepresentation();
	for (MultiLabel mlabel : multiLabels)
	    mlabel.updateRepresentation();
	// view is null until setView; before that the refresh happens without a redraw.
	if (view != null)
	    view.redrawTransitions();
    }

    /**
     * Tests whether the specified state is the accepting trap state.
     * This method is supposed to be used by children so they can distinguish
     * whether a given state can safely be drawn as a double-ringed circle.
     */
    public boolean isAcceptingTrap(FSATStateInterface state) {
	// The state's own template is tested, not this model, so any model gives the same answer.
	// States of templates that are not scope templates always give false.
	AbstractFSATViewModel fsat = state.getFSATemplate();
	if (fsat instanceof FSAScopeBehaviorTemplate) {
	    if (state.equals(((FSAScopeBehaviorTemplate)fsat).
			     getAcceptingTrapState())) {
		return true;
	    }
	}

	return false;
    }

    /**
     * Tests whether the specified state is a trap in the behavior automaton.
     * This method is supposed to be used by children so they can distinguish
     * whether a given state can safely be drawn as a dashe-ringed octagon.
     */
    public boolean isBehaviorTrap(FSATStateInterface state) {
	// In a scope template only ScopedFSATState instances are checked, through their reference
	// state. In a behavior template the state must be an FSATState, or the cast throws
	// ClassCastException. Any other template gives false.
	AbstractFSATViewModel fsat = state.getFSATemplate();
	if (fsat instanceof FSAScopeBehaviorTemplate) {
	    // resides in behavior component?
	    if (state instanceof ScopedFSATState) {
		if(((ScopedFSATState)state).getReferenceState().isTrap())
		    return true;
	    }
	} else {
	    if(fsat instanceof FSABehaviorTemplate) {
		if(((FSATState)state).isTrap())
		    return true;
	    }
	}
	return false;
    }

    /**
     * Tests whether the specified state is the accepting state for invalid or
     * unknown scopes.
     * This method is supposed to be used by children so they can distinguish
     * whether a given state can safely be drawn as a double-ringed octagon.
     */
    public boolean isExceptionAcceptingTrap(FSATStateInterface state) {
	AbstractFSATViewModel fsat = state.getFSATemplate();
	if (fsat instanceof FSAScopeBehaviorTemplate) {
	    if (state.equals(((FSAScopeBehaviorTemplate)fsat).
			     getExceptionState())) {
		return true;
	    }
	}

	return false;
    }

    /**
     * Tests whether the specified state is the accepting trap state; 
     * also implies that the state is most 
     * likely not on a shortest path to any accepting state.
     * This method is supposed to be used by children so they can distinguish
     * whether a given state can safely be drawn as a dashed, double-ringed 
     * octagon.
     */
    public boolean is2ndExceptionAccepting(FSATStateInterface state) {
	AbstractFSATViewModel fsat = state.getFSATemplate();
	if (fsat instanceof FSAScopeBehaviorTemplate) {
	    if (state.equals(((FSAScopeBehaviorTemplate)fsat).
			     get2ndExceptionState())) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Tests whether the specified state is the 
     * non-accepting trap state.
     * This method is supposed to be used by children so they can distinguish
     * whether a given state can safely be drawn as a dashed-ringed 
     * octagon.
     */
    public boolean isNonAcceptingTrap(FSATStateInterface state) {
	AbstractFSATViewModel fsat = state.getFSATemplate();
	if (fsat instanceof FSAScopeBehaviorTemplate) {
	    if (state.equals(((FSAScopeBehaviorTemplate)fsat).
			     getNonAcceptingTrapState())) {
		return true;
	    }
	}
	return false;
    }
}
