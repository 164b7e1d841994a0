package laser.fsainterface.util;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.util.InconsistentObjectError;

/**
 * Base class for on-the-fly composition of two FSAs.  Subclasses
 * define the labels, the preprocessing and the accept condition of
 * the composition.
 *
 * @param <L>
 *                 The concrete type of {@linkplain LabelInterface}
 *                 of the FSAs that this operates on.
 */
public abstract class AbstractComposer<L extends LabelInterface>

{
	

	/**
	 * The factory used to create the result FSA.
	 */
	private final FSAFactoryInterface<L> fsaFactory_;



	/**
	 * Constructor that creates an FSA algorithm with the specified
	 * factory.
	 *
	 * @param factory
	 *                The factory backed by the algorithm.
	 *
	 */
	protected AbstractComposer(final FSAFactoryInterface<L> factory)
	{
		/*
		 * Check arguments for contract adherence.
		 */

		/*
		 * Make sure that the factory is non-null.
		 */
		if (factory == null)
		{
			// Rejecting a null factory here lets compose use fsaFactory_ without further checks.
			throw new IllegalArgumentException("The FSA factory must be non-null.");
		}

		fsaFactory_ = factory;
		
	}

	
	
	
	/**
	 * The arguments used to create a transition on a label shared by
	 * both FSAs.
	 *
	 * @param fsaResult
	 *                 The result FSA.
	 * @param fsa1Trans
	 *                 The transition in the first FSA.
	 * @param fsa2Trans
	 *                 The transition in the second FSA.
	 *
	 * @return The creation arguments; empty by default.
	 */
	protected Object[] getCreateArgs(
			final FSAInterface<L> fsaResult, 
			final  FSALabelTransitionInterface<L> fsa1Trans, 
			final FSALabelTransitionInterface<L> fsa2Trans) 
	{
		// Default for shared-label transitions; subclasses override this to pass arguments built
		// from both source transitions.
		return new Object[0];
	}
		
	/**
	 * The set of labels in an interactive composition.
	 *
	 * @param fsa1
	 *                 The first FSA.
	 * @param fsa2
	 *                 The second FSA.
	 *
	 * @return The set of labels in composition.
	 */
	abstract public Set<L> getLabels(final RunnableFSAInterface<L> fsa1, final RunnableFSAInterface<L> fsa2);



	/**
	 * The accept condition of an interactive composition.
	 *
	 * @param state
	 *                          A state in the composite FSA.
	 *
	 * @return Whether or not this state is an accept state in the composition.
	 */
	abstract public boolean isAccept(final CompositeState<L> state);



