/*
 * Presents a state of a scoped automaton template as a thin wrapper over a reference state, which
 * supplies its acceptance, start status, settings and decidedness, adjusted only by the property's
 * scope. Under a BEFORE or BETWEEN scope with non-blank behavior, updateRepresentation adds
 * end-labelled transitions from this state to the template's accepting and non-accepting trap
 * states. It picks strict or optional versions from the reference's acceptance. Under other scopes
 * it removes those transitions and drops a trap state left with no real incoming transitions. The
 * two end labels are built once in the constructor, and toAcceptingTrap and toNonAcceptingTrap
 * remember the current trap transitions between updates.
 */
package laser.propel.fsat;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import laser.propel.environment.ComponentSetting;
import laser.propel.environment.PropelException;
import laser.propel.fsat.exception.FSATConstructionException;
import laser.propel.fsat.scope.FSAScopeBehaviorTemplate;
import laser.propel.fsat.view.FSATStateNodeRealizer;
import laser.propel.fsat.view.ProposedStateChangeEvent;
import laser.propel.property.PropertyTemplate;
import laser.propel.property.behavior.BlankBehaviorTemplate;
import laser.propel.property.option.Option;
import laser.propel.property.scope.ScopeTemplate;

import y.base.Node;
import y.view.Graph2D;

public class ScopedFSATState extends FSATComponent implements FSATStateInterface {

	private PropertyTemplate property;
	private Node node;
	private FSATStateNodeRealizer gnr;
	private FSAScopeBehaviorTemplate fsaTemplate;
	private LinkedList<FSATTransition> outgoingTransitions = new LinkedList<FSATTransition>();
	private LinkedList<FSATTransition> incomingTransitions = new LinkedList<FSATTransition>();
	/**
	 * State whose answers this wrapper forwards; most queries dereference it directly, so it has
	 * to be non-null.
	 */
	private FSATStateInterface reference;

	/**
	 * Transition on endLabel into the template's accepting trap, created by updateRepresentation
	 * and null until then.
	 */
	private FSATTransition toAcceptingTrap;
	private FSATTransition toNonAcceptingTrap;

	/**
	 * Two separate labels over the scope's end parameter, one per trap, so each trap transition
	 * carries its own label object.
	 */
	private MultiLabel endLabel;
	private MultiLabel endLabelToTrap;

	public ScopedFSATState(FSAScopeBehaviorTemplate newTemplate,
			FSATStateInterface referenceState, PropertyTemplate pt) {
		super(newTemplate.getPropertyTemplate());
		fsaTemplate = newTemplate;
		reference = referenceState;
		property = pt;
		// Labels are built here, so every instance registers two new labels with the template when
		// it is constructed.
		createEndLabel();
	}

	public AbstractFSATViewModel getFSATemplate() {
		return fsaTemplate;
	}

	/**
	 * With an AFTER or BETWEEN scope (see startDelimiterExists) this state is never reported as a
	 * start state; any other scope defers to the reference.
	 */
	public boolean isStartState() {
		if (startDelimiterExists())
			return false;
		else
			return reference.isStartState();
	}

	/**
	 * Start status is derived from scope and reference, so it cannot be set here.
	 */
	public void setStartState(boolean start) {
		throw new UnsupportedOperationException();
	}

	/**
	 * True without asking the reference when isDefaultAccept holds, that is, a BEFORE or BETWEEN
	 * scope whose interval-needs-end option is not enforced.
	 */
	public boolean isAccepting() {
		if (isDefaultAccept())
			return true;
		else
			return reference.isAccepting();
	}

	/**
	 * Under BEFORE and BETWEEN this state is never optionally accepting; there the reference's
	 * optional acceptance is expressed by the pair of optional trap transitions built in
	 * updateRepresentation.
	 */
	public boolean isOptionallyAccepting() {
		if ((fsaTemplate.getPropertyTemplate().getScope().getName() == PropertyTemplate.Scope.BEFORE)
				|| (fsaTemplate.getPropertyTemplate().getScope().getName() == PropertyTemplate.Scope.BETWEEN))
			return false;
		else
			return reference.isOptionallyAccepting();
	}

	public void setTrap(boolean isTrap) {
		throw new UnsupportedOperationException();
	}

	public boolean isTrap() {
		throw new UnsupportedOperationException();
	}

	public boolean isInvisible() {
		return false;
	}

	public void addOutgoingTransition(FSATTransition newTransition) {
		outgoingTransitions.add(newTransition);
	}

	/**
	 * Only when the transition was really in the list is it also taken off the destination's
	 * incoming list, keeping both ends in step.
	 */
	public void removeOutgoingTransition(FSATTransition transition) {
		if (outgoingTransitions.remove(transition))
			transition.getDestination().removeIncomingTransition(transition);
	}

