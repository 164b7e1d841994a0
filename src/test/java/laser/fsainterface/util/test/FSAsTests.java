/*
 * Abstract JUnit 3 test base that checks the regular-language operations of an FSAs object against
 * whatever kind of finite-state automaton a subclass supplies. setUp uses the operations object to
 * build four mutable fixtures: empty, epsilon, a single label, and that label's star. Each test
 * turns fixtures into runnable automata through getRunnableFSA, then calls isEmpty, isEquivalent,
 * minimize or a combining operation on them. Subclasses supply the operations object, alphabets,
 * labels, states and transitions through the abstract factory methods. The capability flags of
 * emptyFSA_ decide which branch a test takes when the automaton kind lacks epsilon transitions or
 * nondeterminism.
 */
package laser.fsainterface.util.test;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import junit.framework.TestCase;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.fsainterface.util.FSAs;

/**
 * The Class FSAsTests provides tests of the FSAs operations applying to all
 * kinds of FSAs.
 * 
 */
public abstract class FSAsTests<L extends LabelInterface> extends TestCase {

	/**
	 * Operations object under test. setUp creates it again before every test method, so no state
	 * carries over between tests.
	 */
	protected FSAs<L> fsasInstance_;
	/**
	 * The tests expect this fixture to accept no word and to have an alphabet that is a strict
	 * subset of labelFSA_'s. Its supportsEpsilonTransitions and supportsNondeterminism flags serve
	 * as the capability probe for the automaton kind under test.
	 */
	protected MutableFSAInterface<L> emptyFSA_;
	/**
	 * The tests treat this fixture as accepting only the empty word, as the union and star tests
	 * show.
	 */
	protected MutableFSAInterface<L> epsilonFSA_;
	/**
	 * Fixture over a one-label alphabet that accepts that label as a one-letter word; most tests
	 * derive their inputs from it.
	 */
	protected MutableFSAInterface<L> labelFSA_;
	/**
	 * Star of labelFSA_. The tests use it as the universal language over the one-label alphabet.
	 */
	protected MutableFSAInterface<L> starFSA_;

	/**
	 * Final, so every subclass gets the same order. The _setUp hook runs first so a subclass can
	 * prepare what its factory methods need, then the operations object is created, and only then
	 * the fixtures, since each fixture is produced by fsasInstance_. Each factory call receives
	 * its own alphabet from createAlphabetInstance.
	 */
	protected final void setUp() throws Exception {
		super.setUp();
		_setUp();
		fsasInstance_ = _createFSAsInstance();
		emptyFSA_ = fsasInstance_.empty(createAlphabetInstance(),
				getCreateArgsForState(), getCreateArgsForLabelTransition(),
				getCreateArgsForFSA());
		epsilonFSA_ = fsasInstance_.epsilon(createAlphabetInstance(),
				getCreateArgsForState(), getCreateArgsForLabelTransition(),
				getCreateArgsForFSA());
		labelFSA_ = fsasInstance_.label(createLabelInstance(),
				createAlphabetInstance(), getCreateArgsForState(),
				getCreateArgsForLabelTransition(), getCreateArgsForFSA());
		// star takes the already built labelFSA_ as input, so this assignment must stay after the
		// one above.
		starFSA_ = fsasInstance_.star(labelFSA_);
	}

	/**
	 * Hook for subclass-specific preparation. It is empty by default and runs before any factory
	 * method is used in setUp.
	 */
	protected void _setUp() throws Exception {
	}

	/**
	 * Supplies the operations object. setUp calls it once per test, after _setUp.
	 */
	protected abstract FSAs<L> _createFSAsInstance();

	/**
	 * Returns an empty automaton that the DFABecomesNFA tests and testMinimizeNotMinimalFSA fill
	 * by hand. Those tests expect isDeterministic to hold once a start state and single-label
	 * transitions are added.
	 */
	protected abstract MutableFSAInterface<L> createMutableDFAInstance();

	/**
	 * Returns an empty automaton that the determinize tests make nondeterministic. It must
	 * therefore accept epsilon or duplicate-label transitions whenever the kind reports support
	 * for them.
	 */
	protected abstract MutableFSAInterface<L> createMutableFSAInstance();

	/**
	 * These three argument arrays are passed unchanged to the empty, epsilon and label factory
	 * methods of FSAs; their contents are interpreted by the implementation under test.
	 */
	protected abstract Object[] getCreateArgsForFSA();

	protected abstract Object[] getCreateArgsForState();

	protected abstract Object[] getCreateArgsForLabelTransition();

	/**
	 * Several tests add labels to the returned alphabet, so each call must yield a separate
	 * alphabet object.
	 */
	protected abstract AlphabetInterface<L> createAlphabetInstance();

	/**
	 * The tests rely on every call returning a label different from earlier ones.
	 * testReverseReturnsNotIsEquivalent expects two calls to give an alphabet of size 2, and
	 * testReplaceLabelsWithEpsilonLabelNotInSigma expects a fresh label to be absent from
	 * labelFSA_'s alphabet.
	 */
	protected abstract L createLabelInstance();

	/**
	 * Tests never add the returned state to fsa themselves, so the state must already belong to
	 * fsa after this call; testDeleteUnnecessaryStatesReturnsTrue depends on this.
	 */
	protected abstract FSAStateInterface<L> createFSAStateInstance(
			MutableFSAInterface<L> fsa);

	/**
	 * Callers discard the returned transition, so it must already be registered in fsa when
	 * created. It is only called when supportsEpsilonTransitions is true.
	 */
	protected abstract FSAEpsilonTransitionInterface<L> createFSAEpsilonTransitionInstance(
			MutableFSAInterface<L> fsa, FSAStateInterface<L> source,
			FSAStateInterface<L> target);

	/**
	 * Builds a transition on label from source to target inside fsa. Callers ignore the result and
	 * later reach it again through the automaton.
	 */
	protected abstract FSALabelTransitionInterface<L> createFSALabelTransitionInstance(
			MutableFSAInterface<L> fsa, FSAStateInterface<L> source,
			FSAStateInterface<L> target, L label);

	/**
	 * Turns a mutable automaton into a runnable one. The current test fails when checkWellFormed
	 * returns anything other than null, or when getRunnableFSA throws. fail throws an
	 * AssertionFailedError, so callers never see a null return.
	 */
	protected RunnableFSAInterface<L> getRunnableFSA(
			MutableFSAInterface<L> mfsai) {
		RunnableFSAInterface<L> runnable = null;
		if (mfsai.checkWellFormed() == null) {
			try {
				runnable = mfsai.getRunnableFSA();
			} catch (FSAInterfaceException e) {
				fail();
			}
		} else {
			fail();
		}
		return runnable;
	}

	/**
	 * Each of these four helpers builds a new runnable from the current fixture on every call. Two
	 * calls in one test therefore yield separate objects over the same automaton.
	 */
	protected RunnableFSAInterface<L> getRunnableEmptyFSA() {
		return getRunnableFSA(emptyFSA_);
	}

	protected RunnableFSAInterface<L> getRunnableEpsilonFSA() {
		return getRunnableFSA(epsilonFSA_);
	}

	protected RunnableFSAInterface<L> getRunnableLabelFSA() {
		return getRunnableFSA(labelFSA_);
	}

	protected RunnableFSAInterface<L> getRunnableStarFSA() {
		return getRunnableFSA(starFSA_);
	}

	/**
	 * The one-label automaton accepts a word, so isEmpty must report false.
	 */
	public final void testIsEmptyReturnsFalse() {
		RunnableFSAInterface<L> runnableLabelFSA = getRunnableLabelFSA();
		assertFalse(fsasInstance_.isEmpty(runnableLabelFSA));
	}

