/*
 * Defines state-level contract checks against the automata fields inherited from FSARelatedTests:
 * emptyDFA_, labelDFA_, starDFA_, starNFA_ and labelEpsilonFreeNFA_. Each test picks a state by
 * its role (the start state or the first accept state) and checks its start and accept flags, its
 * incoming and outgoing transition queries, its determinism and its sink status. Returned
 * transition sets must be detached from the state: trying to change them, whether that succeeds or
 * throws UnsupportedOperationException, must leave later query results unchanged. Epsilon and
 * nondeterminism tests run only when emptyDFA_ reports that capability.
 */
package laser.fsainterface.test;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;

/**
 * L is the label type passed on to FSARelatedTests and used for every label and label transition
 * below. Every test method is final, so a subclass can change which automata are used but cannot
 * change the checks.
 */
public abstract class FSAStateTests<L extends LabelInterface> extends FSARelatedTests<L> {

	/**
	 * A null name must be stored and returned as null, not rejected or replaced.
	 */
	public final void testSetNameNull() {
		// The rename is applied to the start state of emptyDFA_.clone(), not to the start state
		// reached through the emptyDFA_ field itself.
		FSAStateInterface startState = emptyDFA_.clone().getStartState();

		startState.setName(null);
		assertNull(startState.getName());
	}

	/**
	 * assertEquals compares with equals, so getName only has to return an equal string, not the
	 * same instance.
	 */
	public final void testSetNameNotNull() {
		FSAStateInterface startState = emptyDFA_.clone().getStartState();

		String name = "State_0";
		startState.setName(name);
		assertEquals(startState.getName(), name);
	}
	
	/*
	 * return false
	 */

	public final void testIsStartReturnsFalse() {
		// Assumes labelDFA_ has an accept state that is a different object from its start state;
		// assertNotSame checks this by reference before isStart is expected to be false.
		FSAStateInterface state = labelDFA_.getAcceptStates().first();

		assertTrue(labelDFA_.getStates().contains(state));

		assertNotSame(labelDFA_.getStartState(), state);
		assertFalse(state.isStart());
	}

	/*
	 * return true
	 */

	public final void testIsStartReturnsTrue() {
		FSAStateInterface state = labelDFA_.getStartState();

		assertTrue(labelDFA_.getStates().contains(state));

		assertSame(labelDFA_.getStartState(), state);
		assertTrue(state.isStart());
	}

	/**
	 * Counts the states of labelDFA_ whose isStart is true. For example, a count of 1 passes,
	 * while two states that both report being the start give a count of 2 and fail.
	 */
	public final void testIsStartReturnsTrueOnZeroOrOneStates() {
		int startStateCount = 0;

		for (FSAStateInterface state : labelDFA_.getStates()) {
			if (state.isStart()) {
				startStateCount++;
			}
		}

		assertTrue(startStateCount <= 1);
	}
	
	
	/*
	 * return false
	 */

	public final void testIsAcceptReturnsFalse() {
		// The start state of labelDFA_ must be in the non-accept partition and must also report
		// isAccept as false, so the flag agrees with getNonAcceptStates.
		FSAStateInterface state = labelDFA_.getStartState();

		assertTrue(labelDFA_.getNonAcceptStates().contains(state));
		assertFalse(state.isAccept());
	}

	/*
	 * return true
	 */

	public final void testIsAcceptReturnsTrue() {
		FSAStateInterface state = labelDFA_.getAcceptStates().first();
		assertTrue(state.isAccept());
	}
	
	
	/*
	 * return empty set
	 */

	public final void testGetIncomingEpsilonTransitionsReturnsEmpty() {
		// The capability is read from emptyDFA_ but the checks run on starNFA_. An implementation
		// without epsilon support skips the body, so the test passes without checking anything.
		if (emptyDFA_.supportsEpsilonTransitions()) {
			FSAStateInterface startState = starNFA_.getStartState();
			Set<FSAEpsilonTransitionInterface> inEpsilonTransitions = startState.getIncomingEpsilonTransitions();

			assertTrue(inEpsilonTransitions.isEmpty());
		}
	}

	/*
	 * return non-empty set
	 */