	public void addIncomingTransition(FSATTransition newTransition) {
		incomingTransitions.add(newTransition);
	}

	public void removeIncomingTransition(FSATTransition transition) {
		incomingTransitions.remove(transition);
	}

	/**
	 * Counts only transitions that exist and are not self-loops, so a state whose sole incoming
	 * edge is its own loop reports false; trap removal below asks the same question of the trap
	 * states.
	 */
	public boolean hasIncomingTransitions() {
		if (incomingTransitions.size() > 0) {
			for (FSATTransition t : incomingTransitions)
				if (t.doesExist() && !t.isSelfLoop())
					return true;
			return false;
		} else
			return false;
	}

	/**
	 * Builds a fresh list of the outgoing transitions whose label contains the given label, so the
	 * result is a snapshot that later additions do not change.
	 */
	public Collection<FSATTransition> getOutgoingTransitions(
			FSATTransitionLabel label) {
		LinkedList<FSATTransition> matching = new LinkedList<FSATTransition>();
		for (FSATTransition next : outgoingTransitions)
			if (next.getLabel().containsFSATTransitionLabel(label))
				matching.add(next);
		return Collections.unmodifiableCollection(matching);
	}

	/**
	 * Unmodifiable view over the live list: callers see later changes but cannot edit it.
	 */
	public Collection<FSATTransition> getAllOutgoingTransitions() {
		return Collections.unmodifiableCollection(outgoingTransitions);
	}

	public Collection<FSATTransition> getAllIncomingTransitions() {
		return Collections.unmodifiableCollection(incomingTransitions);
	}

	public Node getNode() {
		return node;
	}

	public FSATStateNodeRealizer getNodeRealizer() {
		return gnr;
	}

	/**
	 * Forwarded to the reference only when isOptionallyAccepting holds, which excludes BEFORE and
	 * BETWEEN scopes; in every other case the proposed change is refused.
	 */
	public void proposedStateChange(ProposedStateChangeEvent psce) {
		if (isOptionallyAccepting())
			reference.proposedStateChange(psce);
		else
			throw new UnsupportedOperationException();
	}

	/**
	 * Creates a new graph node whose realizer refers back to this state, then caches node and
	 * realizer; calling a draw method again replaces the cached pair with a fresh node.
	 */
	public void draw(Graph2D graph, Double xcoord, Double ycoord) {
		node = graph.createNode(new FSATStateNodeRealizer(this));
		gnr = (FSATStateNodeRealizer) graph.getRealizer(node);
		gnr.setCenter(xcoord, ycoord);
	}

	public void draw(Graph2D graph) {
		node = graph.createNode(new FSATStateNodeRealizer(this));
		gnr = (FSATStateNodeRealizer) graph.getRealizer(node);
	}
	
	public boolean isDecided(){
		return reference.isDecided();
	}

	/**
	 * Only BEFORE and BETWEEN scopes can accept by default, and then only when the
	 * SCOPE_INTERVAL_NEEDS_END option is not enforced; all other scopes give false.
	 */
	private boolean isDefaultAccept() {
		ScopeTemplate scope = fsaTemplate.getPropertyTemplate().getScope();
		if ((scope.getName() == PropertyTemplate.Scope.BEFORE)
				|| (scope.getName() == PropertyTemplate.Scope.BETWEEN)) {
			Option so = null;
			try {
				so = scope.getOption(Option.OptionName.SCOPE_INTERVAL_NEEDS_END);
			} catch (PropelException e) {
				e.printStackTrace();
			}
			return so.isNotEnforced();
		} else
			return false;
	}

	private boolean startDelimiterExists() {
		ScopeTemplate scope = fsaTemplate.getPropertyTemplate().getScope();
		if (scope.getName() == PropertyTemplate.Scope.AFTER) {
			return true;
		} else if (scope.getName() == PropertyTemplate.Scope.BETWEEN) {
			return true;
		}
		return false;
	}

	public FSATStateInterface getReferenceState() {
		return reference;
	}

	public List<StateSetting> getSettings() {
		return reference.getSettings();
	}

	public ComponentSetting getDefaultSetting() {
		return reference.getDefaultSetting();
	}

	public ComponentSetting getCurrentSetting() {
		return reference.getCurrentSetting();
	}

