/*
 * Builds small automata over one-character string labels, by hand or from FSAs operations
 * (epsilon, label, concatenation, union, star). It then checks what the operations return by
 * running words forwards through the results. word and all are the building blocks, and
 * assertLanguage is the check that each test repeats. Each call to alphabet makes a new alphabet
 * object holding the same labels, so operands that share letters still get separate alphabet
 * instances.
 */
package laser.fsainterface.util.test;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;
import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.fsa.StringDFAFactory;
import laser.fsa.StringFSAFactory;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.fsainterface.util.FSAs;

/**
 * Runs the FSAs operations on plain string automata and checks the strings
 * the results accept and reject.  A word such as "ab" is the string of the
 * labels a, b.
 */
public class StringFSAsTest extends TestCase {

    /**
     * Passed as the two extra argument arrays that epsilon and label take; these tests need none.
     */
    private static final Object[] NO_ARGS = new Object[0];

    private final StringAlphabetFactory alphabetFactory_ = StringAlphabetFactory.getInstance();
    /**
     * One FSAs instance, built from both the plain and the DFA string factories, serves every test
     * in the class.
     */
    private final FSAs<StringLabel> fsas_ = new FSAs<StringLabel>(new StringFSAFactory(), new StringDFAFactory());

    private AlphabetInterface<StringLabel> alphabet(String letters) throws Exception {
        AlphabetInterface<StringLabel> alphabet = alphabetFactory_.createAlphabetInterface();
        alphabet.addAll(string(letters));
        return alphabet;
    }

    /**
     * Each character becomes its own label, so "ab" gives [a, b] and "" gives an empty list, which
     * is the empty word.
     */
    private List<StringLabel> string(String word) throws Exception {
        List<StringLabel> string = new ArrayList<StringLabel>();
        for (char c : word.toCharArray()) {
            string.add(alphabetFactory_.createLabelInterface("" + c));
        }
        return string;
    }

    /**
     * Returns the FSA over the letters that accepts exactly the word.
     */
    private RunnableFSAInterface<StringLabel> word(String word, String letters) throws Exception {
        // Starting from epsilon makes word("", ...) accept only the empty string. Each letter is
        // concatenated on, so "ab" becomes epsilon·a·b.
        MutableFSAInterface<StringLabel> fsa = fsas_.epsilon(alphabet(letters), NO_ARGS, NO_ARGS);
        for (StringLabel label : string(word)) {
            // Each one-label automaton gets a fresh alphabet over the same letters as the
            // automaton it is joined to.
            fsa = fsas_.concatenation(fsa, fsas_.label(label, alphabet(letters), NO_ARGS, NO_ARGS));
        }
        return fsa.getRunnableFSA();
    }

    /**
     * The word is the assertion message, so a failure names the word that was wrongly accepted or
     * rejected.
     */
    private void assertLanguage(RunnableFSAInterface<StringLabel> fsa, String[] accepted, String[] rejected)
        throws Exception {
        for (String word : accepted) {
            assertTrue(word, fsa.isAcceptedStringForwards(string(word)));
        }
        for (String word : rejected) {
            assertFalse(word, fsa.isAcceptedStringForwards(string(word)));
        }
    }

    /**
     * (a|b)*
     */
    private RunnableFSAInterface<StringLabel> all() throws Exception {
        // The union of the one-letter automata a and b, starred, accepts every string over {a, b},
        // including the empty one.
        return fsas_.star(fsas_.union(word("a", "ab"), word("b", "ab"))).getRunnableFSA();
    }

    public void testDeterminizeAndMinimize() throws Exception {
        // (a|b)*ab, nondeterministic: q0 reads a and b, and a also leads to q1.
        MutableFSAInterface<StringLabel> nfa = new StringFSAFactory().createMutableFSAInterface(alphabet("ab"));
        FSAStateInterface<StringLabel> q0 = nfa.addState();
        FSAStateInterface<StringLabel> q1 = nfa.addState();
        FSAStateInterface<StringLabel> q2 = nfa.addState();
        // Despite its name, this state lies on the accepting path: q1 reaches it by an epsilon
        // move and it reads b into q2. Determinizing therefore has to follow epsilon closures.
        FSAStateInterface<StringLabel> unused = nfa.addState();
        nfa.setStartState(q0);
        q2.setAccept(true);
        // Adds a self-loop on q0 for every label in the alphabet, here a and b.
        nfa.addTransitions(q0, alphabet("ab"), q0);
        nfa.addTransition(q0, string("a").get(0), q1);
        nfa.addEpsilonTransition(q1, unused);
        nfa.addTransition(unused, string("b").get(0), q2);
        String[] accepted = { "ab", "aab", "bab", "abab" };
        String[] rejected = { "", "a", "b", "ba", "abb" };

        // Determinizing must give a deterministic automaton that accepts the same language.
        RunnableFSAInterface<StringLabel> dfa = fsas_.determinize(nfa.getRunnableFSA());
        assertTrue(dfa.isDeterministic());
        assertLanguage(dfa, accepted, rejected);

        RunnableFSAInterface<StringLabel> minimal = fsas_.minimize(nfa.getRunnableFSA());
        // The complete minimal DFA for (a|b)*ab needs exactly three states: nothing useful seen,
        // last read a, and last read ab. No dead state is needed, because every state has moves on
        // both letters.
        assertEquals(3, minimal.getStates().size());
        assertLanguage(minimal, accepted, rejected);
        // The minimal automaton is also compared with the original NFA, not just tested on sample
        // words.
        assertTrue(fsas_.isEquivalent(minimal, nfa.getRunnableFSA()));
    }