	public final void testGetIncomingEpsilonTransitionsReturnsNotEmpty() {
		if (emptyDFA_.supportsEpsilonTransitions()) {
			// Every returned transition must point at the queried state, so the set holds only
			// edges that enter it.
			FSAStateInterface fixedTarget = starNFA_.getAcceptStates().first();
			Set<FSAEpsilonTransitionInterface> inEpsilonTransitions = fixedTarget.getIncomingEpsilonTransitions();

			assertFalse(inEpsilonTransitions.isEmpty());

			for (FSAEpsilonTransitionInterface inEpsilonTransition : inEpsilonTransitions) {
				assertSame(inEpsilonTransition.getTarget(), fixedTarget);
			}
		}
	}

	/*
	 * modifying the returned set has no effect on state object
	 */

	public final void testGetIncomingEpsilonTransitionsReturnsEmptyIsCopy() {
		// The copy is taken before any change is attempted. The final assertEquals uses
		// Set.equals, so neither order nor the set class matters.
		if (emptyDFA_.supportsEpsilonTransitions()) {
			FSAStateInterface source = starNFA_.getStartState();
			FSAStateInterface target = starNFA_.getAcceptStates().first();
			Set<FSAEpsilonTransitionInterface> copy = new LinkedHashSet<FSAEpsilonTransitionInterface>(source.getIncomingEpsilonTransitions());
			assertTrue(copy.isEmpty());

			Set<FSAEpsilonTransitionInterface> inEpsilonTransitions = source.getIncomingEpsilonTransitions();
			// The try covers both the lookup and the add, and an UnsupportedOperationException
			// from either is ignored. The start-to-accept epsilon edge does not belong in the
			// start state's incoming set, so the state's own set must still be empty afterwards.
			try {
				FSAEpsilonTransitionInterface epsilonTransition = starNFA_.getEpsilonTransition(source, target);
				assertNotNull(epsilonTransition);
				inEpsilonTransitions.add(epsilonTransition);
			} catch (UnsupportedOperationException e) {/* empty */
			}

			assertEquals(source.getIncomingEpsilonTransitions(), copy);
		}
	}

	/*
	 * modifying the returned set has no effect on state object
	 */

	public final void testGetIncomingEpsilonTransitionsReturnsNotEmptyIsCopy() {
		if (emptyDFA_.supportsEpsilonTransitions()) {
			FSAStateInterface target = starNFA_.getAcceptStates().first();
			Set<FSAEpsilonTransitionInterface> copy = new LinkedHashSet<FSAEpsilonTransitionInterface>(target.getIncomingEpsilonTransitions());
			assertFalse(copy.isEmpty());

			Set<FSAEpsilonTransitionInterface> inEpsilonTransitions = target.getIncomingEpsilonTransitions();
			// If the returned set is a detached copy, clear empties only that copy; if it is
			// unmodifiable, the exception is ignored. In both cases the state must still report
			// the transitions it had before.
			try {
				inEpsilonTransitions.clear();
			} catch (UnsupportedOperationException e) {/* empty */
			}

			assertEquals(target.getIncomingEpsilonTransitions(), copy);
		}
	}
	
	
	/*
	 * throw exception: label is null
	 */

	public final void testGetIncomingLabelTransitionsNullLabel() {
		// Holding null in a variable of type L makes the call bind to the label-taking method.
		// Reaching fail() means no IllegalArgumentException was thrown.
		L label = null;
		FSAStateInterface startState = labelDFA_.getStartState();

		assertNull(label);

		try {
			startState.getIncomingTransitions(label);
			fail();
		} catch (IllegalArgumentException e) {/* empty */
		}
	}

	/*
	 * throw exception: label is not in sigma
	 */

	public final void testGetIncomingLabelTransitionsLabelNotInSigma() {
		// Takes the first label of starDFA_'s alphabet, which must be missing from labelDFA_'s
		// alphabet for the test to hold. A query with a label outside sigma must throw
		// IllegalArgumentException rather than return an empty set.
		L label = starDFA_.getAlphabet().iterator().next();
		FSAStateInterface startState = labelDFA_.getStartState();

		assertFalse(labelDFA_.getAlphabet().contains(label));
		assertTrue(labelDFA_.getStates().contains(startState));

		try {
			startState.getIncomingTransitions(label);
			fail();
		} catch (IllegalArgumentException e) {/* empty */
		}
	}

