/*
 * Parses one QRE, "no" quantifier over a followed by any number of b, into a QFSA and a QDFA. It
 * converts them back to QREs along two paths and also flips the QRE. assertLanguage checks that
 * each automaton carries the expected quantifier and splits the fixed word lists the expected way.
 */
package laser.qrl.util.test;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;
import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.fsainterface.RunnableFSAInterface;
import laser.qrl.Quantifier;
import laser.qrl.qfsa.QFSAInterface;
import laser.qrl.qfsa.StringQDFAFactory;
import laser.qrl.qfsa.StringQFSAFactory;
import laser.qrl.qfsa.util.QFSAs;
import laser.qrl.qre.QRE;
import laser.qrl.qre.StringQREFactory;
import laser.qrl.qre.util.QREs;
import laser.qrl.util.QRLs;
import laser.qrl.util.StringQFSAtoQREConverter;
import laser.qrl.util.StringQREtoQDFAParser;
import laser.qrl.util.StringQREtoQFSAParser;
import laser.qrl.util.StringQRLFactory;

/**
 * Reads a QRE from text into QFSAs and QDFAs and back, and flips it, checking the quantifier and
 * the accepted and rejected strings. A word such as "ab" is the string of the labels a, b.
 */
public class StringQREtoQFSATest extends TestCase {

    /**
     * a;b* over {a, b}: one a followed by zero or more b, so a, ab and abb match.
     */
    private static final String QRE_TEXT = "NAME: \"q\" for events {\"a\", \"b\"} no \"a\";\"b\"*";
    private static final String[] WORDS = {"a", "ab", "abb"};
    /**
     * The empty string, strings starting with b, and strings with a second a fall outside a;b*.
     */
    private static final String[] NON_WORDS = {"", "b", "ba", "aab"};

    /**
     * Holds the four string factories the RE-to-FSA and DFA-to-RE conversions need.
     */
    private final QRLs<StringLabel> qrls_ = new QRLs<StringLabel>(new StringQREFactory(),
        new StringQFSAFactory(), new StringQDFAFactory(), new StringQRLFactory());

    private List<StringLabel> string(String word) throws Exception {
        List<StringLabel> string = new ArrayList<StringLabel>();
        // Each character becomes one label named by that character, so "" gives an empty string of
        // labels.
        for (char c : word.toCharArray()) {
            string.add(StringAlphabetFactory.getInstance().createLabelInterface("" + c));
        }
        return string;
    }

    private void assertLanguage(RunnableFSAInterface<StringLabel> fsa, Quantifier quantifier,
        boolean accepted) throws Exception {
        // The runnable FSA must also be a QFSAInterface, or the cast fails before any word is run.
        assertSame(quantifier, ((QFSAInterface<StringLabel>) fsa).getQuantifier());
        for (String word : WORDS) {
            // With accepted true, WORDS must be accepted and NON_WORDS rejected; false swaps both
            // expectations.
            assertEquals(word, accepted, fsa.isAcceptedStringForwards(string(word)));
        }
        for (String word : NON_WORDS) {
            assertEquals(word, !accepted, fsa.isAcceptedStringForwards(string(word)));
        }
    }

    public void testParseAndConvertBack() throws Exception {
        RunnableFSAInterface<StringLabel> qfsa =
            new StringQREtoQFSAParser().parse(new StringReader(QRE_TEXT)).getRunnableFSA();
        RunnableFSAInterface<StringLabel> qdfa =
            new StringQREtoQDFAParser().parse(new StringReader(QRE_TEXT)).getRunnableFSA();
        assertTrue(qdfa.isDeterministic());
        assertLanguage(qfsa, Quantifier.NONE, true);
        assertLanguage(qdfa, Quantifier.NONE, true);

        // QFSA to QRE keeps the NONE quantifier, and the next line checks the language also
        // survives the trip back to an automaton.
        QRE<StringLabel> back = new StringQFSAtoQREConverter().convert(qfsa);
        assertSame(Quantifier.NONE, back.getQuantifier());
        assertLanguage(qrls_.convertREtoFSA(back).getRunnableFSA(), Quantifier.NONE, true);
        // The second path starts from the deterministic automaton: DFA to RE to FSA.
        assertLanguage(qrls_.convertREtoFSA(qrls_.convertDFAtoRE(qdfa)).getRunnableFSA(),
            Quantifier.NONE, true);
    }

    /** The flipped QRE accepts the complement and carries the other quantifier. */
    public void testFlip() throws Exception {
        QREs<StringLabel> qres = new QREs<StringLabel>(
            new QFSAs<StringLabel>(new StringQFSAFactory(), new StringQDFAFactory()), qrls_);
        // The flip is applied to the QRE as read, before any automaton is built.
        QRE<StringLabel> flipped = qres.flip(qres.read(new StringReader(QRE_TEXT)));
        assertSame(Quantifier.ALL, flipped.getQuantifier());
        // accepted false: every word of a;b* is now rejected and every non-word accepted, for
        // example "ba", matching the complement under ALL.
        assertLanguage(qrls_.convertREtoFSA(flipped).getRunnableFSA(), Quantifier.ALL, false);
    }
}