	/**
	 * The preprocessing steps of composition.
	 *
	 * @param fsa1
	 *                 The first FSA.
	 * @param fsa2
	 *                 The second FSA.
	 *
	 * @return A pair of FSA suitable for interactive composition. 
	 */
	abstract public FSAPair<L> preprocess(final RunnableFSAInterface<L> fsa1, final RunnableFSAInterface<L> fsa2);
	
	
	
	
	/**
	 * Composes two FSA using the provided methods.
	 *
	 * @param fsa1
	 *                 The first FSA.
	 * @param fsa2
	 *                 The second FSA.
	 *
	 * @return A non-null FSA representing the result of composing
	 * these FSA.
	 */
	@SuppressWarnings("nls")
	MutableFSAInterface<L> compose(final RunnableFSAInterface<L> fsa1, final RunnableFSAInterface<L> fsa2)
	{
		/*
		 * Preprocess the two FSA.
		 */
		final Set<L> labels = getLabels(fsa1, fsa2);
		// The labels come from the original FSAs, but all transitions are read from the
		// preprocessed pair.
		final FSAPair<L> fsaPair = preprocess(fsa1, fsa2);
		// preprocess must return runnable FSAs; any other FSAInterface fails this cast with a
		// ClassCastException.
		final RunnableFSAInterface<L> preprocessedFSA1 = (RunnableFSAInterface<L>) fsaPair.getFSA1();
		final RunnableFSAInterface<L> preprocessedFSA2 = (RunnableFSAInterface<L>) fsaPair.getFSA2();

		/*
		 * Create the result FSA with a new alphabet built from the
		 * first FSA's alphabet.
		 */
		AlphabetInterface<L> newAlphabet = null;
		try {
			// The result's alphabet is derived from the first preprocessed FSA only; the second
			// FSA's labels are added to it below.
			newAlphabet = fsaFactory_.getAlphabetFactory().createAlphabetInterface(
					fsaFactory_.getAlphabetFactory().getCreateAlphabetArgs(preprocessedFSA1.getAlphabet()));
		} catch (final AlphabetInterfaceException e) {
			// An alphabet failure is rethrown as an error against the first FSA, so compose
			// declares no checked exception.
			throw new InconsistentObjectError(preprocessedFSA1, e);
		}
		final MutableFSAInterface<L> resultFSA = fsaFactory_.createMutableFSAInterface(
				newAlphabet, fsaFactory_.getCreateArgs(preprocessedFSA1));

		/*
		 * Add the labels of both FSAs to the result.
		 */
		resultFSA.addLabels(preprocessedFSA1.getAlphabet());
		// Both alphabets are added, even labels outside getLabels; those labels never receive a
		// transition.
		resultFSA.addLabels(preprocessedFSA2.getAlphabet());

		/*
		 * Construct 3 sets of labels for transitions:
		 * A) those that appear only in fsa1
		 * B) those that appear only in fsa2
		 * C) those that appear in both fsa1 and fsa2
		 * We need this to determine how to process transitions.
		 */

		/*
		 * Labels requiring special processing appearing only in fsa1
		 */
		final Set<L> fsa1SpecialLabels;

		// The three sets are disjoint, and labels from getLabels that are in neither alphabet are
		// dropped. For example, labels {a,b,c,d} with alphabets {a,b} and {b,c} give fsa1-only
		// {a}, fsa2-only {c} and shared {b}; d is dropped.
		Set<L> tmpLabels = new TreeSet<L>(labels);
		tmpLabels.retainAll(preprocessedFSA1.getAlphabet());
		tmpLabels.removeAll(preprocessedFSA2.getAlphabet());

		fsa1SpecialLabels = Collections.unmodifiableSet(tmpLabels);

		/*
		 * Labels requiring special processing appearing only in fsa2
		 */
		final Set<L> fsa2SpecialLabels;

		tmpLabels = new TreeSet<L>(labels);
		tmpLabels.retainAll(preprocessedFSA2.getAlphabet());
		tmpLabels.removeAll(preprocessedFSA1.getAlphabet());

		fsa2SpecialLabels = Collections.unmodifiableSet(tmpLabels);

		/*
		 * Labels requiring special processing appearing in both fsa1 and fsa2
		 */
		final Set<L> fsa1And2LabelsSet;

		tmpLabels = new TreeSet<L>(labels);
		tmpLabels.retainAll(preprocessedFSA1.getAlphabet());
		tmpLabels.retainAll(preprocessedFSA2.getAlphabet());

		fsa1And2LabelsSet = Collections.unmodifiableSet(tmpLabels);
		/*
		 * This is the name map used to track composite FSA states.
		 */
		final CompositeManager compositeManager =
			new CompositeManager(preprocessedFSA1, preprocessedFSA2, resultFSA);

		// A pair is pushed only when getState first creates its result state, so the loop ends
		// after visiting at most every reachable pair of states.
		while (compositeManager.worklistIsEmpty() == false)
		{
			final CompositeState<L> sourceState = compositeManager.worklistPop();
			final FSAStateInterface<L> state1 = sourceState.getState1();
			final FSAStateInterface<L> state2 = sourceState.getState2();
			// The pair was registered when it was pushed, so this returns the existing result
			// state rather than creating one.
			final FSAStateInterface<L> sourceResultState = compositeManager.getState(sourceState);

			/*
			 * Process labels for transitions that are only present in fsa1.
			 */
			for (final L l : fsa1SpecialLabels)
			{
				final Set<? extends FSALabelTransitionInterface<L>> transitions = state1.getOutgoingTransitions(l);

				for (final FSALabelTransitionInterface<L> transition : transitions)
				{
					final FSAStateInterface<L> targetState = transition.getTarget();
					// A label only fsa1 knows moves fsa1 alone; fsa2 stays in state2.
					final FSAStateInterface<L> targetResultState = compositeManager.getNextState(targetState, state2);

					resultFSA.addTransition(sourceResultState, l, targetResultState,
							fsaFactory_.getCreateArgs(resultFSA, transition));
				}
			}

			/*
			 * Process labels for transitions that are only present in fsa2.
			 */
			for (final L l : fsa2SpecialLabels)
			{
				final Set<? extends FSALabelTransitionInterface<L>> transitions = state2.getOutgoingTransitions(l);

				for (final FSALabelTransitionInterface<L> transition : transitions)
				{
					final FSAStateInterface<L> targetState = transition.getTarget();
					// Symmetrically, fsa1 stays in state1 while fsa2 moves.
					final FSAStateInterface<L> targetResultState = compositeManager.getNextState(state1, targetState);

					resultFSA.addTransition(sourceResultState, l, targetResultState,
							fsaFactory_.getCreateArgs(resultFSA, transition));
				}
			}

			/*
			 * Process the labels which appear in both FSAs.
			 *
			 * Note that we only add a transition if both have a
			 * transition on it.
			 */
			for (final L l : fsa1And2LabelsSet)
			{
				// Shared labels synchronise both FSAs: every pair of matching transitions yields
				// one result transition, and none is added if either side has none.
				final Set<? extends FSALabelTransitionInterface<L>> transitions1 =
					state1.getOutgoingTransitions(l);

				for (final FSALabelTransitionInterface<L> transition1 : transitions1)
				{
					/*
					 * Get the next state we would transition to.
					 */
					final FSAStateInterface<L> targetState1 = transition1.getTarget();
					final Set<? extends FSALabelTransitionInterface<L>> transitions2 =
						state2.getOutgoingTransitions(l);

					/*
					 * Combine with each transition on fsa2 with this label.
					 */
					for (final FSALabelTransitionInterface<L> transition2 : transitions2)
					{
						/*
						 * Get the next state we would transition to.
						 */
						final FSAStateInterface<L> targetState2 = transition2.getTarget();

						final FSAStateInterface<L> targetResultState =
							compositeManager.getNextState(targetState1, targetState2);

						// Uses this class's overridable two-transition getCreateArgs, not the
						// factory's single-transition version.
						resultFSA.addTransition(sourceResultState, l, targetResultState,
								getCreateArgs(resultFSA, transition1, transition2));
					}
				}
			}

			/*
			 * Process the epsilon transitions of each FSA.
			 */
			if (preprocessedFSA1.supportsEpsilonTransitions() == true)
			{
				// Epsilon moves interleave like unshared labels, and each FSA is checked
				// separately for epsilon support.
				final Set<? extends FSAEpsilonTransitionInterface<L>> epsilonTransitions1 =  
					state1.getOutgoingEpsilonTransitions();

				for (final FSAEpsilonTransitionInterface<L> transition1 : epsilonTransitions1)
				{
					final FSAStateInterface<L> targetState1 = transition1.getTarget();
					final FSAStateInterface<L> targetResultState =
						compositeManager.getNextState(targetState1, state2);

					resultFSA.addEpsilonTransition(sourceResultState, targetResultState,
							fsaFactory_.getCreateArgs(resultFSA, transition1));
				}
			}
			
			
			 
			if (preprocessedFSA2.supportsEpsilonTransitions() == true)
			{
				final Set<? extends FSAEpsilonTransitionInterface<L>> epsilonTransitions2 =
					state2.getOutgoingEpsilonTransitions();

				for (final FSAEpsilonTransitionInterface<L> transition2 : epsilonTransitions2)
				{
					final FSAStateInterface<L> targetState2 = transition2.getTarget();
					final FSAStateInterface<L> targetResultState =
						compositeManager.getNextState(state1, targetState2);

					resultFSA.addEpsilonTransition(sourceResultState, targetResultState, 
							fsaFactory_.getCreateArgs(resultFSA, transition2));
				}
			}
		}
		return resultFSA;
	}
	
	
	
	
	