	/**
	 * A label inside sigma that has no matching edge must give an empty set, not an exception.
	 */
	public final void testGetIncomingLabelTransitionsLabelInSigmaReturnsEmpty() {
		L label = labelDFA_.getAlphabet().iterator().next();
		FSAStateInterface startState = labelDFA_.getStartState();

		Set<FSALabelTransitionInterface<L>> inTransitions = startState.getIncomingTransitions(label);

		assertTrue(inTransitions.isEmpty());
	}

	/*
	 * return non-empty set
	 */

	public final void testGetIncomingLabelTransitionsLabelInSigmaReturnsNotEmpty() {
		// Assumes the first accept state has at least one incoming edge on the alphabet's first
		// label. Each result must target that state and carry exactly that label.
		L label = labelDFA_.getAlphabet().iterator().next();
		FSAStateInterface fixedTarget = labelDFA_.getAcceptStates().first();

		Set<FSALabelTransitionInterface<L>> inTransitions = fixedTarget.getIncomingTransitions(label);

		assertFalse(inTransitions.isEmpty());

		for (FSALabelTransitionInterface<L> inTransition : inTransitions) {
			assertSame(inTransition.getTarget(), fixedTarget);
			assertEquals(inTransition.getLabel(), label);
		}
	}

	/*
	 * modifying the returned set has no effect on state object
	 */

	public final void testGetIncomingLabelTransitionsLabelInSigmaReturnsEmptyIsCopy() {
		L label = labelDFA_.getAlphabet().iterator().next();
		FSAStateInterface source = labelDFA_.getStartState();
		FSAStateInterface target = labelDFA_.getAcceptStates().first();
		Set<FSALabelTransitionInterface<L>> copy = new LinkedHashSet<FSALabelTransitionInterface<L>>(source.getIncomingTransitions(label));
		assertTrue(copy.isEmpty());

		Set<FSALabelTransitionInterface<L>> inTransitions = source.getIncomingTransitions(label);
		try {
			// The cast to the raw FSAInterface type is what gives access to getTransition(source,
			// label, target). The edge runs from the start state to the accept state, so adding it
			// to the start state's incoming set must not show up in later results.
			FSALabelTransitionInterface<L> transition = ((FSAInterface) labelDFA_).getTransition(source, label, target);
			assertNotNull(transition);
			inTransitions.add(transition);
		} catch (UnsupportedOperationException e) {/* empty */
		}

		assertEquals(source.getIncomingTransitions(label), copy);
	}

	/*
	 * modifying the returned set has no effect on state object
	 */

	public final void testGetIncomingLabelTransitionsLabelInSigmaReturnsNotEmptyIsCopy() {
		L label = labelDFA_.getAlphabet().iterator().next();
		FSAStateInterface target = labelDFA_.getAcceptStates().first();

		Set<FSALabelTransitionInterface<L>> copy = new LinkedHashSet<FSALabelTransitionInterface<L>>(target.getIncomingTransitions(label));
		assertFalse(copy.isEmpty());

		// Clearing the accept state's label-specific incoming set must not remove any edge from
		// what the state reports afterwards.
		Set<FSALabelTransitionInterface<L>> inTransitions = target.getIncomingTransitions(label);
		try {
			inTransitions.clear();
		} catch (UnsupportedOperationException e) {/* empty */
		}

		assertEquals(target.getIncomingTransitions(label), copy);
	}
	
	
	
	/*
	 * returns empty set
	 */

	public final void testGetIncomingTransitionsReturnsEmpty() {
		// The no-argument overload covers incoming transitions of every kind, so an empty result
		// means no edge enters labelDFA_'s start state at all.
		FSAStateInterface startState = labelDFA_.getStartState();

		Set<FSATransitionInterface<L>> inTransitions = startState.getIncomingTransitions();

		assertTrue(inTransitions.isEmpty());
	}

	/*
	 * return non-empty set
	 */

	public final void testGetIncomingTransitionsReturnsNotEmpty() {
		FSAStateInterface fixedTarget = labelDFA_.getAcceptStates().first();

		Set<FSATransitionInterface<L>> inTransitions = fixedTarget.getIncomingTransitions();

		assertFalse(inTransitions.isEmpty());

		for (FSATransitionInterface<L> inTransition : inTransitions) {
			assertSame(inTransition.getTarget(), fixedTarget);
		}
	}

	/*
	 * modifying the returned set has no effect on state object
	 */

