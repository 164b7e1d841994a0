/*
 * Builds automata through the string and indexed factories, both FSA and DFA kinds, and checks
 * forward and backward acceptance with checkRuns. The other tests edit the small DFA built by
 * labelDFA: making it total, deleting dead and unreachable states, and reporting a
 * nondeterministic transition. The last test persists a runnable DFA and checks the graph
 * VisualizeArtifact prints in a child JVM. setUp builds fresh labels a and b and the alphabet {a,
 * b} before each test.
 */
package laser.fsa.test;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;
import laser.alphabet.IndexedAlphabetFactory;
import laser.alphabet.IndexedLabel;
import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabet.labelpattern.StringLabelPatternFactory;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.artifactinterface.commandline.test.VisualizeArtifactTest;
import laser.fsa.IndexedDFAFactory;
import laser.fsa.IndexedFSAFactory;
import laser.fsa.StringDFAFactory;
import laser.fsa.StringFSAFactory;
import laser.fsa.WellFormednessException;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;

/**
 * Builds automata through the four factories and runs, edits and visualizes them.
 */
public class AutomataTest extends TestCase {

    private StringLabel a_;
    private StringLabel b_;
    /**
     * The alphabet {a, b} that labelDFA and the string runs build on.
     */
    private AlphabetInterface<StringLabel> ab_;

    protected void setUp() throws Exception {
        StringAlphabetFactory factory = StringAlphabetFactory.getInstance();
        a_ = factory.createLabelInterface("a");
        b_ = factory.createLabelInterface("b");
        ab_ = factory.createAlphabetInterface();
        ab_.addAll(Arrays.asList(a_, b_));
    }

    /**
     * q0 -a-> q1 -any label-> q2 (accept), and q0 -epsilon-> q1 where supported.
     */
    private <L extends LabelInterface> void checkRuns(FSAFactoryInterface<L> factory, AlphabetInterface<L> alphabet,
                                                      L a, L b, LabelPatternInterface<L> anyLabel) throws Exception {
        MutableFSAInterface<L> fsa = factory.createMutableFSAInterface(alphabet);
        FSAStateInterface<L> q0 = fsa.addState();
        FSAStateInterface<L> q1 = fsa.addState();
        FSAStateInterface<L> q2 = fsa.addState();
        fsa.setStartState(q0);
        q2.setAccept(true);
        fsa.addTransition(q0, a, q1);
        // The indexed runs pass null, so adding a transition for each label of the alphabet stands
        // in for the any-label pattern.
        if (anyLabel != null) {
            fsa.addTransition(q1, anyLabel, q2);
        } else {
            fsa.addTransitions(q1, alphabet, q2);
        }
        // Only factories that support epsilon transitions get q0 -epsilon-> q1; the string "b" is
        // then accepted through q1 -b-> q2.
        boolean epsilon = fsa.supportsEpsilonTransitions();
        if (epsilon) {
            fsa.addEpsilonTransition(q0, q1);
        }
        RunnableFSAInterface<L> run = fsa.getRunnableFSA();
        // "a b" and "a a" both end in q2; the backward run starts from the accept states and reads
        // the string from its end.
        for (List<L> string : Arrays.asList(Arrays.asList(a, b), Arrays.asList(a, a))) {
            assertTrue(run.isAcceptedStringForwards(string));
            assertTrue(run.isAcceptedStringBackwards(run.getAcceptStates(), string));
        }
        // "b a" fails even with epsilon, since q2 has no outgoing moves; "a b b" fails because the
        // third label leaves q2.
        for (List<L> string : Arrays.asList(Arrays.asList(b, a), Arrays.asList(a, b, b))) {
            assertFalse(run.isAcceptedStringForwards(string));
            assertFalse(run.isAcceptedStringBackwards(run.getAcceptStates(), string));
        }
        // "b" is accepted exactly when the epsilon transition was added.
        assertEquals(epsilon, run.isAcceptedStringForwards(Arrays.asList(b)));
        assertEquals(epsilon, run.isAcceptedStringBackwards(run.getAcceptStates(), Arrays.asList(b)));
    }

    public void testBuildAndRunWithEachFactory() throws Exception {
        LabelPatternInterface<StringLabel> any = StringLabelPatternFactory.getInstance().createAllLabelPatternInterface();
        checkRuns(new StringFSAFactory(), ab_, a_, b_, any);
        checkRuns(new StringDFAFactory(), ab_, a_, b_, any);
        IndexedAlphabetFactory indexed = IndexedAlphabetFactory.getInstance();
        // Labels 0 and 1 play the parts of a and b.
        AlphabetInterface<IndexedLabel> zeroOne = indexed.createAlphabetInterface(2);
        checkRuns(new IndexedFSAFactory(), zeroOne, indexed.createLabelInterface(0), indexed.createLabelInterface(1), null);
        checkRuns(new IndexedDFAFactory(), zeroOne, indexed.createLabelInterface(0), indexed.createLabelInterface(1), null);
    }