	/**
	 * This class keeps track of managing the composite states and worklist.
	 *
	 * <p>
	 * This is implemented as an inner class instead of a 
	 * static class so that we do not need to pass the resultFSA to 
	 * every method called.  This in-effect makes this class closely
	 * tied to method.
	 *
	 */
	final class CompositeManager
	{
		private final MutableFSAInterface<L> compositeFsa_;
		/**
		 * The TreeMap finds pairs through CompositeState.compareTo, not equals; two distinct
		 * objects for the same pair map to one result state.
		 */
		private final Map<CompositeState, FSAStateInterface<L>> compositeToState_ =
			new TreeMap<CompositeState, FSAStateInterface<L>>();
		/**
		 * A stack, so pairs are explored depth-first; the add in getState appends to the top, the
		 * same as push.
		 */
		private final Stack<CompositeState<L>> worklist_ = new Stack<CompositeState<L>>();



		CompositeManager(final RunnableFSAInterface<L> fsa1, final RunnableFSAInterface<L> fsa2, final MutableFSAInterface<L> compositeFsa)
		{
			compositeFsa_ = compositeFsa;

			/*
			 * Create the composite start state and add it to the worklist.
			 */
			final CompositeState<L> start =
				new CompositeState<L>(fsa1.getStartState(), fsa2.getStartState());
			// getState creates the start state, marks its acceptance and registers the pair before
			// it becomes the start state.
			final FSAStateInterface<L> compositeStartState = getState(start);
			compositeFsa_.setStartState(compositeStartState);
		}