	public final void testGetIncomingTransitionsReturnsEmptyIsCopy() {
		L label = labelDFA_.getAlphabet().iterator().next();
		FSAStateInterface source = labelDFA_.getStartState();
		FSAStateInterface target = labelDFA_.getAcceptStates().first();
		// A label transition is added to a set of the general transition type; this is the same
		// detachment check, applied to the unfiltered query.
		Set<FSATransitionInterface<L>> copy = new LinkedHashSet<FSATransitionInterface<L>>(source.getIncomingTransitions());
		assertTrue(copy.isEmpty());

		Set<FSATransitionInterface<L>> inTransitions = source.getIncomingTransitions();
		try {
			FSALabelTransitionInterface<L> transition = ((FSAInterface) labelDFA_).getTransition(source, label, target);
			assertNotNull(transition);
			inTransitions.add(transition);
		} catch (UnsupportedOperationException e) {/* empty */
		}

		assertEquals(source.getIncomingTransitions(), copy);
	}

	/*
	 * modifying the returned set has no effect on state object
	 */

	public final void testGetIncomingTransitionsReturnsNotEmptyIsCopy() {
		FSAStateInterface target = labelDFA_.getAcceptStates().first();

		Set<FSATransitionInterface<L>> copy = new LinkedHashSet<FSATransitionInterface<L>>(target.getIncomingTransitions());
		assertFalse(copy.isEmpty());

		Set<FSATransitionInterface<L>> inTransitions = target.getIncomingTransitions();
		try {
			inTransitions.clear();
		} catch (UnsupportedOperationException e) {/* empty */
		}

		assertEquals(target.getIncomingTransitions(), copy);
	}

	/*
	 * union is T(M)
	 */

	public final void testGetIncomingTransitionsUnionIsT() {
		// Requiring a non-empty transition set keeps the union comparison from passing trivially
		// with two empty sets.
		assertFalse(labelDFA_.getTransitions().isEmpty());

		// A TreeSet orders and removes duplicates by natural ordering, so the transitions must be
		// Comparable. Each transition has one target, so it falls into exactly one state's
		// incoming set, and the union should reproduce the whole transition set.
		SortedSet<FSATransitionInterface<L>> union = new TreeSet<FSATransitionInterface<L>>();
		for (FSAStateInterface state : labelDFA_.getStates()) {
			union.addAll(state.getIncomingTransitions());
		}

		assertEquals(labelDFA_.getTransitions(), union);
	}
	
	
	
	/*
	 * return empty set
	 */

	public final void testGetOutgoingEpsilonTransitionsReturnsEmpty() {
		if (emptyDFA_.supportsEpsilonTransitions()) {
			// The first accept state of starNFA_ must have no outgoing epsilon edges, mirroring
			// the start state having no incoming ones.
			FSAStateInterface fixedSource = starNFA_.getAcceptStates().first();
			Set<FSAEpsilonTransitionInterface> outEpsilonTransitions = fixedSource.getOutgoingEpsilonTransitions();

			assertTrue(outEpsilonTransitions.isEmpty());
		}
	}

	/*
	 * return non-empty set
	 */

	public final void testGetOutgoingEpsilonTransitionsReturnsNotEmpty() {
		if (emptyDFA_.supportsEpsilonTransitions()) {
			FSAStateInterface fixedSource = starNFA_.getStartState();
			Set<FSAEpsilonTransitionInterface> outEpsilonTransitions = fixedSource.getOutgoingEpsilonTransitions();

			assertFalse(outEpsilonTransitions.isEmpty());

			for (FSAEpsilonTransitionInterface outEpsilonTransition : outEpsilonTransitions) {
				assertSame(outEpsilonTransition.getSource(), fixedSource);
			}
		}
	}

	/*
	 * modifying the returned set has no effect on state object
	 */

	public final void testGetOutgoingEpsilonTransitionsReturnsEmptyIsCopy() {
		if (emptyDFA_.supportsEpsilonTransitions()) {
			FSAStateInterface source = starNFA_.getStartState();
			FSAStateInterface target = starNFA_.getAcceptStates().first();

			// The start-to-accept epsilon edge is offered to the accept state's outgoing set,
			// where it does not belong. The state's outgoing epsilon set must still be empty
			// afterwards.
			Set<FSAEpsilonTransitionInterface> copy = new LinkedHashSet<FSAEpsilonTransitionInterface>(target.getOutgoingEpsilonTransitions());
			assertTrue(copy.isEmpty());

			Set<FSAEpsilonTransitionInterface> outEpsilonTransitions = target.getOutgoingEpsilonTransitions();
			try {
				FSAEpsilonTransitionInterface epsilonTransition = starNFA_.getEpsilonTransition(source, target);
				assertNotNull(epsilonTransition);
				outEpsilonTransitions.add(epsilonTransition);
			} catch (UnsupportedOperationException e) {/* empty */
			}

			assertEquals(target.getOutgoingEpsilonTransitions(), copy);
		}
	}

