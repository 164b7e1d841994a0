/*
 * Builds one two-state automaton over Flavers labels with each of the two Flavers factories and
 * checks which label strings it accepts. The same checkRuns serves both factories, so they must
 * agree on every string. The loop on q1 uses a label pattern from FlaversLabelPatternFactory
 * rather than a single label.
 */
package laser.flavers.fsa.test;

import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;
import laser.alphabetinterface.AlphabetInterface;
import laser.flavers.alphabet.FlaversAlphabetFactory;
import laser.flavers.alphabet.FlaversLabel;
import laser.flavers.alphabet.labelpattern.FlaversLabelPatternFactory;
import laser.flavers.fsa.FlaversDFAFactory;
import laser.flavers.fsa.FlaversFSAFactory;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;

/**
 * Builds automata over Flavers labels with both Flavers factories and runs them.
 */
public class FlaversAutomataTest extends TestCase {

    /**
     * q0 -[open, f]-> q1 -{read, .*}-> q1, q1 accepts: an open followed by any number of reads.
     */
    private void checkRuns(FSAFactoryInterface<FlaversLabel> factory) throws Exception {
        FlaversAlphabetFactory labels = FlaversAlphabetFactory.getInstance();
        FlaversLabel open = labels.createLabelInterface("[open, f]");
        // The third word, 10, does not stop this label from matching the {read, .*} loop, as the
        // accepted string open, read, read shows.
        FlaversLabel read = labels.createLabelInterface("[read, f, 10]");
        FlaversLabel close = labels.createLabelInterface("[close, f]");
        AlphabetInterface<FlaversLabel> alphabet = labels.createAlphabetInterface();
        alphabet.addAll(Arrays.asList(open, read, close));

        MutableFSAInterface<FlaversLabel> fsa = factory.createMutableFSAInterface(alphabet);
        FSAStateInterface<FlaversLabel> q0 = fsa.addState();
        FSAStateInterface<FlaversLabel> q1 = fsa.addState();
        fsa.setStartState(q0);
        q1.setAccept(true);
        fsa.addTransition(q0, open, q1);
        // The pattern makes q1 loop on read labels; close has no transition from q1.
        fsa.addTransition(q1, FlaversLabelPatternFactory.getInstance().createLabelPatternInterface("{read, .*}"), q1);
        RunnableFSAInterface<FlaversLabel> run = fsa.getRunnableFSA();

        // Open alone ends in the accepting q1, and each following read stays there.
        for (List<FlaversLabel> accepted : Arrays.asList(Arrays.asList(open), Arrays.asList(open, read, read))) {
            assertTrue(run.isAcceptedStringForwards(accepted));
        }
        // Read first has no move from q0; close after open has no move from q1; the empty string
        // stays in q0, which does not accept.
        for (List<FlaversLabel> rejected : Arrays.asList(Arrays.asList(read), Arrays.asList(open, close),
                Arrays.<FlaversLabel>asList())) {
            assertFalse(run.isAcceptedStringForwards(rejected));
        }
    }

    public void testFlaversFSAFactory() throws Exception {
        checkRuns(new FlaversFSAFactory());
    }

    public void testFlaversDFAFactory() throws Exception {
        checkRuns(new FlaversDFAFactory());
    }
}
