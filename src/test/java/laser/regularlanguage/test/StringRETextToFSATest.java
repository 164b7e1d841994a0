/*
 * Reads one extended RE and builds four automata from it: an NFA directly, a DFA, an NFA from the
 * simplified basic RE, and an NFA after a round trip through FSA to RE. Each must accept and
 * reject the same word lists.
 */
package laser.regularlanguage.test;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;
import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.fsa.StringDFAFactory;
import laser.fsa.StringFSAFactory;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.regularexpression.RE;
import laser.regularexpression.StringREFactory;
import laser.regularexpression.util.RegularExpressions;
import laser.regularlanguage.RegularLanguages;
import laser.regularlanguage.StringRLFactory;

/**
 * Reads an extended RE from text and runs the automata built from it on accepted and rejected
 * strings. A word such as "ab" is the string of the labels a, b.
 */
public class StringRETextToFSATest extends TestCase {

    private final RegularExpressions<StringLabel> res_ =
        new RegularExpressions<StringLabel>(new StringREFactory());
    private final RegularLanguages<StringLabel> rls_ = new RegularLanguages<StringLabel>(
        new StringREFactory(), new StringFSAFactory(), new StringDFAFactory(), new StringRLFactory());

    /**
     * Each character becomes one label named by that character, so "" is the empty string of
     * labels.
     */
    private List<StringLabel> string(String word) throws Exception {
        List<StringLabel> string = new ArrayList<StringLabel>();
        for (char c : word.toCharArray()) {
            string.add(StringAlphabetFactory.getInstance().createLabelInterface("" + c));
        }
        return string;
    }

    /**
     * ~["a","b"] matches no label, so once the extended operators are gone its branch is an EMPTY
     * below the root.
     */
    public void testConvertedAutomataRunStrings() throws Exception {
        // The first branch can match nothing, so the language is one or two a followed by at most
        // one label of any kind. For example, "aab" is aa then b and is accepted, while "abb" has
        // two labels after the a and "aaaa" is one a too many, so both are rejected.
        RE<StringLabel> re = res_.read(new StringReader(
            "for events {\"a\", \"b\"} (~[\"a\",\"b\"];\"b\") | \"a\"^{1-2};.?"));
        MutableFSAInterface<StringLabel> dfa = rls_.convertREtoDFA(re);
        assertTrue(dfa.isDeterministic());
        RunnableFSAInterface<StringLabel> nfa = rls_.convertREtoFSA(re).getRunnableFSA();
        // Extended operators are rewritten first and the result simplified, so the third automaton
        // comes from a plain RE.
        RE<StringLabel> basic = res_.simplify(res_.convertExtendedREtoRE(re));
        assertFalse(basic.isExtendedRE());
        List<RunnableFSAInterface<StringLabel>> fsas = new ArrayList<RunnableFSAInterface<StringLabel>>();
        fsas.add(nfa);
        fsas.add(dfa.getRunnableFSA());
        fsas.add(rls_.convertREtoFSA(basic).getRunnableFSA());
        fsas.add(rls_.convertREtoFSA(rls_.convertFSAtoRE(nfa)).getRunnableFSA());
        // The index in each message names the automaton that failed: 0 NFA, 1 DFA, 2 from the
        // basic RE, 3 from the round trip.
        for (int i = 0; i < fsas.size(); i++) {
            for (String word : new String[] {"a", "aa", "ab", "aab"}) {
                assertTrue(i + ": " + word, fsas.get(i).isAcceptedStringForwards(string(word)));
            }
            for (String word : new String[] {"", "b", "abb", "aaaa"}) {
                assertFalse(i + ": " + word, fsas.get(i).isAcceptedStringForwards(string(word)));
            }
        }
    }
}