	public void updateRepresentation() {

		// The reference is refreshed first so that its acceptance flags are current before they
		// choose which trap transitions to build.
		reference.updateRepresentation();

		// Blank behavior is tested before the scope, so it leaves the trap transitions untouched
		// whatever the scope is.
		if (fsaTemplate.getPropertyTemplate().getBehavior() instanceof BlankBehaviorTemplate) {
			// do nothing, no representation changes
		} else if ((fsaTemplate.getPropertyTemplate().getScope().getName() == PropertyTemplate.Scope.BEFORE)
				|| (fsaTemplate.getPropertyTemplate().getScope().getName() == PropertyTemplate.Scope.BETWEEN)) {
			// transition on last previous event to rejecting trap or on last
			// previous to accepting trap
			if (reference.isOptionallyAccepting()) {
				// An optionally accepting reference gets optional transitions to both traps, whose
				// per-setting existence decides which trap a setting's end event reaches.
				addOptionalTransitionToAcceptingTrap();
				addOptionalTransitionToNonAcceptingTrap();
			} else if (reference.isAccepting()) {
				// A strictly accepting reference sends the end event only to the accepting trap;
				// that method also removes any transition to the non-accepting trap.
				addTransitionToAcceptingTrap();
			} else
				addTransitionToNonAcceptingTrap();
		} else {
			// remove any transition referencing end transition
			if (toAcceptingTrap != null) {
				this.removeOutgoingTransition(toAcceptingTrap);
				fsaTemplate.removeTransition(toAcceptingTrap);

				// The trap state is removed only when no other state still has a real transition
				// into it; a failed removal is ignored.
				if (!fsaTemplate.getAcceptingTrapState()
						.hasIncomingTransitions())
					try {
						fsaTemplate.removeState(fsaTemplate
								.getAcceptingTrapState());
					} catch (FSATConstructionException e) {
					}
			}
			if (toNonAcceptingTrap != null) {
				this.removeOutgoingTransition(toNonAcceptingTrap);
				fsaTemplate.removeTransition(toNonAcceptingTrap);

				if (!fsaTemplate.getNonAcceptingTrapState()
						.hasIncomingTransitions())
					try {
						fsaTemplate.removeState(fsaTemplate
								.getNonAcceptingTrapState());
					} catch (FSATConstructionException e) {
					}
			}
		}
	}

	/**
	 * Each item is registered with the template and marked unchangeable before being wrapped, and
	 * setMultiLabel links item and MultiLabel in both directions.
	 */
	private void createEndLabel() {
		// transition to accepting trap label
		MultiLabelItem endLabelItem = new MultiLabelItem(
				new FSATTransitionLabel(fsaTemplate.getPropertyTemplate()
						.getScope().getEndParameter(), fsaTemplate
						.getAlphabet(), property));
		this.fsaTemplate.addLabel(endLabelItem.getLabel());
		endLabelItem.setChangeable(false);
		endLabel = new MultiLabel("end to accepting trap", endLabelItem,
				fsaTemplate.getPropertyTemplate());
		endLabelItem.setMultiLabel(endLabel);

		// transition to non-accepting trap label
		endLabelItem = new MultiLabelItem(
				new FSATTransitionLabel(fsaTemplate.getPropertyTemplate()
						.getScope().getEndParameter(), fsaTemplate
						.getAlphabet(), property));
		this.fsaTemplate.addLabel(endLabelItem.getLabel());
		endLabelItem.setChangeable(false);
		endLabelToTrap = new MultiLabel("end to non-accepting trap",
				endLabelItem, fsaTemplate.getPropertyTemplate());
		endLabelItem.setMultiLabel(endLabelToTrap);

	}

	/**
	 * Turns each reference StateSetting into a TransitionSetting with the same options and
	 * decidedness, where the transition exists exactly when that setting accepts; settings [X
	 * accepting, Y rejecting] give a transition present under X and absent under Y.
	 */
	private List<TransitionSetting> getReferenceSettings() {
		List<TransitionSetting> ts = new LinkedList<TransitionSetting>();
		for (StateSetting ss : reference.getSettings()) {
			ts.add(new TransitionSetting(ss.getOptionSettings(),
					ss.isDecided(), ss.isAccepting(), fsaTemplate
							.getPropertyTemplate()));
		}
		return ts;
	}

	/**
	 * Same mapping with existence negated: with [X accepting, Y rejecting] the non-accepting trap
	 * transition exists only under Y, so together the two lists send each setting's end event to
	 * exactly one trap.
	 */
	private List<TransitionSetting> getOppositeReferenceSettings() {
		List<TransitionSetting> ts = new LinkedList<TransitionSetting>();
		for (StateSetting ss : reference.getSettings()) {
			ts.add(new TransitionSetting(ss.getOptionSettings(),
					ss.isDecided(), !ss.isAccepting(), fsaTemplate
							.getPropertyTemplate()));
		}
		return ts;
	}