	public final void testIsEmptyReturnsTrue() {
		RunnableFSAInterface<L> runnableEmptyFSA = getRunnableEmptyFSA();
		assertTrue(fsasInstance_.isEmpty(runnableEmptyFSA));
	}

	/**
	 * The epsilon automaton accepts only the empty word, while labelFSA_ accepts only its
	 * one-letter word, so the two languages differ.
	 */
	public final void testIsEqivalentReturnsFalse() {
		RunnableFSAInterface<L> runnableEpsilonFSA = getRunnableEpsilonFSA();
		RunnableFSAInterface<L> runnableLabelFSA = getRunnableLabelFSA();
		assertFalse(fsasInstance_.isEquivalent(runnableEpsilonFSA,
				runnableLabelFSA));
	}

	/**
	 * Passes the same object on both sides, which checks that equivalence is reflexive.
	 */
	public final void testIsEqivalentReturnsTrue() {
		RunnableFSAInterface<L> runnableEmptyFSA = getRunnableEmptyFSA();
		assertTrue(fsasInstance_.isEquivalent(runnableEmptyFSA,
				runnableEmptyFSA));
	}

	/**
	 * Concatenating with an automaton that accepts nothing leaves nothing accepted, whatever the
	 * left operand is.
	 */
	public final void testConcatenationEmptyIsEmpty() {
		RunnableFSAInterface<L> runnableFSA = getRunnableFSA(fsasInstance_
				.concatenation(labelFSA_, emptyFSA_));
		assertTrue(fsasInstance_.isEmpty(runnableFSA));
	}

	/**
	 * Epsilon is the identity for concatenation: L·{ε} = L.
	 */
	public final void testConcatenationEpsilonIsEquivalent() {
		RunnableFSAInterface<L> runnableFSA = getRunnableFSA(fsasInstance_
				.concatenation(labelFSA_, epsilonFSA_));
		assertTrue(fsasInstance_.isEquivalent(runnableFSA, getRunnableLabelFSA()));
	}

	/**
	 * Checks the exact shape of label·label. With one label a, the minimized total automaton for
	 * {aa} needs 4 states: start -a-> q1 -a-> accepting q2 -a-> sink, and the sink loops on a.
	 * makeTotal supplies the move into the sink, which is why every state walked below has exactly
	 * one outgoing transition.
	 */
	public final void testConcatenation() {
		RunnableFSAInterface<L> runnableFSA = getRunnableFSA(fsasInstance_
				.concatenation(labelFSA_, labelFSA_));
		// The alphabet holds a single label, so the first element is the only one.
		L label = runnableFSA.getAlphabet().iterator().next();
		MutableFSAInterface<L> mutableFSA = fsasInstance_
				.minimize(runnableFSA).getMutableFSA();
		mutableFSA.makeTotal();
		assertTrue(mutableFSA.getAlphabet().size() == 1);
		assertTrue(mutableFSA.getAlphabet().contains(label));
		assertTrue(mutableFSA.getStates().size() == 4);
		FSAStateInterface startState = mutableFSA.getStartState();
		assertFalse(startState.isAccept());
		Set<FSATransitionInterface> outgoingTransitions = startState.getOutgoingTransitions();
		assertTrue(outgoingTransitions.size() == 1);
		FSATransitionInterface transition = outgoingTransitions.iterator()
				.next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		FSALabelTransitionInterface labelTransition = (FSALabelTransitionInterface) transition;
		assertEquals(labelTransition.getSource(), startState);
		assertEquals(labelTransition.getLabel(), label);
		FSAStateInterface target = labelTransition.getTarget();
		assertFalse(target.isAccept());
		outgoingTransitions = target.getOutgoingTransitions();
		assertTrue(outgoingTransitions.size() == 1);
		transition = outgoingTransitions.iterator().next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		labelTransition = (FSALabelTransitionInterface) transition;
		assertSame(labelTransition.getSource(), target);
		assertEquals(labelTransition.getLabel(), label);
		// The second step reaches the only accepting state, because exactly two labels have been
		// read.
		target = labelTransition.getTarget();
		assertTrue(target.isAccept());
		outgoingTransitions = target.getOutgoingTransitions();
		assertTrue(outgoingTransitions.size() == 1);
		transition = outgoingTransitions.iterator().next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		labelTransition = (FSALabelTransitionInterface) transition;
		assertSame(labelTransition.getSource(), target);
		assertEquals(labelTransition.getLabel(), label);
		// A third label leads into the sink, which must be non-accepting.
		target = labelTransition.getTarget();
		assertFalse(target.isAccept());
		outgoingTransitions = target.getOutgoingTransitions();
		assertTrue(outgoingTransitions.size() == 1);
		transition = outgoingTransitions.iterator().next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		labelTransition = (FSALabelTransitionInterface) transition;
		assertSame(labelTransition.getSource(), target);
		assertEquals(labelTransition.getLabel(), label);
		// The sink's only transition returns to the sink itself.
		assertSame(labelTransition.getTarget(), target);
	}

	/**
	 * Builds a two-state DFA for a·a* and concatenates it with labelFSA_. If the kind allows
	 * epsilon transitions or nondeterminism, the result must not be deterministic. If it allows
	 * neither, concatenation must throw UnsupportedOperationException.
	 */
	public final void testConcatenationDFABecomesNFA() {
		MutableFSAInterface<L> mutableFSA = createMutableDFAInstance();
		L label = labelFSA_.getAlphabet().iterator().next();
		mutableFSA.addLabel(label);
		FSAStateInterface<L> state = createFSAStateInstance(mutableFSA);
		mutableFSA.setStartState(state);
		FSAStateInterface<L> state2 = createFSAStateInstance(mutableFSA);
		state2.setAccept(true);
		createFSALabelTransitionInstance(mutableFSA, state, state2, label);
		// The self-loop on the accepting state gives the language a, aa, aaa, …. Each state still
		// has one transition on the label, so the automaton stays deterministic.
		createFSALabelTransitionInstance(mutableFSA, state2, state2, label);
		MutableFSAInterface<L> result = null;
		try {
			assertTrue(mutableFSA.isDeterministic());
		} catch (FSAInterfaceException e) {
			fail();
		}
		// emptyFSA_ was built by the same operations object, so its capability flags describe what
		// this automaton kind permits.
		if (!emptyFSA_.supportsEpsilonTransitions()
				&& !emptyFSA_.supportsNondeterminism()) {
			try {
				result = fsasInstance_.concatenation(mutableFSA, labelFSA_);
				// Reached only if concatenation returned normally, which this branch treats as a
				// failure.
				fail();
			} catch (UnsupportedOperationException e) {
			}
			// The assignment never completed, so result must still be null.
			assertNull(result);
		} else {
			result = fsasInstance_.concatenation(mutableFSA, labelFSA_);
			try {
				assertFalse(result.isDeterministic());
			} catch (FSAInterfaceException e) {
				fail();
			}
		}
	}

	/**
	 * The empty language is the identity for union.
	 */
	public final void testUnionEmptyIsEquivalent() {
		RunnableFSAInterface<L> runnableFSA = fsasInstance_.union(
				getRunnableLabelFSA(), getRunnableEmptyFSA());
		assertTrue(fsasInstance_.isEquivalent(runnableFSA, getRunnableLabelFSA()));
	}