		/**
		 * Gets the next composite state (in the result FSA).  This
		 * also manages the name map which maps from a composite
		 * state to the state and the worklist.
		 *
		 * @param state1
		 *                 The first state.
		 * @param state2
		 *                 The second state.
		 *
		 * @return The composite state corresponding to this state pair.
		 */
		private FSAStateInterface<L> getNextState(final FSAStateInterface<L> state1, 
				final FSAStateInterface<L> state2)
		{
			return getState(new CompositeState<L>(state1, state2));
		}



		/**
		 * The default arguments used to create a state.
		 *
		 * @param state
		 *                  The state created.
		 *
		 * @return The arguments used to create the state; empty by default.
		 */
		protected Object[] getCreateArgs(final CompositeState<L> state) 
		{
			return new Object[0];
		}



		/**
		 * Gets the state in the result FSA given the state pair.
		 * This also manages if this state has been seen and
		 * properties.
		 *
		 * @param state
		 *                  The composite state pair.
		 *
		 * @return The state in the result FSA corresponding to this
		 * composite state.
		 *
		 * <p>NOTE: Because a state returned could of been
		 * constructed, the client should not create another FSA
		 * state for the given composite case.</p>
		 */
		public FSAStateInterface<L> getState(final CompositeState<L> state)
		{
			/*
			 * Get the state for the composition result FSA,
			 * creating it if necessary.
			 */
			FSAStateInterface<L> retval = compositeToState_.get(state);

			// Only unseen pairs create a state, which keeps the result free of duplicate states
			// and bounds the worklist.
			if (retval == null)
			{
				/*
				 * If it has not been seen add it to the worklist and name map.
				 */
				retval = compositeFsa_.addState(getCreateArgs(state));

				/*
				 * Set whether the composite state is accepting.
				 */
				retval.setAccept(isAccept(state));

				final FSAStateInterface<L> origstate1 = state.getState1();
				final FSAStateInterface<L> origstate2 = state.getState2();

				/*
				 * Only make composite names if the original names exist.
				 */

				if ((origstate1.getName() != null) && (origstate2.getName() != null))
				{
					// For example, states named "q0" and "p1" give "<q0, p1>"; if either name is
					// null the state is left unnamed.
					retval.setName("<" + origstate1.getName() + ", " + origstate2.getName() + ">");
				}



				// Registering before returning makes any later request for the same pair reuse
				// this state.
				compositeToState_.put(state, retval);
				worklist_.add(state);
			}

			return retval;
		}



		/**
		 * Determines if the worklist is empty.
		 *
		 * @return <code>true</code> if the worklist is empty;
		 * <code>false</code> otherwise.
		 */
		public boolean worklistIsEmpty()
		{
			return worklist_.isEmpty();
		}



		/**
		 * Removes the top state composite state from the worklist.
		 *
		 * @return The top composite state from the worklist.
		 *
		 * @throws java.util.EmptyStackException
		 *                 If the worklist is empty.
		 */
		public CompositeState<L> worklistPop()
		{
			// compose calls worklistIsEmpty first, so an EmptyStackException does not arise there.
			return worklist_.pop();
		}
	}


	
	
	
	
}