	/**
	 * Creates toAcceptingTrap from getReferenceSettings if it is absent, replaces an existing
	 * non-optional one with a new one built that way, and removes and re-adds an optional one
	 * unchanged; every branch then registers the transition, endLabel and the accepting trap with
	 * the template.
	 */
	private void addOptionalTransitionToAcceptingTrap() {

		if (toAcceptingTrap == null) {
			toAcceptingTrap = new FSATTransition(fsaTemplate
					.getAcceptingTrapState(), endLabel, getReferenceSettings(),
					false, false, fsaTemplate.getPropertyTemplate());
			this.addOutgoingTransition(toAcceptingTrap);
			fsaTemplate.addTransition(toAcceptingTrap);
			fsaTemplate.addMultiLabel(endLabel);
			fsaTemplate.addState(fsaTemplate.getAcceptingTrapState());

		} else {
			if (!toAcceptingTrap.isOptional()) {
				// add optional, remove stricter
				outgoingTransitions.remove(toAcceptingTrap);
				fsaTemplate.removeTransition(toAcceptingTrap);
				toAcceptingTrap = new FSATTransition(fsaTemplate
						.getAcceptingTrapState(), endLabel,
						getReferenceSettings(), false, false, fsaTemplate
								.getPropertyTemplate());
				this.addOutgoingTransition(toAcceptingTrap);
				fsaTemplate.addTransition(toAcceptingTrap);
				fsaTemplate.addMultiLabel(endLabel);
				fsaTemplate.addState(fsaTemplate.getAcceptingTrapState());
			} else {
				// re-register the existing transition
				outgoingTransitions.remove(toAcceptingTrap);
				fsaTemplate.removeTransition(toAcceptingTrap);
				this.addOutgoingTransition(toAcceptingTrap);
				fsaTemplate.addTransition(toAcceptingTrap);
				fsaTemplate.addMultiLabel(endLabel);
				fsaTemplate.addState(fsaTemplate.getAcceptingTrapState());
			}
		}
	}

	/**
	 * Mirror of addOptionalTransitionToAcceptingTrap for the non-accepting trap, using
	 * endLabelToTrap and the negated settings.
	 */
	private void addOptionalTransitionToNonAcceptingTrap() {
		if (toNonAcceptingTrap == null) {
			toNonAcceptingTrap = new FSATTransition(fsaTemplate
					.getNonAcceptingTrapState(), endLabelToTrap,
					getOppositeReferenceSettings(), false, false, fsaTemplate
							.getPropertyTemplate());
			this.addOutgoingTransition(toNonAcceptingTrap);
			fsaTemplate.addTransition(toNonAcceptingTrap);
			fsaTemplate.addMultiLabel(endLabelToTrap);
			fsaTemplate.addState(fsaTemplate.getNonAcceptingTrapState());

		} else {
			if (!toNonAcceptingTrap.isOptional()) {
				// add optional, remove stricter
				outgoingTransitions.remove(toNonAcceptingTrap);
				fsaTemplate.removeTransition(toNonAcceptingTrap);
				toNonAcceptingTrap = new FSATTransition(fsaTemplate
						.getNonAcceptingTrapState(), endLabelToTrap,
						getOppositeReferenceSettings(), false, false,
						fsaTemplate.getPropertyTemplate());
				this.addOutgoingTransition(toNonAcceptingTrap);
				fsaTemplate.addTransition(toNonAcceptingTrap);
				fsaTemplate.addMultiLabel(endLabelToTrap);
				fsaTemplate.addState(fsaTemplate.getNonAcceptingTrapState());
			} else {
				// re-register the existing transition
				outgoingTransitions.remove(toNonAcceptingTrap);
				fsaTemplate.removeTransition(toNonAcceptingTrap);
				this.addOutgoingTransition(toNonAcceptingTrap);
				fsaTemplate.addTransition(toNonAcceptingTrap);
				fsaTemplate.addMultiLabel(endLabelToTrap);
				fsaTemplate.addState(fsaTemplate.getNonAcceptingTrapState());
			}
		}
	}