	/**
	 * Union is idempotent: L ∪ L = L.
	 */
	public final void testUnionSameIsEquivalent() {
		RunnableFSAInterface<L> runnableFSA = fsasInstance_.union(
				getRunnableLabelFSA(), getRunnableLabelFSA());
		assertTrue(fsasInstance_.isEquivalent(runnableFSA, getRunnableLabelFSA()));
	}

	/**
	 * label ∪ epsilon = {ε, a}. Minimized and made total, it has 3 states: accepting start -a->
	 * accepting q1 -a-> sink, and the sink loops on a.
	 */
	public final void testUnion() {
		RunnableFSAInterface<L> runnableFSA = fsasInstance_.union(
				getRunnableLabelFSA(), getRunnableEpsilonFSA());
		MutableFSAInterface<L> mutableFSA = fsasInstance_
				.minimize(runnableFSA).getMutableFSA();
		mutableFSA.makeTotal();
		assertTrue(mutableFSA.getAlphabet().size() == 1);
		// The label is read from the union result and then asserted to be the single label of the
		// minimized copy.
		L label = runnableFSA.getAlphabet().iterator().next();
		assertTrue(mutableFSA.getAlphabet().contains(label));
		assertTrue(mutableFSA.getStates().size() == 3);
		FSAStateInterface startState = mutableFSA.getStartState();
		assertTrue(startState.isAccept());
		Set<FSATransitionInterface> outgoingTransitions = startState.getOutgoingTransitions();
		assertTrue(outgoingTransitions.size() == 1);
		FSATransitionInterface transition = outgoingTransitions.iterator()
				.next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		FSALabelTransitionInterface labelTransition = (FSALabelTransitionInterface) transition;
		assertSame(labelTransition.getSource(), startState);
		assertEquals(labelTransition.getLabel(), label);
		FSAStateInterface target = labelTransition.getTarget();
		assertTrue(target.isAccept());
		outgoingTransitions = target.getOutgoingTransitions();
		assertTrue(outgoingTransitions.size() == 1);
		transition = outgoingTransitions.iterator().next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		labelTransition = (FSALabelTransitionInterface) transition;
		assertSame(labelTransition.getSource(), target);
		assertEquals(labelTransition.getLabel(), label);
		target = labelTransition.getTarget();
		assertFalse(target.isAccept());
		outgoingTransitions = target.getOutgoingTransitions();
		assertTrue(outgoingTransitions.size() == 1);
		transition = outgoingTransitions.iterator().next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		labelTransition = (FSALabelTransitionInterface) transition;
		assertSame(labelTransition.getSource(), target);
		assertEquals(labelTransition.getLabel(), label);
		assertSame(labelTransition.getTarget(), target);
	}

	/**
	 * The star of the empty language is {ε}, because star adds the empty word.
	 */
	public final void testStarEmptyIsEpsilon() {
		RunnableFSAInterface<L> runnableFSA = getRunnableFSA(fsasInstance_
				.star(getRunnableEmptyFSA()));
		assertTrue(fsasInstance_.isEquivalent(runnableFSA, getRunnableEpsilonFSA()));
	}

	/**
	 * {ε}* = {ε}, so starring the epsilon automaton leaves its language unchanged.
	 */
	public final void testStarEpsilonIsEquivalent() {
		RunnableFSAInterface<L> runnableFSA = getRunnableFSA(fsasInstance_
				.star(getRunnableEpsilonFSA()));
		assertTrue(fsasInstance_.isEquivalent(runnableFSA, getRunnableEpsilonFSA()));
	}

	/**
	 * For one label a, a* minimizes to a single accepting start state with one self-loop on a.
	 * makeTotal is not called here; that loop already gives the state a move on the only label.
	 */
	public final void testStar() {
		RunnableFSAInterface<L> runnableFSA = getRunnableStarFSA();
		RunnableFSAInterface<L> runnableStarFSA = fsasInstance_.minimize(runnableFSA);
		assertTrue(runnableStarFSA.getAlphabet().size() == 1);
		L label = runnableFSA.getAlphabet().iterator().next();
		assertTrue(runnableStarFSA.getAlphabet().contains(label));
		assertTrue(runnableStarFSA.getStates().size() == 1);
		FSAStateInterface startState = runnableStarFSA.getStartState();
		assertTrue(startState.isAccept());
		assertTrue(runnableStarFSA.getTransitions().size() == 1);
		FSATransitionInterface transition = runnableStarFSA.getTransitions()
				.iterator().next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		FSALabelTransitionInterface labelTransition = (FSALabelTransitionInterface) transition;
		assertSame(labelTransition.getSource(), startState);
		assertEquals(labelTransition.getLabel(), label);
		assertSame(labelTransition.getTarget(), startState);
	}

	/**
	 * Builds a DFA whose two-state cycle on one label accepts the odd-length words a, aaa, ….
	 * Starring it must give a non-deterministic result when the kind allows epsilon transitions or
	 * nondeterminism. When it allows neither, star must throw UnsupportedOperationException.
	 */
	public final void testStarDFABecomesNFA() {
		MutableFSAInterface<L> mutableFSA = createMutableDFAInstance();
		L label = createLabelInstance();
		mutableFSA.addLabel(label);
		FSAStateInterface<L> state = createFSAStateInstance(mutableFSA);
		mutableFSA.setStartState(state);
		FSAStateInterface<L> state2 = createFSAStateInstance(mutableFSA);
		state2.setAccept(true);
		createFSALabelTransitionInstance(mutableFSA, state, state2, label);
		createFSALabelTransitionInstance(mutableFSA, state2, state, label);
		MutableFSAInterface<L> result = null;
		try {
			assertTrue(mutableFSA.isDeterministic());
		} catch (FSAInterfaceException e) {
			fail();
		}
		if (!emptyFSA_.supportsEpsilonTransitions()
				&& !emptyFSA_.supportsNondeterminism()) {
			try {
				result = fsasInstance_.star(mutableFSA);
				fail();
			} catch (UnsupportedOperationException e) {
			}
			assertNull(result);
		} else {
			result = fsasInstance_.star(mutableFSA);
			try {
				assertFalse(result.isDeterministic());
			} catch (FSAInterfaceException e) {
				fail();
			}
		}
	}

	/**
	 * emptyFSA_'s alphabet is a strict subset of a one-label alphabet, so it holds no labels. Over
	 * no labels the only word is ε, so complementing the empty language yields exactly {ε}.
	 */
	public final void testComplementEmptyIsEpsilon() {
		RunnableFSAInterface<L> runnableFSA = getRunnableFSA(fsasInstance_
				.complement(getRunnableEmptyFSA()));
		assertTrue(fsasInstance_.isEquivalent(runnableFSA, getRunnableEpsilonFSA()));
	}

