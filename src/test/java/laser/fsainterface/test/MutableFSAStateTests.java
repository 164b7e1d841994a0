/*
 * Checks state behaviour that needs a mutable automaton. States built by the factory must join the
 * automaton's state sets according to their accept flag. Label-pattern transition queries must
 * reject null and return matching transitions. The sets those queries return must not be able to
 * change the automaton. _setUp must run before any test: it builds the factory, then fsa_, then
 * labelPatternDFA_ (only when fsa_ supports label patterns). Every label-pattern test is skipped
 * without that support, so labelPatternDFA_ is never read while null.
 */
package laser.fsainterface.test;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;

/**
 * Tests on the {@link FSAStateInterface} interface implementation for clients of MutableFSAInterface.
 * Adds methods to FSAStateTests that check that incoming or outgoing label-pattern transitions cannot
 * be modified through collection views from getIncomingTransitions or getOutgoingTransitions.
 *
 */
public abstract class MutableFSAStateTests<L extends LabelInterface>
			  extends FSAStateTests<L> {
	/**
	 * Shared by setup and every test; all fixtures, and all states and transitions built inside
	 * tests, come from it.
	 */
	protected AbstractMutableFSAFactory<L> fsaFactory_;
	/**
	 * A fresh automaton whose supportsLabelPatterns answer decides whether the label-pattern tests
	 * run; the accept-flag tests add states to it.
	 */
	protected MutableFSAInterface<L> fsa_;
	/**
	 * Null unless fsa_ supports label patterns. The tests expect its start state to have outgoing
	 * transitions on its first label pattern and no incoming ones, and its first accept state to
	 * have incoming ones but no outgoing ones.
	 */
	protected MutableFSAInterface<L> labelPatternDFA_;

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_setUp()
	 */
	@Override
	protected void _setUp() throws Exception {
		// Must come first, because fsa_, labelPatternDFA_ and every _create override below read
		// fsaFactory_.
		fsaFactory_ = _createMutableFSAFactory();

		fsa_ = fsaFactory_.createMutableFSAInstance();
		assertNotNull(fsa_);

		// Guarded so that factories without label-pattern support are never asked for a
		// label-pattern automaton.
		if (fsa_.supportsLabelPatterns()) {
			labelPatternDFA_ = _getLabelPatternDFA();
			assertNotNull(labelPatternDFA_);
		}

		// Called last so that any _create override the superclass setup calls finds fsaFactory_
		// already set.
		super._setUp();
	}

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createEmptyDFA()
	 */
	@Override
	protected FSAInterface<L> _createEmptyDFA() {
		return fsaFactory_.createEmptyDFA();
	}

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createLabelDFA()
	 */
	@Override
	protected FSAInterface<L> _createLabelDFA() {
		return fsaFactory_.createLabelDFA();
	}

	/**
	 * Return the {@link MutableFSAInterface}-derived type to be tested that is
	 * a DFA having a label-pattern transition.
	 * 
	 * @return the {@link MutableFSAInterface}-derived type to be tested that is
	 *         a DFA having a label-pattern transition.
	 */
	protected MutableFSAInterface<L> _getLabelPatternDFA() {
		return fsaFactory_.createLabelPatternDFA();
	}

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createLabelEpsilonFreeNFA()
	 */
	@Override
	protected FSAInterface<L> _createLabelEpsilonFreeNFA() {
		return fsaFactory_.createLabelEpsilonFreeNFA();
	}

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createStarDFA()
	 */
	@Override
	protected FSAInterface<L> _createStarDFA() {
		return fsaFactory_.createStarDFA();
	}

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createStarNFA()
	 */
	@Override
	protected FSAInterface<L> _createStarNFA() {
		return fsaFactory_.createStarNFA();
	}
	
	/**
	 * Create a factory for creating objects of the types under test.
	 * 
	 * @return a factory for creating objects of the types under test.
	 */
	protected abstract AbstractMutableFSAFactory<L> _createMutableFSAFactory();

	/*
	 * @see laser.fsainterface.test.FSAStateTests#_createAlphabetInstance()
	 */
	@Override
	public AlphabetInterface<L> _createAlphabetInstance() {
		return fsaFactory_.createAlphabetInstance();
	}

	/**
	 * Test method for {@link FSAStateInterface#setAccept(boolean)}.
	 */
	public final void testSetAcceptFalseThenNotInA() {
		// Creating the state with fsa_ is expected to register it there, so no separate add call
		// is made before checking getStates.
		FSAStateInterface fsasi = fsaFactory_.createFSAStateInstance(fsa_);
		fsasi.setAccept(false);

		// After setAccept(false), the state must appear both in the full state set and in the
		// non-accept set.
		assertTrue(fsa_.getStates().contains(fsasi));
		assertTrue(fsa_.getNonAcceptStates().contains(fsasi));
	}

	/**
	 * Test method for {@link FSAStateInterface#setAccept(boolean)}.
	 */
	public final void testSetAcceptTrueThenInA() {
		FSAStateInterface fsasi = fsaFactory_.createFSAStateInstance(fsa_);
		fsasi.setAccept(true);

		// After setAccept(true), the state must appear in the accept set as well as in the full
		// state set.
		assertTrue(fsa_.getStates().contains(fsasi));
		assertTrue(fsa_.getAcceptStates().contains(fsasi));
	}

	/**
	 * Test method for {@link FSAStateInterface#getIncomingTransitions(LabelPatternInterface)}.
	 */
	public final void testGetIncomingLabelPatternTransitionsNullLabelPattern() {
		if (fsa_.supportsLabelPatterns()) {
			LabelPatternInterface lpi = null;

			FSAStateInterface startState = labelPatternDFA_.getStartState();
			// Confirms the argument really is null, so any IllegalArgumentException below comes
			// from the null check.
			assertNull(lpi);

			try {
				// A null pattern must throw IllegalArgumentException; returning normally, even
				// with an empty set, reaches fail().
				startState.getIncomingTransitions(lpi);
				fail();
			} catch (IllegalArgumentException iae) {
				// expected this
			}
		}
	}

	/**
	 * Test method for {@link FSAStateInterface#getIncomingTransitions(LabelPatternInterface)}.
	 */
	public final void testGetIncomingLabelPatternTransitionsNotNullLabelPatternReturnEmpty() {
		if (fsa_.supportsLabelPatterns()) {
			// Takes the first label pattern; iterator().next() throws NoSuchElementException if
			// the fixture has none.
			LabelPatternInterface lpi = labelPatternDFA_.getLabelPatterns().iterator().next();

			// The start state of the pattern fixture has no incoming pattern transitions, so the
			// result must be empty but not null.
			assertTrue(labelPatternDFA_.getStartState().getIncomingTransitions(lpi).isEmpty());
		}
	}

	/**
	 * Test method for {@link FSAStateInterface#getIncomingTransitions(LabelPatternInterface)}.
	 */
	public final void testGetIncomingLabelPatternTransitionsNotNullLabelPatternReturnNotEmpty() {
		if (fsa_.supportsLabelPatterns()) {
			LabelPatternInterface lpi = labelPatternDFA_.getLabelPatterns().iterator().next();

			// The first accept state is the target of the fixture's pattern transition.
			FSAStateInterface fsasi = labelPatternDFA_.getAcceptStates().first();
			Set ti = fsasi.getIncomingTransitions(lpi);

			assertFalse(ti.isEmpty());
			// Every returned transition must end at this exact state object (assertSame) and carry
			// an equal pattern.
			for (Iterator iter = ti.iterator(); iter.hasNext();) {
				FSALabelPatternTransitionInterface fsalpti = (FSALabelPatternTransitionInterface) iter.next();
				assertSame(fsalpti.getTarget(), fsasi);
				assertEquals(fsalpti.getLabelPattern(), lpi);
			}
		}
	}

	/**
	 * Test method for {@link FSAStateInterface#getIncomingTransitions(LabelPatternInterface)}.
	 */
	public final void testGetIncomingLabelPatternTransitionsNotNullLabelPatternReturnEmptyIsCopy() {
		if (fsa_.supportsLabelPatterns()) {
			LabelPatternInterface lpi = labelPatternDFA_.getLabelPatterns().iterator().next();

			FSAStateInterface startState = labelPatternDFA_.getStartState();
			FSAStateInterface fsasi = labelPatternDFA_.getAcceptStates().first();
			// The snapshot is copied into an independent LinkedHashSet, so the later mutation
			// cannot change the value it is compared with.
			Set modelIncomingTransitions = new LinkedHashSet(startState.getIncomingTransitions(lpi));
			assertTrue(modelIncomingTransitions.isEmpty());

			Set incomingTransitions = startState.getIncomingTransitions(lpi);

			try {
				// Adds an existing transition that does not end at the start state. An
				// implementation may refuse with UnsupportedOperationException or accept the add
				// on a copy; either passes as long as the state's own set is unchanged.
				FSALabelPatternTransitionInterface transition = labelPatternDFA_.getTransition(startState, lpi, fsasi);
				assertNotNull(transition);

				incomingTransitions.add(transition);
			} catch (UnsupportedOperationException uoe) {
				// system under test is read-only with respect to
				// getIncomingTransitions(LabelPatternInterface).
			}

			// A fresh query must still equal the snapshot, proving the earlier set was a copy or
			// read-only view.
			assertEquals(startState.getIncomingTransitions(lpi), modelIncomingTransitions);
		}
	}

	/**
	 * Test method for {@link FSAStateInterface#getIncomingTransitions(LabelPatternInterface)}.
	 */
	public final void testGetIncomingLabelPatternTransitionsNotNullLabelPatternReturnNotEmptyIsCopy() {
		if (fsa_.supportsLabelPatterns()) {
			LabelPatternInterface lpi = labelPatternDFA_.getLabelPatterns().iterator().next();

			FSAStateInterface fsasi = labelPatternDFA_.getAcceptStates().first();
			// The snapshot is non-empty, so clearing the returned set below would visibly change
			// the state if the set were live.
			Set modelIncomingTransitions = new LinkedHashSet(fsasi.getIncomingTransitions(lpi));
			assertFalse(modelIncomingTransitions.isEmpty());

			Set incomingTransitions = fsasi.getIncomingTransitions(lpi);

			try {
				incomingTransitions.clear();
			} catch (UnsupportedOperationException uoe) {
				// system under test is read-only with respect to
				// getIncomingTransitions(LabelPatternInterface).
			}

			// If clear() had reached the state's internal set, this re-query would come back empty
			// and differ from the snapshot.
			assertEquals(fsasi.getIncomingTransitions(lpi), modelIncomingTransitions);
		}
	}

	/**
	 * Test method for {@link FSAStateInterface#getOutgoingTransitions(LabelPatternInterface)}.
	 */
	public final void testGetOutgoingLabelPatternTransitionsNullLabelPattern() {
		if (fsa_.supportsLabelPatterns()) {
			LabelPatternInterface lpi = null;

			FSAStateInterface startState = labelPatternDFA_.getStartState();
			// Same null-argument check as for incoming transitions, now on getOutgoingTransitions.
			assertNull(lpi);

			try {
				startState.getOutgoingTransitions(lpi);
				fail();
			} catch (IllegalArgumentException iae) {
				// expected this
			}
		}
	}

	/**
	 * Test method for {@link FSAStateInterface#getOutgoingTransitions(LabelPatternInterface)}.
	 */
	public final void testGetOutgoingLabelPatternTransitionsNotNullLabelPatternReturnsEmpty() {
		if (fsa_.supportsLabelPatterns()) {
			LabelPatternInterface lpi = labelPatternDFA_.getLabelPatterns().iterator().next();

			FSAStateInterface fsasi = labelPatternDFA_.getAcceptStates().first();
			// The accept state is a pattern target with no outgoing pattern transitions, so an
			// empty set is expected.
			assertTrue(fsasi.getOutgoingTransitions(lpi).isEmpty());
		}
	}

	/**
	 * Test method for {@link FSAStateInterface#getOutgoingTransitions(LabelPatternInterface)}.
	 */
	public final void testGetOutgoingLabelPatternTransitionsNotNullLabelPatternReturnsNotEmpty() {
		if (fsa_.supportsLabelPatterns()) {
			LabelPatternInterface lpi = labelPatternDFA_.getLabelPatterns().iterator().next();

			FSAStateInterface startState = labelPatternDFA_.getStartState();
			Set ti = startState.getOutgoingTransitions(lpi);

			assertFalse(ti.isEmpty());
			// Each outgoing transition must start at this exact state object and carry an equal
			// pattern.
			for (Iterator iter = ti.iterator(); iter.hasNext();) {
				FSALabelPatternTransitionInterface fsalpti = (FSALabelPatternTransitionInterface) iter.next();
				assertSame(fsalpti.getSource(), startState);
				assertEquals(fsalpti.getLabelPattern(), lpi);
			}
		}
	}

	/**
	 * Test method for {@link FSAStateInterface#getOutgoingTransitions(LabelPatternInterface)}.
	 */
	public final void testGetOutgoingLabelPatternTransitionsNotNullLabelPatternReturnEmptyIsCopy() {
		if (fsa_.supportsLabelPatterns()) {
			LabelPatternInterface lpi = labelPatternDFA_.getLabelPatterns().iterator().next();

			FSAStateInterface startState = labelPatternDFA_.getStartState();
			FSAStateInterface fsasi = labelPatternDFA_.getAcceptStates().first();
			// The accept state's outgoing set is empty here, so any transition that got added into
			// it would show in the comparison.
			Set modelOutgoingTransitions = new LinkedHashSet(fsasi.getOutgoingTransitions(lpi));
			assertTrue(modelOutgoingTransitions.isEmpty());

			Set outgoingTransitions = fsasi.getOutgoingTransitions(lpi);

			try {
				// Reuses the start-to-accept transition as an element to add; its presence in this
				// set would be wrong, since its source is not fsasi.
				FSALabelPatternTransitionInterface transition = labelPatternDFA_.getTransition(startState, lpi, fsasi);
				assertNotNull(transition);

				outgoingTransitions.add(transition);
			} catch (UnsupportedOperationException uoe) {
				// system under test is read-only with respect to
				// getOutgoingTransitions(LabelPatternInterface).
			}

			assertEquals(fsasi.getOutgoingTransitions(lpi), modelOutgoingTransitions);
		}
	}

	/**
	 * Test method for {@link FSAStateInterface#getOutgoingTransitions(LabelPatternInterface)}.
	 */
	public final void testGetOutgoingLabelPatternTransitionsNotNullLabelPatternReturnNotEmptyIsCopy() {
		if (fsa_.supportsLabelPatterns()) {
			LabelPatternInterface lpi = labelPatternDFA_.getLabelPatterns().iterator().next();

			FSAStateInterface startState = labelPatternDFA_.getStartState();
			Set modelOutgoingTransitions = new LinkedHashSet(startState.getOutgoingTransitions(lpi));
			assertFalse(modelOutgoingTransitions.isEmpty());

			Set outgoingTransitions = startState.getOutgoingTransitions(lpi);

			try {
				// Clearing must either throw UnsupportedOperationException or leave the start
				// state's transitions intact.
				outgoingTransitions.clear();
			} catch (UnsupportedOperationException uoe) {
				// system under test is read-only with respect to
				// getOutgoingTransitions(LabelPatternInterface).
			}

			assertEquals(startState.getOutgoingTransitions(lpi), modelOutgoingTransitions);
		}
	}

	/**
	 * Test method for {@link FSAInterface#isDeterministic()}.
	 */
	public final void testIsDeterministicHasLabelPatternTransitionsReturnsFalse() {
		if (fsa_.supportsLabelPatterns()) {
			// Builds a separate automaton so the shared fixtures stay unchanged. It has a start
			// state with a label transition to one accept state and a pattern transition, using a
			// pattern borrowed from labelPatternDFA_, to another.
			MutableFSAInterface mfsai = fsaFactory_.createMutableFSAInstance();

			LabelInterface li = fsaFactory_.createLabelInstance();
			LabelInterface li1 = fsaFactory_.createLabelInstance();
			mfsai.addLabel(li);
			mfsai.addLabel(li1);

			LabelPatternInterface lpi = labelPatternDFA_.getLabelPatterns().iterator().next();

			FSAStateInterface fsasi = fsaFactory_.createFSAStateInstance(mfsai);
			// The start state is set before the accept flags, and it is marked non-accepting so
			// only the two targets accept.
			mfsai.setStartState(fsasi);
			fsasi.setAccept(false);
			FSAStateInterface fsasi1 = fsaFactory_.createFSAStateInstance(mfsai);
			fsasi1.setAccept(true);
			FSAStateInterface fsasi2 = fsaFactory_.createFSAStateInstance(mfsai);
			fsasi2.setAccept(true);

			AbstractMutableFSAFactory amfsaf = (AbstractMutableFSAFactory) fsaFactory_;

			amfsaf.createFSALabelTransitionInstance(mfsai, fsasi, fsasi1, li);
			fsaFactory_.createFSALabelPatternTransitionInstance(mfsai, fsasi,
					fsasi2, lpi);

			// Precondition for the determinism check: the pattern transition must have been
			// recorded.
			assertTrue(mfsai.hasTransitionsOnLabelPatterns());

			// A null result from checkWellFormed is treated as well-formed. In that case
			// isDeterministic must return false without throwing, because a pattern transition
			// counts as nondeterminism. Otherwise isDeterministic must throw
			// FSAInterfaceException, and returning normally reaches fail().
			if (mfsai.checkWellFormed() == null) {
				try {
					assertFalse(mfsai.isDeterministic());
				} catch (FSAInterfaceException e) {
					fail();
				}
			} else {
				try {
					assertFalse(mfsai.isDeterministic());
					fail();
				} catch (FSAInterfaceException e) {
					// expected this
				}
			}
		}
	}
}
