/*
 * Checks the mutating operations of a finite-state automaton implementation against a fixed
 * contract. Each concrete test subclass supplies a factory that builds automata, states, labels,
 * alphabets, label patterns and transitions. Setup first obtains that factory and creates a fresh
 * mutable automaton fsa_. When label patterns are supported, it also creates a pattern and a
 * pattern-based fixture automaton, then defers to the superclass setup; every overridden fixture
 * builder delegates to the same factory. Failure tests mostly snapshot the alphabet and transition
 * set, make an invalid call, expect IllegalArgumentException and then require the snapshot to be
 * unchanged. Success tests compare sizes and containment before and after, and tests that would
 * change a shared fixture work on a clone or on a second automaton.
 */
package laser.fsainterface.test;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;

/**
 * Abstract generic test base, where L is the label type. A subclass provides only
 * _createMutableFSAFactory. Every test method here is declared final, so a subclass cannot
 * override them.
 */
public abstract class MutableFSATests<L extends LabelInterface> extends FSATests<L> {
	/**
	 * Factory behind every automaton, state, label, alphabet, pattern and transition used by the
	 * tests. It is assigned first in _setUp because the fixture builders below delegate to it.
	 */
	protected AbstractMutableFSAFactory<L> fsaFactory_;
	/**
	 * Automaton created anew on each setup; most single-automaton tests mutate it directly.
	 */
	protected MutableFSAInterface<L> fsa_;
	/**
	 * Label pattern from the factory. It stays null when fsa_ does not support label patterns,
	 * which is why most tests that read it first check supportsLabelPatterns.
	 */
	protected LabelPatternInterface<L> labelPattern_;
	/**
	 * Fixture automaton with transitions on label patterns. It is built only when patterns are
	 * supported and is otherwise null.
	 */
	protected MutableFSAInterface<L> labelPatternDFA_;

	@Override
	protected void _setUp() throws Exception {
		// Must come first: every later step and each _create override below reads fsaFactory_.
		fsaFactory_ = _createMutableFSAFactory();
		fsa_ = fsaFactory_.createMutableFSAInstance();
		assertNotNull(fsa_);
		// The factory's pattern methods are only called when the implementation reports pattern
		// support.
		if (fsa_.supportsLabelPatterns()) {
			labelPattern_ = fsaFactory_.createLabelPatternInstance();
			assertNotNull(labelPattern_);
			labelPatternDFA_ = _createLabelPatternDFA();
		}
		// Superclass setup runs last, after fsaFactory_ is assigned, so any of the _create
		// overrides it invokes find the factory ready.
		super._setUp();
	}

	/**
	 * The fixture builders delegate to the factory and narrow the return type to
	 * MutableFSAInterface. The casts in the get… accessors below rely on that narrowing.
	 */
	@Override
	protected MutableFSAInterface<L> _createEmptyDFA() {
		return fsaFactory_.createEmptyDFA();
	}

	@Override
	protected MutableFSAInterface<L> _createLabelDFA() {
		return fsaFactory_.createLabelDFA();
	}

	/**
	 * Not an override; _setUp calls it only when label patterns are supported.
	 */
	protected MutableFSAInterface<L> _createLabelPatternDFA() {
		return fsaFactory_.createLabelPatternDFA();
	}

	@Override
	protected MutableFSAInterface<L> _createLabelEpsilonFreeNFA() {
		return fsaFactory_.createLabelEpsilonFreeNFA();
	}

	@Override
	protected MutableFSAInterface<L> _createStarDFA() {
		return fsaFactory_.createStarDFA();
	}

	@Override
	protected MutableFSAInterface<L> _createStarNFA() {
		return fsaFactory_.createStarNFA();
	}

	/**
	 * Casts an inherited fixture field; the cast holds when the field was filled by the matching
	 * _create override above, which returns a mutable automaton.
	 */
	protected MutableFSAInterface<L> getEmptyDFA() {
		return (MutableFSAInterface<L>)emptyDFA_;
	}

	protected MutableFSAInterface<L> getLabelDFA() {
		return (MutableFSAInterface<L>)labelDFA_;
	}

	/**
	 * No cast needed, since this field is declared mutable here; returns null when label patterns
	 * are unsupported.
	 */
	protected MutableFSAInterface<L> getLabelPatternDFA() {
		return labelPatternDFA_;
	}

	protected MutableFSAInterface<L> getLabelEpsilonFreeNFA() {
		return (MutableFSAInterface<L>)labelEpsilonFreeNFA_;
	}

	protected MutableFSAInterface<L> getStarDFA() {
		return (MutableFSAInterface<L>)starDFA_;
	}

	protected MutableFSAInterface<L> getStarNFA() {
		return (MutableFSAInterface<L>)starNFA_;
	}

	/**
	 * The one hook a concrete test class must implement; _setUp calls it once at its start.
	 */
	protected abstract AbstractMutableFSAFactory<L> _createMutableFSAFactory();

	/**
	 * Routes the superclass's alphabet creation to the same factory the tests here use for labels
	 * and automata.
	 */
	@Override
	public AlphabetInterface<L> _createAlphabetInstance() {
		return fsaFactory_.createAlphabetInstance();
	}

	/**
	 * Extends the inherited structural comparison. When both automata are mutable and the first
	 * supports label patterns, it also requires both to agree on whether they have transitions on
	 * label patterns. If either one is not mutable, only the superclass comparison applies.
	 */
	@Override
	protected void abstractEquals(FSAInterface<L> fsai, FSAInterface<L> other) {
		super.abstractEquals(fsai, other);
		if(fsai instanceof MutableFSAInterface && other instanceof MutableFSAInterface) {
			MutableFSAInterface<L> mfsai = (MutableFSAInterface<L>)fsai;
			MutableFSAInterface<L> otherMutable = (MutableFSAInterface<L>)other;
			if (mfsai.supportsLabelPatterns())
				assertEquals(otherMutable.hasTransitionsOnLabelPatterns(), mfsai.hasTransitionsOnLabelPatterns());
		}
	}

	/**
	 * A label freshly created by the factory must not already be in fsa_'s alphabet. The add and
	 * remove label tests below rely on this to obtain a label known to lie outside Sigma.
	 */
	final public void testCreateLabelInstance() {
		@SuppressWarnings("unused")
		L li = null;
		li = fsaFactory_.createLabelInstance();
		assertNotNull(li);
		assertFalse(fsa_.getAlphabet().contains(li));
	}