	/*
	 * modifying the returned set has no effect on state object
	 */

	public final void testGetOutgoingEpsilonTransitionsReturnsNotEmptyIsCopy() {
		if (emptyDFA_.supportsEpsilonTransitions()) {
			FSAStateInterface source = starNFA_.getStartState();
			Set<FSAEpsilonTransitionInterface> copy = new LinkedHashSet<FSAEpsilonTransitionInterface>(source.getOutgoingEpsilonTransitions());
			assertFalse(copy.isEmpty());

			Set<FSAEpsilonTransitionInterface> outEpsilonTransitions = source.getOutgoingEpsilonTransitions();
			try {
				outEpsilonTransitions.clear();
			} catch (UnsupportedOperationException e) {/* empty */
			}

			assertEquals(source.getOutgoingEpsilonTransitions(), copy);
		}
	}
	
	
	
	/*
	 * throw exception: label is null
	 */

	public final void testGetOutgoingLabelTransitionsNullLabel() {
		// Same null-label rule as the incoming query: the outgoing label query must throw
		// IllegalArgumentException.
		L label = null;
		FSAStateInterface startState = labelDFA_.getStartState();

		assertNull(label);

		try {
			startState.getOutgoingTransitions(label);
			fail();
		} catch (IllegalArgumentException e) {/* empty */
		}
	}

	/*
	 * throw exception: label is not in sigma
	 */

	public final void testGetOutgoingLabelTransitionsLabelNotInSigma() {
		L label = starDFA_.getAlphabet().iterator().next();
		FSAStateInterface startState = labelDFA_.getStartState();

		// Reuses starDFA_'s first label as a label outside labelDFA_'s sigma.
		assertFalse(labelDFA_.getAlphabet().contains(label));

		try {
			startState.getOutgoingTransitions(label);
			fail();
		} catch (IllegalArgumentException e) {/* empty */
		}
	}

	/*
	 * FSA is not total
	 */

	public final void testGetOutgoingLabelTransitionsLabelInSigmaReturnsEmpty() {
		// In a total automaton every state has an edge for every label, so an empty result is
		// expected only when labelDFA_ is not total; for a total automaton the check is skipped.
		if (!labelDFA_.isTotal()) {
			L label = labelDFA_.getAlphabet().iterator().next();
			FSAStateInterface fixedSource = labelDFA_.getAcceptStates().first();

			Set<FSALabelTransitionInterface<L>> outTransitions = fixedSource.getOutgoingTransitions(label);

			assertTrue(outTransitions.isEmpty());
		}
	}

	/*
	 * return non-empty set
	 */

	public final void testGetOutgoingLabelTransitionsLabelInSigmaReturnsNotEmpty() {
		// Assumes labelDFA_'s start state has an outgoing edge on the alphabet's first label. Each
		// result must leave that state and carry that label.
		L label = labelDFA_.getAlphabet().iterator().next();
		FSAStateInterface fixedSource = labelDFA_.getStartState();
		Set<FSALabelTransitionInterface<L>> outTransitions = fixedSource.getOutgoingTransitions(label);

		assertFalse(outTransitions.isEmpty());

		for (FSALabelTransitionInterface<L> outTransition : outTransitions) {
			assertSame(outTransition.getSource(), fixedSource);
			assertEquals(outTransition.getLabel(), label);
		}
	}

	/*
	 * modifying the returned set has no effect on state object
	 * FSA is not total
	 */