    public void testSetOperations() throws Exception {
        // a(a|b)* and (a|b)*b
        RunnableFSAInterface<StringLabel> first = fsas_.concatenation(word("a", "ab"), all()).getRunnableFSA();
        RunnableFSAInterface<StringLabel> last = fsas_.concatenation(all(), word("b", "ab")).getRunnableFSA();

        // The intersection is the words that start with a and end with b. "aba" ends in a, so it
        // is rejected.
        assertLanguage(fsas_.intersect(first, last), new String[] { "ab", "aab", "abab" },
                       new String[] { "", "a", "b", "ba", "aba" });
        // "ba" neither starts with a nor ends with b, so the union rejects it.
        assertLanguage(fsas_.union(first, last), new String[] { "a", "b", "aa", "ab", "bb" },
                       new String[] { "", "ba", "bba" });
        // The complement over {a, b} is every word not starting with a, which includes the empty
        // word.
        assertLanguage(fsas_.complement(first).getRunnableFSA(), new String[] { "", "b", "ba" },
                       new String[] { "a", "ab" });
        // Words starting with a that do not end with b: "a" and "aba" qualify, while "ab" is in
        // both languages.
        assertLanguage(fsas_.differenceAsymmetric(first, last), new String[] { "a", "aba" },
                       new String[] { "", "ab", "b" });
        // Words in exactly one of the two languages: "a" is only in first, "b" and "bab" are only
        // in last, and "ab" is in both.
        assertLanguage(fsas_.differenceSymmetric(first, last), new String[] { "a", "b", "bab" },
                       new String[] { "", "ab", "ba" });

        // A language intersected with its own complement must be empty.
        assertTrue(fsas_.isEmpty(fsas_.intersect(first, fsas_.complement(first).getRunnableFSA())));
        assertFalse(fsas_.isEmpty(first));
        assertFalse(fsas_.isEquivalent(first, last));
        // De Morgan's law: the union equals the complement of the intersection of the two
        // complements.
        assertTrue(fsas_.isEquivalent(fsas_.union(first, last),
                                      fsas_.complement(fsas_.intersect(fsas_.complement(first).getRunnableFSA(),
                                                                       fsas_.complement(last).getRunnableFSA()))
                                      .getRunnableFSA()));
    }

    public void testProductConcatenationAndStar() throws Exception {
        // ab over {a, b} and bc over {b, c} synchronise on b only.
        assertLanguage(fsas_.product(word("ab", "ab"), word("bc", "bc")), new String[] { "abc" },
                       new String[] { "", "ab", "bc", "acb", "bac" });
        // The star accepts the empty word and repeats of "ab", but not partial ones such as "a" or
        // "aba".
        RunnableFSAInterface<StringLabel> star = fsas_.star(word("ab", "ab")).getRunnableFSA();
        assertLanguage(star, new String[] { "", "ab", "abab" }, new String[] { "a", "b", "aba", "ba" });
        // Concatenating a after the star accepts an odd-length alternation that ends in a.
        assertLanguage(fsas_.concatenation(star, word("a", "ab")).getRunnableFSA(),
                       new String[] { "a", "aba", "ababa" }, new String[] { "", "ab", "aa" });
    }

    public void testInflate() throws Exception {
        // The automaton for "ab" over {a, b}, which is inflated to {a, b, c} below.
        MutableFSAInterface<StringLabel> ab = word("ab", "ab").getMutableFSA();
        // After inflation, the new label c may appear anywhere and any number of times, while a
        // then b must still occur. "ac" lacks b, and "ba" has the wrong order.
        String[] accepted = { "ab", "cab", "acb", "abcc" };
        String[] rejected = { "", "c", "ac", "ba" };

        // inflateConstructive returns a new automaton. The next check shows that ab keeps its
        // two-label alphabet.
        RunnableFSAInterface<StringLabel> inflated = fsas_.inflateConstructive(ab, alphabet("abc")).getRunnableFSA();
        assertLanguage(inflated, accepted, rejected);
        assertEquals(2, ab.getAlphabet().size());

        // inflateDestructive changes ab itself, which then accepts the inflated language.
        fsas_.inflateDestructive(ab, alphabet("abc"));
        assertLanguage(ab.getRunnableFSA(), accepted, rejected);

        // ab now has {a, b, c}, so a target alphabet {a, b} that does not contain all of its
        // labels is refused. {a, c} is refused the same way below.
        try {
            fsas_.inflateConstructive(ab, alphabet("ab"));
            fail();
        } catch (IllegalArgumentException e) {
        }
        try {
            fsas_.inflateDestructive(ab, alphabet("ac"));
            fail();
        } catch (IllegalArgumentException e) {
        }
    }
}