	/**
	 * Adding a null label must throw IllegalArgumentException and leave both the alphabet and the
	 * transitions exactly as they were.
	 */
	final public void testAddLabelNull() {
		L li = null;
		assertNull(li);
		// Both snapshots are copies, taken with copyAlphabetInstance and a new TreeSet. The catch
		// block therefore compares against the state before the call, not against whatever the
		// getters return afterwards.
		AlphabetInterface<L> ai = copyAlphabetInstance(fsa_.getAlphabet());
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		try {
			fsa_.addLabel(li);
			// Reached only if addLabel did not throw, which turns the missing exception into a
			// failure.
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getAlphabet(), ai);
			assertEquals(fsa_.getTransitions(), set);
		}
	}

	/**
	 * Adding a label that is already in Sigma must return false and change nothing.
	 */
	final public void testAddLabelInSigma() {
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		assertTrue(fsa_.getAlphabet().contains(li));
		// Snapshot taken after the first add, so the second add is checked against an alphabet
		// that already holds li.
		AlphabetInterface<L> ai = copyAlphabetInstance(fsa_.getAlphabet());
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		assertFalse(fsa_.addLabel(li));
		assertEquals(fsa_.getAlphabet(), ai);
		assertEquals(fsa_.getTransitions(), set);
	}

	/**
	 * A new label is added exactly once. With 3 labels before the call there must be 4 after,
	 * every old label must stay, and addLabel must report true.
	 */
	final public void testAddLabel() {
		L li = fsaFactory_.createLabelInstance();
		AlphabetInterface<L> ai = copyAlphabetInstance(fsa_.getAlphabet());
		assertTrue(fsa_.addLabel(li));
		AlphabetInterface<L> rai = fsa_.getAlphabet();
		assertTrue(rai.size() == ai.size() + 1);
		assertTrue(rai.containsAll(ai));
		assertTrue(rai.contains(li));
	}

	/**
	 * Removing a null label must throw and change neither the alphabet nor the transitions.
	 */
	final public void testRemoveLabelNull() {
		L li = null;
		assertNull(li);
		AlphabetInterface<L> ai = copyAlphabetInstance(fsa_.getAlphabet());
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		try {
			fsa_.removeLabel(li);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getAlphabet(), ai);
			assertEquals(fsa_.getTransitions(), set);
		}
	}

	/**
	 * Removing a label outside Sigma must return false and leave the alphabet and the transitions
	 * untouched.
	 */
	final public void testRemoveLabelNotInSigma() {
		L li = fsaFactory_.createLabelInstance();
		assertFalse(fsa_.getAlphabet().contains(li));
		AlphabetInterface<L> ai = copyAlphabetInstance(fsa_.getAlphabet());
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		assertFalse(fsa_.removeLabel(li));
		assertEquals(fsa_.getAlphabet(), ai);
		assertEquals(fsa_.getTransitions(), set);
	}

	/**
	 * Shared check for removing a label that is in Sigma; the caller must have added li first, as
	 * the first assertion requires. Afterwards the alphabet must be the old one minus li, and no
	 * label transition may use li.
	 */
	final protected void testRemoveLabelInSigma(L li) {
		AlphabetInterface<L> ai = copyAlphabetInstance(fsa_.getAlphabet());
		assertTrue(ai.contains(li));
		assertTrue(fsa_.removeLabel(li));
		AlphabetInterface<L> rai = fsa_.getAlphabet();
		assertTrue(rai.size() == ai.size() - 1);
		assertTrue(ai.containsAll(rai));
		assertFalse(rai.contains(li));
		// Only label transitions carry a label; the instanceof test skips epsilon and pattern
		// transitions.
		for (FSATransitionInterface<L> fsati : fsa_.getTransitions()) {
			if (fsati instanceof FSALabelTransitionInterface)
				assertFalse(((FSALabelTransitionInterface<L>)fsati).getLabel().equals(li));
		}
	}

	/**
	 * Removing a label must also drop the transitions on it. One self-loop on li is created, so
	 * the transition count must fall by exactly one and that loop must be gone.
	 */
	final public void testRemoveLabelInSigmaWithTransition() {
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		// Creating a state through the factory also adds it to fsa_, as testAddState checks, and
		// testAddLabelTransitionOnce shows the same holds for transitions.
		FSAStateInterface<L> fsasi = fsaFactory_.createFSAStateInstance(fsa_);
		FSALabelTransitionInterface<L> fsalti = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi, fsasi, li);
		// Snapshot taken after the loop exists, so it includes the transition that is expected to
		// disappear.
		SortedSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		testRemoveLabelInSigma(li);
		SortedSet<? extends FSATransitionInterface<L>> rfsas = fsa_.getTransitions();
		assertTrue(rfsas.size() == set.size() - 1);
		assertTrue(set.containsAll(rfsas));
		assertFalse(rfsas.contains(fsalti));
	}

	/**
	 * When no transition uses li, removing the label must leave the transition set equal to the
	 * snapshot.
	 */
	final public void testRemoveLabelInSigmaWithoutTransition() {
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		testRemoveLabelInSigma(li);
		assertEquals(fsa_.getTransitions(), set);
	}

	/**
	 * removeLabels(null) must be rejected and leave the alphabet and the transitions unchanged.
	 */
	final public void testRemoveLabelsNull() {
		Set<L> set = null;
		assertNull(set);
		AlphabetInterface<L> ai = copyAlphabetInstance(fsa_.getAlphabet());
		TreeSet<FSATransitionInterface<L>> rfsas = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		try {
			fsa_.removeLabels(set);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getAlphabet(), ai);
			assertEquals(fsa_.getTransitions(), rfsas);
		}
	}

	/**
	 * A set containing a null label must be rejected as a whole, with no partial change to the
	 * alphabet or the transitions.
	 */
	final public void testRemoveLabelsLabelNull() {
		Set<L> set = new LinkedHashSet<L>(); // a TreeSet refuses null since JDK 7
		L li = null;
		assertNull(li);
		set.add(li);
		AlphabetInterface<L> ai = copyAlphabetInstance(fsa_.getAlphabet());
		TreeSet<FSATransitionInterface<L>> rfsas = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		try {
			fsa_.removeLabels(set);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getAlphabet(), ai);
			assertEquals(fsa_.getTransitions(), rfsas);
		}
	}

	/**
	 * A set holding only labels outside Sigma must make removeLabels return false, with no change.
	 */
	final public void testRemoveLabelsLabelNotInSigma() {
		Set<L> set = new TreeSet<L>();
		L li = fsaFactory_.createLabelInstance();
		assertFalse(fsa_.getAlphabet().contains(li));
		set.add(li);
		AlphabetInterface<L> ai = copyAlphabetInstance(fsa_.getAlphabet());
		TreeSet<FSATransitionInterface<L>> rfsas = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		assertFalse(fsa_.removeLabels(set));
		assertEquals(fsa_.getAlphabet(), ai);
		assertEquals(fsa_.getTransitions(), rfsas);
	}

	/**
	 * Like testRemoveLabelInSigma, but through removeLabels. The size check expects exactly one
	 * label fewer, so callers pass a one-element set; for example, Collections.singleton(li) must
	 * turn 4 labels into 3.
	 */
	final protected void testRemoveLabelsInSigma(Set<L> set) {
		AlphabetInterface<L> ai = copyAlphabetInstance(fsa_.getAlphabet());
		assertTrue(ai.containsAll(set));
		assertTrue(fsa_.removeLabels(set));
		AlphabetInterface<L> rai = fsa_.getAlphabet();
		assertTrue(rai.size() == ai.size() - 1);
		assertTrue(ai.containsAll(rai));
		// For a singleton set this means the label is gone; with a larger set it would only show
		// that at least one label is gone.
		assertFalse(rai.containsAll(set));
		// No remaining label transition may carry any label from the removed set.
		for (FSATransitionInterface<L> fsati : fsa_.getTransitions()) {
			if (fsati instanceof FSALabelTransitionInterface)
				assertFalse(set.contains(((FSALabelTransitionInterface<L>)fsati).getLabel()));
		}
	}

	/**
	 * Same scenario as testRemoveLabelInSigmaWithTransition, but the removal goes through
	 * removeLabels with a singleton set.
	 */
	final public void testRemoveLabelsInSigmaWithTransition() {
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		FSAStateInterface<L> fsasi = fsaFactory_.createFSAStateInstance(fsa_);
		FSALabelTransitionInterface<L> fsalti = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi, fsasi, li);
		SortedSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		testRemoveLabelsInSigma(Collections.singleton(li));
		SortedSet<? extends FSATransitionInterface<L>> rfsas = fsa_.getTransitions();
		assertTrue(rfsas.size() == set.size() - 1);
		assertTrue(set.containsAll(rfsas));
		assertFalse(rfsas.contains(fsalti));
	}

	/**
	 * Without transitions on li, removeLabels must leave the transition set equal to its snapshot.
	 */
	final public void testRemoveLabelsInSigmaWithoutTransition() {
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		testRemoveLabelsInSigma(Collections.singleton(li));
		assertEquals(fsa_.getTransitions(), set);
	}

	/**
	 * setAlphabet(null) must be rejected and leave the current alphabet in place.
	 */
	final public void testSetAlphabetNull() {
		AlphabetInterface<L> ai = null;
		assertNull(ai);
		AlphabetInterface<L> rai = copyAlphabetInstance(fsa_.getAlphabet());
		try {
			fsa_.setAlphabet(ai);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getAlphabet(), rai);
		}
	}

	/**
	 * Worked case: ai1 = {li1, li2}, ai2 = {li2, li3}, and the automaton starts with ai1 and one
	 * transition on li1. After setAlphabet(ai2) the alphabet must equal ai2. Then d = ai1 minus
	 * ai2 = {li1}, so no label transition on li1 may remain.
	 */
	@SuppressWarnings("unchecked")
	final public void testSetAlphabetNotNull() {
		L li1 = fsaFactory_.createLabelInstance();
		L li2 = fsaFactory_.createLabelInstance();
		L li3 = fsaFactory_.createLabelInstance();
		AlphabetInterface<L> ai1 = fsaFactory_.createAlphabetInstance();
		ai1.add(li1);
		ai1.add(li2);
		AlphabetInterface<L> ai2 = fsaFactory_.createAlphabetInstance();
		ai2.add(li2);
		ai2.add(li3);
		// Uses its own automaton rather than fsa_. The equality check right after addLabels
		// requires its alphabet to then be exactly ai1.
		MutableFSAInterface<L> fsa = fsaFactory_.createMutableFSAInstance();
		fsa.addLabels(ai1);
		AlphabetInterface<L> ai3 = copyAlphabetInstance(fsa.getAlphabet());
		assertEquals(ai3, ai1);
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa);
		FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa);
		@SuppressWarnings("unused")
		FSALabelTransitionInterface<L> fsalti = fsaFactory_.createFSALabelTransitionInstance(fsa, fsasi1, fsasi2, li1);
		fsa.setAlphabet(ai2);
		AlphabetInterface<L> rai = fsa.getAlphabet();
		// li1 is in ai3 but not in ai2, so the new alphabet must differ from the old one.
		assertFalse(rai.equals(ai3));
		assertEquals(rai, ai2);
		AlphabetInterface<L> d = copyAlphabetInstance(ai1);
		d.removeAll(ai2);
		for (FSATransitionInterface<L> fsati : fsa.getTransitions()) {
			if (fsati instanceof FSALabelTransitionInterface)
				assertFalse(d.contains(((FSALabelTransitionInterface<L>)fsati).getLabel()));
		}
	}

	/**
	 * setAlphabet must keep its own copy: adding a second label to ai after the call must not show
	 * up in the automaton's alphabet.
	 */
	final public void testSetAlphabetNotNullIsCopy() {
		MutableFSAInterface<L> fsa = fsaFactory_.createMutableFSAInstance();
		AlphabetInterface<L> ai = fsaFactory_.createAlphabetInstance();
		ai.add(fsaFactory_.createLabelInstance());
		fsa.setAlphabet(ai);
		// Copy taken before ai is changed, so it records the one-label alphabet the automaton
		// should keep.
		AlphabetInterface<L> ai2 = copyAlphabetInstance(fsa.getAlphabet());
		assertEquals(ai2, ai);
		ai.add(fsaFactory_.createLabelInstance());
		AlphabetInterface<L> rai = fsa.getAlphabet();
		assertEquals(rai, ai2);
	}

	/**
	 * Creating a state through the factory adds it to the automaton it was created for. The state
	 * must report fsa_ as its owner, Q must grow by exactly one, and the state must appear in
	 * either the accept set or the non-accept set.
	 */
	final public void testAddState() {
		@SuppressWarnings("unused")
		FSAStateInterface<L> fsasi = null;
		// Snapshot of Q taken before the state exists, so the new state must be absent from it.
		SortedSet<FSAStateInterface<L>> set = new TreeSet<FSAStateInterface<L>>(fsa_.getStates());
		fsasi = fsaFactory_.createFSAStateInstance(fsa_);
		assertNotNull(fsasi);
		assertSame(fsasi.getFSA(), fsa_);
		assertFalse(set.contains(fsasi));
		SortedSet<? extends FSAStateInterface<L>> rfsas = fsa_.getStates();
		assertTrue(rfsas.size() == set.size() + 1);
		assertTrue(rfsas.containsAll(set));
		assertTrue(rfsas.contains(fsasi));
		assertTrue(fsa_.getAcceptStates().contains(fsasi) || fsa_.getNonAcceptStates().contains(fsasi));
	}

	/**
	 * removeState(null) must throw and leave the states and transitions unchanged.
	 */
	final public void testRemoveStateNull() {
		FSAStateInterface<L> fsasi = null;
		assertNull(fsasi);
		TreeSet<FSAStateInterface<L>> sfsas = new TreeSet<FSAStateInterface<L>>(fsa_.getStates());
		TreeSet<FSATransitionInterface<L>> stfsas = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		try {
			fsa_.removeState(fsasi);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getStates(), sfsas);
			assertEquals(fsa_.getTransitions(), stfsas);
		}
	}

	/**
	 * A state belonging to a second automaton is not in fsa_'s Q, so removing it from fsa_ must
	 * throw and change nothing.
	 */
	final public void testRemoveStateNotInQ() {
		MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
		FSAStateInterface<L> fsasi = fsaFactory_.createFSAStateInstance(fsa2);
		assertFalse(fsa_.getStates().contains(fsasi));
		TreeSet<FSAStateInterface<L>> sfsas = new TreeSet<FSAStateInterface<L>>(fsa_.getStates());
		TreeSet<FSATransitionInterface<L>> stfsas = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		try {
			fsa_.removeState(fsasi);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getStates(), sfsas);
			assertEquals(fsa_.getTransitions(), stfsas);
		}
	}

  /**
   * Removes a state from the automaton that owns it, found through getFSA. Q must lose exactly
   * that state, and no remaining transition may start or end at it; this is checked by identity.
   */
  final private void testRemoveStateInQ(FSAStateInterface<L> fsasi) {
    MutableFSAInterface<L> fsai = (MutableFSAInterface<L>)fsasi.getFSA();
    SortedSet<FSAStateInterface<L>> set = new TreeSet<FSAStateInterface<L>>(fsai.getStates());
    assertTrue(set.contains(fsasi));
    fsai.removeState(fsasi);
    SortedSet<? extends FSAStateInterface<L>> rfsas = fsai.getStates();
    assertTrue(rfsas.size() == set.size() - 1);
    assertTrue(set.containsAll(rfsas));
    assertFalse(rfsas.contains(fsasi));
    for (FSATransitionInterface<L> fsati : fsai.getTransitions()) {
      assertNotSame(fsati.getSource(), fsasi);
      assertNotSame(fsati.getTarget(), fsasi);
    }
  }

  /**
   * Works on a clone so the shared labelDFA_ fixture is not changed. After its start state is
   * removed, the automaton must no longer name that state as start, and assertNotSame also passes
   * when the start becomes null.
   */
  final public void testRemoveStateInQIsStartIsNotAccept() {
    MutableFSAInterface<L> fsa = (MutableFSAInterface<L>)labelDFA_.clone();
    FSAStateInterface<L> fsasi = fsa.getStartState();
    assertSame(fsa.getStartState(), fsasi);
    assertTrue(fsa.getNonAcceptStates().contains(fsasi));
    FSAStateInterface<L> sfsasi1 = fsa.getStartState();
    testRemoveStateInQ(fsasi);
    FSAStateInterface<L> sfsasi2 = fsa.getStartState();
    assertNotSame(sfsasi2, sfsasi1);
    assertNotSame(sfsasi2, fsasi);
    // The removed state must also leave the non-accept partition, not just Q.
    assertFalse(fsa.getNonAcceptStates().contains(fsasi));
  }

  /**
   * Removing an accept state that is not the start must leave the start state as the very same
   * object.
   */
  final public void testRemoveStateInQIsNotStartIsAccept() {
    MutableFSAInterface<L> fsa = (MutableFSAInterface<L>)labelDFA_.clone();
    FSAStateInterface<L> fsasi = fsa.getAcceptStates().first();
    assertNotSame(fsa.getStartState(), fsasi);
    assertTrue(fsa.getAcceptStates().contains(fsasi));
    FSAStateInterface<L> sfsasi1 = fsa.getStartState();
    testRemoveStateInQ(fsasi);
    FSAStateInterface<L> sfsasi2 = fsa.getStartState();
    assertSame(sfsasi2, sfsasi1);
    assertFalse(fsa.getAcceptStates().contains(fsasi));
  }

	/**
	 * Unlike the other setters, setStartState accepts null, and afterwards the automaton has no
	 * start state.
	 */
	final public void testSetStartStateNull() {
		FSAStateInterface<L> fsasi = null;
		assertNull(fsasi);
		fsa_.setStartState(fsasi);
		assertNull(fsa_.getStartState());
	}

	/**
	 * The state is created in fsa_ and then removed, so it is owned by fsa_ but no longer in Q.
	 * Making it the start state must throw and keep the previous start.
	 */
	final public void testSetStartStateNotInQ() {
		FSAStateInterface<L> fsasi = fsaFactory_.createFSAStateInstance(fsa_);
		assertTrue(fsa_.getStates().contains(fsasi));
		fsa_.removeState(fsasi);
		assertFalse(fsa_.getStates().contains(fsasi));
		FSAStateInterface<L> sfsasi = fsa_.getStartState();
		try {
			fsa_.setStartState(fsasi);
			fail();
		} catch (IllegalArgumentException e) {
			assertSame(fsa_.getStartState(), sfsasi);
		}
	}

	/**
	 * A new state made start must replace the previous start; assertNotSame also holds when the
	 * previous start was null.
	 */
	final public void testSetStartStateInQ() {
		FSAStateInterface<L> fsasi = fsaFactory_.createFSAStateInstance(fsa_);
		assertTrue(fsa_.getStates().contains(fsasi));
		FSAStateInterface<L> sfsasi1 = fsa_.getStartState();
		fsa_.setStartState(fsasi);
		FSAStateInterface<L> sfsasi2 = fsa_.getStartState();
		assertNotSame(sfsasi2, sfsasi1);
		assertSame(sfsasi2, fsasi);
	}

	/**
	 * Shared helper for the epsilon, label and pattern removal tests. The caller passes null, and
	 * removeTransition must answer with IllegalArgumentException.
	 */
	final protected void testRemoveTransitionNull(MutableFSAInterface<L> fsa,
			FSATransitionInterface<L> fsati) {
		assertNull(fsati);
		try {
			fsa.removeTransition(fsati);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * Expects removing a transition that is not in fsa_'s transition set to throw. Containment is
	 * checked on fsa_, and the callers here pass fsa_ as fsa.
	 */
	final protected void testRemoveTransitionNotInT(MutableFSAInterface<L> fsa,
			FSATransitionInterface<L> fsati) {
		assertFalse(fsa_.getTransitions().contains(fsati));
		try {
			fsa.removeTransition(fsati);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * Removing a present transition must shrink T by exactly one, removing that transition and
	 * nothing else. It takes parameters and is called from the remove-in-T tests.
	 */
	final public void testRemoveTransitionInT(MutableFSAInterface<L> fsa,
			FSATransitionInterface<L> fsati) {
		SortedSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa.getTransitions());
		assertTrue(set.contains(fsati));
		fsa.removeTransition(fsati);
		SortedSet<? extends FSATransitionInterface<L>> rfsas = fsa.getTransitions();
		assertTrue(rfsas.size() == set.size() - 1);
		assertTrue(set.containsAll(rfsas));
		assertFalse(rfsas.contains(fsati));
	}

	/**
	 * The epsilon tests only run their body when the implementation supports epsilon transitions;
	 * otherwise they pass without checks. Here a null source must be rejected and leave T
	 * unchanged.
	 */
	final public void testAddEpsilonTransitionNullSource() {
		if (fsa_.supportsEpsilonTransitions()) {
			FSAStateInterface<L> fsasi1 = null;
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			assertNull(fsasi1);
			assertTrue(fsa_.getStates().contains(fsasi2));
			TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			@SuppressWarnings("unused")
			FSAEpsilonTransitionInterface fseti = null;
			try {
				fseti = fsaFactory_.createFSAEpsilonTransitionInstance(fsa_, fsasi1, fsasi2);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals(fsa_.getTransitions(), set);
			}
		}
	}

	/**
	 * A null target must be rejected and leave T unchanged.
	 */
	final public void testAddEpsilonTransitionNullTarget() {
		if (fsa_.supportsEpsilonTransitions()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = null;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertNull(fsasi2);
			TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			@SuppressWarnings("unused")
			FSAEpsilonTransitionInterface fseti = null;
			try {
				fseti = fsaFactory_.createFSAEpsilonTransitionInstance(fsa_, fsasi1, fsasi2);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals(fsa_.getTransitions(), set);
			}
		}
	}

	/**
	 * A source state owned by a second automaton must be rejected, even though the target is in
	 * fsa_.
	 */
	final public void testAddEpsilonTransitionSourceNotInQ() {
		if (fsa_.supportsEpsilonTransitions()) {
			MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			assertFalse(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			@SuppressWarnings("unused")
			FSAEpsilonTransitionInterface fseti = null;
			try {
				fseti = fsaFactory_.createFSAEpsilonTransitionInstance(fsa_, fsasi1, fsasi2);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals(fsa_.getTransitions(), set);
			}
		}
	}

	/**
	 * A target state owned by a second automaton must be rejected, even though the source is in
	 * fsa_.
	 */
	final public void testAddEpsilonTransitionTargetNotInQ() {
		if (fsa_.supportsEpsilonTransitions()) {
			MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa2);
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertFalse(fsa_.getStates().contains(fsasi2));
			TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			@SuppressWarnings("unused")
			FSAEpsilonTransitionInterface fseti = null;
			try {
				fseti = fsaFactory_.createFSAEpsilonTransitionInstance(fsa_, fsasi1, fsasi2);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals(fsa_.getTransitions(), set);
			}
		}
	}

	/**
	 * Creating an epsilon transition between two states of fsa_ must return it with the given
	 * endpoints, compared by identity, and add exactly that transition to T.
	 */
	final public void testAddEpsilonTransitionOnce() {
		if (fsa_.supportsEpsilonTransitions()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			SortedSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			FSAEpsilonTransitionInterface fseti = fsaFactory_.createFSAEpsilonTransitionInstance(fsa_, fsasi1, fsasi2);
			assertNotNull(fseti);
			assertTrue(fseti.getSource() == fsasi1);
			assertTrue(fseti.getTarget() == fsasi2);
			SortedSet<? extends FSATransitionInterface<L>> rfsas = fsa_.getTransitions();
			assertTrue(rfsas.size() == set.size() + 1);
			assertTrue(rfsas.containsAll(set));
			assertTrue(rfsas.contains(fseti));
		}
	}

	/**
	 * Creating the same epsilon transition twice must return the same object the second time and
	 * leave T as it was after the first, so a duplicate source and target pair is not stored
	 * twice.
	 */
	final public void testAddEpsilonTransitionTwice() {
		if (fsa_.supportsEpsilonTransitions()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			FSAEpsilonTransitionInterface fseti1 = fsaFactory_.createFSAEpsilonTransitionInstance(fsa_, fsasi1, fsasi2);
			// Snapshot taken after the first creation, so it already contains the transition.
			TreeSet<FSATransitionInterface<L>> sfseti = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			FSAEpsilonTransitionInterface fseti2 = fsaFactory_.createFSAEpsilonTransitionInstance(fsa_, fsasi1, fsasi2);
			assertSame(fseti2, fseti1);
			assertEquals(fsa_.getTransitions(), sfseti);
		}
	}

	/**
	 * Passes the null case to the shared helper.
	 */
	final public void testRemoveEpsilonTransitionNull() {
		if (fsa_.supportsEpsilonTransitions())
			testRemoveTransitionNull(fsa_, null);
	}

	/**
	 * The transition is a self-loop on the only state of a second automaton, so it cannot be in
	 * fsa_'s T.
	 */
	final public void testRemoveEpsilonTransitionNotInT() {
		if (fsa_.supportsEpsilonTransitions()) {
			MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
			FSAStateInterface<L> fsasi2 = fsasi1;
			assertTrue(fsa2.getStates().contains(fsasi1));
			assertTrue(fsa2.getStates().contains(fsasi2));
			FSAEpsilonTransitionInterface fseti = fsaFactory_.createFSAEpsilonTransitionInstance(fsa2, fsasi1, fsasi2);
			testRemoveTransitionNotInT(fsa_, fseti);
		}
	}

	/**
	 * Removing the only epsilon transition of fsa2 must also clear hasTransitionsOnEpsilon, so the
	 * flag reflects the current transitions.
	 */
	final public void testRemoveEpsilonTransitionInT() {
		if (fsa_.supportsEpsilonTransitions()) {
			MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
			FSAStateInterface<L> fsasi2 = fsasi1;
			assertTrue(fsa2.getStates().contains(fsasi1));
			assertTrue(fsa2.getStates().contains(fsasi2));
			FSAEpsilonTransitionInterface fseti = fsaFactory_.createFSAEpsilonTransitionInstance(fsa2, fsasi1, fsasi2);
			testRemoveTransitionInT(fsa2, fseti);
			assertFalse(fsa2.hasTransitionsOnEpsilon());
		}
	}

	/**
	 * The label transition tests run on every implementation, with no support check. A null source
	 * must be rejected even when the target and the label are valid.
	 */
	final public void testAddLabelTransitionNullSource() {
		FSAStateInterface<L> fsasi1 = null;
		FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
		L li = fsaFactory_.createLabelInstance();
		// The label is put in Sigma first, so that the null source is the only thing that makes
		// the call invalid.
		fsa_.addLabel(li);
		assertNull(fsasi1);
		assertTrue(fsa_.getStates().contains(fsasi2));
		assertTrue(fsa_.getAlphabet().contains(li));
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());

		@SuppressWarnings("unused")
		FSALabelTransitionInterface<L> fslti = null;
		try {
			fslti = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi1, fsasi2, li);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getTransitions(), set);
		}
	}

	/**
	 * A null target must be rejected while the source and the label are valid.
	 */
	final public void testAddLabelTransitionNullTarget() {
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
		FSAStateInterface<L> fsasi2 = null;
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		assertTrue(fsa_.getStates().contains(fsasi1));
		assertNull(fsasi2);
		assertTrue(fsa_.getAlphabet().contains(li));
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());

		@SuppressWarnings("unused")
		FSALabelTransitionInterface<L> fslti = null;
		try {
			fslti = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi1, fsasi2, li);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getTransitions(), set);
		}
	}

	/**
	 * A null label must be rejected while both states are valid.
	 */
	final public void testAddLabelTransitionNullLabel() {
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
		FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
		L li = null;
		assertTrue(fsa_.getStates().contains(fsasi1));
		assertTrue(fsa_.getStates().contains(fsasi2));
		assertNull(li);
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		@SuppressWarnings("unused")
		FSALabelTransitionInterface<L> fslti = null;
		try {
			fslti = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi1, fsasi2, li);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getTransitions(), set);
		}
	}

	/**
	 * A source state owned by a second automaton must be rejected.
	 */
	final public void testAddLabelTransitionSourceNotInQ() {
		MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
		FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		assertFalse(fsa_.getStates().contains(fsasi1));
		assertTrue(fsa_.getStates().contains(fsasi2));
		assertTrue(fsa_.getAlphabet().contains(li));
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		@SuppressWarnings("unused")
		FSALabelTransitionInterface<L> fslti = null;
		try {
			fslti = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi1, fsasi2, li);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getTransitions(), set);
		}
	}

	/**
	 * A target state owned by a second automaton must be rejected.
	 */
	final public void testAddLabelTransitionTargetNotInQ() {
		MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
		FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa2);
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		assertTrue(fsa_.getStates().contains(fsasi1));
		assertFalse(fsa_.getStates().contains(fsasi2));
		assertTrue(fsa_.getAlphabet().contains(li));
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		@SuppressWarnings("unused")
		FSALabelTransitionInterface<L> fslti = null;
		try {
			fslti = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi1, fsasi2, li);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getTransitions(), set);
		}
	}

	/**
	 * Both states are valid, but the label was never added to Sigma, so the transition must be
	 * refused; a label transition needs its label in the alphabet.
	 */
	final public void testAddLabelTransitionLabelNotInSigma() {
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
		FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
		L li = fsaFactory_.createLabelInstance();
		assertTrue(fsa_.getStates().contains(fsasi1));
		assertTrue(fsa_.getStates().contains(fsasi2));
		assertFalse(fsa_.getAlphabet().contains(li));
		TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		@SuppressWarnings("unused")
		FSALabelTransitionInterface<L> fslti = null;
		try {
			fslti = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi1, fsasi2, li);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals(fsa_.getTransitions(), set);
		}
	}

	/**
	 * Success path: the returned transition must have the given source and target by identity and
	 * the given label by equals. T must gain exactly that transition.
	 */
	final public void testAddLabelTransitionOnce() {
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
		FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		assertTrue(fsa_.getStates().contains(fsasi1));
		assertTrue(fsa_.getStates().contains(fsasi2));
		assertTrue(fsa_.getAlphabet().contains(li));
		SortedSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		FSALabelTransitionInterface<L> fslti = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi1, fsasi2, li);
		assertNotNull(fslti);
		assertSame(fslti.getSource(), fsasi1);
		assertSame(fslti.getTarget(), fsasi2);
		assertEquals(fslti.getLabel(), li);
		SortedSet<? extends FSATransitionInterface<L>> rfsas = fsa_.getTransitions();
		assertTrue(rfsas.size() == set.size() + 1);
		assertTrue(rfsas.containsAll(set));
		assertTrue(rfsas.contains(fslti));
	}

	/**
	 * Creating the same source, label and target a second time must return the same instance and
	 * leave T unchanged.
	 */
	final public void testAddLabelTransitionTwice() {
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
		FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		assertTrue(fsa_.getStates().contains(fsasi1));
		assertTrue(fsa_.getStates().contains(fsasi2));
		assertTrue(fsa_.getAlphabet().contains(li));
		FSALabelTransitionInterface<L> fslti1 = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi1, fsasi2, li);
		TreeSet<FSATransitionInterface<L>> sfslti = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
		// Declared with the general transition type; assertSame compares identity regardless of
		// the declared type.
		FSATransitionInterface<L> fslti2 = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi1, fsasi2, li);
		assertSame(fslti2, fslti1);
		assertEquals(fsa_.getTransitions(), sfslti);
	}

	/**
	 * Passes the null case to the shared helper.
	 */
	final public void testRemoveLabelTransitionNull() {
		testRemoveTransitionNull(fsa_, null);
	}

	/**
	 * The label is added to fsa2's alphabet because, as testAddLabelTransitionLabelNotInSigma
	 * shows, the factory refuses a transition on a label outside Sigma.
	 */
	final public void testRemoveLabelTransitionNotInT() {
		MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
		FSAStateInterface<L> fsasi2 = fsasi1;
		L li = fsaFactory_.createLabelInstance();
		fsa2.addLabel(li);
		assertTrue(fsa2.getStates().contains(fsasi1));
		assertTrue(fsa2.getStates().contains(fsasi2));
		assertTrue(fsa2.getAlphabet().contains(li));
		FSALabelTransitionInterface<L> fslti = fsaFactory_.createFSALabelTransitionInstance(fsa2, fsasi1, fsasi2, li);
		testRemoveTransitionNotInT(fsa_, fslti);
	}

	/**
	 * Here the self-loop lives in fsa_ itself and is then removed through the shared helper.
	 */
	final public void testRemoveLabelTransitionInT() {
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
		FSAStateInterface<L> fsasi2 = fsasi1;
		L li = fsaFactory_.createLabelInstance();
		fsa_.addLabel(li);
		assertTrue(fsa_.getStates().contains(fsasi1));
		assertTrue(fsa_.getStates().contains(fsasi2));
		assertTrue(fsa_.getAlphabet().contains(li));
		FSALabelTransitionInterface<L> fslti = fsaFactory_.createFSALabelTransitionInstance(fsa_, fsasi1, fsasi2, li);
		testRemoveTransitionInT(fsa_, fslti);
	}

	/**
	 * Pattern transition creation is guarded by supportsLabelPatterns, because labelPattern_ is
	 * only built then. A null source must be rejected and leave T unchanged.
	 */
	final public void testAddLabelPatternTransitionNullSource() {
		if (fsa_.supportsLabelPatterns()) {
			FSAStateInterface<L> fsasi1 = null;
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertNull(fsasi1);
			assertTrue(fsa_.getStates().contains(fsasi2));
			assertNotNull(lpi);
			TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			@SuppressWarnings("unused")
			FSALabelPatternTransitionInterface<L> fslpti = null;
			try {
				fslpti = fsaFactory_.createFSALabelPatternTransitionInstance(fsa_, fsasi1, fsasi2, lpi);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals(fsa_.getTransitions(), set);
			}
		}
	}

	/**
	 * A null target must be rejected while the source and the pattern are valid.
	 */
	final public void testAddLabelPatternTransitionNullTarget() {
		if (fsa_.supportsLabelPatterns()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = null;
			LabelPatternInterface<L> lpi = labelPattern_;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertNull(fsasi2);
			assertNotNull(lpi);
			TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			@SuppressWarnings("unused")
			FSALabelPatternTransitionInterface<L> fslpti = null;
			try {
				fslpti = fsaFactory_.createFSALabelPatternTransitionInstance(fsa_, fsasi1, fsasi2, lpi);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals(fsa_.getTransitions(), set);
			}
		}
	}

	/**
	 * A null pattern must be rejected while both states are valid.
	 */
	final public void testAddLabelPatternTransitionNullLabelPattern() {
		if (fsa_.supportsLabelPatterns()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			LabelPatternInterface<L> lpi = null;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			assertNull(lpi);
			TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			@SuppressWarnings("unused")
			FSALabelPatternTransitionInterface<L> fslpti = null;
			try {
				fslpti = fsaFactory_.createFSALabelPatternTransitionInstance(fsa_, fsasi1, fsasi2, lpi);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals(fsa_.getTransitions(), set);
			}
		}
	}

	/**
	 * A source state owned by a second automaton must be rejected.
	 */
	final public void testAddLabelPatternTransitionSourceNotInQ() {
		if (fsa_.supportsLabelPatterns()) {
			MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertFalse(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			assertNotNull(lpi);
			TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			@SuppressWarnings("unused")
			FSALabelPatternTransitionInterface<L> fslpti = null;
			try {
				fslpti = fsaFactory_.createFSALabelPatternTransitionInstance(fsa_, fsasi1, fsasi2, lpi);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals(fsa_.getTransitions(), set);
			}
		}
	}

	/**
	 * A target state owned by a second automaton must be rejected.
	 */
	final public void testAddLabelPatternTransitionTargetNotInQ() {
		if (fsa_.supportsLabelPatterns()) {
			MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa2);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertFalse(fsa_.getStates().contains(fsasi2));
			assertNotNull(lpi);
			TreeSet<FSATransitionInterface<L>> set = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			@SuppressWarnings("unused")
			FSALabelPatternTransitionInterface<L> fslpti = null;
			try {
				fslpti = fsaFactory_.createFSALabelPatternTransitionInstance(fsa_, fsasi1, fsasi2, lpi);
				fail();
			} catch (IllegalArgumentException e) {
				assertEquals(fsa_.getTransitions(), set);
			}
		}
	}

	/**
	 * Success path: besides T growing by one, fsa_'s set of label patterns must now contain lpi
	 * and keep every pattern it had before.
	 */
	final public void testAddLabelPatternTransitionOnce() {
		if (fsa_.supportsLabelPatterns()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			assertNotNull(lpi);
			// The patterns are copied into a LinkedHashSet; only containment is checked later, so
			// their order does not matter.
			LinkedHashSet<LabelPatternInterface<L>> set = new LinkedHashSet<LabelPatternInterface<L>>(fsa_.getLabelPatterns());
			SortedSet<FSATransitionInterface<L>> set2 = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			FSALabelPatternTransitionInterface<L> fslpti = fsaFactory_.createFSALabelPatternTransitionInstance(fsa_, fsasi1, fsasi2, lpi);
			assertNotNull(fslpti);
			assertSame(fslpti.getSource(), fsasi1);
			assertSame(fslpti.getTarget(), fsasi2);
			assertEquals(fslpti.getLabelPattern(), lpi);
			Set<LabelPatternInterface<L>> rlpis = fsa_.getLabelPatterns();
			assertTrue(rlpis.containsAll(set));
			assertTrue(rlpis.contains(lpi));
			SortedSet<? extends FSATransitionInterface<L>> rfsas = fsa_.getTransitions();
			assertTrue(rfsas.size() == set2.size() + 1);
			assertTrue(rfsas.containsAll(set2));
			assertTrue(rfsas.contains(fslpti));
		}
	}

	/**
	 * Creating the same pattern transition twice must return the same instance and leave both the
	 * pattern set and T unchanged.
	 */
	final public void testAddLabelPatternTransitionTwice() {
		if (fsa_.supportsLabelPatterns()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			assertNotNull(lpi);
			FSALabelPatternTransitionInterface<L> fslpti1 = fsaFactory_.createFSALabelPatternTransitionInstance(fsa_, fsasi1, fsasi2, lpi);
			LinkedHashSet<LabelPatternInterface<L>> set = new LinkedHashSet<LabelPatternInterface<L>>(fsa_.getLabelPatterns());
			TreeSet<FSATransitionInterface<L>> stfsas = new TreeSet<FSATransitionInterface<L>>(fsa_.getTransitions());
			FSALabelPatternTransitionInterface<L> fslpti2 = fsaFactory_.createFSALabelPatternTransitionInstance(fsa_, fsasi1, fsasi2, lpi);
			assertSame(fslpti2, fslpti1);
			assertEquals(fsa_.getLabelPatterns(), set);
			assertEquals(fsa_.getTransitions(), stfsas);
		}
	}

	/**
	 * Looking up a transition by source, pattern and target must reject a null source with
	 * IllegalArgumentException rather than return null.
	 */
	final public void testGetLabelPatternTransitionNullSource() {
		if (fsa_.supportsLabelPatterns()) {
			FSAStateInterface<L> fsasi1 = null;
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertNull(fsasi1);
			assertTrue(fsa_.getStates().contains(fsasi2));
			assertNotNull(lpi);
			try {
				@SuppressWarnings("unused")
				FSALabelPatternTransitionInterface<L> fslpti1 = fsa_.getTransition(fsasi1, lpi, fsasi2);
				fail();
			} catch(IllegalArgumentException e) {
			}
		}
	}

	/**
	 * The lookup must reject a null target.
	 */
	final public void testGetLabelPatternTransitionNullTarget() {
		if (fsa_.supportsLabelPatterns()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = null;
			LabelPatternInterface<L> lpi = labelPattern_;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertNull(fsasi2);
			assertNotNull(lpi);
			try {
				@SuppressWarnings("unused")
				FSALabelPatternTransitionInterface<L> fslpti2 = fsa_.getTransition(fsasi1, lpi, fsasi2);
				fail();
			} catch(IllegalArgumentException e) {
			}
		}
	}

	/**
	 * The lookup must reject a null pattern.
	 */
	final public void testGetLabelPatternTransitionNullLabelPattern() {
		if (fsa_.supportsLabelPatterns()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			LabelPatternInterface<L> lpi = null;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			assertNull(lpi);
			try {
				@SuppressWarnings("unused")
				FSALabelPatternTransitionInterface<L> fslpti = fsa_.getTransition(fsasi1, lpi, fsasi2);
				fail();
			} catch(IllegalArgumentException e) {
			}
		}
	}

	/**
	 * The lookup must reject a source owned by another automaton.
	 */
	final public void testGetLabelPatternTransitionSourceNotInQ() {
		if (fsa_.supportsLabelPatterns()) {
			MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();;
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertFalse(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			assertNotNull(lpi);
			try {
				@SuppressWarnings("unused")
				FSALabelPatternTransitionInterface<L> fslpti = fsa_.getTransition(fsasi1, lpi, fsasi2);
				fail();
			} catch (IllegalArgumentException e) {
			}
		}
	}

	/**
	 * The lookup must reject a target owned by another automaton.
	 */
	final public void testGetLabelPatternTransitionTargetNotInQ() {
		if (fsa_.supportsLabelPatterns()) {
			MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();;
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa2);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertFalse(fsa_.getStates().contains(fsasi2));
			assertNotNull(lpi);
			try {
				@SuppressWarnings("unused")
				FSALabelPatternTransitionInterface<L> fslpti = fsa_.getTransition(fsasi1, lpi, fsasi2);
				fail();
			} catch (IllegalArgumentException e) {
			}
		}
	}

	/**
	 * After a pattern transition is created, the lookup must return that very instance.
	 */
	final public void testGetLabelPatternTransitionReturnsNotNull() {
		if (fsa_.supportsLabelPatterns()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			FSALabelPatternTransitionInterface<L> fsati = fsaFactory_.createFSALabelPatternTransitionInstance(fsa_, fsasi1, fsasi2, lpi);
			assertSame(fsa_.getTransition(fsasi1, lpi, fsasi2), fsati);
		}
	}

	/**
	 * With valid arguments but no such transition, the lookup must return null, unlike the
	 * exceptions thrown for invalid arguments above.
	 */
	final public void testGetLabelPatternTransitionReturnsNull() {
		if (fsa_.supportsLabelPatterns()) {
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa_);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa_);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertTrue(fsa_.getStates().contains(fsasi1));
			assertTrue(fsa_.getStates().contains(fsasi2));
			assertNotNull(lpi);
			// fsati not in T => return null
			assertNull(fsa_.getTransition(fsasi1, lpi, fsasi2));
		}
	}

	/**
	 * A new automaton with two states and no transitions must report no pattern transitions.
	 */
	final public void testHasLabelPatternTransitionsReturnFalse() {
		if (fsa_.supportsLabelPatterns()) {
			MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa2);
			assertTrue(fsa2.getStates().contains(fsasi1));
			assertTrue(fsa2.getStates().contains(fsasi2));
			assertFalse(fsa2.hasTransitionsOnLabelPatterns());
		}
	}

	/**
	 * A single pattern transition must be enough to make hasTransitionsOnLabelPatterns return
	 * true.
	 */
	final public void testHasLabelPatternTransitionsReturnsTrue() {
		if (fsa_.supportsLabelPatterns()) {
			MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
			FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
			FSAStateInterface<L> fsasi2 = fsaFactory_.createFSAStateInstance(fsa2);
			LabelPatternInterface<L> lpi = labelPattern_;
			assertTrue(fsa2.getStates().contains(fsasi1));
			assertTrue(fsa2.getStates().contains(fsasi2));
			@SuppressWarnings("unused")
			FSALabelPatternTransitionInterface<L> fslpti = fsaFactory_.createFSALabelPatternTransitionInstance(fsa2, fsasi1, fsasi2, lpi);
			assertTrue(fsa2.hasTransitionsOnLabelPatterns());
		}
	}

	/**
	 * Passes the null case to the shared helper.
	 */
	final public void testRemoveLabelPatternTransitionNull() {
		testRemoveTransitionNull(fsa_, null);
	}

	/**
	 * Builds a pattern self-loop on the only state of a second automaton, then requires that
	 * removing it from fsa_ throws.
	 */
	final public void testRemoveLabelPatternTransitionNotInT() {
		MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
		FSAStateInterface<L> fsasi2 = fsasi1;
		LabelPatternInterface<L> lpi = labelPattern_;
		assertTrue(fsa2.getStates().contains(fsasi1));
		assertTrue(fsa2.getStates().contains(fsasi2));
		assertNotNull(lpi);
		FSALabelPatternTransitionInterface<L> fslpti = fsaFactory_.createFSALabelPatternTransitionInstance(fsa2, fsasi1, fsasi2, lpi);
		testRemoveTransitionNotInT(fsa_, fslpti);
	}

	/**
	 * Removing the only pattern transition of fsa2 must clear hasTransitionsOnLabelPatterns.
	 */
	final public void testRemoveLabelPatternTransitionInT() {
		MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
		FSAStateInterface<L> fsasi1 = fsaFactory_.createFSAStateInstance(fsa2);
		FSAStateInterface<L> fsasi2 = fsasi1;
		LabelPatternInterface<L> lpi = labelPattern_;
		assertTrue(fsa2.getStates().contains(fsasi1));
		assertTrue(fsa2.getStates().contains(fsasi2));
		assertNotNull(lpi);
		FSALabelPatternTransitionInterface<L> fslpti = fsaFactory_.createFSALabelPatternTransitionInstance(fsa2, fsasi1, fsasi2, lpi);
		testRemoveTransitionInT(fsa2, fslpti);
		assertFalse(fsa2.hasTransitionsOnLabelPatterns());
	}

	/**
	 * checkWellFormed must return null for a well-formed automaton, as
	 * testGetRunnableFSAWellFormedFSA shows, and something non-null otherwise. A one-state
	 * automaton with no start state must be reported.
	 */
	final public void testCheckWellFormedNullStartStateReturnsNotNull() {
		MutableFSAInterface<L> fsa2 = fsaFactory_.createMutableFSAInstance();
		FSAStateInterface<L> fsasi = fsaFactory_.createFSAStateInstance(fsa2);
		// The state is made non-accepting explicitly, so the non-accept check below holds whatever
		// the default is.
		fsasi.setAccept(false);
		assertTrue(fsa2.getStates().contains(fsasi));
		// Creating a state must not make it the start state.
		assertNotSame(fsa2.getStartState(), fsasi);
		assertTrue(fsa2.getNonAcceptStates().contains(fsasi));
		assertNotNull(fsa2.checkWellFormed()); // startState not set
	}

	/**
	 * The starDFA_ fixture must have no dead states, so deleteDeadStates reports that nothing was
	 * removed.
	 */
	final public void testDeleteDeadReturnsFalse() {
		assertFalse(getStarDFA().deleteDeadStates());
	}

	/**
	 * The emptyDFA_ fixture must contain at least one dead state, so the deletion reports true.
	 * The fixture itself is modified, not a clone.
	 */
	final public void testDeleteDeadReturnsTrue() {
		assertTrue(getEmptyDFA().deleteDeadStates());
	}

	/**
	 * deleteUnreachableStates declares FSAInterfaceException, and a throw here counts as a
	 * failure. The labelDFA_ fixture must have no unreachable states.
	 */
	final public void testDeleteUnreachableReturnsFalse() {
		MutableFSAInterface<L> fsa = getLabelDFA();
		try {
			assertFalse(fsa.deleteUnreachableStates());
		} catch (FSAInterfaceException e) {
			fail();
		}
	}

	/**
	 * The emptyDFA_ fixture must have at least one unreachable state to delete, and a throw counts
	 * as a failure.
	 */
	final public void testDeleteUnreachableReturnsTrue() {
		MutableFSAInterface<L> fsa = getEmptyDFA();
		try {
			assertTrue(fsa.deleteUnreachableStates());
		} catch (FSAInterfaceException e) {
			fail();
		}
	}

	/**
	 * A freshly created automaton is ill-formed, since checkWellFormed returns non-null for it.
	 * getRunnableFSA must refuse it with FSAInterfaceException.
	 */
	final public void testGetRunnableFSANotWellFormedFSA() {
		MutableFSAInterface<L> fsa = fsaFactory_.createMutableFSAInstance();
		assertNotNull(fsa.checkWellFormed());
		try {
			@SuppressWarnings("unused")
			RunnableFSAInterface<L> rfsai = null;
			rfsai = fsa.getRunnableFSA();
			fail();
		} catch (FSAInterfaceException e) {
		}
	}

	/**
	 * For the well-formed labelDFA_ fixture, the runnable form must exist, be well-formed itself
	 * and match the source under abstractEquals.
	 */
	final public void testGetRunnableFSAWellFormedFSA() {
		MutableFSAInterface<L> fsa = getLabelDFA();
		assertNull(fsa.checkWellFormed());
		try {
			RunnableFSAInterface<L> rfsai = fsa.getRunnableFSA();
			assertNotNull(rfsai);
			assertNull(rfsai.checkWellFormed());
			abstractEquals(fsa, rfsai);
		} catch (FSAInterfaceException e) {
			fail();
		}
	}

	/**
	 * Test method for {@link laser.fsainterface.MutableFSAInterface#isDeterministic()}.
	 */
	final public void testIsDeterministicNotWellFormed() {
		// For a fresh, ill-formed automaton, either false or FSAInterfaceException is accepted;
		// only a result of true fails the test.
		MutableFSAInterface<L> fsa = fsaFactory_.createMutableFSAInstance();
		try {
			assertFalse(fsa.isDeterministic());
		} catch (FSAInterfaceException e) {
			// an ill-formed FSA may also be rejected with an exception
		}
	}

	/**
	 * Works on a clone so the fixture keeps its partial transition function. If the clone is
	 * already total, the test checks nothing; otherwise makeTotal must return a sink state and
	 * leave the automaton total.
	 */
	final public void testMakeTotalReturnsNotNull() {
		MutableFSAInterface<L> fsa = (MutableFSAInterface<L>)labelDFA_.clone();
		if (!fsa.isTotal()) {
			assertFalse(fsa.isTotal());
			FSAStateInterface<L> sink = fsa.makeTotal();
			assertNotNull(sink);
			assertTrue(sink.isSink());
			assertTrue(fsa.isTotal());
		}
	}

	/**
	 * The starDFA_ clone is already total, so makeTotal must add nothing, return null and leave
	 * the automaton total.
	 */
	final public void testMakeTotalReturnsNull() {
		MutableFSAInterface<L> fsa = (MutableFSAInterface<L>)starDFA_.clone();
		assertTrue(fsa.isTotal());
		assertNull(fsa.makeTotal());
		assertTrue(fsa.isTotal());
	}

	/**
	 * Works on a clone of the pattern fixture. After replacement no pattern transitions may
	 * remain. The test expects the fixture's first pattern to run from the start state to the
	 * first accept state, and to be replaced by a transition on the first alphabet label between
	 * the same two states.
	 */
	public final void testReplaceLabelPatternTransitionsWithLabelTransitionsHasLabelPatterns() {
		if (fsa_.supportsLabelPatterns()) {
			// No cast is needed here, since labelPatternDFA_ is already declared mutable.
			MutableFSAInterface<L> fsai = labelPatternDFA_.clone();
			// The pattern is read before replacement so the later lookup can ask for it after it
			// has been replaced.
			LabelPatternInterface<L> lpi = fsai.getLabelPatterns().iterator().next();
			assertTrue(fsai.hasTransitionsOnLabelPatterns());
			fsai.replaceLabelPatternTransitionsWithLabelTransitions();
			assertFalse(fsai.hasTransitionsOnLabelPatterns());
			L li = fsai.getAlphabet().iterator().next();
			FSAStateInterface<L> fssi1 = fsai.getStartState();
			// The accept states are sorted, so first() picks a fixed state to look up the
			// replacement transition.
			FSAStateInterface<L> fssi2 = (FSAStateInterface<L>)fsai.getAcceptStates().first();
			assertNull(fsai.getTransition(fssi1, lpi, fssi2));
			assertNotNull(fsai.getTransition(fssi1, li, fssi2));
		}
	}

	/**
	 * On an automaton without pattern transitions, replacement must be a no-op, so the transition
	 * set must equal its snapshot.
	 */
	public final void testReplaceLabelPatternTransitionsWithLabelTransitionsNotHasLabelPatterns() {
		if (fsa_.supportsLabelPatterns()) {
			MutableFSAInterface<L> fsai = (MutableFSAInterface<L>)labelDFA_.clone();
			assertFalse(fsai.hasTransitionsOnLabelPatterns());
			TreeSet<FSATransitionInterface<L>> stfsas = new TreeSet<FSATransitionInterface<L>>(fsai.getTransitions());
			fsai.replaceLabelPatternTransitionsWithLabelTransitions();
			assertFalse(fsai.hasTransitionsOnLabelPatterns());
			assertEquals(fsai.getTransitions(), stfsas);
		}
	}
}
