/*
 * Builds a two-state QDFA with the ALL quantifier whose only transition uses the all-label pattern
 * instead of a single label. It then checks that the runnable form accepts the one-label string
 * "a" and that the mutable automaton still reports a pattern transition.
 */
package laser.qrl.qfsa.test;

import java.util.Collections;

import junit.framework.TestCase;
import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabet.labelpattern.StringLabelPatternFactory;
import laser.alphabetinterface.AlphabetInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.qrl.Quantifier;
import laser.qrl.qfsa.StringQDFAFactory;

/**
 * A QDFA runs its label-pattern transitions as label transitions.
 */
public class MutableQDFAPatternTest extends TestCase {

    public void testPatternTransitionRuns() throws Exception {
        StringAlphabetFactory labels = StringAlphabetFactory.getInstance();
        AlphabetInterface<StringLabel> alphabet = labels.createAlphabetInterface();
        StringLabel a = labels.createLabelInterface("a");
        // The alphabet holds just a, and the string later run is that one label.
        alphabet.add(a);
        MutableFSAInterface<StringLabel> qdfa =
            new StringQDFAFactory().createMutableFSAInterface(alphabet, Quantifier.ALL);
        FSAStateInterface<StringLabel> start = qdfa.addState();
        FSAStateInterface<StringLabel> end = qdfa.addState();
        qdfa.setStartState(start);
        end.setAccept(true);
        // The edge is keyed by a label pattern, not a label, which is the case this test covers.
        qdfa.addTransition(start, StringLabelPatternFactory.getInstance().createAllLabelPatternInterface(), end);

        // Taken only after every state, the start state, the accept flag and the transition are in
        // place.
        RunnableFSAInterface<StringLabel> runnable = qdfa.getRunnableFSA();
        assertTrue(runnable.isAcceptedStringForwards(Collections.singletonList(a)));
        // Checked after getRunnableFSA, so the mutable automaton still reports its pattern
        // transition once the runnable form is built.
        assertTrue(qdfa.hasTransitionsOnLabelPatterns());
    }
}