	public final void testGetOutgoingLabelTransitionsLabelInSigmaReturnsEmptyIsCopy() {
		if (!labelDFA_.isTotal()) {
			L label = labelDFA_.getAlphabet().iterator().next();
			FSAStateInterface source = labelDFA_.getStartState();
			FSAStateInterface target = labelDFA_.getAcceptStates().first();

			Set<FSALabelTransitionInterface<L>> copy = new LinkedHashSet<FSALabelTransitionInterface<L>>(target
					.getOutgoingTransitions(label));
			assertTrue(copy.isEmpty());

			Set<FSALabelTransitionInterface<L>> outTransitions = target.getOutgoingTransitions(label);
			try {
				// The start-to-accept edge is offered to the accept state's outgoing set. The
				// first accept state must have no outgoing edge on this label, and must still have
				// none afterwards.
				FSALabelTransitionInterface<L> transition = ((FSAInterface) labelDFA_).getTransition(source, label, target);
				assertNotNull(transition);
				outTransitions.add(transition);
			} catch (UnsupportedOperationException e) {/* empty */
			}

			assertEquals(target.getOutgoingTransitions(label), copy);
		}
	}

	/*
	 * modifying the returned set has no effect on state object
	 */

	public final void testGetOutgoingLabelTransitionsLabelInSigmaReturnsNotEmptyIsCopy() {
		L label = labelDFA_.getAlphabet().iterator().next();
		FSAStateInterface source = labelDFA_.getStartState();

		Set<FSALabelTransitionInterface<L>> copy = new LinkedHashSet<FSALabelTransitionInterface<L>>(source.getOutgoingTransitions(label));
		assertFalse(copy.isEmpty());

		Set<FSALabelTransitionInterface<L>> outTransitions = source.getOutgoingTransitions(label);
		try {
			outTransitions.clear();
		} catch (UnsupportedOperationException e) {/* empty */
		}

		assertEquals(source.getOutgoingTransitions(label), copy);
	}
	
	
	
	/*
	 * FSA is not total
	 */

	public final void testGetOutgoingTransitionsReturnsEmpty() {
		if (!labelDFA_.isTotal()) {
			// Requires the first accept state to have no outgoing edges of any label, which is a
			// stronger condition than the label-specific test above.
			FSAStateInterface source = labelDFA_.getAcceptStates().first();
			Set<FSATransitionInterface<L>> outTransitions = source.getOutgoingTransitions();

			assertTrue(outTransitions.isEmpty());
		}
	}

	/*
	 * return non-empty set
	 */

	public final void testGetOutgoingTransitionsReturnsNotEmpty() {
		FSAStateInterface source = labelDFA_.getStartState();
		Set<FSATransitionInterface<L>> outTransitions = source.getOutgoingTransitions();

		assertFalse(outTransitions.isEmpty());

		for (FSATransitionInterface<L> outTransition : outTransitions) {
			assertSame(outTransition.getSource(), source);
		}
	}

	/*
	 * modifying the returned set has no effect on state object
	 * FSA is not total
	 */

	public final void testGetOutgoingTransitionsReturnsEmptyIsCopy() {
		if (!labelDFA_.isTotal()) {
			L label = labelDFA_.getAlphabet().iterator().next();
			FSAStateInterface source = labelDFA_.getStartState();
			FSAStateInterface target = labelDFA_.getAcceptStates().first();

			Set<FSATransitionInterface<L>> copy = new LinkedHashSet<FSATransitionInterface<L>>(target.getOutgoingTransitions());
			assertTrue(copy.isEmpty());

			Set<FSATransitionInterface<L>> outTransitions = target.getOutgoingTransitions();
			try {
				FSALabelTransitionInterface<L> transition = ((FSAInterface) labelDFA_).getTransition(source, label, target);
				assertNotNull(transition);
				outTransitions.add(transition);
			} catch (UnsupportedOperationException e) {/* empty */
			}

			assertEquals(target.getOutgoingTransitions(), copy);
		}
	}

	/*
	 * modifying the returned set has no effect on state object
	 */

	public final void testGetOutgoingTransitionsReturnsNotEmptyIsCopy() {
		FSAStateInterface source = labelDFA_.getStartState();

		Set<FSATransitionInterface<L>> copy = new LinkedHashSet<FSATransitionInterface<L>>(source.getOutgoingTransitions());
		assertFalse(copy.isEmpty());

		Set<FSATransitionInterface<L>> outTransitions = source.getOutgoingTransitions();
		try {
			outTransitions.clear();
		} catch (UnsupportedOperationException e) {/* empty */
		}

		assertEquals(source.getOutgoingTransitions(), copy);
	}