	/**
	 * The complement of {a} over {a} is every word except a. Minimized and total, it has 3 states:
	 * accepting start -a-> rejecting q1 -a-> accepting q2, and q2 loops on a. It accepts ε, aa,
	 * aaa, ….
	 */
	public final void testComplement() {
		RunnableFSAInterface<L> runnableFSA = getRunnableFSA(fsasInstance_
				.complement(getRunnableLabelFSA()));
		MutableFSAInterface<L> mutableFSA = fsasInstance_
				.minimize(runnableFSA).getMutableFSA();
		mutableFSA.makeTotal();
		assertTrue(mutableFSA.getAlphabet().size() == 1);
		L label = runnableFSA.getAlphabet().iterator().next();
		assertTrue(mutableFSA.getAlphabet().contains(label));
		assertTrue(mutableFSA.getStates().size() == 3);
		FSAStateInterface startState = mutableFSA.getStartState();
		assertTrue(startState.isAccept());
		Set<FSATransitionInterface> outgoingTransitions = startState.getOutgoingTransitions();
		assertTrue(outgoingTransitions.size() == 1);
		FSATransitionInterface transition = outgoingTransitions.iterator()
				.next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		FSALabelTransitionInterface labelTransition = (FSALabelTransitionInterface) transition;
		assertSame(labelTransition.getSource(), startState);
		assertEquals(labelTransition.getLabel(), label);
		FSAStateInterface target = labelTransition.getTarget();
		assertFalse(target.isAccept());
		outgoingTransitions = target.getOutgoingTransitions();
		assertTrue(outgoingTransitions.size() == 1);
		transition = outgoingTransitions.iterator().next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		labelTransition = (FSALabelTransitionInterface) transition;
		assertSame(labelTransition.getSource(), target);
		assertEquals(labelTransition.getLabel(), label);
		target = labelTransition.getTarget();
		assertTrue(target.isAccept());
		outgoingTransitions = target.getOutgoingTransitions();
		assertTrue(outgoingTransitions.size() == 1);
		transition = outgoingTransitions.iterator().next();
		assertTrue(transition instanceof FSALabelTransitionInterface);
		labelTransition = (FSALabelTransitionInterface) transition;
		assertSame(labelTransition.getSource(), target);
		assertEquals(labelTransition.getLabel(), label);
		assertSame(labelTransition.getTarget(), target);
	}

	/**
	 * Complementing twice over the same alphabet must give back the original language.
	 */
	public final void testComplementFSAIsComplementComplementFSA() {
		RunnableFSAInterface<L> complementFSA = getRunnableFSA(fsasInstance_
				.complement(getRunnableLabelFSA()));
		RunnableFSAInterface<L> complementComplementFSA = getRunnableFSA(fsasInstance_
				.complement(complementFSA));
		assertTrue(fsasInstance_.isEquivalent(complementComplementFSA,
				getRunnableLabelFSA()));
	}

	/**
	 * A language and its complement share no word, so their intersection is empty.
	 */
	public final void testComplementFSAIntersectComplementFSAIsEmpty() {
		RunnableFSAInterface<L> complementFSA = getRunnableFSA(fsasInstance_
				.complement(getRunnableLabelFSA()));
		RunnableFSAInterface<L> intersectFSA = fsasInstance_.intersect(
				getRunnableLabelFSA(), complementFSA);
		assertTrue(fsasInstance_.isEmpty(intersectFSA));
	}

	/**
	 * A language and its complement together cover every word over the one-label alphabet, which
	 * is what the star of labelFSA_ accepts.
	 */
	public final void testComplementFSAUnionComplementFSAIsUniveral() {
		RunnableFSAInterface<L> complementFSA = getRunnableFSA(fsasInstance_
				.complement(getRunnableLabelFSA()));
		RunnableFSAInterface<L> unionFSA = fsasInstance_.union(
				getRunnableLabelFSA(), complementFSA);
		RunnableFSAInterface<L> universalFSA = getRunnableFSA(fsasInstance_
				.star(labelFSA_));
		assertTrue(fsasInstance_.isEquivalent(unionFSA, universalFSA));
	}