    /**
     * q0 -a-> q1 (accept) over {a, b}.
     */
    private MutableFSAInterface<StringLabel> labelDFA() {
        MutableFSAInterface<StringLabel> fsa = new StringDFAFactory().createMutableFSAInterface(ab_);
        // The first state added becomes the start state, named q0 in the visualized output.
        fsa.setStartState(fsa.addState());
        FSAStateInterface<StringLabel> accept = fsa.addState();
        accept.setAccept(true);
        fsa.addTransition(fsa.getStartState(), a_, accept);
        return fsa;
    }

    public void testMakeTotalAddsOneTrapState() throws Exception {
        MutableFSAInterface<StringLabel> fsa = labelDFA();
        // One trap state is added. With 2 labels and 3 states, totality means 6 transitions: start
        // -a-> accept, start -b-> trap, and both labels from accept and from trap into trap.
        FSAStateInterface<StringLabel> trap = fsa.makeTotal();
        assertEquals(3, fsa.getStates().size());
        assertTrue(fsa.isTotal());
        assertFalse(trap.isAccept());
        assertTrue(trap.isSink());
        assertEquals(6, fsa.getTransitions().size());
        RunnableFSAInterface<StringLabel> run = fsa.getRunnableFSA();
        assertTrue(run.isAcceptedStringForwards(Arrays.asList(a_)));
        assertFalse(run.isAcceptedStringForwards(Arrays.asList(a_, a_)));
        assertFalse(run.isAcceptedStringForwards(Arrays.asList(b_)));
        // An automaton that is already total gets no new state, and null is returned.
        assertNull(fsa.makeTotal());
    }

    public void testDeleteDeadAndUnreachableStates() throws Exception {
        MutableFSAInterface<StringLabel> fsa = labelDFA();
        // Reachable through b, but it cannot reach the accept state, so it is dead.
        FSAStateInterface<StringLabel> dead = fsa.addState();
        fsa.addTransition(fsa.getStartState(), b_, dead);
        // Nothing leads into this state, but it leads to the accept state, so it is unreachable
        // but not dead.
        FSAStateInterface<StringLabel> unreachable = fsa.addState();
        fsa.addTransition(unreachable, a_, fsa.getAcceptStates().first());
        // Only the dead state goes first, taking the count from 4 to 3; the unreachable one goes
        // next, leaving 2.
        assertTrue(fsa.deleteDeadStates());
        assertFalse(fsa.getStates().contains(dead));
        assertEquals(3, fsa.getStates().size());
        assertTrue(fsa.deleteUnreachableStates());
        assertFalse(fsa.getStates().contains(unreachable));
        assertEquals(2, fsa.getStates().size());
        // Both deletions return false once there is nothing left to delete.
        assertFalse(fsa.deleteDeadStates());
        assertFalse(fsa.deleteUnreachableStates());
    }

    public void testCheckWellFormedReportsNondeterministicDFA() throws Exception {
        MutableFSAInterface<StringLabel> fsa = labelDFA();
        assertNull(fsa.checkWellFormed());
        // An all-label self-loop gives the start state a second transition on a, so the DFA is no
        // longer deterministic and one problem is reported.
        fsa.addTransition(fsa.getStartState(), StringLabelPatternFactory.getInstance().createAllLabelPatternInterface(),
                          fsa.getStartState());
        assertEquals(1, fsa.checkWellFormed().size());
        try {
            // getRunnableFSA refuses the ill-formed automaton with WellFormednessException.
            fsa.getRunnableFSA();
            fail();
        } catch (WellFormednessException e) {
        }
    }

    public void testVisualizePersistedFSA() throws Exception {
        MutableFSAInterface<StringLabel> fsa = labelDFA();
        // The name set here appears in the digraph header of the output.
        fsa.setName("label");
        File per = File.createTempFile("fsa", ".per");
        per.deleteOnExit();
        fsa.getRunnableFSA().writePersistent(per.getPath());

        String[] result = VisualizeArtifactTest.visualize("laser.fsa.RunnableDFA", "-input", per.getPath());
        assertEquals("0", result[0]);
        List<String> lines = Arrays.asList(result[1].split("\\R"));
        // Expected lines in order: node -1 is an unlabelled point for the start arrow into q0, and
        // the accept state q1 is drawn as a double circle.
        assertEquals(Arrays.asList("digraph \"label\" {", "rankdir=\"LR\";",
                                   "-1 [ label=\"\", shape=\"point\" ];",
                                   "0 [ label=\"q0\", shape=\"circle\" ];",
                                   "1 [ label=\"q1\", shape=\"doublecircle\" ];",
                                   "-1 -> 0 [  ];",
                                   "0 -> 1 [ label=\"a\" ];",
                                   "}"), lines);
    }
}
