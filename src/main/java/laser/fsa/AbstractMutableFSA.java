package laser.fsa;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.fsainterface.DeadStateEliminator;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.fsainterface.TotalFSATransformer;
import laser.fsainterface.UnreachableStateEliminator;
import laser.util.InconsistentObjectError;

/**
 * This is a semi-abstract implementation of the FSAInterface and MutableFSAInterface for use by
 * the package.
 * <P>
 * Subclasses must implement clone() and getRunnableFSA().
 *
 * @see MutableFSAInterface
 */
public abstract class AbstractMutableFSA<L extends LabelInterface>
	extends AbstractFSA<L> implements MutableFSAInterface<L>
{
	private static final long serialVersionUID = -2973415600406217887L;

	/**
	 * Check that the specified label pattern is non-null.
	 *
	 * @exception IllegalArgumentException if the label pattern is null
	 */
	protected void _checkLabelPattern(LabelPatternInterface<L> labelPattern)
	{
		if (labelPattern == null) {
			throw new IllegalArgumentException("The specified LabelPattern must be non-null.");
		}
	}

	/**
	 * Make an FSA with the specified alphabet, that uses the specified factory to create states and transitions.
	 */
	protected AbstractMutableFSA(AlphabetInterface<L> alphabet, AbstractFSAFactory<L> factory)
	{
		super(alphabet, factory);
	}


	/**
	 * Make a copy of the specified AbstractFSA.
	 *
	 * @param fsa the AbstractFSA object to be copied
	 * @see #clone
	 */
	protected AbstractMutableFSA(AbstractFSA<L> fsa)
	{
		super(fsa);
	}


	/**
	 * Return a copy of this FSA.
	 *
	 * @return a copy of this FSA
	 * @see AbstractFSA
	 * @see AbstractFSAFactory
	 */
	@Override
	public abstract MutableFSAInterface<L> clone();

	/**
	 * {@inheritDoc}
	 * <P>
	 * A copy of the given label is added to the alphabet.
	 *
	 * @see #removeLabel
	 */
	public boolean addLabel(L label)
	{
		if (label == null) {
			throw new IllegalArgumentException("The specified label must be non-null.");
		}
		// The alphabet stores the result of clone(), not the caller's label object.
		return _alphabet.add((L)label.clone());
	}

 	/**
 	 * {@inheritDoc}
	 * <P>
	 * Each label in the given set is added using addLabel.
 	 *
 	 * @see #removeLabels
	 */
	public boolean addLabels(Set<? extends L> labels)
	{
		if (labels == null) {
			throw new IllegalArgumentException("The specified set of labels is null.");
		}
		boolean changed = false;

		for (LabelInterface label : labels) {
			// addLabel is on the left so it runs for every label. Written as "changed ||
			// addLabel(...)", it would stop adding labels after the first one that changed the
			// alphabet.
			changed = addLabel((L)label) || changed;
		}

		return changed;
	}

	/**
	 * {@inheritDoc}
	 * <P>
	 * The createArgs argument is passed to the factory to initialize the newly created state.
	 * <P>
	 * <B>Note</B>: this operation does not automatically call <TT>checkWellFormed()</TT> on this FSA.
	 *
	 * @see #removeState
	 */
	public FSAStateInterface<L> addState(Object... createArgs)
	{
	    // Create the new state using the factory
		FSAStateInterface<L> state = _factory._createFSAStateInterface(this, _nextStateID, false, createArgs);
		// Each call takes the current counter value and then advances it, so states created here
		// get consecutive IDs.
		_nextStateID++;
		_states.add(state);
		return state;
	}

	/**
	 * {@inheritDoc}
	 * <P>
	 * One transition is added for each label, each created with the given createArgs.
	 * <P>
	 * <B>Note</B>: this operation does not automatically call <TT>checkWellFormed()</TT> on this FSA.
	 *
	 * @see #removeTransition
	 */
	public SortedSet<FSALabelTransitionInterface<L>> addTransitions(
			FSAStateInterface<L> source, Set<? extends L> labels,
			FSAStateInterface<L> target, Object... createArgsForTransitions)
	{
		if (labels == null) {
			throw new IllegalArgumentException("The specified set of labels is null.");
		}
		// Sorted result. An empty label set adds no transitions and returns an empty set.
		SortedSet<FSALabelTransitionInterface<L>> transitions = new TreeSet<FSALabelTransitionInterface<L>>();

		for (LabelInterface label : labels) {
			transitions.add(addTransition(source, (L)label, target, createArgsForTransitions));
		}

		return transitions;
	}

	/**
	 * {@inheritDoc}
	 */
	public void copyFSAAttributes(FSAInterface<L> fsa)
	{
		if (fsa == null) {
			throw new IllegalArgumentException("The given FSA must be non-null.");
		}
		_internalCopyFSAAttributes(fsa);
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This method uses getCreateArgs from the factory to initialize the copy and
	 * then calls copyAnnotations on the state.
	 *
	 * @see #copy
	 * @see FSAStateInterface#copyAnnotations
	 */
	public FSAStateInterface<L> copyState(FSAStateInterface<L> state, boolean isStart, boolean isAccept)
	{
		if (state == null) {
			throw new IllegalArgumentException("The given state must be non-null.");
		}

		// Create the new state with the factory's create arguments for the given state.
		FSAStateInterface<L> newState = addState(_factory.getCreateArgs(this, state));

		// Set the newState's name to the state's name.
		newState.setName(state.getName());

		// The copy becomes the start state only when the caller asks for it and the original was
		// the start state.
		if (isStart && state.isStart()) {
			setStartState(newState);
		}
		// Accept is set in both branches, so the copy's accept flag never depends on what the
		// factory created.
		if (isAccept && state.isAccept()) {
			newState.setAccept(true);
		}
		else {
			newState.setAccept(false);
		}

		// Annotations are copied last, after name, start and accept are already set on the new
		// state.
		state.copyAnnotations(newState);
		return newState;
	}

	/**
	 * {@inheritDoc}
	 * <P>
	 * This method uses getCreateArgs from the factory to initialize the copy and
	 * then calls copyAnnotations on the transition.
	 *
	 * @see #copy
	 * @see FSATransitionInterface#copyAnnotations
	 */
	public FSATransitionInterface<L> copyTransition(FSATransitionInterface<L> transition, FSAStateInterface<L> source, FSAStateInterface<L> target)
	{
		if (transition == null) {
			throw new IllegalArgumentException("The given transition must be non-null.");
		}

		// Both states are checked before anything is created, so a bad source or target adds no
		// transition.
		_checkState(source);
		_checkState(target);
		FSATransitionInterface<L> newTransition = null;

		// Create a transition of the same kind as the given one.
		if (transition instanceof FSAEpsilonTransitionInterface) {
			newTransition = addEpsilonTransition(source, target,
					_factory.getCreateArgs(this, transition));
		}
		else if (transition instanceof FSALabelTransitionInterface) {
			// The label is cloned, so the new transition does not share its label object with the
			// original transition.
			newTransition = addTransition(source, (L) ((FSALabelTransitionInterface<L>)transition).getLabel().clone(), target,
					_factory.getCreateArgs(this, transition));
		}
		else if (transition instanceof FSALabelPatternTransitionInterface) {
			newTransition = addTransition(source, ((FSALabelPatternTransitionInterface<L>)transition).getLabelPattern().clone(), target,
					_factory.getCreateArgs(this, transition));
		}
		else {
			// No transition has been added when this is thrown.
			throw new UnsupportedOperationException("The transition, " + transition + ", is not supported.");
		}

		transition.copyAnnotations(newTransition);
		return newTransition;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This method copies the alphabet, then it copies states, and then transitions.
	 * The copyState and copyTransition methods are used in order to allow subclasses
	 * to override how states and transitions are created.
	 *
	 * @see #copyState
	 * @see #copyTransition
	 */
	public Map<FSAStateInterface<L>,FSAStateInterface<L>> copy(FSAInterface<L> fsa, boolean isCopyFSAAttributes, boolean isCopyStart, boolean isCopyAccept)
	{
		if (fsa == null) {
			throw new IllegalArgumentException("The FSA must be non-null.");
		}
		// A non-null list means the source reported problems, so nothing is copied.
		if (fsa.checkWellFormed() != null) {
			throw new IllegalArgumentException("The FSA must be well-formed.");
		}

		// Check to make sure that this FSA supports all the components present in the given FSA.
		if (! supportsEpsilonTransitions() && fsa.supportsEpsilonTransitions() && fsa.hasTransitionsOnEpsilon()) {
			// Only thrown when the source actually has epsilon transitions. A source that merely
			// supports them can still be copied.
			throw new UnsupportedOperationException("This FSA does not support epsilon transitions.");
		}
		if (! supportsLabelPatterns() && fsa instanceof MutableFSAInterface<?> && ((MutableFSAInterface<?>)fsa).supportsLabelPatterns() && ((MutableFSAInterface<?>)fsa).hasTransitionsOnLabelPatterns()) {
			throw new UnsupportedOperationException("This FSA does not support label patterns.");
		}
		// If this FSA is deterministic, then the specified FSA must be also.
		if (! supportsNondeterminism() && fsa.supportsNondeterminism())  {
			// Only a source that is really nondeterministic is rejected. A source that supports
			// nondeterminism but happens to be deterministic is accepted.
			try
			{
				if (! fsa.isDeterministic()) {
					throw new UnsupportedOperationException("This FSA does not support non-determinism.");
				}
			}
			catch (FSAInterfaceException e)
			{
				// This should never happen
				throw new InconsistentObjectError(this, e);
			}
		}

		// Make the copies in a sorted, deterministic order.

		Set<L> alphabet = new TreeSet<L>(fsa.getAlphabet());
		// Copying in sorted order means new state IDs follow the source's state order. Copying the
		// same FSA twice therefore gives the same numbering.
		Set<FSAStateInterface<L>> states = new TreeSet<FSAStateInterface<L>>(fsa.getStates());
		Set<FSATransitionInterface<L>> transitions = new TreeSet<FSATransitionInterface<L>>(fsa.getTransitions());
		// Insertion order matches the sorted source states, so iterating the returned map follows
		// that order.
		Map<FSAStateInterface<L>,FSAStateInterface<L>> stateMap = new LinkedHashMap<FSAStateInterface<L>,FSAStateInterface<L>>();

		if (isCopyFSAAttributes) {
			copyFSAAttributes(fsa);
		}

		// The alphabet is added before any transitions, so label transitions refer to labels
		// already present here.
		addLabels(alphabet);

		// All states must be copied before any transition, because copyTransition looks up both
		// endpoints in stateMap.
		for (FSAStateInterface<L> state : states) {
			stateMap.put(state, copyState(state, isCopyStart, isCopyAccept));
		}

		for (FSATransitionInterface<L> transition : transitions) {
			// The source passed checkWellFormed, so both endpoints are expected to be in stateMap.
			// A missing one would arrive as null and fail _checkState.
			copyTransition(transition, stateMap.get(transition.getSource()), stateMap.get(transition.getTarget()));
		}

		return stateMap;
	}


	/**
	 * {@inheritDoc}
	 *
	 * @see #deleteUnreachableStates
	 * @see DeadStateEliminator
	 */
	public boolean deleteDeadStates()
	{
		return new DeadStateEliminator<L>().eliminate(this);
	}


	/**
	 * {@inheritDoc}
	 *
	 * @see #deleteDeadStates
	 * @see UnreachableStateEliminator
	 */
	public boolean deleteUnreachableStates()
		throws FSAInterfaceException
	{
		if (getStartState() == null) {
			// Reachability is measured from the start state, so without one there is nothing to
			// measure from.
			throw new FSAInterfaceException("The FSA must have a start state.");
		}
		return new UnreachableStateEliminator<L>().eliminate(this);
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This default implementation collects the label patterns of
	 * all of the label pattern transitions, but subclasses should override it
	 * if there is a more efficient way to determine the label patterns.
	 */
	public Set<LabelPatternInterface<L>> getLabelPatterns()
	{
		// Several transitions may share one pattern. The set keeps each pattern once, in
		// transition order.
		Set<LabelPatternInterface<L>> labelPatterns = new LinkedHashSet<LabelPatternInterface<L>>();

		for (FSATransitionInterface<L> transition : getTransitions()) {
			if (transition instanceof FSALabelPatternTransitionInterface<?>) {
				labelPatterns.add(((FSALabelPatternTransitionInterface<L>)transition).getLabelPattern());
			}
		}

		// A new read-only view is built on every call. It does not follow later changes to the
		// transitions.
		return Collections.unmodifiableSet(labelPatterns);
	}


	/**
	 * {@inheritDoc}
	 *
	 * @see RunnableFSAInterface
	 */
	abstract public RunnableFSAInterface<L> getRunnableFSA()
		throws FSAInterfaceException;


	/**
	 * {@inheritDoc}
	 *
	 * @see #setStartState
	 */
	@Override
	public FSAStateInterface<L> getStartState()
	{
		return super.getStartState();
	}


	/**
	 * {@inheritDoc}
	 *
	 * @see #addTransition
	 */
	public FSALabelPatternTransitionInterface<L> getTransition(FSAStateInterface<L> source, LabelPatternInterface<L> labelPattern, FSAStateInterface<L> target)
	{
		_checkState(source);
		_checkState(target);
		_checkLabelPattern(labelPattern);

		Map<FSAStateInterface<L>,SortedSet<FSATransitionInterface<L>>> map = _transitionIndex.get(source);
		// No index entry for the source means it has no outgoing transitions, so there is nothing
		// to search.
		if (map == null) return null;
		Set<FSATransitionInterface<L>> set = map.get(target);
		if (set == null) return null;

		// Look for the transition with the given labelPattern.
		for (FSATransitionInterface<L> transition : set) {
			// Patterns are matched with equals(). The first match in the set is returned.
			if (transition instanceof FSALabelPatternTransitionInterface<?>
					&& ((FSALabelPatternTransitionInterface<L>)transition).getLabelPattern().equals(labelPattern))
			{
				return (FSALabelPatternTransitionInterface<L>)transition;
			}
		}

		return null;
	}


	/**
	 * {@inheritDoc}
	 *
	 * @see LabelPatternInterface
	 */
	@Override
	public boolean hasTransitionsOnLabelPatterns()
	{
		for (FSATransitionInterface<L> transition : getTransitions()) {
			if (transition instanceof FSALabelPatternTransitionInterface<?>) return true;
		}
		return false;
	}

	/**
	 * Return the creation arguments used when creating the trap state in makeTotal().
	 * Subclasses may override this method to return arguments consistent with their own creation
	 * methods. By default, it returns an empty array.
	 *
	 * @return an array of objects to be passed as arguments to the create method
	 */
	protected Object[] getCreateArgsForTrapState()
	{
		return new Object[0];
	}

	/**
	 * Return the creation arguments used when creating the trap transitions in makeTotal().
	 * Subclasses may override this method to return arguments consistent with their own creation
	 * methods. By default, it returns an empty array.
	 *
	 * @return an array of objects to be passed as arguments to the create method
	 */
	protected Object[] getCreateArgsForTrapTransition()
	{
		return new Object[0];
	}

	/**
	 * {@inheritDoc}
	 * <P>
	 * The trap state and trap transitions are created with the arguments returned by
	 * getCreateArgsForTrapState() and getCreateArgsForTrapTransition().
	 *
	 * @see #isTotal
	 * @see TotalFSATransformer
	 */
	public FSAStateInterface<L> makeTotal()
	{
		return new TotalFSATransformer<L>().makeTotal(this, getCreateArgsForTrapState(), getCreateArgsForTrapTransition());
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see #addLabel
	 */
	public boolean removeLabel(L label)
	{
		if (label == null) {
			throw new IllegalArgumentException("The specified Label is null.");
		}
		if (! _alphabet.contains(label)) {
			// A label outside the alphabet changes nothing, so the transition scan is skipped.
			return false;
		}

		// This will also remove any transitions on the label.
		return removeLabels(Collections.singleton(label));
	}


	/**
 	 * {@inheritDoc}
 	 *
 	 * @see #addLabels
	 */
	public boolean removeLabels(Set<? extends L> labels)
	{
		if (labels == null) {
			throw new IllegalArgumentException("The specified Set is null.");
		}

		// Build the set of labels in the alphabet to remove.
		Set<L> labelsToRemove = new TreeSet<L>();
		// A null label is rejected before any transition or label is removed, so the FSA is left
		// unchanged.
		for (LabelInterface label : labels) {
			if (label == null) {
				throw new IllegalArgumentException("The specified label is null.");
			}
			// Labels that are not in the alphabet are ignored.
			if (_alphabet.contains(label)) {
				labelsToRemove.add((L)label);
			}
		}
		if (! labelsToRemove.isEmpty()) {
			// Transitions are collected first so that getTransitions() is not iterated while it is
			// being modified.
			Set<FSATransitionInterface<L>> transitionsToRemove = new LinkedHashSet<FSATransitionInterface<L>>();
			for (FSATransitionInterface<L> transition : getTransitions()) {
				if (transition instanceof FSALabelTransitionInterface<?> && labelsToRemove.contains(((FSALabelTransitionInterface<L>)transition).getLabel())) {
					transitionsToRemove.add(transition);
				}
			}
			// Transitions are removed before their labels, so no remaining transition is on a
			// label missing from the alphabet.
			removeTransitions(transitionsToRemove);
		}

		// Returns true if at least one label was removed.
		return _alphabet.removeAll(labelsToRemove);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see #addState
	 */
	public void removeState(FSAStateInterface<L> state)
	{
		_checkState(state);

		_internalRemoveState(state);
	}


	/**
	 * {@inheritDoc}
	 *
	 * @see #addTransition
	 */
	public void removeTransition(FSATransitionInterface<L> transition)
	{
		_checkTransition(transition);
		_internalRemoveTransition(transition);
	}


	/**
	 * {@inheritDoc}
	 *
	 * @see #addTransitions
	 */
	public void removeTransitions(Set<? extends FSATransitionInterface<L>> transitions)
	{
		if (transitions == null) {
			throw new IllegalArgumentException("The specified set of transitions is null.");
		}
		for (FSATransitionInterface<L> transition : transitions) {
			removeTransition(transition);
		}
	}

	/**
	 * Return the creation arguments used when creating a label transition during
	 * replacement of label pattern transitions.
	 * Subclasses may override this method to return arguments consistent with their own creation
	 * methods. By default, it returns an empty array.
	 *
	 * @param transition the label pattern transition being replaced
	 *
	 * @return an array of objects to be passed as arguments to the create method
	 */
	protected Object[] getCreateArgsForLabelTransition(FSALabelPatternTransitionInterface<L> transition)
	{
		return new Object[0];
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * getCreateArgsForLabelTransition() is called to initialize newly created transitions.
	 * Each label pattern transition is removed and replaced by label transitions
	 * between the same states, one for each label of the alphabet matched by the pattern.
	 * <P>
	 * <B>Note</B>: this operation does not automatically call <TT>checkWellFormed()</TT> on this FSA.
	 *
	 * @see #addTransition
	 * @see #removeTransition
	 */
	public boolean replaceLabelPatternTransitionsWithLabelTransitions()
	{
		// Collect the label pattern transitions first, so that the
		//  transitions aren't modified while they are being iterated.
		Set<FSALabelPatternTransitionInterface<L>> transitions = new LinkedHashSet<FSALabelPatternTransitionInterface<L>>();

		for (FSATransitionInterface<L> transition : getTransitions()) {
			if (transition instanceof FSALabelPatternTransitionInterface<?>) {
				transitions.add((FSALabelPatternTransitionInterface<L>)transition);
			}
		}

		// Now do the translations.
		for (FSALabelPatternTransitionInterface<L> transition : transitions) {
			// The pattern transition is removed before its replacements are added. If the pattern
			// matches no alphabet label, the edge just disappears.
			_internalRemoveTransition(transition);
			// Only labels currently in the alphabet are expanded. Labels added later are not
			// covered by the replacement.
			addTransitions(transition.getSource(),
					transition.getLabelPattern().getMatchingLabels(_alphabet),
					transition.getTarget(),
					getCreateArgsForLabelTransition(transition));
		}
		// True exactly when at least one pattern transition existed and was replaced.
		return transitions.size() > 0;
	}

	/**
	 * {@inheritDoc}
	 * <P>
	 * All labels not contained in the new alphabet are removed,
	 * and all labels not contained in the old alphabet are added.
	 *
	 * @see #getAlphabet
	 * @see LabelInterface
	 */
	public void setAlphabet(AlphabetInterface<? extends L> alphabet)
	{
		if (alphabet == null) {
			throw new IllegalArgumentException("The specified Alphabet must be non-null.");
		}

		// Prepare the labels to remove
		Set<L> labelsToRemove = new HashSet<L>(_alphabet);
		// Only the difference is removed and added, so labels in both alphabets keep their
		// transitions. For example, old {a, b} and new {b, c} removes a and its transitions, adds
		// c, and leaves b alone.
		labelsToRemove.removeAll(alphabet);

		// Prepare the labels to add
		Set<L> labelsToAdd = new HashSet<L>(alphabet);
		labelsToAdd.removeAll(_alphabet);

		// Removal runs before addition. Both sets are disjoint, so the order affects only when
		// transitions on dropped labels disappear.
		removeLabels(labelsToRemove);
		addLabels(labelsToAdd);
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This method checks that the state is null or contained in this FSA,
	 * and then sets it as the start state.
	 *
	 * @see #getStartState
	 */
	public void setStartState(FSAStateInterface<L> state)
	{
		// Null is allowed and clears the start state.
		if (state != null && ! getStates().contains(state)) {
			throw new IllegalArgumentException("The specified state, " + state + ", must be null or else "
					+ "it must be non-null and contained in this FSA.");
		}

		_startState = state;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This method returns true, indicating that this class supports label patterns.
	 */
	@Override
	public boolean supportsLabelPatterns()
	{
		return true;
	}

}