	/**
	 * De Morgan: complement(A ∩ B) = complement(A) ∪ complement(B). Complement is taken over an
	 * automaton's own alphabet (see testComplementEmptyIsEpsilon). The epsilon automaton is first
	 * given labelFSA_'s labels so both operands range over the same words.
	 */
	public final void testComplementDeMorgansLawIntersect() {
		// addLabels is applied to the clone, not to epsilonFSA_ itself.
		MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) epsilonFSA_).clone();
		mutableFSA.addLabels(labelFSA_.getAlphabet());
		RunnableFSAInterface<L> intersectFSA = fsasInstance_.intersect(
				getRunnableLabelFSA(), getRunnableFSA(mutableFSA));
		RunnableFSAInterface<L> intersectComplementFSA = getRunnableFSA(fsasInstance_
				.complement(intersectFSA));
		RunnableFSAInterface<L> complementFSA = getRunnableFSA(fsasInstance_
				.complement(getRunnableLabelFSA()));
		RunnableFSAInterface<L> complementEpsilonFSA = getRunnableFSA(fsasInstance_
				.complement(getRunnableFSA(mutableFSA)));
		RunnableFSAInterface<L> unionFSA = fsasInstance_.union(complementFSA,
				complementEpsilonFSA);
		assertTrue(fsasInstance_.isEquivalent(intersectComplementFSA,
				unionFSA));
	}

	/**
	 * The dual law: complement(A ∪ B) = complement(A) ∩ complement(B), over the same widened
	 * epsilon automaton.
	 */
	public final void testComplementDeMorgansLawUnion() {
		MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) epsilonFSA_).clone();
		mutableFSA.addLabels(labelFSA_.getAlphabet());
		RunnableFSAInterface<L> unionFSA = fsasInstance_.union(
				getRunnableLabelFSA(), getRunnableFSA(mutableFSA));
		RunnableFSAInterface<L> unionComplementFSA = getRunnableFSA(fsasInstance_
				.complement(unionFSA));
		RunnableFSAInterface<L> complementFSA = getRunnableFSA(fsasInstance_
				.complement(getRunnableLabelFSA()));
		RunnableFSAInterface<L> complementEpsilonFSA = getRunnableFSA(fsasInstance_
				.complement(getRunnableFSA(mutableFSA)));
		RunnableFSAInterface<L> intersectFSA = fsasInstance_.intersect(
				complementFSA, complementEpsilonFSA);
		assertTrue(fsasInstance_.isEquivalent(unionComplementFSA,
				intersectFSA));
	}

	/**
	 * emptyFSA_'s alphabet is smaller than labelFSA_'s. With differing alphabets, the test expects
	 * the difference to accept nothing, unlike the same-alphabet case below.
	 */
	public final void testDifferenceAsymmetricLabelFSAEmptyFSANotSameAlphabet() {
		RunnableFSAInterface<L> differenceFSA = fsasInstance_
				.differenceAsymmetric(getRunnableLabelFSA(),
						getRunnableEmptyFSA());
		assertTrue(fsasInstance_.isEmpty(differenceFSA));
	}

	/**
	 * Once the empty automaton carries labelFSA_'s labels, subtracting it changes nothing: L − ∅ =
	 * L.
	 */
	public final void testDifferenceAsymmetricLabelFSAEmptyFSASameAlphabet() {
		MutableFSAInterface<L> mutableEmptyFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) emptyFSA_).clone();
		mutableEmptyFSA.addLabels(labelFSA_.getAlphabet());
		RunnableFSAInterface<L> differenceFSA = fsasInstance_
				.differenceAsymmetric(getRunnableLabelFSA(),
						getRunnableFSA(mutableEmptyFSA));
		assertTrue(fsasInstance_.isEquivalent(differenceFSA,
				getRunnableLabelFSA()));
	}

	/**
	 * L − L = ∅.
	 */
	public final void testDifferenceAsymmetricLabelFSALabelFSA() {
		RunnableFSAInterface<L> differenceFSA = fsasInstance_
				.differenceAsymmetric(getRunnableLabelFSA(),
						getRunnableLabelFSA());
		assertTrue(fsasInstance_.isEmpty(differenceFSA));
	}

	/**
	 * Mirrors the asymmetric case: with differing alphabets, the result is expected to be empty.
	 */
	public final void testDifferenceSymmetricLabelFSAEmptyFSANotSameAlphabet() {
		RunnableFSAInterface<L> differenceFSA = fsasInstance_
				.differenceSymmetric(getRunnableLabelFSA(),
						getRunnableEmptyFSA());
		assertTrue(fsasInstance_.isEmpty(differenceFSA));
	}

	/**
	 * Over a shared alphabet, the symmetric difference with the empty language returns the other
	 * operand.
	 */
	public final void testDifferenceSymmetricLabelFSAEmptyFSASameAlphabet() {
		MutableFSAInterface<L> mutableEmptyFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) emptyFSA_).clone();
		mutableEmptyFSA.addLabels(labelFSA_.getAlphabet());
		RunnableFSAInterface<L> differenceFSA = fsasInstance_
				.differenceSymmetric(getRunnableLabelFSA(),
						getRunnableFSA(mutableEmptyFSA));
		assertTrue(fsasInstance_.isEquivalent(differenceFSA,
				getRunnableLabelFSA()));
	}

	/**
	 * L Δ L = ∅.
	 */
	public final void testDifferenceSymmetricLabelFSALabelFSA() {
		RunnableFSAInterface<L> differenceFSA = fsasInstance_
				.differenceSymmetric(getRunnableLabelFSA(),
						getRunnableLabelFSA());
		assertTrue(fsasInstance_.isEmpty(differenceFSA));
	}

	/**
	 * L ∩ ∅ = ∅.
	 */
	public final void testIntersectEmptyIsEmpty() {
		RunnableFSAInterface<L> runnableFSA = fsasInstance_.intersect(
				getRunnableLabelFSA(), getRunnableEmptyFSA());
		assertTrue(fsasInstance_.isEmpty(runnableFSA));
	}

	/**
	 * L ∩ L = L.
	 */
	public final void testIntersectSameIsEquivalent() {
		RunnableFSAInterface<L> runnableFSA = fsasInstance_.intersect(
				getRunnableLabelFSA(), getRunnableLabelFSA());
		assertTrue(fsasInstance_.isEquivalent(runnableFSA, getRunnableLabelFSA()));
	}

	/**
	 * With three distinct labels a, b and c, (a|b) ∩ (b|c) = b, so the intersection must match the
	 * automaton for b alone.
	 */
	public final void testIntersect() {
		L label = createLabelInstance();
		RunnableFSAInterface<L> runnableFSA = getRunnableFSA(fsasInstance_
				.label(label, (createAlphabetInstance()),
						getCreateArgsForState(),
						getCreateArgsForLabelTransition(),
						getCreateArgsForFSA()));
		L label2 = createLabelInstance();
		RunnableFSAInterface<L> runnableFSA2 = getRunnableFSA(fsasInstance_
				.label(label2, (createAlphabetInstance()),
						getCreateArgsForState(),
						getCreateArgsForLabelTransition(),
						getCreateArgsForFSA()));
		L label3 = createLabelInstance();
		RunnableFSAInterface<L> runnableFSA3 = getRunnableFSA(fsasInstance_
				.label(label3, (createAlphabetInstance()),
						getCreateArgsForState(),
						getCreateArgsForLabelTransition(),
						getCreateArgsForFSA()));
		RunnableFSAInterface<L> re = fsasInstance_.union(
				runnableFSA, runnableFSA2);
		RunnableFSAInterface<L> re2 = fsasInstance_.union(
				runnableFSA2, runnableFSA3);
		RunnableFSAInterface<L> intersection = fsasInstance_.intersect(
				re, re2);
		assertTrue(fsasInstance_.isEquivalent(intersection, runnableFSA2));
	}

	/**
	 * A product with an automaton that accepts nothing accepts nothing.
	 */
	public final void testProductEmptyIsEmpty() {
		RunnableFSAInterface<L> runnableFSA = fsasInstance_.product(
				getRunnableLabelFSA(), getRunnableEmptyFSA());
		assertTrue(fsasInstance_.isEmpty(runnableFSA));
	}

	/**
	 * The product of an automaton with itself keeps its language, since both operands share one
	 * alphabet.
	 */
	public final void testProductSameIsEquivalent() {
		RunnableFSAInterface<L> runnableFSA = fsasInstance_.product(
				getRunnableLabelFSA(), getRunnableLabelFSA());
		assertTrue(fsasInstance_.isEquivalent(runnableFSA, getRunnableLabelFSA()));
	}

	/**
	 * Compares product with intersection for automata over different alphabets, using distinct
	 * labels a, b and c. The operands accept ab over {a,b} and bc over {b,c}, so their plain
	 * intersection is empty. The product is expected to accept abc: it synchronizes on the shared
	 * b while each side ignores labels outside its own alphabet. Once both operands are inflated
	 * to {a,b,c}, their intersection must equal the product.
	 */
	public final void testProductAsIntersect() {
		L label = createLabelInstance();
		MutableFSAInterface<L> re = fsasInstance_.label(label,
				createAlphabetInstance(), getCreateArgsForState(),
				getCreateArgsForLabelTransition(), getCreateArgsForFSA());
		L label2 = createLabelInstance();
		MutableFSAInterface<L> re2 = fsasInstance_.label(label2,
				createAlphabetInstance(), getCreateArgsForState(),
				getCreateArgsForLabelTransition(), getCreateArgsForFSA());
		L label3 = createLabelInstance();
		MutableFSAInterface<L> re3 = fsasInstance_.label(label3,
				createAlphabetInstance(), getCreateArgsForState(),
				getCreateArgsForLabelTransition(), getCreateArgsForFSA());
		MutableFSAInterface<L> mutableFSA = fsasInstance_.concatenation(re,
				re2);
		MutableFSAInterface<L> mutableFSA2 = fsasInstance_.concatenation(re2,
				re3);
		// Union of both alphabets, {a,b,c}. It is used to check the product's alphabet and as the
		// target of inflation.
		AlphabetInterface<L> alphabet = createAlphabetInstance();
		alphabet.addAll(mutableFSA.getAlphabet());
		alphabet.addAll(mutableFSA2.getAlphabet());
		RunnableFSAInterface<L> product = fsasInstance_.product(
				getRunnableFSA(mutableFSA), getRunnableFSA(mutableFSA2));
		MutableFSAInterface<L> productFSA = fsasInstance_
				.minimize(product).getMutableFSA();
		// Minimized and made total, the product has 5 states: start -a-> q1 -b-> q2 -c-> accepting
		// q3, plus one sink.
		productFSA.makeTotal();
		assertEquals(productFSA.getAlphabet(), alphabet);
		assertTrue(productFSA.getStates().size() == 5);
		// These TreeSet copies act as worklists: each state and transition on the accepting path
		// is removed as it is visited. What remains is the sink and the transitions that must lead
		// into it. TreeSet orders by natural ordering, so states and transitions must be mutually
		// comparable. The raw Collection casts let the differently typed getter results fill these
		// sets.
		Set<FSAStateInterface<L>> productStates = new TreeSet<FSAStateInterface<L>>(
				(Collection) productFSA.getStates());
		Set<FSATransitionInterface> productTransitions = new TreeSet<FSATransitionInterface>(
				(Collection) productFSA.getTransitions());
		FSAStateInterface startState = productFSA.getStartState();
		productStates.remove(startState);
		assertFalse(startState.isAccept());
		// getOutgoingTransitions(label) filters by label, so exactly one match means a single
		// a-move leaves the start state.
		Set<FSALabelTransitionInterface> transitions = startState.getOutgoingTransitions(label);
		assertTrue(transitions.size() == 1);
		FSALabelTransitionInterface labelTransition = transitions.iterator().next();
		productTransitions.remove(labelTransition);
		FSAStateInterface target = labelTransition.getTarget();
		productStates.remove(target);
		assertFalse(target.isAccept());
		transitions = target.getOutgoingTransitions(label2);
		assertTrue(transitions.size() == 1);
		labelTransition = transitions.iterator().next();
		productTransitions.remove(labelTransition);
		target = labelTransition.getTarget();
		productStates.remove(target);
		assertFalse(target.isAccept());
		transitions = target.getOutgoingTransitions(label3);
		assertTrue(transitions.size() == 1);
		labelTransition = transitions.iterator().next();
		productTransitions.remove(labelTransition);
		target = labelTransition.getTarget();
		productStates.remove(target);
		assertTrue(target.isAccept());
		// Four states have been removed (start and three along the path). With 5 in total, the one
		// left is the sink.
		assertTrue(productStates.size() == 1);
		FSAStateInterface sinkState = productStates.iterator().next();
		assertFalse(sinkState.isAccept());
		assertTrue(sinkState.isSink());
		// Every transition off the accepting path, including the sink's own loops, must end in the
		// sink.
		for (FSATransitionInterface productTransition : productTransitions) {
			assertSame(productTransition.getTarget(), sinkState);
		}
		// Without inflation the alphabets differ, and the intersection is expected to be empty.
		RunnableFSAInterface<L> intersect = fsasInstance_.intersect(
				getRunnableFSA(mutableFSA), getRunnableFSA(mutableFSA2));
		assertTrue(fsasInstance_.isEmpty(intersect));
		// Both operands are inflated to {a,b,c}. Their intersection is then compared with product.
		MutableFSAInterface<L> inflateMutableFSA = fsasInstance_
				.inflateConstructive(mutableFSA, alphabet);
		MutableFSAInterface<L> inflateMutableFSA2 = fsasInstance_
				.inflateConstructive(mutableFSA2, alphabet);
		intersect = fsasInstance_.intersect(
				getRunnableFSA(inflateMutableFSA),
				getRunnableFSA(inflateMutableFSA2));
		assertTrue(fsasInstance_.isEquivalent(product, intersect));
	}

	/**
	 * A minimized automaton is expected to have nothing to delete, so the call returns false.
	 */
	public final void testDeleteUnnecessaryStatesReturnsFalse() {
		RunnableFSAInterface<L> runnableFSA = fsasInstance_.minimize(getRunnableLabelFSA());
		assertFalse(fsasInstance_.deleteUnnecessaryStates(runnableFSA
				.getMutableFSA()));
	}

	/**
	 * Adds one unreachable, non-accepting state to a clone of the empty automaton. Deleting it
	 * must report true and leave the language unchanged.
	 */
	public final void testDeleteUnnecessaryStatesReturnsTrue() {
		MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) emptyFSA_).clone();
		FSAStateInterface state = createFSAStateInstance(mutableFSA);
		state.setAccept(false);
		assertTrue(fsasInstance_.deleteUnnecessaryStates(mutableFSA));
		assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mutableFSA), getRunnableFSA(emptyFSA_)));
	}

	/**
	 * Runs only when epsilon transitions are supported. The hand-built NFA is start -ε-> accepting
	 * q1 -a-> start, which accepts ε, a, aa, … just as starFSA_ does. The ε-move keeps it from
	 * being deterministic, and determinize must produce a deterministic equivalent.
	 */
	public final void testDeterminizeNFA() {
		if (emptyFSA_.supportsEpsilonTransitions()) {
			MutableFSAInterface<L> mutableFSA = createMutableFSAInstance();
			L label = getRunnableStarFSA().getAlphabet().iterator().next();
			mutableFSA.addLabel(label);
			FSAStateInterface<L> state = createFSAStateInstance(mutableFSA);
			mutableFSA.setStartState(state);
			state.setAccept(false);
			FSAStateInterface<L> state2 = createFSAStateInstance(mutableFSA);
			state2.setAccept(true);
			createFSAEpsilonTransitionInstance(mutableFSA, state, state2);
			createFSALabelTransitionInstance(mutableFSA, state2, state,
					label);
			assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mutableFSA),
					getRunnableStarFSA()));
			try {
				assertFalse(mutableFSA.isDeterministic());
			} catch (FSAInterfaceException e) {
				fail();
			}
			RunnableFSAInterface<L> determinize = fsasInstance_
					.determinize(getRunnableFSA(mutableFSA));
			try {
				assertTrue(determinize.isDeterministic());
			} catch (FSAInterfaceException e) {
				fail();
			}
			assertTrue(fsasInstance_.isEquivalent(determinize, getRunnableFSA(mutableFSA)));
		}
	}

	/**
	 * Runs only when nondeterminism is supported. Two a-transitions leave the start state for two
	 * accepting states. The NFA thus accepts just a, like labelFSA_, but is not deterministic
	 * until determinize merges the two targets.
	 */
	public final void testDeterminizeEpsilonFreeNFA() {
		if (emptyFSA_.supportsNondeterminism()) {
			MutableFSAInterface<L> mutableFSA = createMutableFSAInstance();
			L label = labelFSA_.getAlphabet().iterator().next();
			mutableFSA.addLabel(label);
			FSAStateInterface<L> state = createFSAStateInstance(mutableFSA);
			mutableFSA.setStartState(state);
			state.setAccept(false);
			FSAStateInterface<L> state2 = createFSAStateInstance(mutableFSA);
			state2.setAccept(true);
			FSAStateInterface<L> state3 = createFSAStateInstance(mutableFSA);
			state3.setAccept(true);
			createFSALabelTransitionInstance(mutableFSA, state, state2, label);
			createFSALabelTransitionInstance(mutableFSA, state, state3, label);
			assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mutableFSA), getRunnableLabelFSA()));
			try {
				assertFalse(mutableFSA.isDeterministic());
			} catch (FSAInterfaceException e) {
				fail();
			}
			RunnableFSAInterface<L> determinize = fsasInstance_
					.determinize(getRunnableFSA(mutableFSA));
			try {
				assertTrue(determinize.isDeterministic());
			} catch (FSAInterfaceException e) {
				fail();
			}
			assertTrue(fsasInstance_.isEquivalent(determinize, getRunnableFSA(mutableFSA)));
		}
	}

	/**
	 * Determinizing an automaton that is already deterministic must keep it deterministic and
	 * equivalent. The second call checks that determinize is stable on its own output.
	 */
	public final void testDeterminizeDFA() {
		RunnableFSAInterface<L> runnableLabelFSA = getRunnableLabelFSA();
		RunnableFSAInterface<L> determinize = fsasInstance_.determinize(runnableLabelFSA);
		assertTrue(fsasInstance_.isEquivalent(determinize, getRunnableLabelFSA()));
		try {
			assertTrue(determinize.isDeterministic());
		} catch (FSAInterfaceException e) {
			fail();
		}
		RunnableFSAInterface<L> determinize2 = fsasInstance_.determinize(determinize);
		try {
			assertTrue(determinize2.isDeterministic());
		} catch (FSAInterfaceException e) {
			fail();
		}
		assertTrue(fsasInstance_.isEquivalent(determinize2, determinize));
	}

	/**
	 * Passing a null automaton for inflation must raise IllegalArgumentException; the assertions
	 * first confirm the inputs are as intended.
	 */
	public final void testInflateDestructiveNullFSA() {
		FSAInterface<L> fsa = null;
		AlphabetInterface<L> alphabet = labelFSA_.getAlphabet();
		assertNull(fsa);
		assertNotNull(alphabet);
		try {
			fsasInstance_.inflateConstructive(fsa, alphabet);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * A null target alphabet must be rejected with IllegalArgumentException.
	 */
	public final void testInflateDestructiveNullAlphabet() {
		MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) labelFSA_).clone();
		AlphabetInterface<L> alphabet = null;
		assertNotNull(mutableFSA);
		assertNull(alphabet);
		try {
			fsasInstance_.inflateDestructive(mutableFSA, alphabet);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * The two assertions establish that the target alphabet is a proper subset of the automaton's
	 * own. Inflating to it must raise IllegalArgumentException.
	 */
	public final void testInflateDestructiveAlphabetIsSubset() {
		MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) labelFSA_).clone();
		AlphabetInterface<L> alphabet = emptyFSA_.getAlphabet();
		assertNotNull(mutableFSA);
		assertTrue(mutableFSA.getAlphabet().size() > alphabet.size());
		assertTrue(mutableFSA.getAlphabet().containsAll(alphabet));
		try {
			fsasInstance_.inflateDestructive(mutableFSA, alphabet);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	/**
	 * Inflating to an equal alphabet must succeed and leave the language unchanged.
	 */
	public final void testInflateDestructiveAlphabetIsEquals() {
		MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) labelFSA_).clone();
		AlphabetInterface<L> alphabet = labelFSA_.getAlphabet();
		assertNotNull(mutableFSA);
		assertTrue(mutableFSA.getAlphabet().equals(alphabet));
		fsasInstance_.inflateDestructive(mutableFSA, alphabet);
		assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mutableFSA), getRunnableLabelFSA()));
	}

	/**
	 * Inflating with one extra label c must add self-loops on c. The test looks for one on the
	 * start state and one on the first accept state, through getTransition(source, label, target).
	 */
	public final void testInflateDestructiveAlphabetIsSuperset() {
		MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) labelFSA_).clone();
		AlphabetInterface<L> alphabet = createAlphabetInstance();
		L label = createLabelInstance();
		alphabet.addAll(labelFSA_.getAlphabet());
		alphabet.add(label);
		assertNotNull(mutableFSA);
		assertTrue(alphabet.size() > labelFSA_.getAlphabet().size());
		assertTrue(alphabet.containsAll(labelFSA_.getAlphabet()));
		fsasInstance_.inflateDestructive(mutableFSA, alphabet);
		FSAStateInterface<L> startState = mutableFSA.getStartState();
		FSAStateInterface<L> acceptState = mutableFSA.getAcceptStates().first();
		FSALabelTransitionInterface<L> startLoop = mutableFSA.getTransition(
				startState, label, startState);
		assertNotNull(startLoop);
		assertSame(startLoop.getSource(), startState);
		assertSame(startLoop.getTarget(), startState);
		assertEquals(startLoop.getLabel(), label);
		FSALabelTransitionInterface<L> acceptLoop = mutableFSA.getTransition(
				acceptState, label, acceptState);
		assertNotNull(acceptLoop);
		assertSame(acceptLoop.getSource(), acceptState);
		assertSame(acceptLoop.getTarget(), acceptState);
		assertEquals(acceptLoop.getLabel(), label);
	}

	/**
	 * Two accepting states in a cycle on a accept every word, just as starFSA_ does. Minimization
	 * must merge them into fewer than 2 states while keeping the language.
	 */
	public final void testMinimizeNotMinimalFSA() {
		MutableFSAInterface<L> mutableFSA = createMutableDFAInstance();
		L label = getRunnableStarFSA().getAlphabet().iterator().next();
		mutableFSA.addLabel(label);
		FSAStateInterface<L> state = createFSAStateInstance(mutableFSA);
		mutableFSA.setStartState(state);
		state.setAccept(true);
		FSAStateInterface<L> state2 = createFSAStateInstance(mutableFSA);
		state2.setAccept(true);
		createFSALabelTransitionInstance(mutableFSA, state, state2, label);
		createFSALabelTransitionInstance(mutableFSA, state2, state,
				label);
		assertTrue(fsasInstance_.isEquivalent(getRunnableFSA(mutableFSA), getRunnableStarFSA()));
		RunnableFSAInterface<L> minimize = fsasInstance_.minimize(getRunnableFSA(mutableFSA));
		assertTrue(minimize.getStates().size() < mutableFSA.getStates()
				.size());
		assertTrue(fsasInstance_.isEquivalent(minimize, getRunnableFSA(mutableFSA)));
	}

	/**
	 * Minimizing an already minimized automaton must keep the same state count and language.
	 */
	public final void testMinimizeMinimalFSA() {
		RunnableFSAInterface<L> runnableFSA = fsasInstance_.minimize(getRunnableLabelFSA());
		RunnableFSAInterface<L> runnableFSA2 = fsasInstance_.minimize(runnableFSA);
		assertEquals(runnableFSA2.getStates().size(), runnableFSA.getStates()
				.size());
		assertTrue(fsasInstance_.isEquivalent(runnableFSA2, runnableFSA));
	}

	/**
	 * The epsilon-replacement tests run only when epsilon transitions are supported. A null label
	 * set must be rejected with IllegalArgumentException.
	 */
	public final void testReplaceLabelsWithEpsilonNullLabels() {
		if (emptyFSA_.supportsEpsilonTransitions()) {
			MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) labelFSA_).clone();
			Set<L> labels = null;
			assertNotNull(mutableFSA);
			assertFalse(mutableFSA.hasTransitionsOnEpsilon());
			assertNull(labels);
			try {
				fsasInstance_.replaceLabelsWithEpsilon(mutableFSA, labels);
				fail();
			} catch (IllegalArgumentException e) {
			}
		}
	}

	/**
	 * A set that holds a null label must also be rejected.
	 */
	public final void testReplaceLabelsWithEpsilonNullLabel() {
		if (emptyFSA_.supportsEpsilonTransitions()) {
			MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) labelFSA_).clone();
			Set<L> labels = new java.util.HashSet<L>(); // a TreeSet refuses null since JDK 7
			L label = null;
			labels.add(label);
			assertNotNull(mutableFSA);
			assertFalse(mutableFSA.hasTransitionsOnEpsilon());
			assertNull(label);
			try {
				fsasInstance_.replaceLabelsWithEpsilon(mutableFSA, labels);
				fail();
			} catch (IllegalArgumentException e) {
			}
		}
	}

	/**
	 * A label outside the automaton's alphabet must be rejected. The fresh label is first asserted
	 * to be absent.
	 */
	public final void testReplaceLabelsWithEpsilonLabelNotInSigma() {
		if (emptyFSA_.supportsEpsilonTransitions()) {
			MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) labelFSA_).clone();
			Set<L> labels = new TreeSet<L>();
			L label = createLabelInstance();
			labels.add(label);
			assertNotNull(mutableFSA);
			assertFalse(mutableFSA.hasTransitionsOnEpsilon());
			assertFalse(mutableFSA.getAlphabet().contains(label));
			try {
				fsasInstance_.replaceLabelsWithEpsilon(mutableFSA, labels);
				fail();
			} catch (IllegalArgumentException e) {
			}
		}
	}

	/**
	 * The label is in the alphabet, but no transition carries it. Replacing it creates no epsilon
	 * transition, and the language stays empty.
	 */
	public final void testReplaceLabelsWithEpsilonNotLabelTransitions() {
		if (emptyFSA_.supportsEpsilonTransitions()) {
			MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) emptyFSA_).clone();
			L label = labelFSA_.getAlphabet().iterator().next();
			mutableFSA.addLabel(label);
			Set<L> labels = new TreeSet<L>();
			labels.add(label);
			assertNotNull(mutableFSA);
			assertFalse(mutableFSA.hasTransitionsOnEpsilon());
			assertTrue(mutableFSA.getAlphabet().contains(label));
			fsasInstance_.replaceLabelsWithEpsilon(mutableFSA, labels);
			assertFalse(mutableFSA.hasTransitionsOnEpsilon());
			assertTrue(fsasInstance_.isEmpty(getRunnableFSA(mutableFSA)));
		}
	}

	/**
	 * Replacing labelFSA_'s only label turns its transition into an epsilon transition. Afterwards
	 * no label transition may still carry that label.
	 */
	public final void testReplaceLabelsWithEpsilonLabelTransitions() {
		if (emptyFSA_.supportsEpsilonTransitions()) {
			MutableFSAInterface<L> mutableFSA = (MutableFSAInterface<L>) ((FSAInterface<L>) labelFSA_).clone();
			Set<L> labels = new TreeSet<L>();
			L label = mutableFSA.getAlphabet().iterator().next();
			labels.add(label);
			assertNotNull(mutableFSA);
			assertFalse(mutableFSA.hasTransitionsOnEpsilon());
			assertTrue(mutableFSA.getAlphabet().contains(label));
			fsasInstance_.replaceLabelsWithEpsilon(mutableFSA, labels);
			assertTrue(mutableFSA.hasTransitionsOnEpsilon());
			for (FSATransitionInterface<L> transition : mutableFSA.getTransitions()) {
				if (transition instanceof FSALabelTransitionInterface) {
					assertFalse(((FSALabelTransitionInterface<L>) transition)
							.getLabel().equals(label));
				}
			}
		}
	}

	/**
	 * A single-label word reads the same backwards, so reversal keeps the language.
	 */
	public final void testReverseReturnsIsEquivalent() {
		RunnableFSAInterface<L> runnableLabelFSA = getRunnableLabelFSA();
		RunnableFSAInterface<L> runnableLabelFSA2 = getRunnableFSA(fsasInstance_.reverse(runnableLabelFSA));
		assertTrue(fsasInstance_.isEquivalent(runnableLabelFSA2, runnableLabelFSA));
	}

	/**
	 * With distinct labels a and b, the concatenation accepts ab and its reverse accepts ba, so
	 * they differ. The minimized total reverse has 4 states: start -b-> q1 -a-> accepting q2, plus
	 * a sink. The worklist sets check that every other transition enters the sink.
	 */
	public final void testReverseReturnsNotIsEquivalent() {
		L label = createLabelInstance();
		RunnableFSAInterface<L> runnableFSA = getRunnableFSA(fsasInstance_
				.label(label, (createAlphabetInstance()),
						getCreateArgsForState(),
						getCreateArgsForLabelTransition(),
						getCreateArgsForFSA()));
		L label2 = createLabelInstance();
		RunnableFSAInterface<L> runnableFSA2 = getRunnableFSA(fsasInstance_
				.label(label2, (createAlphabetInstance()),
						getCreateArgsForState(),
						getCreateArgsForLabelTransition(),
						getCreateArgsForFSA()));
		RunnableFSAInterface<L> concatenation = getRunnableFSA(fsasInstance_
				.concatenation(runnableFSA, runnableFSA2));
		RunnableFSAInterface<L> reverse = getRunnableFSA(fsasInstance_
				.reverse(concatenation));
		assertFalse(fsasInstance_.isEquivalent(concatenation, reverse));
		MutableFSAInterface<L> mutableFSA = fsasInstance_.minimize(reverse)
				.getMutableFSA();
		mutableFSA.makeTotal();
		assertTrue(mutableFSA.getAlphabet().size() == 2);
		assertTrue(mutableFSA.getAlphabet().contains(label));
		assertTrue(mutableFSA.getAlphabet().contains(label2));
		assertTrue(mutableFSA.getStates().size() == 4);
		Set<FSAStateInterface<L>> productStates = new TreeSet<FSAStateInterface<L>>(
				(Collection) mutableFSA.getStates());
		Set<FSATransitionInterface> productTransitions = new TreeSet<FSATransitionInterface>(
				(Collection) mutableFSA.getTransitions());
		FSAStateInterface startState = mutableFSA.getStartState();
		productStates.remove(startState);
		assertFalse(startState.isAccept());
		Set<FSALabelTransitionInterface> transitions = startState.getOutgoingTransitions(label2);
		assertTrue(transitions.size() == 1);
		FSALabelTransitionInterface labelTransition = transitions.iterator().next();
		productTransitions.remove(labelTransition);
		FSAStateInterface target = labelTransition.getTarget();
		productStates.remove(target);
		assertFalse(target.isAccept());
		transitions = target.getOutgoingTransitions(label);
		assertTrue(transitions.size() == 1);
		labelTransition = transitions.iterator().next();
		productTransitions.remove(labelTransition);
		target = labelTransition.getTarget();
		productStates.remove(target);
		assertTrue(target.isAccept());
		// Three states have been removed from the four-state worklist, leaving exactly the sink.
		assertTrue(productStates.size() == 1);
		FSAStateInterface sinkState = productStates.iterator().next();
		assertFalse(sinkState.isAccept());
		assertTrue(sinkState.isSink());
		for (FSATransitionInterface productTransition : productTransitions) {
			assertSame(productTransition.getTarget(), sinkState);
		}
	}

	/**
	 * The DFA reads a then c, or b then c, and both paths end in one accepting state. Reversed,
	 * that state has two c-transitions to different states, so the result cannot be deterministic.
	 * Kinds that allow neither epsilon transitions nor nondeterminism must throw
	 * UnsupportedOperationException instead.
	 */
	public final void testReverseDFABecomesNFA() {
		MutableFSAInterface<L> mutableFSA = createMutableDFAInstance();
		L label = createLabelInstance();
		L label2 = createLabelInstance();
		L label3 = createLabelInstance();
		mutableFSA.addLabel(label);
		mutableFSA.addLabel(label2);
		mutableFSA.addLabel(label3);
		FSAStateInterface<L> state = createFSAStateInstance(mutableFSA);
		mutableFSA.setStartState(state);
		state.setAccept(false);
		FSAStateInterface<L> state2 = createFSAStateInstance(mutableFSA);
		state2.setAccept(false);
		FSAStateInterface<L> state4 = createFSAStateInstance(mutableFSA);
		state4.setAccept(false);
		FSAStateInterface<L> state3 = createFSAStateInstance(mutableFSA);
		state3.setAccept(true);
		createFSALabelTransitionInstance(mutableFSA, state, state2, label);
		createFSALabelTransitionInstance(mutableFSA, state2, state3, label3);
		createFSALabelTransitionInstance(mutableFSA, state, state4,
				label2);
		createFSALabelTransitionInstance(mutableFSA, state4, state3, label3);
		try {
			assertTrue(mutableFSA.isDeterministic());
		} catch (FSAInterfaceException e) {
			fail();
		}
		MutableFSAInterface<L> result = null;
		if (!emptyFSA_.supportsEpsilonTransitions()
				&& !emptyFSA_.supportsNondeterminism()) {
			try {
				result = fsasInstance_.reverse(mutableFSA);
				fail();
			} catch (UnsupportedOperationException e) {
			}
			assertNull(result);
		} else {
			result = fsasInstance_.reverse(mutableFSA);
			try {
				assertFalse(result.isDeterministic());
			} catch (FSAInterfaceException e) {
				fail();
			}
		}
	}

}
