/*
 * Exercises the class-set label pattern through the factory inherited from
 * AbstractFlaversLabelPatternTest. Each test builds patterns either empty or by parsing strings,
 * where the outer braces hold literal labels in square brackets and nested patterns in braces. The
 * patterns are then checked for cloning, ordering, equality, hashing, printing, matching against
 * an alphabet, and adding or removing included labels and nested patterns. Apart from that
 * factory, the test methods share no state: each creates its own labels, patterns and expected
 * sets. Several methods reuse one local input set across steps, so the order of steps inside a
 * method matters.
 */
package laser.flavers.alphabet.labelpattern.test;

import java.util.HashSet;
import java.util.Set;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.flavers.alphabet.FlaversLabel;

/**
 * Each public test method takes no arguments and reports problems through assertion and fail
 * calls. Every checked exception the factory can raise is caught inside the method that calls it,
 * so no test method declares throws.
 */
public class FlaversClassSetLabelPatternTest extends AbstractFlaversLabelPatternTest {
	
        /**
         * Only delegates to the superclass setup and adds nothing of its own. The factory field
         * used throughout is inherited rather than built here.
         */
        @Override
        protected void setUp() {
                super.setUp();
        }
        
        /**
         * Clones every pattern parsed from validFlaversClassSetLabelPatternStrings. The copy must
         * be a different object that is still equal, so clone() has to produce a value copy rather
         * than return the receiver. The equality half leans on equals(), which
         * testFlaversClassSetLabelPatternEquals checks on its own.
         */
        public void testFlaversClassSetLabelPatternClone() {
                // Initialize
                LabelPatternInterface<FlaversLabel> testClassSetLabelPattern = null;
                LabelPatternInterface<FlaversLabel> matchingClassSetLabelPattern = null;
                
                try {
                        // The table is walked by index, and each pass parses a new pattern. An
                        // empty table would let the method pass without making any assertion.
                        for (int i = 0; i < FlaversLabelPatternTestParameters.validFlaversClassSetLabelPatternStrings.length; i++) {
                                // Attempt to instantiate manual, valid ClassSetLabelPattern<FlaversLabel> used for testing
                                testClassSetLabelPattern = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversClassSetLabelPatternStrings[i]);
                                // Attempt to clone ClassSetLabelPattern<FlaversLabel>
                                matchingClassSetLabelPattern = testClassSetLabelPattern.clone();
                                
                                // assertNotSame compares references, so a clone() that returned
                                // the original object fails here even though equals would hold.
                                assertNotSame("Reference to same Object was returned.", matchingClassSetLabelPattern, testClassSetLabelPattern);
                                // The message calls toString() on both patterns before the
                                // comparison is made. A toString() that throws would therefore end
                                // the method before equality is checked.
                                assertEquals("Clone ClassSetLabelPattern<FlaversLabel> " + matchingClassSetLabelPattern.toString() + " " + "was not equal to original ClassSetLabelPattern<FlaversLabel> " + testClassSetLabelPattern.toString() + ".", matchingClassSetLabelPattern, testClassSetLabelPattern);
                        }
                } catch (LabelPatternInterfaceException alpe) {
                        // The catch sits outside the for statement, so one string that fails to
                        // parse stops the whole loop and the later strings are never tried.
                        fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<FlaversLabel>.");
                }
        }
        
        /**
         * Builds three single-label patterns and checks that compareTo orders them as {[a]} <
         * {[b]} < {[c]}, with each pattern comparing equal to itself. A null argument must raise
         * NullPointerException. Only the sign of each result is checked, so a positive or negative
         * result of any size passes.
         */
        public void testFlaversClassSetLabelPatternCompareTo() {
                // Initialize
                LabelPatternInterface<FlaversLabel> patternA = null;
                LabelPatternInterface<FlaversLabel> patternB = null;
                LabelPatternInterface<FlaversLabel> patternC = null;
                
                // Attempt to instantiate manual, valid ClassSetLabelPatterns used for testing
                try {
                 // The three patterns differ only in the one literal label each includes, so the
                 // expected order follows the labels a, b and c.
                 patternA = factory.createLabelPatternInterface("{[a]}");
                 patternB = factory.createLabelPatternInterface("{[b]}");
                 patternC = factory.createLabelPatternInterface("{[c]}");
                } catch (LabelPatternInterfaceException alpe) {
                        // fail() throws, so if creation fails the null pattern variables below are
                        // never dereferenced.
                        fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<FlaversLabel>.");
                }
                
                // Test for compareTo(null)
                try {
                        // The return value is thrown away; only the exception matters. Reaching
                        // the next line means compareTo accepted null without raising
                        // NullPointerException.
                        patternA.compareTo(null);
                        fail("NullPointerException not thrown on null input.");
                } catch (NullPointerException npe)  {
                        // Pass
                }
                
                // Test for greater than
                assertTrue("Expected a positive integer. " + patternC.compareTo(patternA) + " " + "was returned.", patternC.compareTo(patternA) > 0);
                // Together with the check above and the one below, this covers every pair in the
                // descending direction: c over a, c over b and b over a.
                assertTrue("Expected a positive integer. " + patternC.compareTo(patternB) + " " + "was returned.", patternC.compareTo(patternB) > 0);
                assertTrue("Expected a positive integer. " + patternB.compareTo(patternA) + " " + "was returned.", patternB.compareTo(patternA) > 0);
                
                // Test for equality
                assertEquals("Expected 0. " + patternA.compareTo(patternA) + " " + "was returned.", patternA.compareTo(patternA), 0);
                // Self-comparison must give exactly 0. assertEquals compares the two int values,
                // so any nonzero result fails, even one that only reflects some ordering detail.
                assertEquals("Expected 0. " + patternB.compareTo(patternB) + " " + "was returned.", patternB.compareTo(patternB), 0);
                assertEquals("Expected 0. " + patternC.compareTo(patternC) + " " + "was returned.", patternC.compareTo(patternC), 0);
                
                // Test for less than
                assertTrue("Expected a negative integer. " + patternA.compareTo(patternB) + " " + "was returned.", patternA.compareTo(patternB) < 0);
                // The less-than checks mirror the greater-than ones, so the sign must flip when
                // the arguments swap. For example, because c.compareTo(a) > 0 above,
                // a.compareTo(c) must be negative here.
                assertTrue("Expected a negative integer. " + patternA.compareTo(patternC) + " " + "was returned.", patternA.compareTo(patternC) < 0);
                assertTrue("Expected a negative integer. " + patternB.compareTo(patternC) + " " + "was returned.", patternB.compareTo(patternC) < 0);
        }
        
        /**
         * Checks equals against null, against a plain Object, between two independently parsed
         * copies of each valid string, and across every ordered pair of three distinct
         * single-label patterns. Two parses of the same string give separate objects, so equality
         * must rest on content, not on identity.
         */
        public void testFlaversClassSetLabelPatternEquals() {
                // Initialize
                LabelPatternInterface<FlaversLabel> patternA = null;
                LabelPatternInterface<FlaversLabel> patternB = null;
                LabelPatternInterface<FlaversLabel> patternC = null;
                
                // Attempt to instantiate manual, valid ClassSetLabelPatterns used for testing
                try {
                 // These are the same three single-label patterns as in the compareTo method,
                 // built fresh here.
                 patternA = factory.createLabelPatternInterface("{[a]}");
                 patternB = factory.createLabelPatternInterface("{[b]}");
                 patternC = factory.createLabelPatternInterface("{[c]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<FlaversLabel>. The failure of this test invalidates other tests.");
                }
                
                // Test for equals(null)
                assertFalse("True returned on null input. The failure of this test invalidates other tests.", patternA.equals(null));
                
                // Test for equals(new Object())
                assertFalse("True returned on non-ClassSetLabelPattern<FlaversLabel> input. The failure of this test invalidates other tests.", patternA.equals(new Object()));
                
                // Each pass declares and parses fresh patterns, so nothing from one string reaches
                // the next.
                for (int i = 0; i < FlaversLabelPatternTestParameters.validFlaversClassSetLabelPatternStrings.length; i++) {
                        // Initialize
                        LabelPatternInterface<FlaversLabel> firstPattern = null;
                        LabelPatternInterface<FlaversLabel> secondPattern = null;
                        // Attempt to instantiate manual, valid ClassSetLabelPatterns used for testing
                        try {
                                // The same string is parsed twice, giving two separate objects
                                // that should hold equal content.
                                firstPattern = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversClassSetLabelPatternStrings[i]);
                                secondPattern = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversClassSetLabelPatternStrings[i]);
                        } catch (LabelPatternInterfaceException alpe) {
                                // A parse failure inside the loop throws through fail() and stops
                                // the method at that string.
                                fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<FlaversLabel>. The failure of this test invalidates other tests.");
                        }
                        
                        // If the catch above had run, fail() would already have thrown, so both
                        // patterns are non-null by this point.
                        assertEquals("False returned on equal ClassSetLabelPattern<FlaversLabel>s " + firstPattern.toString() + " and " + secondPattern.toString() + "," + " " + "The failure of this test invalidates other tests.", firstPattern, secondPattern);
                }
                
                // Test for equals(differentClassSetLabelPattern<FlaversLabel>)
                assertFalse("True returned on unequal ClassSetLabelPattern<FlaversLabel>s " + patternA.toString() + " and " + patternB.toString() + "." + " " + "The failure of this test invalidates other tests.", patternA.equals(patternB));
                assertFalse("True returned on unequal ClassSetLabelPattern<FlaversLabel>s " + patternA.toString() + " and " + patternC.toString() + "." + " " + "The failure of this test invalidates other tests.", patternA.equals(patternC));
                assertFalse("True returned on unequal ClassSetLabelPattern<FlaversLabel>s " + patternB.toString() + " and " + patternA.toString() + "." + " " + "The failure of this test invalidates other tests.", patternB.equals(patternA));
                assertFalse("True returned on unequal ClassSetLabelPattern<FlaversLabel>s " + patternB.toString() + " and " + patternC.toString() + "." + " " + "The failure of this test invalidates other tests.", patternB.equals(patternC));
                assertFalse("True returned on unequal ClassSetLabelPattern<FlaversLabel>s " + patternC.toString() + " and " + patternA.toString() + "." + " " + "The failure of this test invalidates other tests.", patternC.equals(patternA));
                assertFalse("True returned on unequal ClassSetLabelPattern<FlaversLabel>s " + patternC.toString() + " and " + patternB.toString() + "." + " " + "The failure of this test invalidates other tests.", patternC.equals(patternB));
        }
        
        /**
         * Fills an alphabet with all seven non-empty labels over a, b and c, then parses a series
         * of patterns and compares getMatchingLabels with a hand-built expected set for each. A
         * square-bracket part names one literal label. A brace part nests a pattern over the
         * label's elements, where a dot stands for exactly one element and a dot followed by an
         * asterisk for any number, including none. The matches of all parts are unioned.
         */
        public void testFlaversClassSetLabelPatternGetMatchingLabels() {
                // Declare Alphabet and its needed fields
                AlphabetInterface<FlaversLabel> alphabet = null;
                FlaversLabel labelA = null;
                FlaversLabel labelB = null;
                FlaversLabel labelC = null;
                FlaversLabel labelAB = null;
                FlaversLabel labelAC = null;
                FlaversLabel labelBC = null;
                FlaversLabel labelABC = null;
                
                // Attempt to instantiate Alphabet and its fields
                try {
                        // Labels are created and added in one try block, so a failure at any step
                        // skips the rest and fail() ends the method.
                        alphabet = factory.createAlphabetInterface();
                        labelA = factory.createLabelInterface("[a]");
                        labelB = factory.createLabelInterface("[b]");
                        labelC = factory.createLabelInterface("[c]");
                        labelAB = factory.createLabelInterface("[a,b]");
                        labelAC = factory.createLabelInterface("[a,c]");
                        labelBC = factory.createLabelInterface("[b,c]");
                        labelABC = factory.createLabelInterface("[a,b,c]");
                        // The alphabet ends up holding [a], [b], [c], [a,b], [a,c], [b,c] and
                        // [a,b,c]. No label contains d, and every label lists its elements in the
                        // order a, b, c.
                        alphabet.add(labelA);
                        alphabet.add(labelB);
                        alphabet.add(labelC);
                        alphabet.add(labelAB);
                        alphabet.add(labelAC);
                        alphabet.add(labelBC);
                        alphabet.add(labelABC);
                } catch (AlphabetInterfaceException alpe) {
                        fail("AlphabetInterfaceException thrown when creating FlaversAlphabet or FlaversLabel.");
                }
                
                // Declare the ClassSetLabelPatternInterface used for tests
                ClassSetLabelPatternInterface<FlaversLabel> flaversClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                
                // Test getMatchingLabels(null)
                try {
                        // The null check runs on an empty pattern from
                        // createClassSetLabelPatternInterface. NullPointerException is therefore
                        // required even when the pattern has nothing to match.
                        flaversClassSetLabelPattern.getMatchingLabels(null);
                        fail("NullPointerException not thrown on null input.");
                } catch (NullPointerException npe) {
                        // Pass
                }
                
                // Each case below assigns a new set here, so labels expected in one case never
                // carry into the next.
                Set<FlaversLabel> expectedMatchingLabels = null;
                
                // ClassSetLabelPattern with one specified Label
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                try {
                        // The generic part of this cast is erased at runtime. If parsing returned
                        // something that is not a class-set pattern, a ClassCastException would
                        // end the method as an error rather than through fail().
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[a]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
                }
                
                // {[a]} names one literal label, so exactly [a] comes back. [a,b] and [a,b,c] also
                // contain a but are not returned, which shows that literal parts match whole
                // labels only.
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // ClassSetLabelPattern with two specified Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                expectedMatchingLabels.add(labelC);
                
                try {
                        // Two literals give the union of their matches: {[a],[c]} returns [a] and
                        // [c], and nothing that merely contains them.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[a],[c]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // ClassSetLabelPattern with non-existing Label
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                
                try {
                        // [d] is absent from the alphabet, but the pattern is still expected to
                        // parse.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[d]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
                }
                
                // Nothing in the alphabet equals [d], so the result must be empty rather than null
                // or an error.
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // ClassSetLabelPattern with existing and non-existing Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                
                try {
                        // A missing literal does not affect the others: {[a],[d]} still returns
                        // [a].
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[a],[d]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // ClassSetLabelPattern with intersecting Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                expectedMatchingLabels.add(labelAB);
                
                try {
                        // {[a],[a,b]} holds two literals, where the elements of one include those
                        // of the other. Each whole label matches itself, and the result is a set,
                        // so [a] and [a,b] each appear once.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[a],[a,b]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Single-included wildcard
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                expectedMatchingLabels.add(labelB);
                expectedMatchingLabels.add(labelC);
                
                try {
                        // {{.}} nests a pattern of exactly one element of any value. It matches
                        // the three one-element labels [a], [b] and [c] and none of the longer
                        // ones.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{.}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Single-included Label
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                
                try {
                        // {{a}} is a nested pattern rather than the literal [a]. It still gives
                        // the single match [a], because only that label consists of exactly the
                        // element a.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Single-included multiple Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelAB);
                
                try {
                        // {{a,b}} requires exactly the two elements a then b, so [a,b] matches and
                        // [a,b,c], with one element too many, does not.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a,b}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Single-included Label and wildcard
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelAB);
                expectedMatchingLabels.add(labelAC);
                
                try {
                        // {{a,.}} asks for a followed by exactly one more element. [a,b] and [a,c]
                        // match, while [a] is too short and [a,b,c] is too long.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a,.}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Single-included Label and repeated wildcard
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                expectedMatchingLabels.add(labelAB);
                expectedMatchingLabels.add(labelAC);
                expectedMatchingLabels.add(labelABC);
                
                try {
                        // With .* the tail may hold zero or more elements. [a] now matches along
                        // with [a,b], [a,c] and [a,b,c], so every label whose first element is a
                        // is returned.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a,.*}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Single-included wildcard and Label
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelBC);
                
                try {
                        // Only [b,c] is expected for {{b,.}}. [a,b] also holds b and one other
                        // element, but there b comes second, so nested patterns must match element
                        // by element from the start of the label.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{b,.}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Single-included Label and repeated wildcard
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelB);
                expectedMatchingLabels.add(labelBC);
                
                try {
                        // {{b,.*}} returns [b] and [b,c], the labels that start with b. [a,b] and
                        // [a,b,c] are again left out because a comes first in them.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{b,.*}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Single-included Labels with non-intersecting Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelABC);
                
                try {
                        // Three fixed elements match only the label made of exactly those elements
                        // in that order, [a,b,c].
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a,b,c}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Multiple-included Labels and wildcard
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelABC);
                
                try {
                        // {{a,b,.}} needs a, b and exactly one more element, so only [a,b,c]
                        // qualifies and [a,b] is one element short.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a,b,.}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Multiple-included Labels and repeated wildcard
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelAB);
                expectedMatchingLabels.add(labelABC);
                
                try {
                        // Replacing the final dot with .* lets the tail be empty, so [a,b] joins
                        // [a,b,c].
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a,b,.*}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Multiple-included wildcard with non-intersecting Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelABC);
                
                try {
                        // A dot in the middle still stands for exactly one element. The pattern a,
                        // any element, then c matches [a,b,c] only.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a,.,c}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Multiple-included wildcard with no matches and non-intersecting Labels with no matches
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                
                try {
                        // {{b,.,c}} would need a three-element label starting with b. No such
                        // label exists, so the result is empty even though [b,c] holds both b and
                        // c.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{b,.,c}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Multiple-included Labels with no matching included Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                
                try {
                        // Four fixed elements exceed the length of every label, so nothing
                        // matches. An element d that no label uses is not treated as an error.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a,b,c,d}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Multiple-included wildcard and single-included Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                expectedMatchingLabels.add(labelB);
                expectedMatchingLabels.add(labelC);
                expectedMatchingLabels.add(labelAB);
                
                try {
                        // Nested parts combine by union: {.} gives [a], [b] and [c], and {a,b}
                        // adds [a,b], four labels in all.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{.},{a,b}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Multiple-included wildcard and single-included Labels containing multiple Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                expectedMatchingLabels.add(labelB);
                expectedMatchingLabels.add(labelC);
                expectedMatchingLabels.add(labelAB);
                expectedMatchingLabels.add(labelABC);
                
                try {
                        // {a,b,.*} contributes [a,b] and [a,b,c]. These join the three one-element
                        // labels from {.}, giving five labels.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{.},{a,b,.*}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Multiple-included wildcard and included Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                expectedMatchingLabels.add(labelB);
                expectedMatchingLabels.add(labelC);
                expectedMatchingLabels.add(labelAB);
                
                try {
                        // A nested part and a literal can be mixed. {.} gives the three
                        // one-element labels and the literal [a,b] adds itself, the same four
                        // labels as the all-nested case above.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{.},[a,b]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Included ClassSetLabelPattern<FlaversLabel> and included Labels
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                expectedMatchingLabels.add(labelB);

                try {
                        // {a} and [a] both yield [a], and since the result is a set the overlap
                        // counts once. [b] brings the total to two labels.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a},[a],[b]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Included Label and ClassSetLabelPattern<FlaversLabel> with a wildcard
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelB);
                expectedMatchingLabels.add(labelAB);
                expectedMatchingLabels.add(labelAC);

                try {
                        // Here the literal [b] comes before the nested {a,.}, and the result is
                        // still the union [b], [a,b] and [a,c].
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[b],{a,.}}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
                
                // Included ClassSetLabelPattern<FlaversLabel> with a repeated wildcard and included Label
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelA);
                expectedMatchingLabels.add(labelAB);
                expectedMatchingLabels.add(labelAC);
                expectedMatchingLabels.add(labelABC);
                expectedMatchingLabels.add(labelC);

                try {
                        // {a,.*} gives the four labels that start with a, and the literal [c] adds
                        // one more, five in all. The nested part does not reach [c] because [c]
                        // does not start with a.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a,.*},[c]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);

                // Included ClassSetLabelPattern<FlaversLabel> and non-existing Label
                expectedMatchingLabels = new HashSet<FlaversLabel>();
                expectedMatchingLabels.add(labelABC);
                
                try {
                        // The nested {a,b,c} matches [a,b,c], and the absent literal [d] adds
                        // nothing.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{{a,b,c},[d]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
                }
                
                assertEquals("Incorrect returned set of matching Labels.", flaversClassSetLabelPattern.getMatchingLabels(alphabet), expectedMatchingLabels);
        }
        
        /**
         * For every valid class-set string, the pattern's hash code must equal the hash code of
         * its included-label set plus that of its included-pattern set. Any change to hashCode
         * must keep exactly this formula.
         */
        public void testFlaversClassSetLabelPatternHashCode() {
                // Declare the ClassSetLabelPatternInterface used for tests
                ClassSetLabelPatternInterface<FlaversLabel> flaversClassSetLabelPattern = null;
                
                // For each valid FlaversClassSetLabelPatternString
                for (int i = 0; i < FlaversLabelPatternTestParameters.validFlaversClassSetLabelPatternStrings.length; i ++) {
                  
                  // Attempt to create ClassSetLabelPattern
                  try {
                          // The cast assumes each string in
                          // validFlaversClassSetLabelPatternStrings parses to a class-set pattern,
                          // because the two getters used below are called through that interface.
                          flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversClassSetLabelPatternStrings[i]);
                  } catch (LabelPatternInterfaceException alpe) {
                          fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<FlaversLabel>.");
                  }
                        
                  // Declare expected hash code
                  int expectedHashCode = flaversClassSetLabelPattern.getIncludedLabels().hashCode() + flaversClassSetLabelPattern.getIncludedLabelPatterns().hashCode();
                  
                  // The expected value is computed with Java int addition, which wraps on
                  // overflow. Two set hashes of 2,000,000,000 each sum to -294,967,296, and
                  // hashCode must return that same wrapped value.
                  assertEquals("Expected " + expectedHashCode + "." + "Returned " + flaversClassSetLabelPattern.hashCode() + ".", flaversClassSetLabelPattern.hashCode(), expectedHashCode);
                }
        }
        
        /**
         * Parses each string in manualEqualToStringValidFlaversClassSetLabelPatternStrings and
         * requires toString() to give back the very same text. Every entry in that table must
         * therefore be written exactly as toString() prints it.
         */
        public void testFlaversClassSetLabelPatternToString() {
                // Initialize
                LabelPatternInterface<FlaversLabel> someClassSetLabelPattern = null;
                
                // For each valid FlaversClassSetLabelPatternStrings
                for (int i = 0; i < FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversClassSetLabelPatternStrings.length; i ++) {
                        // Attempt to create FlaversClassSetLabelPattern
                        try {
                                // fail() inside the loop throws, so the method stops at the first
                                // string that does not parse.
                                someClassSetLabelPattern = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversClassSetLabelPatternStrings[i]);
                        } catch (LabelPatternInterfaceException alpe) {
                                fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<FlaversLabel>. The failure of this test invalidates other tests.");
                        }
                        
                        // Make assertion
                        assertEquals("Expected " + FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversClassSetLabelPatternStrings[i] + "." + "Returned " + someClassSetLabelPattern.toString() + "." + " " + "The failure of this test invalidates other tests.", someClassSetLabelPattern.toString(), FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversClassSetLabelPatternStrings[i]);
                }
        }
        
        /**
         * Adds labels one at a time to an empty pattern and checks both the boolean result and the
         * resulting getIncludedLabels set. The result must be true only when the label was not
         * already included, and false for a repeat, which also leaves the set unchanged. This
         * matches the contract of java.util.Set.add.
         */
        public void testFlaversClassSetLabelPatternAddIncludedLabel() {
                // Initialize
                FlaversLabel labelA = null;
                FlaversLabel labelB = null;
                ClassSetLabelPatternInterface<FlaversLabel> flaversClassSetLabelPattern = null;
                Set<FlaversLabel> expectedIncludedLabels = null;
                boolean result = false;
                
                // Attempt to instantiate manual, valid FlaversLabels used for testing
                try {
                        // [0] and [1] must be unequal labels; otherwise the final add of [1] would
                        // return false.
                        labelA = factory.createLabelInterface("[0]");
                        labelB = factory.createLabelInterface("[1]");
                        // The pattern is created inside the same try, so a factory failure leaves
                        // it null and fail() ends the method before it is used.
                        flaversClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                } catch (AlphabetInterfaceException alpe) {
                        fail("AlphabetInterfaceException thrown while creating FlaversLabels. The failure of this test invalidates other tests.");
                }
                
                // Test addIncludedLabel(null)
                try {
                        // This runs against the empty pattern. The next step expects exactly {[0]}
                        // after one add, so a null stored before the exception was thrown would
                        // show up there.
                        flaversClassSetLabelPattern.addIncludedLabel(null);
                        fail("NullPointerException not thrown on null input. The failure of this test invalidates other tests.");
                } catch (NullPointerException npe) {
                        // Pass
                }
                
                // Test adding Label not previously specified
                expectedIncludedLabels = new HashSet<FlaversLabel>();
                expectedIncludedLabels.add(labelA);
                
                // The first add of [0] changes the set, so true is expected.
                result = flaversClassSetLabelPattern.addIncludedLabel(labelA);
                
                assertTrue("False returned when adding label not previously specified. The failure of this test invalidates other tests.", result);
                assertEquals("Incorrect Set of included Labels returned. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabels(), expectedIncludedLabels);
                
                // Test adding Label that was previously specified
                result = flaversClassSetLabelPattern.addIncludedLabel(labelA); 
                
                // Adding [0] again leaves the set as {[0]}, so the result must be false and the
                // set must be unchanged.
                assertFalse("True returned when adding label that was previously specified. The failure of this test invalidates other tests.", result);
                assertEquals("Incorrect Set of included Labels returned. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabels(), expectedIncludedLabels);
                
                // Test adding another distinct Label not previously specified
                expectedIncludedLabels.add(labelB);
                
                // [1] is new, so the set grows to {[0],[1]}, matching expectedIncludedLabels,
                // which was updated just before.
                result = flaversClassSetLabelPattern.addIncludedLabel(labelB);
                assertTrue("False returned when adding label not previously specified. The failure of this test invalidates other tests.", result);
                assertEquals("Incorrect Set of included Labels returned. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabels(), expectedIncludedLabels);
  }
        
        /**
         * Bulk form of the previous method. The boolean result must be true when at least one
         * label in the argument was new, and false when all were already included, as with
         * Set.addAll. Each call builds on the pattern's state after the one before, so the order
         * of steps matters.
         */
        public void testFlaversClassSetLabelPatternAddIncludedLabels() {
                // Initialize
                FlaversLabel labelA = null;
                FlaversLabel labelB = null;
                ClassSetLabelPatternInterface<FlaversLabel> flaversClassSetLabelPattern = null;
                Set<FlaversLabel> expectedIncludedLabels = null;
                Set<FlaversLabel> inputLabels = null;
                boolean result = false;
                
                // Attempt to instantiate manual, valid FlaversLabels and ClassSetLabelPattern<FlaversLabel> used for testing
                try {
                        labelA = factory.createLabelInterface("[0]");
                        labelB = factory.createLabelInterface("[1]");
                        flaversClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                } catch (AlphabetInterfaceException alpe) {
                        fail("AlphabetInterfaceException thrown while creating FlaversLabels.");
                }
                
                // Test addIncludedLabels(null)
                try {
                        // A null set must be rejected with NullPointerException, here on an empty
                        // pattern.
                        flaversClassSetLabelPattern.addIncludedLabels(null);
                        fail("NullPointerException not thrown on null input.");
                } catch (NullPointerException npe) {
                        // Pass
                }
                
                // Create expected Set
                expectedIncludedLabels = new HashSet<FlaversLabel>();
                expectedIncludedLabels.add(labelA);
                
                // Create Set of to-be-added FlaversLabels
                inputLabels = new HashSet<FlaversLabel>();
                inputLabels.add(labelA);
                
                // Test adding one Label not previously specified
                result = flaversClassSetLabelPattern.addIncludedLabels(inputLabels);
                
                // The first call adds [0] to an empty pattern, so something changed and true is
                // expected.
                assertTrue("False returned when adding Set with label not previously specified.", result);
                assertEquals("Incorrect Set of included Labels returned.", flaversClassSetLabelPattern.getIncludedLabels(), expectedIncludedLabels);
                
                // Test adding one Label previously specified
                result = flaversClassSetLabelPattern.addIncludedLabels(inputLabels);
                
                // Adding the same one-label set again changes nothing, so the result is false and
                // the included set stays {[0]}.
                assertFalse("True returned when adding Set with no labels not previously specified.", result);
                assertEquals("Incorrect Set of included Labels returned.", flaversClassSetLabelPattern.getIncludedLabels(), expectedIncludedLabels);
                
                // Create Set with expected Labels
                expectedIncludedLabels = new HashSet<FlaversLabel>();
                expectedIncludedLabels.add(labelA);
                expectedIncludedLabels.add(labelB);
                
                // Create Set of to-be-added FlaversLabels
                inputLabels = new HashSet<FlaversLabel>();
                inputLabels.add(labelA);
                inputLabels.add(labelB);
                
                // Test adding multiple Labels not previously specified
                result = flaversClassSetLabelPattern.addIncludedLabels(inputLabels);
                
                // The input {[0],[1]} overlaps the included {[0]}. [1] is new, so the result is
                // true, which shows that one new label is enough.
                assertTrue("False returned when adding Set with label not previously specified.", result);
                assertEquals("Incorrect Set of included Labels returned.", flaversClassSetLabelPattern.getIncludedLabels(), expectedIncludedLabels);
                
                // Test adding multiple Labels previously specified
                result = flaversClassSetLabelPattern.addIncludedLabels(inputLabels);

                // Both labels are now included, so the same input adds nothing and returns false.
                assertFalse("True returned when adding Set with no labels not previously specified.", result);
                assertEquals("Incorrect Set of included Labels returned.", flaversClassSetLabelPattern.getIncludedLabels(), expectedIncludedLabels);
        }
        
        /**
         * Mirrors the single-label add for nested patterns. A null pattern raises
         * NullPointerException, and the first add of a pattern returns true. A repeat returns
         * false and leaves the pattern set unchanged, while a distinct pattern returns true and
         * grows the set. The patterns come from entries 0 and 1 of
         * validFlaversLabelPatternStrings, which must parse to unequal patterns for the last step
         * to pass.
         */
        public void testFlaversClassSetLabelPatternAddIncludedLabelPattern() {
                // Initialize
                LabelPatternInterface<FlaversLabel> labelPatternA = null;
                LabelPatternInterface<FlaversLabel> labelPatternB = null;
                // This is created outside any try, so createClassSetLabelPatternInterface raises
                // no checked exception here.
                ClassSetLabelPatternInterface<FlaversLabel> classSetLabelPattern = factory.createClassSetLabelPatternInterface();
                LabelPatternInterface<FlaversLabel> otherClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                LabelPatternInterface<FlaversLabel> notClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
                Set<LabelPatternInterface<FlaversLabel>> expectedIncludedLabelPatterns = null;
                boolean result = false;
                
                // Test for null input
                try {
                        // The null check runs before anything is added, on the empty pattern.
                        classSetLabelPattern.addIncludedLabelPattern(null);
                        fail("NullPointerException not thrown on null input. The failure of this test invalidates other tests.");
                } catch (NullPointerException npe) {
                        // Pass
                }
                
                // Create a LabelPattern to add twice
                try {
                        // Entry 0 gives the pattern that is added twice below.
                        labelPatternA = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating FlaversLabelPattern. The failure of this test invalidates other tests.");
                }
                
                // The to-be-expected LabelPatterns
                expectedIncludedLabelPatterns = new HashSet<LabelPatternInterface<FlaversLabel>>();
                expectedIncludedLabelPatterns.add(labelPatternA);
                
                // Add the LabelPattern once
                result = classSetLabelPattern.addIncludedLabelPattern(labelPatternA);
                
                // The first add changes the empty set, so true is expected.
                assertTrue("False returned on LabelPattern not previously specified input. The failure of this test invalidates other tests.", result);
                assertEquals("Incorrect Set of included LabelPatterns returned. The failure of this test invalidates other tests.", expectedIncludedLabelPatterns, classSetLabelPattern.getIncludedLabelPatterns());
                
                // Add the LabelPattern a second time
                result = classSetLabelPattern.addIncludedLabelPattern(labelPatternA);
                
                // A second add of the same object leaves one element in the set, so false is
                // expected.
                assertFalse("True returned on LabelPattern that was previously specified input. The failure of this test invalidates other tests.", result);
                assertEquals("Incorrect Set of included LabelPatterns returned. The failure of this test invalidates other tests.", expectedIncludedLabelPatterns, classSetLabelPattern.getIncludedLabelPatterns());
                
                // Create a distinct LabelPattern
                try {
                        // Entry 1 supplies a second, distinct pattern.
                        labelPatternB = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1]);
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating FlaversLabelPattern. The failure of this test invalidates other tests.");
                }
                
                // Redefine the expected Set
                expectedIncludedLabelPatterns.add(labelPatternB);
                
                // expectedIncludedLabelPatterns was grown to both patterns just above, so after
                // this add the two sets must match exactly.
                result = classSetLabelPattern.addIncludedLabelPattern(labelPatternB);
                
                assertTrue("False returned on LabelPattern not previously specified input. The failure of this test invalidates other tests.", result);
                assertEquals("Incorrect Set of included LabelPatterns returned. The failure of this test invalidates other tests.", expectedIncludedLabelPatterns, classSetLabelPattern.getIncludedLabelPatterns());
        }
        
        /**
         * Bulk form for nested patterns, with the same contract as Set.addAll: the result is true
         * if anything changed. One inputLabelPatterns set is reused and grown between calls. The
         * third call therefore passes {A,B} while A is already included, and it must still return
         * true because B is new.
         */
        public void testFlaversClassSetLabelPatternAddIncludedLabelPatterns() {
                // Initialize
                LabelPatternInterface<FlaversLabel> labelPatternA = null;
                LabelPatternInterface<FlaversLabel> labelPatternB = null;
                ClassSetLabelPatternInterface<FlaversLabel> classSetLabelPattern = factory.createClassSetLabelPatternInterface();
                LabelPatternInterface<FlaversLabel> otherClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                LabelPatternInterface<FlaversLabel> notClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
                Set<LabelPatternInterface<FlaversLabel>> expectedIncludedLabelPatterns = null;
                Set<LabelPatternInterface<FlaversLabel>> inputLabelPatterns = null;
                boolean result = false;
                
                // Create LabelPatterns
                try {
                        // Both patterns are built up front because the input set later holds both
                        // of them.
                        labelPatternA = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
                        labelPatternB = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1]);
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating FlaversLabelPatterns.");
                }
                
                // Test null input
                try {
                        // A null set must be rejected with NullPointerException.
                        classSetLabelPattern.addIncludedLabelPatterns(null);
                        fail("NullPointerException not thrown on null input.");
                } catch (NullPointerException npe) {
                        // Pass
                }
                
                // Setup expected Set - add one LabelPattern
                expectedIncludedLabelPatterns = new HashSet<LabelPatternInterface<FlaversLabel>>();
                expectedIncludedLabelPatterns.add(labelPatternA);
                
                // Add one LabelPattern
                inputLabelPatterns = new HashSet<LabelPatternInterface<FlaversLabel>>();
                inputLabelPatterns.add(labelPatternA);
                
                // Adding {A} to the empty pattern changes it, so true is expected.
                result = classSetLabelPattern.addIncludedLabelPatterns(inputLabelPatterns);
                
                assertTrue("False returned when adding Set with LabelPattern not previously specified.", result);
                assertEquals("Incorrect Set of included LabelPatterns returned.", classSetLabelPattern.getIncludedLabelPatterns(), expectedIncludedLabelPatterns);
                
                // Add one LabelPattern twice
                result = classSetLabelPattern.addIncludedLabelPatterns(inputLabelPatterns);
                
                // Repeating {A} changes nothing, so the result is false and the set is unchanged.
                assertFalse("True returned when adding Set with no LabelPatterns not previously specified.", result);
                assertEquals("Incorrect Set of included LabelPatterns returned.", classSetLabelPattern.getIncludedLabelPatterns(), expectedIncludedLabelPatterns);
                
                // Setup expected Set - add two LabelPatterns
                expectedIncludedLabelPatterns.add(labelPatternB);
                
                // Add multiple LabelPatterns
                inputLabelPatterns.add(labelPatternB);
                
                // inputLabelPatterns is now {A,B}. Only B is new, and that alone must make the
                // result true.
                result = classSetLabelPattern.addIncludedLabelPatterns(inputLabelPatterns);
                
                assertTrue("False returned when adding Set with LabelPattern not previously specified.", result);
                assertEquals("Incorrect Set of included LabelPatterns returned.", classSetLabelPattern.getIncludedLabelPatterns(), expectedIncludedLabelPatterns);
                
                // Add multiple LabelPattern twice
                result = classSetLabelPattern.addIncludedLabelPatterns(inputLabelPatterns);
                
                // Both patterns are now present, so the same input returns false.
                assertFalse("True returned when adding Set with no LabelPatterns not previously specified.", result);
                assertEquals("Incorrect Set of included LabelPatterns returned.", classSetLabelPattern.getIncludedLabelPatterns(), expectedIncludedLabelPatterns);
        }
        
        /**
         * Checks getIncludedLabels on an empty pattern, on parsed patterns holding one and then
         * two literal labels, and on one that also nests a pattern. The nested pattern must not
         * appear among the included labels.
         */
        public void testFlaversClassSetLabelPatternGetIncludedLabels() {
                // Initialize
                FlaversLabel labelA = null;
                FlaversLabel labelB = null;
                ClassSetLabelPatternInterface<FlaversLabel> flaversClassSetLabelPattern = null;
                Set<FlaversLabel> expectedIncludedLabels = null;
                
                // Attempt to instantiate the FlaversLabels used for this test
                try {
                        // These labels are built separately from the parsed patterns, so they are
                        // compared with the labels inside a parsed pattern by value, not by
                        // reference.
                        labelA = factory.createLabelInterface("[0]");
                        labelB = factory.createLabelInterface("[1]");
                } catch (AlphabetInterfaceException alpe) {
                        fail("AlphabetInterfaceException thrown while creating FlaversLabels. The failure of this test invalidates other tests.");
                }
                
                // Test on empty ClassSetLabelPattern
                flaversClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                // An empty pattern must return an empty set, not null. Calling isEmpty on null
                // would raise NullPointerException and end the method as an error.
                assertTrue("Non-empty Set returned from empty LabelPattern. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabels().isEmpty());
                
                // Test one label
                try {
                        // {[0]} is expected to parse into exactly one included label, equal to
                        // [0].
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[0]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>. The failure of this test invalidates other tests.");
                }
                
                expectedIncludedLabels = new HashSet<FlaversLabel>();
                expectedIncludedLabels.add(labelA);
                assertEquals("Incorrect Set returned from ClassSetLabelPattern<FlaversLabel> with 1 FlaversLabel. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabels(), expectedIncludedLabels);
                
                // Test many Labels
                try {
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[0],[1]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>. The failure of this test invalidates other tests.");
                }
                
                // expectedIncludedLabels is extended in place to {[0],[1]} and is reused for the
                // next step as well.
                expectedIncludedLabels.add(labelB);
                assertEquals("Incorrect Set returned from ClassSetLabelPattern<FlaversLabel> with 2 FlaversLabels. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabels(), expectedIncludedLabels);
                
                // Test many LabelPatterns and Labels
                try {
                        // Adding a valid nested pattern string after the two literals must leave
                        // getIncludedLabels at {[0],[1]}. Nested patterns go into the separate
                        // included-pattern set.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[0],[1]," + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>. The failure of this test invalidates other tests.");
                }
                
                assertEquals("Incorrect Set returned from ClassSetLabelPattern<FlaversLabel> with 2 FlaversLabels and an FlaversLabelPattern. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabels(), expectedIncludedLabels);
        }
        
        /**
         * Counterpart of the previous method for the included-pattern set. The set is checked
         * empty on a new pattern, then with one and two nested patterns parsed from entries of
         * validFlaversLabelPatternStrings wrapped in braces. Finally the same two patterns are
         * parsed together with a literal label, which must not appear among the patterns.
         */
        public void testFlaversClassSetLabelPatternGetIncludedLabelPatterns() {
                // Initialize
                LabelPatternInterface<FlaversLabel> labelPatternA = null;
                LabelPatternInterface<FlaversLabel> labelPatternB = null;
                ClassSetLabelPatternInterface<FlaversLabel> flaversClassSetLabelPattern = null;
                Set<LabelPatternInterface<FlaversLabel>> expectedIncludedLabelPatterns = null;
                
                // Attempt to instantiate the FlaversLabelPatterns used for this test
                try {
                        // These separately parsed patterns are compared by value with the ones the
                        // parser stores inside the class set.
                        labelPatternA = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
                        labelPatternB = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1]);
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating FlaversLabelPatterns. The failure of this test invalidates other tests.");
                }
                
                // Test on empty ClassSetLabelPattern
                flaversClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                assertTrue("Non-empty Set returned from empty LabelPattern. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabelPatterns().isEmpty());
                
                // Test one LabelPattern
                try {
                        // Wrapping entry 0 in braces makes a class set whose only part is that
                        // pattern. This relies on the entry being valid as a part inside braces.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{" + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>. The failure of this test invalidates other tests.");
                }
                
                expectedIncludedLabelPatterns = new HashSet<LabelPatternInterface<FlaversLabel>>();
                expectedIncludedLabelPatterns.add(labelPatternA);
                assertEquals("Incorrect Set returned from ClassSetLabelPattern<FlaversLabel> with 1 FlaversLabelPattern. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabelPatterns(), expectedIncludedLabelPatterns);
                
                // Test many LabelPatterns
                try {
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{" + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "," + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1] + "}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>. The failure of this test invalidates other tests.");
                }
                
                // The expected set grows in place to {A,B}, for this check and the next.
                expectedIncludedLabelPatterns.add(labelPatternB);
                assertEquals("Incorrect Set returned from ClassSetLabelPattern<FlaversLabel> with 2 FlaversLabelPatterns. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabelPatterns(), expectedIncludedLabelPatterns);
                
                // Test many LabelPatterns and Labels
                try {
                        // The literal built here is [0]. It must go into the included labels,
                        // leaving the pattern set at {A,B}.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{" + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "," + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1] + "," + "[" + "0" + "]" + "}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>. The failure of this test invalidates other tests.");
                }
                
                assertEquals("Incorrect Set returned from ClassSetLabelPattern<FlaversLabel> with 2 FlaversLabels and an FlaversLabelPattern. The failure of this test invalidates other tests.", flaversClassSetLabelPattern.getIncludedLabelPatterns(), expectedIncludedLabelPatterns);
        }
        
        /**
         * Removes labels one at a time. Null raises NullPointerException, and removing from an
         * empty pattern returns false. Removing a label that is not included returns false and
         * leaves the set alone, while removing the one included label returns true and empties the
         * set, as with Set.remove.
         */
        public void testFlaversClassSetLabelPatternRemoveIncludedLabel() {
                // Initialize
                FlaversLabel label0 = null;
                FlaversLabel label1 = null;
                ClassSetLabelPatternInterface<FlaversLabel> flaversClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                Set<FlaversLabel> expectedIncludedLabels = null;
                boolean result = false;
                
                try {
                        label0 = factory.createLabelInterface("[0]");
                        label1 = factory.createLabelInterface("[1]");
                } catch (AlphabetInterfaceException alpe) {
                        fail("AlphabetInterfaceException thrown while creating FlaversLabel.");
                }
                
                // Test for null input
                try {
                        // The null check runs on the empty pattern created at the declaration.
                        flaversClassSetLabelPattern.removeIncludedLabel(null);
                        fail("NullPointerException not thrown on null input.");
                } catch (NullPointerException npe) {
                        // Pass
                }
                        
                // Test removing Label from ClassSetLabelPattern with no Labels
                result = flaversClassSetLabelPattern.removeIncludedLabel(label0);
                // Nothing is included, so removing [0] finds nothing and returns false.
                assertFalse("True returned on removing a Label from an empty LabelPattern.", result);
                assertTrue("Non-empty Set of included Labels returned for empty LabelPattern.", flaversClassSetLabelPattern.getIncludedLabels().isEmpty());
                
                // Add one label
                try {
                        // The variable is replaced by a freshly parsed {[0]}, and the earlier
                        // empty pattern is no longer used.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[0]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>.");
                }
                
                // Create expected data
                expectedIncludedLabels = flaversClassSetLabelPattern.getIncludedLabels();
                
                // Test removing Label that was not specified (while one other is present)
                result = flaversClassSetLabelPattern.removeIncludedLabel(label1);
                // [1] is not included, so the result is false and the included labels must still
                // equal the {[0]} captured above.
                assertFalse("True returned when removing Label that had not been specified.", result);
                assertEquals("Set of included Labels was changed when removing a Label that had not been specified.", expectedIncludedLabels, flaversClassSetLabelPattern.getIncludedLabels());
                
                // Test removing lone Label
                result = flaversClassSetLabelPattern.removeIncludedLabel(label0);
                // [0] is the only label, so removing it returns true and leaves the included set
                // empty.
                assertTrue("False returned when removing Label that had been specified.", result);
                assertTrue("Incorrect Set of included Labels was returned after removing a Label.", flaversClassSetLabelPattern.getIncludedLabels().isEmpty());
        }
        
        /**
         * Same shape as the single-label removal, applied to nested patterns, with one extra step.
         * Removing a new empty class-set pattern, or a new not-class-set pattern, from an empty
         * pattern must return false, because neither was ever included.
         */
        public void testFlaversClassSetLabelPatternRemoveIncludedLabelPattern() {
                // Initialize
                LabelPatternInterface<FlaversLabel> labelPatternA = null;
                LabelPatternInterface<FlaversLabel> labelPatternB = null;
                ClassSetLabelPatternInterface<FlaversLabel> flaversClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                Set<LabelPatternInterface<FlaversLabel>> expectedIncludedLabelPatterns = null;
                boolean result = false;
                
                // Attempt to create two FlaversLabelPatterns
                try {
                        // Entries 0 and 1 must parse to unequal patterns; otherwise removing B
                        // below would also remove A.
                        labelPatternA = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
                        labelPatternB = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1]);
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating FlaversLabelPattern.");
                }
                
                // Test for null input
                try {
                        // The null check runs before any pattern is included.
                        flaversClassSetLabelPattern.removeIncludedLabelPattern(null);
                        fail("NullPointerException not thrown on null input.");
                } catch (NullPointerException npe) {
                        // Pass
                }
                
                // Test for ClassSetLabelPattern<FlaversLabel> and NotClassSetLabelPattern<FlaversLabel>
                result = flaversClassSetLabelPattern.removeIncludedLabelPattern(factory.createClassSetLabelPatternInterface());
                // A freshly created empty class-set pattern was never included, so removing it
                // changes nothing.
                assertFalse("True returned when removing ClassSetLabelPattern.", result);
                result = flaversClassSetLabelPattern.removeIncludedLabelPattern(factory.createNotClassSetLabelPatternInterface());
                // The same holds for a freshly created not-class-set pattern.
                assertFalse("True returned when removing NotClassSetLabelPattern.", result);
                        
                // Test removing LabelPattern from ClassSetLabelPattern with no LabelPatterns
                result = flaversClassSetLabelPattern.removeIncludedLabelPattern(labelPatternA);
                // Entry 0's pattern is not yet included, so the result is false and the pattern
                // set stays empty.
                assertFalse("True returned on removing a LabelPattern from an empty LabelPattern.", result);
                assertTrue("Non-empty Set of included Labels returned for empty LabelPattern.", flaversClassSetLabelPattern.getIncludedLabelPatterns().isEmpty());
                
                // Add one LabelPattern
                try {
                        // The variable is replaced by a parse of entry 0 in braces, so the pattern
                        // set becomes {A}.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{" + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>.");
                }
                
                // Get and store expected data
                expectedIncludedLabelPatterns = flaversClassSetLabelPattern.getIncludedLabelPatterns();
                
                // Test removing LabelPattern that was not specified (while one other is present)
                result = flaversClassSetLabelPattern.removeIncludedLabelPattern(labelPatternB);
                // B is not included, so the result is false and the set must still equal {A}.
                assertFalse("True returned when removing LabelPattern that had not been specified.", result);
                assertEquals("Set of included Labels was changed when removing a LabelPattern that had not been specified.", expectedIncludedLabelPatterns, flaversClassSetLabelPattern.getIncludedLabelPatterns());
                
                // Test removing lone LabelPattern
                result = flaversClassSetLabelPattern.removeIncludedLabelPattern(labelPatternA);
                // A is the only pattern, so removing it returns true and empties the set.
                assertTrue("False returned when removing LabelPattern that had been specified.", result);
                assertTrue("Incorrect Set of included LabelPatterns was returned after removing a LabelPattern.", flaversClassSetLabelPattern.getIncludedLabelPatterns().isEmpty());
        }
        
        /**
         * Bulk removal of labels. The result must be true when at least one included label is
         * removed and false otherwise, as with Set.removeAll. The pattern is parsed again before
         * each step that removes something, so every step starts from a known state, while the
         * input set carries over between some steps.
         */
        public void testFlaversClassSetLabelPatternRemoveIncludedLabels() {
                // Initialize
                FlaversLabel labelA = null;
                FlaversLabel labelB = null;
                ClassSetLabelPatternInterface<FlaversLabel> flaversClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                Set<FlaversLabel> expectedIncludedLabels = null;
                Set<FlaversLabel> inputIncludedLabels = null;
                boolean result = false;
                
                // Attempt to create two FlaversLabels
                try {
                        labelA = factory.createLabelInterface("[0]");
                        labelB = factory.createLabelInterface("[1]");
                } catch (AlphabetInterfaceException alpe) {
                        fail("AlphabetInterfaceException thrown while creating FlaversLabels.");
                }
                
                // Test for null input
                try {
                        // A null set must be rejected with NullPointerException, here on the empty
                        // pattern.
                        flaversClassSetLabelPattern.removeIncludedLabels(null);
                        fail("NullPointerException not thrown on null input.");
                } catch (NullPointerException npe) {
                        // Pass
                }
                
                // Test removing Set with no included Labels - no Labels
                inputIncludedLabels = new HashSet<FlaversLabel>();
                // The input {[0]} meets an empty pattern, so there is nothing to remove.
                inputIncludedLabels.add(labelA);
                result = flaversClassSetLabelPattern.removeIncludedLabels(inputIncludedLabels);
                assertFalse("True returned when removing Set with label not previously specified.", result);
                assertTrue("Incorrect Set of included Labels returned.", flaversClassSetLabelPattern.getIncludedLabels().isEmpty());
                        
                // Add a label
                try {
                        // {[0]} is parsed, and the same input set {[0]} is reused for the next
                        // call.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[0]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>.");
                }
                
                // Test removing Set with the only included Label - one label
                result = flaversClassSetLabelPattern.removeIncludedLabels(inputIncludedLabels);
                // The only included label is in the input, so the result is true and the set
                // empties.
                assertTrue("False returned when removing Set with no labels not previously specified.", result);
                assertTrue("Incorrect Set of included Labels returned.", flaversClassSetLabelPattern.getIncludedLabels().isEmpty());
                        
                // Reset ClassSetLabelPattern<FlaversLabel>
                try {
                        // Parsed again because the previous step emptied the pattern.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[0]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>.");
                }
                
                // Test removing label and a label that wasn't previously included - one label
                inputIncludedLabels = new HashSet<FlaversLabel>();
                inputIncludedLabels.add(labelA);
                inputIncludedLabels.add(labelB);
                // The input {[0],[1]} meets the included {[0]}. [0] is removed and [1] is ignored,
                // so the result is true and the set is empty; one removal is enough for true.
                result = flaversClassSetLabelPattern.removeIncludedLabels(inputIncludedLabels);
                assertTrue("False returned when removing Set with label not previously specified.", result);
                assertTrue("Incorrect Set of included Labels returned.", flaversClassSetLabelPattern.getIncludedLabels().isEmpty());
                
                // Add two labels
                try {
                        // Two labels are now included, and the input {[0],[1]} from the previous
                        // step is reused unchanged.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[0],[1]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>.");
                }
                
                // Test removing Set with both included Labels - two labels
                result = flaversClassSetLabelPattern.removeIncludedLabels(inputIncludedLabels);
                // Every included label is in the input, so the result is true and the set is
                // empty.
                assertTrue("False returned when removing Set with no labels not previously specified.", result);
                assertTrue("Incorrect Set of included Labels returned.", flaversClassSetLabelPattern.getIncludedLabels().isEmpty());
                
                // Reset ClassSetLabelPattern
                try {
                        // Parsed again, since the previous step left no labels.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{[0],[1]}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>.");
                }
                
                // Remove one Label, keep the other
                inputIncludedLabels = new HashSet<FlaversLabel>();
                inputIncludedLabels.add(labelA);
                expectedIncludedLabels = new HashSet<FlaversLabel>();
                expectedIncludedLabels.add(labelB);
                
                result = flaversClassSetLabelPattern.removeIncludedLabels(inputIncludedLabels);
                assertTrue("False returned when removing Set with only Labels that were previously specified.", result);
                // Removing [0] from {[0],[1]} leaves exactly {[1]}.
                assertEquals("Incorrect Set of included Labels returned.", expectedIncludedLabels, flaversClassSetLabelPattern.getIncludedLabels());
        }
        
        /**
         * Bulk removal of nested patterns, with the same contract as removeIncludedLabels. It also
         * checks that sets holding a fresh empty class-set pattern, or a fresh not-class-set
         * pattern, remove nothing from an empty pattern.
         */
        public void testFlaversClassSetLabelPatternRemoveIncludedLabelPatterns() {
                // Initialize
                LabelPatternInterface<FlaversLabel> labelPatternA = null;
                LabelPatternInterface<FlaversLabel> labelPatternB = null;
                ClassSetLabelPatternInterface<FlaversLabel> flaversClassSetLabelPattern = factory.createClassSetLabelPatternInterface();
                Set<LabelPatternInterface<FlaversLabel>> expectedIncludedLabelPatterns = null;
                Set<LabelPatternInterface<FlaversLabel>> inputIncludedLabelPatterns = null;
                boolean result = false;
                
                // Attempt to create LabelPatterns
                try {
                        labelPatternA = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
                        labelPatternB = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1]);
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating FlaversLabelPatterns.");
                }
                
                // Test for null input
                try {
                        // A null set must be rejected with NullPointerException.
                        flaversClassSetLabelPattern.removeIncludedLabelPatterns(null);
                        fail("NullPointerException not thrown on null input.");
                } catch (NullPointerException npe) {
                        // Pass
                }
                
                // Test removing Set and no included Labels or LabelPatterns - no Labels or LabelPatterns
                inputIncludedLabelPatterns = new HashSet<LabelPatternInterface<FlaversLabel>>();
                // A freshly created empty class-set pattern was never included, so removing a set
                // that holds it returns false.
                inputIncludedLabelPatterns.add(factory.createClassSetLabelPatternInterface());
                
                // Test for ClassSetLabelPattern<FlaversLabel> being removed
                result = flaversClassSetLabelPattern.removeIncludedLabelPatterns(inputIncludedLabelPatterns);
                assertFalse("True returned when removing Set with ClassSetLabelPatternInterface input.", result);
                
                // Test for NotClassSetLabelPattern<FlaversLabel> being removed
                inputIncludedLabelPatterns = new HashSet<LabelPatternInterface<FlaversLabel>>();
                // The same holds for a fresh not-class-set pattern. A new input set is built so
                // the two cases do not mix.
                inputIncludedLabelPatterns.add(factory.createNotClassSetLabelPatternInterface());
                result = flaversClassSetLabelPattern.removeIncludedLabelPatterns(inputIncludedLabelPatterns);
                assertFalse("True returned when removing Set with NotClassSetLabelPatternInterface input.", result);
                
                // From here on the input holds entry 0's pattern. This same set object is reused
                // and grown through the next steps.
                inputIncludedLabelPatterns = new HashSet<LabelPatternInterface<FlaversLabel>>();
                inputIncludedLabelPatterns.add(labelPatternA);
                result = flaversClassSetLabelPattern.removeIncludedLabelPatterns(inputIncludedLabelPatterns);
                // Nothing is included yet, so the result is false and the pattern set stays empty.
                assertFalse("True returned when removing Set with LabelPattern not previously specified.", result);
                assertTrue("Incorrect Set of included LabelPatterns returned.", flaversClassSetLabelPattern.getIncludedLabelPatterns().isEmpty());
                        
                // Add a LabelPattern
                try {
                        // Parsed with A as its only nested pattern, so the reused input {A}
                        // removes everything.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{" + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>.");
                }
                
                // Test removing Set with the only included LabelPattern - one LabelPattern
                result = flaversClassSetLabelPattern.removeIncludedLabelPatterns(inputIncludedLabelPatterns);
                assertTrue("False returned when removing Set with only LabelPatterns previously specified.", result);
                assertTrue("Incorrect Set of included LabelPatterns returned.", flaversClassSetLabelPattern.getIncludedLabelPatterns().isEmpty());
                        
                // Reset ClassSetLabelPattern<FlaversLabel>
                try {
                        // Parsed again because the previous step emptied the pattern set.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{" + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>.");
                }
                
                // Test removing LabelPattern and a LabelPattern that wasn't previously included - one LabelPattern
                inputIncludedLabelPatterns.add(labelPatternB);
                
                // The input is now {A,B} against the included {A}. A is removed and B is ignored,
                // so the result is true and the set empties.
                result = flaversClassSetLabelPattern.removeIncludedLabelPatterns(inputIncludedLabelPatterns);
                assertTrue("False returned when removing Set with LabelPattern previously specified.", result);
                assertTrue("Incorrect Set of included LabelPatterns returned.", flaversClassSetLabelPattern.getIncludedLabelPatterns().isEmpty());
                
                // Add two LabelPatterns
                try {
                        // A and B are both included, and the input {A,B} from the previous step is
                        // reused.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{" + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "," + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1] + "}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>.");
                }
                
                // Test removing Set with two LabelPatterns - two LabelPatterns
                result = flaversClassSetLabelPattern.removeIncludedLabelPatterns(inputIncludedLabelPatterns);
                // Every included pattern is in the input, so the result is true and nothing is
                // left.
                assertTrue("False returned when removing Set with only LabelPatterns that were previously specified.", result);
                assertTrue("Incorrect Set of included LabelPatterns returned.", flaversClassSetLabelPattern.getIncludedLabelPatterns().isEmpty());
                        
                // Reset ClassSetLabelPattern
                try {
                        // Parsed again, since the previous step emptied the pattern set.
                        flaversClassSetLabelPattern = (ClassSetLabelPatternInterface<FlaversLabel>) factory.createLabelPatternInterface("{" + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0] + "," + FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[1] + "}");
                } catch (LabelPatternInterfaceException alpe) {
                        fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<FlaversLabel>.");
                }
                        
                // A new input holding only A, so B should remain afterwards.
                inputIncludedLabelPatterns = new HashSet<LabelPatternInterface<FlaversLabel>>();
                inputIncludedLabelPatterns.add(labelPatternA);
                
                // Remove one LabelPattern, keep the other
                expectedIncludedLabelPatterns = new HashSet<LabelPatternInterface<FlaversLabel>>();
                expectedIncludedLabelPatterns.add(labelPatternB);
                
                // Test Set with only LabelPatterns that were previously specified - two LabelPatterns
                result = flaversClassSetLabelPattern.removeIncludedLabelPatterns(inputIncludedLabelPatterns);
                assertTrue("False returned when removing Set with only LabelPatterns that were previously specified.", result);
                // Removing {A} from {A,B} leaves exactly {B}.
                assertEquals("Incorrect Set of included LabelPatterns returned.", expectedIncludedLabelPatterns, flaversClassSetLabelPattern.getIncludedLabelPatterns());
        }
}
