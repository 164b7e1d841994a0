package laser.fsainterface.test;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;

/**
 * Every test here is final, so subclasses cannot override what is checked. The label tests need
 * labelDFA_ to have a non-empty alphabet, at least one accept state, a transition on its first
 * label from the start state to its first accept state, and no transition back.
 */
public abstract
class FSATests<L extends LabelInterface>
extends FSARelatedTests<L>
{
    /**
     * Asserts that two automata agree on their alphabet, state, accept-state
     * and transition counts, start state, epsilon transitions, determinism
     * and totality.
     */
    protected void abstractEquals(FSAInterface<L> fsai1,
                                  FSAInterface<L> fsai2)
    {
        AlphabetInterface<L> sigma1 = fsai1.getAlphabet();
        AlphabetInterface<L> sigma2 = fsai2.getAlphabet();

        assertEquals(sigma2, sigma1);

        assertEquals(fsai2.getStates().size(), fsai1.getStates().size());

        FSAStateInterface s01 = fsai1.getStartState();
        assertNotNull(s01);
        FSAStateInterface s02 = fsai2.getStartState();
        if (s01 == null) {
            assertNull(s02);
        }
        else {
            assertNotNull(s02);
        }

        assertEquals(s02.isAccept(), s01.isAccept());

        assertEquals(fsai2.getAcceptStates().size(),
                     fsai1.getAcceptStates().size());

        assertEquals(fsai2.getTransitions().size(),
                     fsai1.getTransitions().size());

        // Epsilon status is compared only when fsai1 supports epsilon transitions. Otherwise it is
        // not checked.
        if (fsai1.supportsEpsilonTransitions()) {
            assertEquals(fsai2.hasTransitionsOnEpsilon(),
                         fsai1.hasTransitionsOnEpsilon());
        }

        // isDeterministic throws a checked exception. Any exception counts as a failure rather
        // than as a non-deterministic answer.
        try {
            assertEquals(fsai2.isDeterministic(), fsai1.isDeterministic());
        }
        catch (FSAInterfaceException fsaie) {
            fail();
        }

        assertEquals(fsai2.isTotal(), fsai1.isTotal());
    }

    /**
     * Test {@link FSAInterface#setName setName}:
     *      Pass <TT>null</TT>.
     */
    public final void
    testSetNameNull()
    {
        // Works on a clone so that changing the name leaves the shared fixture untouched for other
        // tests.
        FSAInterface<L>    fsai  = emptyDFA_.clone();
        String   name = null;

        fsai.setName(name);

        // A null name must be kept as null, not swapped for a default.
        assertNull(fsai.getName());
    }

    /**
     * Test {@link FSAInterface#setName setName}:
     *      Pass a non-null name.
     */
    @SuppressWarnings("unchecked")
    public final void
    testSetNameNotNull()
    {
        FSAInterface<L>    fsai  = emptyDFA_.clone();
        String   name = "myFSA";

        assertNotNull(name);
        fsai.setName(name);

        assertEquals(fsai.getName(), name);
    }

    /**
     * Test {@link FSAInterface#getDescription getDescription}:
     *      The returned string is <I>not</I> the object stored in the FSA;
     *          modifying it does not modify what the FSA stores, except by
     *          subsequently calling
     *          {@link FSAInterface#setDescription setDescription}.
     */
    public final void
    testGetDescriptionNotNullIsCopy()
    {
        FSAInterface<L>     fsai        = emptyDFA_.clone();
        StringBuffer descr       = new StringBuffer("This is my FSA.");

        assertNotNull(descr);
        fsai.setDescription(descr);

        StringBuffer descr2 = fsai.getDescription();
        // Reads the description back before appending, so the append below acts on the returned
        // buffer only.
        assertEquals(descr2.toString(), descr.toString());

        descr2.append(" It was created today.");

        // Compares against descr, which was never changed. If getDescription returned the stored
        // buffer, the appended sentence would show up here.
        assertEquals(fsai.getDescription().toString(), descr.toString());
    }

    /**
     * Test {@link FSAInterface#setDescription setDescription}:
     *      Pass <TT>null</TT>.
     */
    public final void
    testSetDescriptionNull()
    {
        FSAInterface<L>     fsai        = emptyDFA_.clone();
        StringBuffer descr       = null;

        assertNull(descr);
        fsai.setDescription(descr);

        assertNull(fsai.getDescription());
    }

    /**
     * Test {@link FSAInterface#setDescription setDescription}:
     *      Pass a non-null string.
     */
    public final void
    testSetDescriptionNotNull()
    {
        FSAInterface<L>     fsai        = emptyDFA_.clone();
        StringBuffer descr       = new StringBuffer("This is my FSA.");

        assertNotNull(descr);
        fsai.setDescription(descr);

        assertEquals(fsai.getDescription().toString(), descr.toString());
    }

    /**
     * Test {@link FSAInterface#setDescription setDescription}:
     *      Modifying the string passed in <I>after</I> it has been set in
     *          the FSA does not modify what the FSA stores.
     */
    public final void
    testSetDescriptionNotNullIsCopy()
    {
        FSAInterface<L>     fsai        = emptyDFA_.clone();
        StringBuffer descr       = new StringBuffer("This is my FSA.");

        assertNotNull(descr);
        fsai.setDescription(descr);

        // descr is changed after setDescription. The automaton must still hold the text as it was
        // when it was set.
        descr.append(" It was created today.");

        assertFalse(fsai.getDescription().toString().equals(descr.toString()));
    }

    /**
     * Test {@link FSAInterface#getAlphabet getAlphabet}:
     *      The returned set is a copy, not the set that is itself
     *          composed into <TT>this</TT> automaton.
     */
    public final void
    testGetAlphabetIsCopy()
    {
        // The reference alphabet is taken before clear is called. Taking it afterwards would mean
        // nothing if the alphabet were a live view.
        AlphabetInterface<L> sigma1 = copyAlphabetInstance(
                labelDFA_.getAlphabet());

        AlphabetInterface<L>  sigma2 = labelDFA_.getAlphabet();

        try {
            // An unmodifiable result may throw here, and that also passes. Only a returned set
            // that empties the automaton's own alphabet makes the final assert fail.
            sigma2.clear();
        }
        catch (UnsupportedOperationException uoe) {
        }

        assertEquals(labelDFA_.getAlphabet(), sigma1);
    }

    /**
     * Test {@link FSAInterface#getAcceptStates getAcceptStates}:
     *      The returned set is a copy, not the set that is itself
     *          composed into <TT>this</TT> automaton.
     */
    public final void
    testGetAcceptStatesIsCopy()
    {
        // The snapshot is copied into a new TreeSet before clear. Holding the returned set itself
        // would empty along with it.
        TreeSet acc1 = new TreeSet(
                labelDFA_.getAcceptStates());

        SortedSet acc2 = labelDFA_.getAcceptStates();

        try {
            // As with the alphabet, rejecting the change is allowed. Only a live view of the
            // accept states fails.
            acc2.clear();
        }
        catch (UnsupportedOperationException uoe) {
        }

        assertEquals(labelDFA_.getAcceptStates(), acc1);
    }

    /**
     * Test {@link FSAInterface#getNonAcceptStates getNonAcceptStates}:
     *      The returned set is a copy, not the set that is itself
     *          composed into <TT>this</TT> automaton.
     */
    public final void
    testGetNonAcceptStatesIsCopy()
    {
        TreeSet nona1 = new TreeSet
                                                  (labelDFA_.getNonAcceptStates());

        SortedSet nona2 = labelDFA_.getNonAcceptStates();

        try {
            // Rejecting the change is allowed. Only a live view of the non-accept states fails.
            nona2.clear();
        }
        catch (UnsupportedOperationException uoe) {
        }

        assertEquals(labelDFA_.getNonAcceptStates(), nona1);
    }

    /**
     * Test {@link FSAInterface#getAcceptStates getAcceptStates}:
     *      Each returned state's <TT>isAccept</TT> method returns true.
     */
    public final void
    testGetAcceptStatesThenIsAcceptReturnsTrue()
    {
        SortedSet  acc1 = labelDFA_.getAcceptStates();
        Iterator<FSAStateInterface>   acc1i = acc1.iterator();

        // Passes with no checks when labelDFA_ has no accept states.
        while (acc1i.hasNext()) {
            FSAStateInterface fsasi = acc1i.next();

            assertTrue(fsasi.isAccept());
        }
    }

    /**
     * Test {@link FSAInterface#getNonAcceptStates getNonAcceptStates}:
     *      Each returned state's <TT>isAccept</TT> method returns false.
     */
    public final void
    testGetNonAcceptStatesThenIsAcceptReturnsFalse()
    {
        SortedSet  nona1 = labelDFA_.getNonAcceptStates();
        Iterator<FSAStateInterface>   nona1i = nona1.iterator();

        while (nona1i.hasNext()) {
            FSAStateInterface fsasi = nona1i.next();

            assertFalse(fsasi.isAccept());
        }
    }

    /**
     * Test {@link FSAInterface#getAcceptStates getAcceptStates}
     * and {@link FSAInterface#getNonAcceptStates getNonAcceptStates}:
     *      The results are mutually exclusive.
     */
    public final void
    testGetAcceptStatesAndGetNonAcceptStatesAreMutuallyExclusive()
    {
        // retainAll runs on a fresh TreeSet because it modifies its receiver. Running it on the
        // returned set would touch a set that may be unmodifiable or live.
        SortedSet acc   =
                new TreeSet(labelDFA_.getAcceptStates());

        acc.retainAll(labelDFA_.getNonAcceptStates());

        assertTrue(acc.isEmpty());
    }

    /**
     * Test {@link FSAInterface#getAcceptStates getAcceptStates}
     * and {@link FSAInterface#getNonAcceptStates getNonAcceptStates}:
     *      The accept and non-accept sets together form the set of states.
     */
    public final void
    testGetAcceptStatesUnionGetNonAcceptStatesIsGetStates()
    {
        // TreeSet without a comparator needs the states to be mutually comparable. Otherwise
        // construction throws ClassCastException.
        SortedSet allstates =
                new TreeSet(labelDFA_.getAcceptStates());

        allstates.addAll(labelDFA_.getNonAcceptStates());

        // Set equality ignores the concrete set class, so a SortedSet from the automaton can equal
        // this TreeSet.
        assertEquals(labelDFA_.getStates(), allstates);
    }

    /**
     * Test {@link FSAInterface#getEpsilonTransition getEpsilonTransition}
     *      if <TT>startState</TT> is <TT>null</TT>.
     */
    public final void
    testGetEpsilonTransitionNullSource()
    {
        // The capability is queried on emptyDFA_ while the call goes to starNFA_. The test returns
        // without asserting when epsilon transitions are unsupported.
        if (! emptyDFA_.supportsEpsilonTransitions()) {
            return;
        }

        FSAStateInterface source = null;
        // first() throws NoSuchElementException if starNFA_ has no accept states, so that fixture
        // needs at least one.
        FSAStateInterface target = starNFA_.getAcceptStates().first();

        assertNull(source);

        FSAEpsilonTransitionInterface eti = null;

        try {
            // Reaching fail() means no exception was thrown. Any exception other than
            // IllegalArgumentException propagates and also fails the test.
            eti = starNFA_.getEpsilonTransition(source, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getEpsilonTransition getEpsilonTransition}
     *      if <TT>endState</TT> is <TT>null</TT>.
     */
    public final void
    testGetEpsilonTransitionNullTarget()
    {
        if (! emptyDFA_.supportsEpsilonTransitions()) {
            return;
        }

        FSAStateInterface source = starNFA_.getStartState();
        FSAStateInterface target = null;

        assertNull(target);

        FSAEpsilonTransitionInterface eti = null;

        try {
            eti = starNFA_.getEpsilonTransition(source, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getEpsilonTransition getEpsilonTransition}
     *      if <TT>startState</TT> is not a member of <TT>this</TT> automaton.
     */
    public final void
    testGetEpsilonTransitionSourceNotInQ()
    {
        if (! emptyDFA_.supportsEpsilonTransitions()) {
            return;
        }

        // A state of another automaton serves as the foreign state. The assert below confirms that
        // membership in starNFA_ really rejects it.
        FSAStateInterface source = emptyDFA_.getStartState();
        FSAStateInterface target = starNFA_.getAcceptStates().first();

        assertFalse((starNFA_.getStates().contains(source)));

        FSAEpsilonTransitionInterface eti = null;

        try {
            eti = starNFA_.getEpsilonTransition(source, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getEpsilonTransition getEpsilonTransition}
     *      if <TT>endState</TT> is not a member of <TT>this</TT> automaton.
     */
    public final void
    testGetEpsilonTransitionTargetNotInQ()
    {
        if (! emptyDFA_.supportsEpsilonTransitions()) {
            return;
        }

        FSAStateInterface source = starNFA_.getStartState();
        FSAStateInterface target = emptyDFA_.getStartState();

        assertFalse((starNFA_.getStates().contains(target)));

        FSAEpsilonTransitionInterface eti = null;

        try {
            eti = starNFA_.getEpsilonTransition(source, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getEpsilonTransition getEpsilonTransition}:
     *      An epsilon transition between the specified states exists.
     */
    public final void
    testGetEpsilonTransitionReturnsNotNull()
    {
        if (! emptyDFA_.supportsEpsilonTransitions()) {
            return;
        }

        FSAStateInterface source = starNFA_.getStartState();
        FSAStateInterface target = starNFA_.getAcceptStates().first();

        FSAEpsilonTransitionInterface eti =
            starNFA_.getEpsilonTransition(source, target);

        assertNotNull(eti);
    }

    /**
     * Test {@link FSAInterface#getEpsilonTransition getEpsilonTransition}:
     *      No epsilon transition between the specified states exists.
     */
    public final void
    testGetEpsilonTransitionReturnsNull()
    {
        if (! emptyDFA_.supportsEpsilonTransitions()) {
            return;
        }

        // Source and target are swapped from the previous test. starNFA_ must have an epsilon
        // transition from start to first accept state but not the reverse.
        FSAStateInterface source = starNFA_.getAcceptStates().first();
        FSAStateInterface target = starNFA_.getStartState();

        FSAEpsilonTransitionInterface eti =
                starNFA_.getEpsilonTransition(source, target);

        assertNull(eti);
    }

    /**
     * Test {@link FSAInterface#getStartState getStartState}:
     *      The returned state is not null.
     */
    public final void
    testGetStartStateReturnsNotNull()
    {
        assertNotNull(labelDFA_.getStartState());
    }

    /**
     * Test {@link FSAInterface#getStates getStates}:
     *      getID() returns a unique value for each state in the returned set.
     */
    public final void
    testGetStatesHaveUniqueIDs()
    {
        SortedSet states = labelDFA_.getStates();
        SortedSet<Integer>           ids    = new TreeSet<Integer>();

        Iterator<FSAStateInterface>  statesi = states.iterator();
        while (statesi.hasNext()) {
            FSAStateInterface fsasi = statesi.next();
            int           id   = fsasi.getID();

            // TreeSet.add returns false for a value already present. For IDs 0, 1, 1, the third
            // add fails the assert.
            assertTrue(ids.add(id));
        }
    }

    /**
     * Test {@link FSAInterface#getStates getStates}:
     *      The returned set is a copy, not the set that is itself
     *          composed into <TT>this</TT> automaton.
     */
    public final void
    testGetStatesIsCopy()
    {
        SortedSet states  = labelDFA_.getStates();
        SortedSet states2 =
                new TreeSet(states);

        try {
            // Rejecting the change is allowed. Only a live view that empties labelDFA_'s states
            // fails.
            states.clear();
        }
        catch (UnsupportedOperationException uoe) {
        }

        assertEquals(labelDFA_.getStates(), states2);
    }

    /**
     * Test {@link FSAInterface#hasTransitionsOnEpsilon hasTransitionsOnEpsilon}:
     *      Automaton does not contain any epsilon transitions.
     */
    public final void
    testHasEpsilonTransitionsReturnsFalse()
    {
        if (! emptyDFA_.supportsEpsilonTransitions()) {
            return;
        }

        assertFalse(emptyDFA_.hasTransitionsOnEpsilon());
    }

    /**
     * Test {@link FSAInterface#hasTransitionsOnEpsilon hasTransitionsOnEpsilon}:
     *      Automaton contains at least one epsilon transition.
     */
    public final void
    testHasEpsilonTransitionsReturnsTrue()
    {
        if (! emptyDFA_.supportsEpsilonTransitions()) {
            return;
        }

        assertTrue(starNFA_.hasTransitionsOnEpsilon());
    }

    /**
     * Test {@link FSAInterface#getTransition(FSAStateInterface, LabelInterface, FSAStateInterface)
     * getTransition}
     *      if <TT>startState</TT> is <TT>null</TT>.
     */
    public final void
    testGetLabelTransitionNullSource()
    {
        // iterator().next() throws NoSuchElementException on an empty alphabet, so labelDFA_ must
        // have at least one label.
        L label = labelDFA_.getAlphabet().iterator().next();
        FSAStateInterface source = null;
        FSAStateInterface target = labelDFA_.getAcceptStates().first();

        assertNull(source);

        FSATransitionInterface fsati = null;

        try {
            fsati = labelDFA_.getTransition(source, label, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getTransition(FSAStateInterface, LabelInterface, FSAStateInterface)
     * getTransition}
     *      if <TT>endState</TT> is <TT>null</TT>.
     */
    public final void
    testGetLabelTransitionNullTarget()
    {
        L label = labelDFA_.getAlphabet().iterator().next();
        FSAStateInterface source = labelDFA_.getStartState();
        FSAStateInterface target = null;

        assertNull(target);

        FSATransitionInterface fsati = null;

        try {
            fsati = labelDFA_.getTransition(source, label, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getTransition(FSAStateInterface, LabelInterface, FSAStateInterface)
     * getTransition}
     *      if <TT>label</TT> is <TT>null</TT>.
     */
    public final void
    testGetLabelTransitionNullLabel()
    {
        L label = null;
        FSAStateInterface source = labelDFA_.getStartState();
        FSAStateInterface target = labelDFA_.getAcceptStates().first();

        assertNull(label);

        FSATransitionInterface fsati = null;

        try {
            fsati = labelDFA_.getTransition(source, label, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getTransition(FSAStateInterface, LabelInterface, FSAStateInterface)
     * getTransition}
     *      if <TT>startState</TT> is not a member of <TT>this</TT> automaton.
     */
    public final void
    testGetLabelTransitionSourceNotInQ()
    {
        L label = labelDFA_.getAlphabet().iterator().next();
        FSAStateInterface source = emptyDFA_.getStartState();
        FSAStateInterface target = labelDFA_.getAcceptStates().first();

        assertFalse((labelDFA_.getStates().contains(source)));

        FSATransitionInterface fsati = null;

        try {
            fsati = labelDFA_.getTransition(source, label, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getTransition(FSAStateInterface, LabelInterface, FSAStateInterface)
     * getTransition}
     *      if <TT>endState</TT> is not a member of <TT>this</TT> automaton.
     */
    public final void
    testGetLabelTransitionTargetNotInQ()
    {
        L label = labelDFA_.getAlphabet().iterator().next();
        FSAStateInterface source = labelDFA_.getStartState();
        FSAStateInterface target = emptyDFA_.getStartState();

        assertFalse((labelDFA_.getStates().contains(target)));

        FSATransitionInterface fsati = null;

        try {
            fsati = labelDFA_.getTransition(source, label, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getTransition(FSAStateInterface, LabelInterface, FSAStateInterface)
     * getTransition}
     *      if <TT>label</TT> is not a member of <TT>this</TT> automaton's
     *          alphabet.
     */
    public final void
    testGetLabelTransitionLabelNotInSigma()
    {
        // The first label of starDFA_'s alphabet is used as a foreign label. The assert below
        // requires it to be absent from labelDFA_'s alphabet.
        L label = starDFA_.getAlphabet().iterator().next();
        FSAStateInterface source = labelDFA_.getStartState();
        FSAStateInterface target = labelDFA_.getAcceptStates().first();

        assertFalse((labelDFA_.getAlphabet().contains(label)));

        FSATransitionInterface fsati = null;

        try {
            fsati = labelDFA_.getTransition(source, label, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getTransition(FSAStateInterface, LabelInterface, FSAStateInterface)
     * getTransition}:
     *      A transition on <TT>label</TT> from <TT>startState</TT> to
     *          <TT>endState</TT> exists.
     */
    public final void
    testGetLabelTransitionReturnsNotNull()
    {
        L label = labelDFA_.getAlphabet().iterator().next();
        FSAStateInterface source = labelDFA_.getStartState();
        FSAStateInterface target = labelDFA_.getAcceptStates().first();

        FSATransitionInterface fsati = labelDFA_.getTransition(source,
                                                               label, target);
        assertNotNull(fsati);
    }

    /**
     * Test {@link FSAInterface#getTransition(FSAStateInterface, LabelInterface, FSAStateInterface)
     * getTransition}:
     *      No transition on <TT>label</TT> from <TT>startState</TT> to
     *          <TT>endState</TT> exists.
     */
    public final void
    testGetLabelTransitionReturnsNull()
    {
        L label = labelDFA_.getAlphabet().iterator().next();
        // Reverse direction of the previous test. No transition on the first label may lead from
        // the first accept state back to the start state.
        FSAStateInterface source = labelDFA_.getAcceptStates().first();
        FSAStateInterface target = labelDFA_.getStartState();

        FSATransitionInterface fsati = labelDFA_.getTransition(source,
                                                               label, target);
        assertNull(fsati);
    }

    /**
     * Test {@link FSAInterface#getTransitions getTransitions}:
     *      getID() returns a unique value for each transition in the returned
     *          set.
     */
    public final void
    testGetTransitionsHaveUniqueIDs()
    {
        SortedSet transes = labelDFA_.getTransitions();
        SortedSet<Integer>            ids     = new TreeSet<Integer>();

        Iterator<FSATransitionInterface> transesi = transes.iterator();
        while (transesi.hasNext()) {
            FSATransitionInterface fsati = transesi.next();
            int              id    = fsati.getID();

            // Same duplicate check as for states, applied to transition IDs.
            assertTrue(ids.add(id));
        }
    }

    /**
     * Test {@link FSAInterface#getTransitions getTransitions}:
     *      The returned set is a copy, not the set that is itself
     *          composed into <TT>this</TT> automaton.
     */
    public final void
    testGetTransitionsIsCopy()
    {
        TreeSet transes =
                new TreeSet(labelDFA_.getTransitions());

        SortedSet transes2 = labelDFA_.getTransitions();

        try {
            transes2.clear();
        }
        catch (UnsupportedOperationException uoe) {
        }

        assertEquals(labelDFA_.getTransitions(), transes);
    }

    /**
     * Test {@link FSAInterface#getTransitions getTransitions}:
     *      <TT>startState</TT> is <TT>null</TT>.
     */
    public final void
    testGetTransitionsNullSource()
    {
        FSAStateInterface source = null;
        FSAStateInterface target = labelDFA_.getAcceptStates().first();

        assertNull(source);

        SortedSet transes = null;

        try {
            transes = labelDFA_.getTransitions(source, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getTransitions getTransitions}:
     *      <TT>endState</TT> is <TT>null</TT>.
     */
    public final void
    testGetTransitionsNullTarget()
    {
        FSAStateInterface source = labelDFA_.getStartState();
        FSAStateInterface target = null;

        assertNull(target);

        SortedSet transes = null;

        try {
            transes = labelDFA_.getTransitions(source, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getTransitions getTransitions}:
     *      <TT>startState</TT> is not a member of <TT>this</TT> automaton.
     */
    public final void
    testGetTransitionsSourceNotInQ()
    {
        FSAStateInterface source = emptyDFA_.getStartState();
        FSAStateInterface target = labelDFA_.getAcceptStates().first();

        assertFalse((labelDFA_.getStates().contains(source)));

        SortedSet transes = null;

        try {
            transes = labelDFA_.getTransitions(source, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getTransitions getTransitions}:
     *      <TT>endState</TT> is not a member of <TT>this</TT> automaton.
     */
    public final void
    testGetTransitionsTargetNotInQ()
    {
        FSAStateInterface source = labelDFA_.getStartState();
        FSAStateInterface target = emptyDFA_.getStartState();

        assertFalse((labelDFA_.getStates().contains(target)));

        SortedSet transes = null;

        try {
            transes = labelDFA_.getTransitions(source, target);
            fail();
        }
        catch (IllegalArgumentException iae) {
        }
    }

    /**
     * Test {@link FSAInterface#getTransitions getTransitions}:
     *      No transitions exist between the given source and target states.
     */
    public final void
    testGetTransitionsReturnsEmpty()
    {
        // Requires no transitions from the first accept state to the start state. This also
        // implies the two states differ.
        FSAStateInterface source = labelDFA_.getAcceptStates().first();
        FSAStateInterface target = labelDFA_.getStartState();

        SortedSet transes = labelDFA_.getTransitions(source, target);

        assertTrue(transes.isEmpty());
    }

    /**
     * Test {@link FSAInterface#getTransitions getTransitions}:
     *      At least one transition exists between the given source and
     *          target states.
     */
    public final void
    testGetTransitionsReturnsNotEmpty()
    {
        FSAStateInterface source = labelDFA_.getStartState();
        FSAStateInterface target = labelDFA_.getAcceptStates().first();

        SortedSet transes = labelDFA_.getTransitions(source, target);

        assertFalse(transes.isEmpty());
    }

    /**
     * Test {@link FSAInterface#getTransitions getTransitions}:
     *      The returned set is a copy.
     */
    public final void
    testGetTransitionsReturnsEmptyIsCopy()
    {
        // The pair is reversed here, so the returned set starts empty.
        FSAStateInterface source = labelDFA_.getAcceptStates().first();
        FSAStateInterface target = labelDFA_.getStartState();

        TreeSet transes =
                new TreeSet(
                        labelDFA_.getTransitions(source, target));

        assertTrue(transes.isEmpty());

        SortedSet transes2 = labelDFA_.getTransitions(source, target);

        L label = labelDFA_.getAlphabet().iterator().next();
        // The arguments are swapped on purpose. This fetches the existing forward transition, from
        // start to accept state, on the first label.
        FSALabelTransitionInterface fsati = labelDFA_.getTransition(target, label, source);
        assertNotNull(fsati);

        try {
            // Inserting a real transition into the empty result must not register it between
            // accept state and start state. Rejecting the add also passes.
            transes2.add(fsati);
        }
        catch (UnsupportedOperationException uoe) {
        }

        // The later query must still be empty, matching the snapshot taken before the add.
        assertEquals(labelDFA_.getTransitions(source, target), transes);
    }

    /**
     * Test {@link FSAInterface#getTransitions getTransitions}:
     *      The returned set is a copy, not the set that is itself
     *          composed into <TT>this</TT> automaton.
     */
    public final void
    testGetTransitionsReturnsNotEmptyIsCopy()
    {
        FSAStateInterface source = labelDFA_.getStartState();
        FSAStateInterface target = labelDFA_.getAcceptStates().first();

        TreeSet transes =
                new TreeSet(
                        labelDFA_.getTransitions(source, target));

        assertFalse(transes.isEmpty());

        SortedSet transes2 = labelDFA_.getTransitions(source, target);

        try {
            // Rejecting the change is allowed. Only a live view that removes labelDFA_'s
            // transitions fails.
            transes2.clear();
        }
        catch (UnsupportedOperationException uoe) {
        }

        assertEquals(labelDFA_.getTransitions(source, target), transes);
    }

    /**
     * Test {@link FSAInterface#checkWellFormed() checkWellFormed}:
     *      The FSA is well-formed, so null should be returned.
     */
    public final void
    testCheckWellFormedReturnsNull()
    {
        assertNull(labelDFA_.checkWellFormed());
    }

    /**
     * Test {@link FSAInterface#clone clone}.
     */
    public final void
    testClone()
    {
        FSAInterface<L> fsai1 = labelDFA_;
        FSAInterface<L> fsai2 = fsai1.clone();

        assertNotNull(fsai2);
        // clone must return exactly the same runtime class, not merely another FSAInterface.
        assertSame(fsai2.getClass(), fsai1.getClass());

        abstractEquals(fsai1, fsai2);
    }

    /**
     * Test {@link FSAInterface#isDeterministic isDeterministic}:
     *      FSA is not deterministic, because it contains one or more
     *          epsilon transitions.
     */
    public final void
    testIsDeterministicHasEpsilonReturnsFalse()
    {
        if (! emptyDFA_.supportsEpsilonTransitions()) {
            return;
        }

        try {
            assertFalse(starNFA_.isDeterministic());
        }
        catch (FSAInterfaceException fsaie) {
            fail();
        }
    }

    /**
     * Test {@link FSAInterface#isDeterministic isDeterministic}:
     *      FSA is not deterministic, because it contains one or more
     *          same-label multi-transitions.
     */
    public final void
    testIsDeterministicHasNondeterminismReturnsFalse()
    {
        // Skips with no assertion when the implementation reports no support for nondeterminism.
        if (! emptyDFA_.supportsNondeterminism()) {
            return;
        }

        try {
            assertFalse(labelEpsilonFreeNFA_.isDeterministic());
        }
        catch (FSAInterfaceException fsaie) {
            fail();
        }
    }

    /**
     * Test {@link FSAInterface#isDeterministic isDeterministic}:
     *      FSA is deterministic.
     */
    public final void
    testIsDeterministicReturnsTrue()
    {
        try {
            assertTrue(labelDFA_.isDeterministic());
        }
        catch (FSAInterfaceException fsaie) {
            fail();
        }
    }

    /**
     * Test {@link FSAInterface#isTotal isTotal}:
     *      At least one state lacks a transition on at least one label.
     */
    public final void
    testIsTotalReturnsFalse()
    {
        // The assertion runs only when labelDFA_ has fewer than 3 transitions. With more, the test
        // passes without checking anything.
        if (labelDFA_.getTransitions().size() < 3) {
            assertFalse(labelDFA_.isTotal());
        }
    }

    /**
     * Test {@link FSAInterface#isTotal isTotal}:
     *      Every state has a transition on every label.
     */
    public final void
    testIsTotalReturnsTrue()
    {
        // starDFA_ must have a transition from every state on every label of its alphabet.
        assertTrue(starDFA_.isTotal());
    }

}