	/*
	 * union is T(M)
	 */

	public final void testGetOutgoingTransitionsUnionIsT() {
		assertFalse(labelDFA_.getTransitions().isEmpty());

		// Each transition has exactly one source, so collecting every state's outgoing set into
		// the TreeSet must give back exactly labelDFA_.getTransitions().
		SortedSet<FSATransitionInterface<L>> union = new TreeSet<FSATransitionInterface<L>>();
		for (FSAStateInterface state : labelDFA_.getStates()) {
			union.addAll(state.getOutgoingTransitions());
		}

		assertEquals(labelDFA_.getTransitions(), union);
	}

	public final void testIsDeterministicHasEpsilonReturnsFalse() {
		if (emptyDFA_.supportsEpsilonTransitions()) {
			// The outgoing-epsilon tests show that starNFA_'s start state has an outgoing epsilon
			// edge, and that edge is enough to make it nondeterministic. The accept state, which
			// has no outgoing epsilon edges, must count as deterministic.
			assertFalse(starNFA_.getStartState().isDeterministic());
			assertTrue(starNFA_.getAcceptStates().first().isDeterministic());
		}
	}

	public final void testIsDeterministicHasNondeterminismReturnsFalse() {
		if (emptyDFA_.supportsNondeterminism()) {
			// The start state, held as trap, must be nondeterministic while the two accept states
			// are deterministic. The two next() calls need at least two accept states; with fewer,
			// the iterator throws NoSuchElementException.
			FSAStateInterface trap = labelEpsilonFreeNFA_.getStartState();
			Iterator<? extends FSAStateInterface> acceptIter = labelEpsilonFreeNFA_.getAcceptStates().iterator();
			FSAStateInterface qA = acceptIter.next();
			FSAStateInterface qB = acceptIter.next();

			assertFalse(trap.isDeterministic());
			assertTrue(qA.isDeterministic());
			assertTrue(qB.isDeterministic());
		}
	}

	/*
	 * return true
	 */

	public final void testIsDeterministicReturnsTrue() {
		// Both the start state and the first accept state of labelDFA_ must be deterministic.
		assertTrue(labelDFA_.getStartState().isDeterministic());

		assertTrue(labelDFA_.getAcceptStates().first().isDeterministic());
	}

	/*
	 * return false
	 */

	public final void testIsSinkExistsOutgoingTransitionReturnsFalse() {
		FSAStateInterface state = labelDFA_.getStartState();

		Set<FSATransitionInterface<L>> outTransitions = state.getOutgoingTransitions();
		assertFalse(outTransitions.isEmpty());
		// fixedTargets becomes true as soon as any outgoing edge leads to a different state
		// object, compared by reference.
		boolean fixedTargets = false;
		for (FSATransitionInterface<L> outTransition : outTransitions) {
			if (outTransition.getTarget() != state) {
				fixedTargets = true;
			}
		}
		assertTrue(fixedTargets);

		// A state with at least one edge leading elsewhere is not a sink.
		assertFalse(state.isSink());
	}

	public final void testIsSinkNotExistsOutgoingTransitionReturnsFalse() {
		FSAStateInterface state = emptyDFA_.getStartState();

		Set<FSATransitionInterface<L>> outTransitions = state.getOutgoingTransitions();
		// The check runs only if emptyDFA_'s start state has no outgoing edges: a state with no
		// edges at all must not count as a sink.
		if (outTransitions.isEmpty()) {
			assertFalse(state.isSink());
		}
	}

	/*
	 * return true
	 */

	public final void testIsSinkReturnsTrue() {
		FSAStateInterface state = starDFA_.getStartState();

		Set<FSATransitionInterface<L>> outTransitions = state.getOutgoingTransitions();
		assertFalse(outTransitions.isEmpty());
		// Every outgoing edge of starDFA_'s start state must loop back to itself, so fixedTargets
		// must stay false. For example, a single self-loop passes, while one edge to another state
		// sets fixedTargets to true and fails.
		boolean fixedTargets = false;
		for (FSATransitionInterface<L> outTransition : outTransitions) {
			if (outTransition.getTarget() != state) {
				fixedTargets = true;
			}
		}
		assertFalse(fixedTargets);

		// Together with the tests above, a sink is a state with at least one outgoing transition,
		// all of which return to that same state.
		assertTrue(state.isSink());
	}
}
