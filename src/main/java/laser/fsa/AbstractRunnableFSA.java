package laser.fsa;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.fsainterface.SourceStateIterator;
import laser.util.InconsistentObjectError;

/**
 * This is an abstract implementation of the RunnableFSAInterface that contains a number of public methods
 * for common algorithms that all subclasses could use.
 * <P>
 * Subclasses must implement clone().
 * <P>
 * This class caches the accept states, the non-accept states, and the results of
 * isDeterministic() and isTotal().
 *
 * @see RunnableFSAInterface
 */
public abstract class AbstractRunnableFSA<L extends LabelInterface>
	extends AbstractFSA<L> implements RunnableFSAInterface<L>
{
	private static final long serialVersionUID = -4714078764869138148L;

	/**
	 * The transition table used to run this FSA.
	 */
	protected final AbstractFSATransitionTable<L> table;

	/**
	 * Cached unmodifiable set of accept states.
	 *
	 * @see #getAcceptStates
	 */
	private SortedSet<FSAStateInterface<L>> acceptStates;

	/**
	 * Cached unmodifiable set of non-accept states.
	 *
	 * @see #getNonAcceptStates
	 */
	private SortedSet<FSAStateInterface<L>> nonAcceptStates;

	/**
	 * This field caches the value, so that isDeterministic() can be invoked many times without
	 * having to keep checking it.
	 */
	private boolean isDeterministic;

	/**
	 * This field keeps track of whether the isDeterministic method has been called,
	 * so that it can cache the result.
	 */
	private boolean isDeterministicCalled;

	/**
	 * This field caches the value, so that isTotal() can be invoked many times without
	 * having to keep checking it.
	 */
	private boolean isTotal;

	/**
	 * This field keeps track of whether the isTotal method has been called,
	 * so that it can cache the result.
	 */
	private boolean isTotalCalled;


	/**
	 * Configurations are checked by this method before anything else is done;
	 * this method can be overridden to do extra checks.
	 * <P>
	 * Subclasses that override this method <U>must</U> call super._checkConfiguration(states).
	 *
	 * @see #runForwards
	 */
	protected void _checkConfiguration(SortedSet<? extends FSAStateInterface<L>> states)
	{
		// Only null is rejected. An empty set is a valid configuration.
		if (states == null) {
			throw new IllegalArgumentException("The set of states must be non-null.");
		}
	}


	/**
	 * Arguments to the forwards configuration operations are checked by this method,
	 * before anything else is done; this method can be overridden to do extra checks.
	 * <P>
	 * Subclasses that override this method <U>must</U> call super._checkForwardsConfiguration(states).
	 *
	 * @see #isFinalConfigurationForwards
	 */
	protected void _checkForwardsConfiguration(SortedSet<? extends FSAStateInterface<L>> states)
	{
		_checkConfiguration(states);
	}


	/**
	 * Arguments to the backwards configuration operations are checked by this method,
	 * before anything else is done; this method can be overridden to do extra checks.
	 * <P>
	 * Subclasses that override this method <U>must</U> call super._checkBackwardsConfiguration(states).
	 *
	 * @see #isFinalConfigurationBackwards
	 */
	protected void _checkBackwardsConfiguration(SortedSet<? extends FSAStateInterface<L>> states)
	{
		_checkConfiguration(states);
	}


	/**
	 * Reset the cached values.
	 */
	protected void initializeFields()
	{
		acceptStates = null;
		nonAcceptStates = null;
		isDeterministic = false;
		isDeterministicCalled = false;
		isTotal = false;
		isTotalCalled = false;
	}


	/**
	 * Make a copy of the specified AbstractFSA and build its transition table.
	 *
	 * @param fsa the AbstractFSA object to be copied
	 * @param tableClass the Class that will be used to create transition table, which must not be null
	 * @exception IllegalArgumentException if the tableClass argument is null
	 * @exception InconsistentObjectError if there is an error creating an
	 *  	instance of the specified AbstractFSATransitionTable class
	 * @see #clone
	 */
	protected AbstractRunnableFSA(AbstractFSA<L> fsa, Class<? extends AbstractFSATransitionTable> tableClass)
	{
		super(fsa);

		// Verify that the transition table class is non-null
		if (tableClass == null) {
			throw new IllegalArgumentException("The FSA transition table class must be non-null.");
		}

		// Initialize the transitionTable field.
		try {
			// Create the table through its constructor that takes this FSA.
			Constructor<? extends AbstractFSATransitionTable> tableConstructor = tableClass.getDeclaredConstructor(AbstractRunnableFSA.class);
			// getDeclaredConstructor matches parameter types exactly, so the table class must
			// declare a constructor taking AbstractRunnableFSA itself. A subclass parameter type
			// leads to NoSuchMethodException. The table is built from the states copied by
			// super(fsa), before initializeFields runs.
			table = tableConstructor.newInstance(this);
		}
		catch (NoSuchMethodException e) {
			throw new InconsistentObjectError("Error getting constructor for FSA transition table.", this, e);
		}
		catch (InstantiationException e) {
			throw new InconsistentObjectError("Error instantiating FSA transition table.", this, e);
		}
		catch (IllegalAccessException e) {
			throw new InconsistentObjectError("Error instantiating FSA transition table. The constructor is inaccessable.", this, e);
		}
		catch (InvocationTargetException e) {
			throw new InconsistentObjectError("Error instantiating FSA transition table." +
					"The constructor threw an exception.", this, e);
		}

		// The caches start unset, so the first query computes them from the copied states.
		initializeFields();
	}


	/**
	 * {@inheritDoc}
	 *
	 * @see #AbstractRunnableFSA(AbstractFSA,Class)
	 */
	@Override
	public abstract RunnableFSAInterface<L> clone();


	/**
	 * {@inheritDoc}
	 * <P>
	 * The set of accept states is cached. The set is unmodifiable.
	 *
	 * @see #getNonAcceptStates
	 * @see AbstractFSA#getAcceptStates
	 */
	@Override
	public SortedSet<? extends FSAStateInterface<L>> getAcceptStates()
	{
		if (acceptStates == null) {
			// Computed once on the first call and kept afterwards.
			acceptStates =
					Collections.unmodifiableSortedSet(new TreeSet<FSAStateInterface<L>>(super.getAcceptStates()));
		}
		return acceptStates;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * Returns a new MutableFSA built from this FSA.
	 */
	public MutableFSAInterface<L> getMutableFSA()
	{
		return new MutableFSA<L>(this);
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * The set of non-accept states is cached. The set is unmodifiable.
	 *
	 * @see #getAcceptStates
	 * @see AbstractFSA#getNonAcceptStates
	 */
	@Override
	public SortedSet<? extends FSAStateInterface<L>> getNonAcceptStates()
	{
		if (nonAcceptStates == null) {
			nonAcceptStates =
					Collections.unmodifiableSortedSet(new TreeSet<FSAStateInterface<L>>(super.getNonAcceptStates()));
		}
		return nonAcceptStates;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * Returns true if any of the given states is an accept state.
	 *
	 * @see #getInitialConfigurationForwards
	 */
	public boolean isFinalConfigurationForwards(SortedSet<? extends FSAStateInterface<L>> states)
	{
		_checkForwardsConfiguration(states);

		for (FSAStateInterface<L> state : states) {
			_checkState(state);
			// Every state is checked until an accept state is found. An empty set gives false.
			if (state.isAccept()) return true;
		}
		return false;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * Returns true if any of the given states is the start state.
	 */
	public boolean isFinalConfigurationBackwards(SortedSet<? extends FSAStateInterface<L>> states)
	{
		_checkBackwardsConfiguration(states);

		for (FSAStateInterface<L> state : states) {
			_checkState(state);
			// An empty set gives false.
			if (state.isStart()) return true;
		}
		return false;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This default implementation runs the string forwards from the initial configuration
	 * and checks whether the result is a final configuration.
	 *
	 * @see #isAcceptedStringBackwards
	 * @see #runForwards
	 */
	public boolean isAcceptedStringForwards(List<? extends L> string)
	{
		return isFinalConfigurationForwards(runForwards(getInitialConfigurationForwards(), string));
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This default implementation runs the string backwards from the given states
	 * and checks whether the result is a final configuration.
	 *
	 * @see #isAcceptedStringForwards
	 * @see #runBackwards
	 */
	public boolean isAcceptedStringBackwards(SortedSet<? extends FSAStateInterface<L>> states, List<? extends L> string)
	{
		return (isFinalConfigurationBackwards(runBackwards(states, string)));
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * The value is cached, in order to avoid whole reruns of the method.
	 *
	 * @see #isTotal
	 * @see AbstractFSA#isDeterministic
	 */
	@Override
	public boolean isDeterministic() throws FSAInterfaceException
	{
		if (! isDeterministicCalled) {
			// If super.isDeterministic() throws, the flag stays false and the next call tries
			// again.
			isDeterministic = super.isDeterministic();
			isDeterministicCalled = true;
		}
		return isDeterministic;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * The value is cached, in order to avoid whole reruns of the method.
	 *
	 * @see #isDeterministic
	 * @see AbstractFSA#isTotal
	 */
	@Override
	public boolean isTotal()
	{
		if (! isTotalCalled) {
			isTotal = super.isTotal();
			isTotalCalled = true;
		}
		return isTotal;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This implementation always returns null, reporting no problems.
	 */
	@Override
	public final List<String> checkWellFormed()
	{
		// This method is final and always returns null.
		return null;
	}

	/**
	 * {@inheritDoc}
	 * <P>
	 * This default implementation checks the configuration (using <TT>_checkForwardsConfiguration</TT>)
	 * and the label, and then collects the states reached from each state on the label.
	 *
	 * @param states the states from which the run should occur
	 * @param label the label over which the run should occur
	 * @return the states that result from running over the label
	 * @exception IllegalArgumentException if the states are null
	 * @see #_checkForwardsConfiguration
	 */
	public SortedSet<? extends FSAStateInterface<L>> runForwards(SortedSet<? extends FSAStateInterface<L>> states, L label)
	{
		_checkForwardsConfiguration(states);
		_checkLabel(label);

		SortedSet<FSAStateInterface<L>> result = new TreeSet<FSAStateInterface<L>>();

		for (FSAStateInterface<L> state : states) {
			_checkState(state);
			// The table supplies the move result for each state, and the results are unioned.
			result.addAll(table.moveClosure(state, label));
		}

		return result;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This default implementation checks the configuration (using <TT>_checkForwardsConfiguration</TT>)
	 * and the string, and then runs the string forwards one label at a time.
	 *
	 * @param states the states from which the run should occur
	 * @param string the labels over which the run should occur
	 * @return the states that result from running over the string
	 * @exception IllegalArgumentException if either parameter is null
	 * @see #_checkForwardsConfiguration
	 */
	public SortedSet<? extends FSAStateInterface<L>> runForwards(SortedSet<? extends FSAStateInterface<L>> states, List<? extends L> string)
	{
		_checkForwardsConfiguration(states);

		if (string == null) {
			throw new IllegalArgumentException("The given input string must be non-null.");
		}

		// Copy the states into a sorted set

		SortedSet<FSAStateInterface<L>> set = new TreeSet<FSAStateInterface<L>>();
		// The caller's set is only read. Later runs work on this sorted copy.
		set.addAll(states);

		SortedSet<? extends FSAStateInterface<L>> newStates = Collections.unmodifiableSortedSet(set);

		for (LabelInterface label : string) {
			// With an empty string the loop does not run, and the copy of the start states is
			// returned.
			newStates = runForwards(newStates, (L)label);

			// No states remain, so the remaining labels change nothing.
			if (newStates.isEmpty()) break;
		}

		return newStates;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This default implementation checks the configuration (using <TT>_checkBackwardsConfiguration</TT>)
	 * and the label, and then collects the source states of the incoming transitions on the label,
	 * followed by their backwards epsilon closure if epsilon transitions are supported.
	 *
	 * @param states the states from which the run should occur
	 * @param label the label over which the run should occur
	 * @return the unmodifiable set of states that result from running over the label
	 * @exception IllegalArgumentException if the states are null
	 * @see #_checkBackwardsConfiguration
	 */
	public SortedSet<? extends FSAStateInterface<L>> runBackwards(SortedSet<? extends FSAStateInterface<L>> states, L label)
	{
		_checkBackwardsConfiguration(states);
		_checkLabel(label);

		SortedSet<FSAStateInterface<L>> result = new TreeSet<FSAStateInterface<L>>();

		for (FSAStateInterface<L> state : states) {
			_checkState(state);
			// Collect the source states of all transitions on this label into the state.
			Iterator<FSAStateInterface<L>> j = new SourceStateIterator<L>(state.getIncomingTransitions(label));
			while (j.hasNext()) {
				result.add(j.next());
			}
		}

		if (supportsEpsilonTransitions()) {
			// Now, compute the backwards epsilon closure of the result using a stack.

			Stack<FSAStateInterface<L>> stack = new Stack<FSAStateInterface<L>>();

			// Push the initial states onto the stack
			stack.addAll(result);

			// result.add() returns false for states already seen, so each state is pushed at most
			// once. The loop ends even when epsilon transitions form cycles.
			while (! stack.isEmpty()) {
				FSAStateInterface<L> state = stack.pop();

				Iterator<FSAStateInterface<L>> j = new SourceStateIterator<L>(state.getIncomingEpsilonTransitions());
				while (j.hasNext()) {
					FSAStateInterface<L> temp = j.next();
					// Only newly added states need to be explored.
					if (result.add(temp)) {
						stack.push(temp);
					}
				}
			}
		}

		return Collections.unmodifiableSortedSet(result);
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This default implementation checks the configuration (using <TT>_checkBackwardsConfiguration</TT>)
	 * and the string, and then runs the string backwards one label at a time.
	 *
	 * @param states the states from which the run should occur
	 * @param string the labels over which the run should occur
	 * @return the states that result from running over the string
	 * @exception IllegalArgumentException if either parameter is null
	 * @see #_checkBackwardsConfiguration
	 */
	public SortedSet<? extends FSAStateInterface<L>> runBackwards(SortedSet<? extends FSAStateInterface<L>> states, List<? extends L> string)
	{
		_checkBackwardsConfiguration(states);

		if (string == null) {
			throw new IllegalArgumentException("The given input string must be non-null.");
		}

		SortedSet<FSAStateInterface<L>> set = new TreeSet<FSAStateInterface<L>>();
		set.addAll(states);
		SortedSet<? extends FSAStateInterface<L>> newStates = Collections.unmodifiableSortedSet(set);

		// A backwards run reads the string from its last label to its first.
		for (ListIterator<? extends L> i = string.listIterator(string.size()); i.hasPrevious(); ) {
			newStates = runBackwards(newStates, i.previous());

			// No states remain, so the remaining labels change nothing.
			if (newStates.isEmpty()) break;
		}

		return newStates;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This implementation returns false.
	 */
	public boolean supportsLabelPatterns()
	{
		return false;
	}


	/**
	 * {@inheritDoc}
	 * <P>
	 * This default implementation returns true.
	 *
	 * @see #isAcceptedStringBackwards
	 */
	public boolean supportsRunningBackwards()
	{
		return true;
	}

}