	/**
	 * Makes toAcceptingTrap a transition built without per-setting lists: an optional one is
	 * replaced, a non-optional one is re-registered, and a missing one is created.
	 */
	private void addTransitionToAcceptingTrap() {
		if (toAcceptingTrap != null) {
			if (toAcceptingTrap.isOptional()) {
				outgoingTransitions.remove(toAcceptingTrap);
				fsaTemplate.removeTransition(toAcceptingTrap);
				toAcceptingTrap = new FSATTransition(fsaTemplate
						.getAcceptingTrapState(), endLabel, false, false,
						fsaTemplate.getPropertyTemplate());
				this.addOutgoingTransition(toAcceptingTrap);
				fsaTemplate.addTransition(toAcceptingTrap);
				fsaTemplate.addMultiLabel(endLabel);
				fsaTemplate.addState(fsaTemplate.getAcceptingTrapState());

			} else {
				outgoingTransitions.remove(toAcceptingTrap);
				fsaTemplate.removeTransition(toAcceptingTrap);
				this.addOutgoingTransition(toAcceptingTrap);
				fsaTemplate.addTransition(toAcceptingTrap);
				fsaTemplate.addMultiLabel(endLabel);
				fsaTemplate.addState(fsaTemplate.getAcceptingTrapState());
			}
		} else {
			fsaTemplate.addMultiLabel(endLabel);
			toAcceptingTrap = new FSATTransition(fsaTemplate
					.getAcceptingTrapState(), endLabel, false, false,
					fsaTemplate.getPropertyTemplate());
			this.addOutgoingTransition(toAcceptingTrap);
			fsaTemplate.addTransition(toAcceptingTrap);
			fsaTemplate.addMultiLabel(endLabel);
			fsaTemplate.addState(fsaTemplate.getAcceptingTrapState());
		}

		// A strictly accepting state ends in only one trap, so the transition to the non-accepting
		// trap is taken away, and that trap too once nothing else enters it.
		if (toNonAcceptingTrap != null) { // if has transition to rejecting
			// trap
			// remove that transition
			removeOutgoingTransition(toNonAcceptingTrap);
			fsaTemplate.removeTransition(toNonAcceptingTrap);

			// make sure rejecting trap remains if another state transitions into
			// it
			if (!fsaTemplate.getNonAcceptingTrapState()
					.hasIncomingTransitions()) {
				try {
					fsaTemplate.removeState(fsaTemplate
							.getNonAcceptingTrapState());
				} catch (FSATConstructionException e) {
				}
			}
		}

	}

	/**
	 * Mirror of addTransitionToAcceptingTrap: a strict transition on endLabelToTrap to the
	 * non-accepting trap, after which the accepting-trap transition is removed and the accepting
	 * trap is dropped if nothing else enters it.
	 */
	private void addTransitionToNonAcceptingTrap() {
		if (toNonAcceptingTrap != null) {
			if (toNonAcceptingTrap.isOptional()) {
				// replace optional with strict transition
				outgoingTransitions.remove(toNonAcceptingTrap);
				fsaTemplate.removeTransition(toNonAcceptingTrap);
				toNonAcceptingTrap = new FSATTransition(fsaTemplate
						.getNonAcceptingTrapState(), endLabelToTrap, false,
						false, fsaTemplate.getPropertyTemplate());
				this.addOutgoingTransition(toNonAcceptingTrap);
				fsaTemplate.addTransition(toNonAcceptingTrap);
				fsaTemplate.addMultiLabel(endLabelToTrap);
				fsaTemplate.addState(fsaTemplate.getNonAcceptingTrapState());
			} else {
				// re-register the existing transition
				outgoingTransitions.remove(toNonAcceptingTrap);
				fsaTemplate.removeTransition(toNonAcceptingTrap);
				this.addOutgoingTransition(toNonAcceptingTrap);
				fsaTemplate.addTransition(toNonAcceptingTrap);
				fsaTemplate.addMultiLabel(endLabelToTrap);
				fsaTemplate.addState(fsaTemplate.getNonAcceptingTrapState());
			}
		} else {
			fsaTemplate.addMultiLabel(endLabelToTrap);
			toNonAcceptingTrap = new FSATTransition(fsaTemplate
					.getNonAcceptingTrapState(), endLabelToTrap, false, false,
					fsaTemplate.getPropertyTemplate());
			this.addOutgoingTransition(toNonAcceptingTrap);
			fsaTemplate.addTransition(toNonAcceptingTrap);
			fsaTemplate.addMultiLabel(endLabelToTrap);
			fsaTemplate.addState(fsaTemplate.getNonAcceptingTrapState());
		}

		if (toAcceptingTrap != null) { // if has transition to accepting trap
			// remove that transition
			removeOutgoingTransition(toAcceptingTrap);
			fsaTemplate.removeTransition(toAcceptingTrap);

			// make sure accepting trap remains if another state transitions into
			// it
			if (!fsaTemplate.getAcceptingTrapState().hasIncomingTransitions()) {
				try {
					fsaTemplate.removeState(fsaTemplate
							.getAcceptingTrapState());
				} catch (FSATConstructionException e) {
				}
			}
		}
	}

}
