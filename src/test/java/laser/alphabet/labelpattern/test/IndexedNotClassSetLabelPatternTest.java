/*
 * Unit tests that pin down how a negated label-set pattern over integer-indexed labels behaves.
 * The tests cover parsing strings such as "~{0,1}", cloning, ordering, equality, hashing, string
 * form, adding and removing excluded labels and excluded sub-patterns, and which labels of an
 * alphabet the pattern matches. Every pattern, label and alphabet comes from the factory field
 * supplied by the superclass, either by parsing a string or by starting from an empty pattern and
 * adding exclusions one at a time. Each test builds its own fresh objects and compares results
 * with HashSets assembled by hand, so no test depends on state left by another. Shared input
 * strings come from the arrays in IndexedLabelPatternTestParameters.
 */
package laser.alphabet.labelpattern.test;

import java.util.HashSet;
import java.util.Set;

import laser.alphabet.IndexedLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;

/**
 * Each public test method creates every object it checks through the inherited factory and keeps
 * nothing in fields, so the methods can run in any order and one failing method leaves the others
 * unaffected.
 */
public class IndexedNotClassSetLabelPatternTest extends
		AbstractIndexedLabelPatternTest {

	/**
	 * The override only delegates, so all per-test preparation comes from the superclass setUp;
	 * anything added here must follow the super call so it can rely on that preparation being
	 * done.
	 */
	@Override
	protected void setUp() {
		super.setUp();
	}

	/**
	 * Every valid negated-pattern string is parsed and cloned. The clone must be a different
	 * object yet equal to its source, so this test checks clone and equals together, and an equals
	 * that compared references would fail here.
	 */
	public void testIndexedNotClassSetLabelPatternClone() {
		LabelPatternInterface original = null;
		LabelPatternInterface clone = null;

		try {
			// The loop stops at the first string that fails, because the assertions and fail both
			// throw and end the test method; an empty parameter array would let the test pass
			// without checking anything.
			for (int i = 0; i < IndexedLabelPatternTestParameters.validIndexedNotClassSetLabelPatternStrings.length; i++) {
				original = factory
						.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedNotClassSetLabelPatternStrings[i]);
				clone = original.clone();

				// Check to make sure a new Object was returned
				assertNotSame("Reference to same Object was returned.", clone,
						original);

				// Check that the clone is equal to the original
				assertEquals("Clone NotClassSetLabelPattern<IndexedLabel> "
						+ clone.toString()
						+ " was not equal to original NotClassSetLabelPattern<IndexedLabel> "
						+ original.toString() + ".", clone, original);
			}
		} catch (LabelPatternInterfaceException e) {
			// Parsing a valid string must never fail; if it does, the test ends at once rather
			// than going on to the remaining strings.
			fail("LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<IndexedLabel>.");
		}
	}

	/**
	 * The expected order follows the index inside the braces: "~{0}" sorts before "~{1}", which
	 * sorts before "~{2}". Only the sign of compareTo is checked, never its size. Each compareTo
	 * call is made twice, once to build the message and once for the assertion, so the method must
	 * return a consistent result on repeated calls.
	 */
	public void testIndexedNotClassSetLabelPatternCompareTo() {
		LabelPatternInterface labelPattern0, labelPattern1, labelPattern2;
		labelPattern0 = labelPattern1 = labelPattern2 = null;

		try {
			labelPattern0 = factory
					.createLabelPatternInterface("~{0}");
			labelPattern1 = factory
					.createLabelPatternInterface("~{1}");
			labelPattern2 = factory
					.createLabelPatternInterface("~{2}");
		} catch (LabelPatternInterfaceException e) {
			// If creation fails, fail throws before any of the still-null pattern variables below
			// are dereferenced.
			fail("LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<IndexedLabel>.");
		}

		try {
			// Comparing with null must throw NullPointerException. If the call returns instead,
			// fail raises an assertion error, and the NullPointerException handler does not catch
			// it, so the missing exception is reported.
			labelPattern0.compareTo(null);

			// This code should not be reached.
			// If control is transferred here, something is wrong.
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
			// Expected
		}

		// Positive comparisons
		assertTrue(
				"Expected a positive integer. " + labelPattern2.compareTo(labelPattern0)
						+ " was returned.",
				labelPattern2.compareTo(labelPattern0) > 0);
		// A gap of one index, "~{2}" against "~{1}", must still give a result above zero, so the
		// ordering cannot depend on the gap being large.
		assertTrue(
				"Expected a positive integer. " + labelPattern2.compareTo(labelPattern1)
						+ " was returned.",
				labelPattern2.compareTo(labelPattern1) > 0);
		// The smallest pair, "~{1}" against "~{0}", closes the positive cases so that all three
		// ordered pairs are covered.
		assertTrue(
				"Expected a positive integer. " + labelPattern1.compareTo(labelPattern0)
						+ " was returned.",
				labelPattern1.compareTo(labelPattern0) > 0);

		// Zero comparisons
		assertEquals("Expected 0. " + labelPattern0.compareTo(labelPattern0) + " was returned.",
				labelPattern0.compareTo(labelPattern0), 0);
		// Each pattern must compare as zero with itself, which keeps compareTo consistent with the
		// equals checks in the next test.
		assertEquals("Expected 0. " + labelPattern1.compareTo(labelPattern1) + " was returned.",
				labelPattern1.compareTo(labelPattern1), 0);
		assertEquals("Expected 0. " + labelPattern2.compareTo(labelPattern2) + " was returned.",
				labelPattern2.compareTo(labelPattern2), 0);

		// Negative comparisons
		assertTrue(
				"Expected a negative integer. " + labelPattern0.compareTo(labelPattern1)
						+ " was returned.",
				labelPattern0.compareTo(labelPattern1) < 0);
		// The negative cases are the positive ones with the operands swapped, so compareTo must be
		// antisymmetric: swapping the two sides flips the sign.
		assertTrue(
				"Expected a negative integer. " + labelPattern0.compareTo(labelPattern2)
						+ " was returned.",
				labelPattern0.compareTo(labelPattern2) < 0);
		// With this case all six ordered pairs of the three patterns are checked, three in each
		// direction.
		assertTrue(
				"Expected a negative integer. " + labelPattern1.compareTo(labelPattern2)
						+ " was returned.",
				labelPattern1.compareTo(labelPattern2) < 0);
	}

	/**
	 * Equality is checked against null, against a plain Object, between two separately parsed
	 * copies of each valid string, and between every ordered pair of three distinct single-index
	 * patterns. Building the two copies independently means equality cannot rest on object
	 * identity.
	 */
	public void testIndexedNotClassSetLabelPatternEquals() {
		LabelPatternInterface labelPattern0, labelPattern1, labelPattern2, labelPattern3, labelPattern4;
		labelPattern0 = labelPattern1 = labelPattern2 = labelPattern3 = labelPattern4 = null;

		try {
			labelPattern0 = factory
					.createLabelPatternInterface("~{0}");
			labelPattern1 = factory
					.createLabelPatternInterface("~{1}");
			labelPattern2 = factory
					.createLabelPatternInterface("~{2}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}

		// Check against null
		assertFalse(
				"True returned on null input. The failure of this test invalidates other tests.",
				labelPattern0.equals(null));

		// Check against other Objects
		assertFalse(
				"True returned on non-NotClassSetLabelPattern<IndexedLabel> input. The failure of this test invalidates other tests.",
				labelPattern0.equals(new Object()));

		// Check equal values
		for (int i = 0; i < IndexedLabelPatternTestParameters.validIndexedNotClassSetLabelPatternStrings.length; i++) {
			// Both patterns are rebuilt on every pass from the same string, so each pass compares
			// two fresh, independent objects and never reuses one from an earlier string.
			try {
				labelPattern3 = factory
						.createLabelPatternInterface(
								IndexedLabelPatternTestParameters.validIndexedNotClassSetLabelPatternStrings[i]);
				labelPattern4 = factory
						.createLabelPatternInterface(
								IndexedLabelPatternTestParameters.validIndexedNotClassSetLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException e) {
				fail("LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
			}

			// assertEquals calls equals on the patterns, so this step passes only when patterns
			// with matching contents compare equal.
			assertEquals(
					"False returned on equal NotClassSetLabelPattern<IndexedLabel>s "
							+ labelPattern3.toString() + " and "
							+ labelPattern4.toString() + "," +
							" The failure of this test invalidates other tests.",
					labelPattern3, labelPattern4);
		}

		// Check unequal values
		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<IndexedLabel>s "
						+ labelPattern0.toString() + " and "
						+ labelPattern1.toString() + "." +
						" The failure of this test invalidates other tests.",
				labelPattern0.equals(labelPattern1));
		// Each unequal pair is checked in both directions, so an equals that answered a.equals(b)
		// and b.equals(a) differently would be caught.
		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<IndexedLabel>s "
						+ labelPattern0.toString() + " and "
						+ labelPattern2.toString() + "." +
						" The failure of this test invalidates other tests.",
				labelPattern0.equals(labelPattern2));
		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<IndexedLabel>s "
						+ labelPattern1.toString() + " and "
						+ labelPattern0.toString() + "." +
						" The failure of this test invalidates other tests.",
				labelPattern1.equals(labelPattern0));
		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<IndexedLabel>s "
						+ labelPattern1.toString() + " and "
						+ labelPattern2.toString() + "." +
						" The failure of this test invalidates other tests.",
				labelPattern1.equals(labelPattern2));
		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<IndexedLabel>s "
						+ labelPattern2.toString() + " and "
						+ labelPattern0.toString() + "." +
						" The failure of this test invalidates other tests.",
				labelPattern2.equals(labelPattern0));
		assertFalse(
				"True returned on unequal NotClassSetLabelPattern<IndexedLabel>s "
						+ labelPattern2.toString() + " and "
						+ labelPattern1.toString() + "." +
						" The failure of this test invalidates other tests.",
				labelPattern2.equals(labelPattern1));
	}

	/**
	 * The alphabet holds 150 labels. The test treats indexes 0 through 149 as its members and
	 * index 150 upward as outside it. Every case starts a fresh empty pattern, fills the expected
	 * answer with the whole alphabet, removes by hand each label the exclusions should hit, and
	 * compares that with getMatchingLabels. Exclusions outside the alphabet must leave the result
	 * unchanged, and overlapping exclusions must neither fail nor remove anything twice.
	 */
	public void testIndexedNotClassSetLabelPatternGetMatchingLabels() {
		AlphabetInterface<IndexedLabel> alphabet = null;
		Set<IndexedLabel> answer, getMatchingLabelsAnswer;
		answer = getMatchingLabelsAnswer = null;
		IndexedLabel label = null;

		// With 150, the derived bounds are halfCardinality 75, doubleCardinality 300 and lastIndex
		// 149, so "{75-300}" reaches past the alphabet and "{0-149}" spans it exactly.
		int rangeMaxCardinality = 150;
		int halfCardinality = rangeMaxCardinality / 2;
		// Upper end of the intervals, beyond the IndexedAlphabet
		int doubleCardinality = rangeMaxCardinality * 2;
		// The highest member index is 150 - 1 = 149. The cases that use "{0-149}" expect all 150
		// labels removed, so they treat the upper bound of an interval as included.
		int lastIndex = rangeMaxCardinality - 1;

		// Check null
		NotClassSetLabelPatternInterface indexedLabelPattern = factory
				.createNotClassSetLabelPatternInterface();
		try {
			// A null alphabet must throw NullPointerException even from a pattern with no
			// exclusions, so the null check cannot depend on there being anything to exclude.
			indexedLabelPattern.getMatchingLabels(null);

			// This code should not be reached.
			// If control is transferred here, something is wrong.
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
			// Expected
		}
		try {
			// The alphabet is created only after the null check. If creation fails, fail ends the
			// test before the null alphabet can reach addAll below.
			alphabet = factory
					.createAlphabetInterface(rangeMaxCardinality);
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown when creating IndexedAlphabet.");
		}

		// Test excluded labels over a non-zero cardinality IndexedAlphabet
		try {
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			// First case: excluding label 0 leaves 149 of the 150 labels, indexes 1 through 149.
			answer = new HashSet<IndexedLabel>();
			label = factory.createLabelInterface(0);
			indexedLabelPattern.addExcludedLabel(label);

			// The expected set is a copy of the alphabet, which is used here as a collection of
			// IndexedLabel, and the excluded labels are then taken out of that copy.
			answer.addAll(alphabet);
			// The label removed here is a separately created object, so the expected answer relies
			// on labels with the same index being equal by value, not by identity.
			answer.remove(label);
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Add multiple labels in the alphabet
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			// The expected set is cleared and refilled, and a new pattern is made, so no exclusion
			// from the previous case carries over into this one.
			answer.clear();
			answer.addAll(alphabet);
			label = factory.createLabelInterface(0);
			indexedLabelPattern.addExcludedLabel(label);
			answer.remove(label);
			// Excluding labels 0 and 3 leaves 148 labels expected.
			label = factory.createLabelInterface(3);
			indexedLabelPattern.addExcludedLabel(label);
			answer.remove(label);
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Add a label outside the IndexedAlphabet
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Label 150 is one past the last index, 149. Excluding it must leave all 150 alphabet
			// labels in the result, and the result must not gain label 150 either.
			label = factory.createLabelInterface(rangeMaxCardinality);
			indexedLabelPattern.addExcludedLabel(label);
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Add a label in the IndexedAlphabet and a label outside it
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Mixed case: label 0 inside and label 150 outside give 149 expected labels, since
			// only the inside exclusion has an effect.
			label = factory.createLabelInterface(0);
			indexedLabelPattern.addExcludedLabel(label);
			answer.remove(label);
			label = factory.createLabelInterface(rangeMaxCardinality);
			indexedLabelPattern.addExcludedLabel(label);
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

		} catch (LabelPatternInterfaceException e) {
			// Both handlers end the test with fail; the second covers failures from
			// createLabelInterface.
			fail("LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<IndexedLabel>.");
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown when creating IndexedLabel.");

		}

		// Test excluded IndexedLabelPatterns over a non-zero cardinality IndexedAlphabet
		try {
			// An interval outside the IndexedAlphabet
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			// Interval cases. The string is built by concatenation, so "{" + 150 + "-" + 300 + "}"
			// gives "{150-300}". That interval lies entirely past the alphabet, so all 150 labels
			// are expected.
			answer = new HashSet<IndexedLabel>();
			answer.addAll(alphabet);
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ rangeMaxCardinality + "-"
									+ doubleCardinality + "}"));
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// An interval partly overlapping the IndexedAlphabet
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// "{75-300}" overlaps indexes 75 through 149, so 75 labels are removed and the 75
			// labels 0 through 74 are expected.
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ halfCardinality + "-"
									+ doubleCardinality + "}"));
			// The loop stops at rangeMaxCardinality rather than doubleCardinality, because only
			// labels 0 through 149 were ever put in the expected set.
			for (int i = halfCardinality; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// An interval outside the IndexedAlphabet and an interval
			// partly overlapping it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// The two intervals "{150-300}" and "{75-300}" overlap each other on 150 through 300.
			// The result must equal the single-interval case, 75 labels, so overlap between
			// exclusions must not matter.
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ rangeMaxCardinality + "-"
									+ doubleCardinality + "}"));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ halfCardinality + "-"
									+ doubleCardinality + "}"));
			for (int i = halfCardinality; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// An interval outside the IndexedAlphabet and an interval
			// covering it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ rangeMaxCardinality + "-"
									+ doubleCardinality + "}"));
			// "{0-149}" together with "{150-300}" excludes everything, so the expected set is
			// empty, which covers getMatchingLabels returning no labels at all.
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{0-"
									+ lastIndex + "}"));
			// Removing 0 through 149 empties the expected set; the expected answer is derived from
			// the same bounds as the pattern, so changing rangeMaxCardinality keeps the two in
			// step.
			for (int i = 0; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// An interval covering the IndexedAlphabet.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// A single interval from 0 to lastIndex excludes all 150 labels on its own, so an
			// empty result is expected.
			indexedLabelPattern.addExcludedLabelPattern(
					factory.createLabelPatternInterface("{0-" + lastIndex
							+ "}"));
			for (int i = 0; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);
		} catch (LabelPatternInterfaceException e) {
			// A failure in either factory call ends the whole group of interval cases, since all
			// of them share this one try block.
			fail("LabelPatternInterfaceException thrown when creating IndexedLabelPattern.");
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown when creating IndexedLabel.");
		}

		// Test excluded labels together with IndexedLabelPatterns over a
		// non-zero cardinality IndexedAlphabet
		try {
			// A label outside the IndexedAlphabet and an interval
			// containing it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Mixed labels and intervals. Label 150 and "{150-300}" both lie outside the alphabet,
			// and the label also falls inside the interval; all 150 labels must still be returned.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(rangeMaxCardinality));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ rangeMaxCardinality + "-"
									+ doubleCardinality + "}"));
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// A label in the IndexedAlphabet and an interval partly
			// overlapping the IndexedAlphabet.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Label 0 plus "{75-300}": the interval leaves 0 through 74 and the label removes 0,
			// so 74 labels, 1 through 74, are expected.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ halfCardinality + "-"
									+ doubleCardinality + "}"));
			for (int i = halfCardinality; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Two labels in the IndexedAlphabet and an interval partly
			// overlapping the IndexedAlphabet.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Labels 0 and 3 plus "{75-300}" leave 75 minus 2, that is 73 labels expected.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(3));
			answer.remove(factory.createLabelInterface(3));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ halfCardinality + "-"
									+ doubleCardinality + "}"));
			for (int i = halfCardinality; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Two labels in the IndexedAlphabet, one label outside it
			// and an interval partly overlapping the IndexedAlphabet.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(3));
			answer.remove(factory.createLabelInterface(3));
			// Adding label 150 to the previous case changes nothing, so 73 labels are still
			// expected and the answer gets no matching remove.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(rangeMaxCardinality));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ halfCardinality + "-"
									+ doubleCardinality + "}"));
			for (int i = halfCardinality; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// A label in the IndexedAlphabet, an interval outside it and
			// an interval partly overlapping it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Label 0, "{150-300}" and "{75-300}" give 74 expected labels; the outside interval
			// and the overlap between the two intervals add no removals.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ rangeMaxCardinality + "-"
									+ doubleCardinality + "}"));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ halfCardinality + "-"
									+ doubleCardinality + "}"));
			for (int i = halfCardinality; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Two labels in the IndexedAlphabet, an interval outside it
			// and an interval partly overlapping it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// The same two intervals with labels 0 and 3 give 73 expected labels.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(3));
			answer.remove(factory.createLabelInterface(3));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ rangeMaxCardinality + "-"
									+ doubleCardinality + "}"));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ halfCardinality + "-"
									+ doubleCardinality + "}"));
			for (int i = halfCardinality; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Two labels in the IndexedAlphabet, one label outside it, an
			// interval outside it and an interval partly overlapping it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Every kind of exclusion at once: two inside labels, one outside label, an outside
			// interval and a partly overlapping interval. 73 labels are still expected.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(3));
			answer.remove(factory.createLabelInterface(3));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(rangeMaxCardinality));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ rangeMaxCardinality + "-"
									+ doubleCardinality + "}"));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ halfCardinality + "-"
									+ doubleCardinality + "}"));
			for (int i = halfCardinality; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// A label in the IndexedAlphabet, an interval outside it and
			// an interval covering it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Label 0 also lies inside "{0-149}", so it is excluded twice. The expected set is
			// empty, and the double exclusion must neither fail nor change that.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ rangeMaxCardinality + "-"
									+ doubleCardinality + "}"));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{0-"
									+ lastIndex + "}"));
			// Label 0 was already removed above, so the loop's first remove finds nothing;
			// HashSet.remove simply returns false in that case.
			for (int i = 0; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Two labels in the IndexedAlphabet, an interval outside it
			// and an interval covering it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Labels 0 and 3 both fall inside the covering interval, so the result is empty just
			// as with one label.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(3));
			answer.remove(factory.createLabelInterface(3));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ rangeMaxCardinality + "-"
									+ doubleCardinality + "}"));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{0-"
									+ lastIndex + "}"));
			for (int i = 0; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Two labels in the IndexedAlphabet, one label outside it, an
			// interval outside it and an interval covering it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Adding the outside label 150 as well still leaves an empty expected result.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(3));
			answer.remove(factory.createLabelInterface(3));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(rangeMaxCardinality));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{"
									+ rangeMaxCardinality + "-"
									+ doubleCardinality + "}"));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{0-"
									+ lastIndex + "}"));
			for (int i = 0; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// A label in the IndexedAlphabet and an interval covering it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Without the outside interval, label 0 and the covering interval still give an empty
			// result.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{0-"
									+ lastIndex + "}"));
			for (int i = 0; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Two labels in the IndexedAlphabet and an interval covering it.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// Two inside labels and the covering interval: both labels are excluded twice, and the
			// result is empty.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(3));
			answer.remove(factory.createLabelInterface(3));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{0-"
									+ lastIndex + "}"));
			for (int i = 0; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

			// Two labels in the IndexedAlphabet, one label outside it and
			// an interval covering the IndexedAlphabet.
			indexedLabelPattern = factory
					.createNotClassSetLabelPatternInterface();
			answer.clear();
			answer.addAll(alphabet);
			// The last case adds the outside label 150 to the previous one; the expected result
			// stays empty.
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(0));
			answer.remove(factory.createLabelInterface(0));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(3));
			answer.remove(factory.createLabelInterface(3));
			indexedLabelPattern.addExcludedLabel(factory
					.createLabelInterface(rangeMaxCardinality));
			indexedLabelPattern
					.addExcludedLabelPattern(factory
							.createLabelPatternInterface("{0-"
									+ lastIndex + "}"));
			for (int i = 0; i < rangeMaxCardinality; i++) {
				answer.remove(factory.createLabelInterface(i));
			}
			getMatchingLabelsAnswer = indexedLabelPattern
					.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for NotClassSetLabelPattern<IndexedLabel> "
					+ indexedLabelPattern.toString() + ".", answer,
					getMatchingLabelsAnswer);

		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating IndexedLabelPattern.");
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown when creating IndexedLabel.");
		}
	}

	/**
	 * The expected hash is rebuilt from the two excluded collections: the sum of their hash codes,
	 * negated. For example, hashes 5 and 7 would give -12. The sum uses int arithmetic and wraps
	 * on overflow, so the pattern must produce the same wrapped value. Because the formula is
	 * pinned exactly, any change to how the pattern computes its hash must be mirrored here.
	 */
	public void testIndexedNotClassSetLabelPatternHashCode() {
		NotClassSetLabelPatternInterface labelPattern = null;

		for (int i = 0; i < IndexedLabelPatternTestParameters.validIndexedNotClassSetLabelPatternStrings.length; i++) {
			try {
				// The cast requires the factory to return a NotClassSetLabelPatternInterface for
				// every string in this array. Any other type throws ClassCastException, which is
				// not caught and ends the test with an error.
				labelPattern = (NotClassSetLabelPatternInterface) factory
						.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedNotClassSetLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException e) {
				fail("LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<IndexedLabel>.");
			}

			int hashCode = (labelPattern.getExcludedLabels().hashCode() + labelPattern
					.getExcludedLabelPatterns().hashCode()) * -1;

			assertEquals("Expected " + hashCode + "." + "Returned "
					+ labelPattern.hashCode() + ".", labelPattern.hashCode(),
					hashCode);
		}
	}

	/**
	 * Each string in this array must come back unchanged from toString after parsing, so the array
	 * may hold only strings already written in the exact form toString produces.
	 */
	public void testIndexedNotClassSetLabelPatternToString() {
		LabelPatternInterface labelPattern = null;

		for (int i = 0; i < IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedNotClassSetLabelPatternStrings.length; i++) {
			try {
				labelPattern = factory
						.createLabelPatternInterface(IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedNotClassSetLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException e) {
				fail("LabelPatternInterfaceException thrown when creating NotClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
			}

			assertEquals("Expected "
					+ IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedNotClassSetLabelPatternStrings[i]
					+ "." + "Returned " + labelPattern.toString() + "."
					+ " The failure of this test invalidates other tests.", labelPattern
					.toString(),
					IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedNotClassSetLabelPatternStrings[i]);
		}
	}

	/**
	 * The excluded-label set starts empty. Adding a new label returns true; adding the same label
	 * again returns false and leaves the set unchanged; adding a second label returns true. So the
	 * return value reports whether the set changed, and excludedSet tracks the expected contents,
	 * updated before each check.
	 */
	public void testIndexedNotClassSetLabelPatternAddExcludedLabel() {
		IndexedLabel label0, label1;
		label0 = label1 = null;

		NotClassSetLabelPatternInterface labelPattern = null, originalLabelPattern = null;
		Set<IndexedLabel> excludedSet = null;
		boolean addLabelAnswer = false;

		try {
			label0 = factory.createLabelInterface(0);
			label1 = factory.createLabelInterface(1);

			labelPattern = factory
					.createNotClassSetLabelPatternInterface();

		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown while creating IndexedLabels. The failure of this test invalidates other tests.");
		}

		try {
			// A null label must throw NullPointerException; the assertion error from fail is not
			// caught by the handler, so a missing exception is reported.
			labelPattern.addExcludedLabel(null);

			// This code should not be reached.
			// If control is transferred here, something is wrong.
			fail("NullPointerException not thrown on null input. The failure of this test invalidates other tests.");
		} catch (NullPointerException exception) {
			// Expected
		}

		// The expected set is prepared before the call, so the assertion compares it against the
		// pattern's state after the add.
		excludedSet = new HashSet<IndexedLabel>();
		excludedSet.add(label0);
		// IndexedLabel not previously specified
		assertTrue(
				"False returned when adding label not previously specified. The failure of this test invalidates other tests.",
				labelPattern.addExcludedLabel(label0));
		// getExcludedLabels is compared with a HashSet through Set equality, so only the members
		// count, not the set class or its iteration order.
		assertEquals(
				"Incorrect Set of excluded Labels returned. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabels(), excludedSet);
		// IndexedLabel previously specified
		assertFalse(
				"True returned when adding label that was previously specified. The failure of this test invalidates other tests.",
				labelPattern.addExcludedLabel(label0));
		assertEquals(
				"Incorrect Set of excluded Labels returned. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabels(), excludedSet);

		// label1 goes into the expected set first and into the pattern next, so both hold {0, 1}
		// by the time they are compared.
		excludedSet.add(label1);
		// IndexedLabel not previously specified
		assertTrue(
				"False returned when adding label not previously specified. The failure of this test invalidates other tests.",
				labelPattern.addExcludedLabel(label1));
		assertEquals(
				"Incorrect Set of excluded Labels returned. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabels(), excludedSet);
	}

	/**
	 * addExcludedLabels returns true when at least one label in the input was new and false when
	 * none were. The input and expected sets are reused and cleared between rounds.
	 */
	public void testIndexedNotClassSetLabelPatternAddExcludedLabels() {
		IndexedLabel label0, label1;
		label0 = label1 = null;

		NotClassSetLabelPatternInterface labelPattern = null;
		Set<IndexedLabel> inputSet, excludedSet, originalExcludedSet;
		inputSet = excludedSet = originalExcludedSet = null;
		boolean addLabelsAnswer = false;

		try {
			label0 = factory.createLabelInterface(0);
			label1 = factory.createLabelInterface(1);

			labelPattern = factory
					.createNotClassSetLabelPatternInterface();

		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown while creating IndexedLabels.");
		}

		// Check null
		try {
			// A null collection must throw NullPointerException even though the pattern is still
			// empty.
			labelPattern.addExcludedLabels(null);

			// This code should not be reached.
			// If control is transferred here, something is wrong.
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
			// Expected
		}

		// First round: input {0} on an empty pattern, so the expected excluded set is {0}.
		inputSet = new HashSet<IndexedLabel>();
		inputSet.add(label0);
		excludedSet = new HashSet<IndexedLabel>();
		excludedSet.add(label0);
		// Set with IndexedLabel not previously specified
		assertTrue(
				"False returned when adding Set with label not previously specified.",
				labelPattern.addExcludedLabels(inputSet));
		assertEquals("Incorrect Set of excluded Labels returned.",
				labelPattern.getExcludedLabels(), excludedSet);
		// Set with IndexedLabel previously specified
		assertFalse(
				"True returned when adding Set with no labels not previously specified.",
				labelPattern.addExcludedLabels(inputSet));
		assertEquals("Incorrect Set of excluded Labels returned.",
				labelPattern.getExcludedLabels(), excludedSet);

		// Second round: the input is {0, 1} and 0 is already excluded. The call must still return
		// true because 1 is new, and false when the same input is added again.
		inputSet.clear();
		inputSet.add(label0);
		inputSet.add(label1);
		excludedSet.clear();
		excludedSet.add(label0);
		excludedSet.add(label1);
		// Set with IndexedLabel not previously specified
		assertTrue(
				"False returned when adding Set with label not previously specified.",
				labelPattern.addExcludedLabels(inputSet));
		assertEquals("Incorrect Set of excluded Labels returned.",
				labelPattern.getExcludedLabels(), excludedSet);
		// Set with IndexedLabel previously specified
		assertFalse(
				"True returned when adding Set with no labels not previously specified.",
				labelPattern.addExcludedLabels(inputSet));
		assertEquals("Incorrect Set of excluded Labels returned.",
				labelPattern.getExcludedLabels(), excludedSet);
	}

	/**
	 * The same add contract applies to excluded sub-patterns, using the first two valid pattern
	 * strings. The test needs those two strings to parse into unequal patterns, otherwise the
	 * second add would return false.
	 */
	public void testIndexedNotClassSetLabelPatternAddExcludedLabelPattern() {
		NotClassSetLabelPatternInterface labelPattern = null, originalLabelPattern = null;
		LabelPatternInterface indexedLabelPattern0 = null;
		Set<LabelPatternInterface> excludedLabelPatternsSet = null;
		boolean addLabelPatternAnswer = false;

		labelPattern = factory
				.createNotClassSetLabelPatternInterface();
		factory.createClassSetLabelPatternInterface();
		factory.createNotClassSetLabelPatternInterface();

		try {
			// A null sub-pattern must throw NullPointerException.
			labelPattern.addExcludedLabelPattern(null);

			// This code should not be reached.
			// If control is transferred here, something is wrong.
			fail("NullPointerException not thrown on null input. The failure of this test invalidates other tests.");
		} catch (NullPointerException exception) {
			// Expected
		}

		try {
			// The sub-pattern is parsed from a plain pattern string, not from a negated "~{...}"
			// string.
			indexedLabelPattern0 = factory
					.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPattern. The failure of this test invalidates other tests.");
		}

		excludedLabelPatternsSet = new HashSet<LabelPatternInterface>();
		excludedLabelPatternsSet.add(indexedLabelPattern0);
		// IndexedLabelPattern not previously specified
		assertTrue(
				"False returned on LabelPattern not previously specified input. The failure of this test invalidates other tests.",
				labelPattern.addExcludedLabelPattern(indexedLabelPattern0));
		// Here the expected set is the first argument, so the HashSet's equals decides the
		// comparison.
		assertEquals(
				"Incorrect Set of excluded LabelPatterns returned. The failure of this test invalidates other tests.",
				excludedLabelPatternsSet,
				labelPattern.getExcludedLabelPatterns());
		// IndexedLabelPattern previously specified
		assertFalse(
				"True returned on LabelPattern that was previously specified input. The failure of this test invalidates other tests.",
				labelPattern.addExcludedLabelPattern(indexedLabelPattern0));
		assertEquals(
				"Incorrect Set of excluded LabelPatterns returned. The failure of this test invalidates other tests.",
				excludedLabelPatternsSet,
				labelPattern.getExcludedLabelPatterns());

		// The variable is reassigned to the second pattern; the first stays in both the pattern
		// and the expected set, so the expected set grows to two entries.
		try {
			indexedLabelPattern0 = factory
					.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPattern. The failure of this test invalidates other tests.");
		}

		excludedLabelPatternsSet.add(indexedLabelPattern0);
		// IndexedLabelPattern not previously specified
		assertTrue(
				"False returned on LabelPattern not previously specified input. The failure of this test invalidates other tests.",
				labelPattern.addExcludedLabelPattern(indexedLabelPattern0));
		assertEquals(
				"Incorrect Set of excluded LabelPatterns returned. The failure of this test invalidates other tests.",
				excludedLabelPatternsSet,
				labelPattern.getExcludedLabelPatterns());
	}

	/**
	 * The bulk form for sub-patterns follows the same contract: true when any member of the input
	 * is new, false when none are.
	 */
	public void testIndexedNotClassSetLabelPatternAddExcludedLabelPatterns() {
		LabelPatternInterface indexedLabelPattern0 = null, indexedLabelPattern1 = null;
		NotClassSetLabelPatternInterface labelPattern = null;
		Set<LabelPatternInterface> inputSet, excludedLabelPatternsSet, originalSet;
		inputSet = excludedLabelPatternsSet = originalSet = null;
		boolean addLabelPatternsAnswer = false;

		try {
			indexedLabelPattern0 = factory
					.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
			indexedLabelPattern1 = factory
					.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPatterns.");
		}

		labelPattern = factory
				.createNotClassSetLabelPatternInterface();
		factory.createClassSetLabelPatternInterface();
		factory.createNotClassSetLabelPatternInterface();

		// Check null
		try {
			// A null collection must throw NullPointerException.
			labelPattern.addExcludedLabelPatterns(null);

			// This code should not be reached.
			// If control is transferred here, something is wrong.
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
			// Expected
		}

		inputSet = new HashSet<LabelPatternInterface>();
		inputSet.add(indexedLabelPattern0);
		excludedLabelPatternsSet = new HashSet<LabelPatternInterface>();
		excludedLabelPatternsSet.add(indexedLabelPattern0);
		// Set with IndexedLabelPattern not previously specified
		assertTrue(
				"False returned when adding Set with LabelPattern not previously specified.",
				labelPattern.addExcludedLabelPatterns(inputSet));
		assertEquals("Incorrect Set of excluded LabelPatterns returned.",
				labelPattern.getExcludedLabelPatterns(),
				excludedLabelPatternsSet);
		// Set with IndexedLabelPattern previously specified
		assertFalse(
				"True returned when adding Set with no LabelPatterns not previously specified.",
				labelPattern.addExcludedLabelPatterns(inputSet));
		assertEquals("Incorrect Set of excluded LabelPatterns returned.",
				labelPattern.getExcludedLabelPatterns(),
				excludedLabelPatternsSet);

		// The input becomes {pattern 0, pattern 1}. Pattern 0 is already present, so true is
		// expected only because pattern 1 is new.
		inputSet.add(indexedLabelPattern1);
		excludedLabelPatternsSet.add(indexedLabelPattern1);
		// Set with IndexedLabelPattern not previously specified
		assertTrue(
				"False returned when adding Set with LabelPattern not previously specified.",
				labelPattern.addExcludedLabelPatterns(inputSet));
		assertEquals("Incorrect Set of excluded LabelPatterns returned.",
				labelPattern.getExcludedLabelPatterns(),
				excludedLabelPatternsSet);
		// Set with IndexedLabelPatterns previously specified
		assertFalse(
				"True returned when adding Set with no LabelPatterns not previously specified.",
				labelPattern.addExcludedLabelPatterns(inputSet));
		assertEquals("Incorrect Set of excluded LabelPatterns returned.",
				labelPattern.getExcludedLabelPatterns(),
				excludedLabelPatternsSet);
	}

	/**
	 * getExcludedLabels must return only plain labels. An empty pattern gives an empty set, "~{0}"
	 * gives {0}, "~{0,1}" gives {0, 1}, and a nested pattern inside the braces must go to the
	 * sub-pattern collection, not into the label set.
	 */
	public void testIndexedNotClassSetLabelPatternGetExcludedLabels() {
		NotClassSetLabelPatternInterface labelPattern = null;
		Set<IndexedLabel> labelPatternAnswer, answer;
		labelPatternAnswer = answer = null;
		IndexedLabel label0, label1;
		label0 = label1 = null;

		try {
			label0 = factory.createLabelInterface(0);
			label1 = factory.createLabelInterface(1);
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown while creating IndexedLabels. The failure of this test invalidates other tests.");
		}

		// Check no Labels
		labelPattern = factory
				.createNotClassSetLabelPatternInterface();
		// A pattern built empty by the factory must report no excluded labels.
		assertTrue(
				"Non-empty Set returned from empty LabelPattern. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabels().isEmpty());

		// Check 1 IndexedLabel
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{0}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		// The expected set grows step by step: {0} here, then {0, 1} once label 1 is added.
		answer = new HashSet<IndexedLabel>();
		answer.add(label0);
		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<IndexedLabel> with 1 IndexedLabel. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabels(), answer);

		// Check 2 IndexedLabels
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{0,1}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		answer.add(label1);
		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<IndexedLabel> with 2 IndexedLabels. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabels(), answer);

		// Check 2 IndexedLabels and 1 IndexedLabelPattern
		try {
			// The string is "~{0,1," followed by the first valid pattern string and "}". The
			// parser must split the contents of the braces into label 0, label 1 and one
			// sub-pattern.
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{0,1,"
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		// Answer is still 2 IndexedLabels
		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<IndexedLabel> with 2 IndexedLabels and an IndexedLabelPattern. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabels(), answer);
	}

	/**
	 * This mirrors the previous test for sub-patterns: the trailing "0" in the last string must be
	 * sorted into the labels, leaving the sub-pattern set at two.
	 */
	public void testIndexedNotClassSetLabelPatternGetExcludedLabelPatterns() {
		NotClassSetLabelPatternInterface labelPattern = null;
		Set<LabelPatternInterface> labelPatternAnswer, answer;
		labelPatternAnswer = answer = null;
		LabelPatternInterface indexedLabelPattern0 = null, indexedLabelPattern1 = null;

		try {
			indexedLabelPattern0 = factory
					.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
			indexedLabelPattern1 = factory
					.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPatterns. The failure of this test invalidates other tests.");
		}

		// Check no LabelPatterns
		labelPattern = factory
				.createNotClassSetLabelPatternInterface();
		// A pattern built empty by the factory must report no excluded sub-patterns.
		assertTrue(
				"Non-empty Set returned from empty LabelPattern. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabelPatterns().isEmpty());

		// Check 1 IndexedLabelPattern
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{"
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		answer = new HashSet<LabelPatternInterface>();
		answer.add(indexedLabelPattern0);
		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<IndexedLabel> with 1 IndexedLabelPattern. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabelPatterns(), answer);

		// Check 2 LabelPatterns
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{"
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + ","
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1] + "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		answer.add(indexedLabelPattern1);
		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<IndexedLabel> with 2 IndexedLabelPatterns. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabelPatterns(), answer);

		// Check 2 LabelPatterns and 1 IndexedLabel
		try {
			// The string is "~{" + pattern 0 + "," + pattern 1 + ",0}", so two sub-patterns and
			// one label are parsed.
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{"
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + ","
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1] + "," + "0"
							+ "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		// Answer is still 2 IndexedLabelPatterns
		assertEquals(
				"Incorrect Set returned from NotClassSetLabelPattern<IndexedLabel> with 2 IndexedLabels and an IndexedLabelPattern. The failure of this test invalidates other tests.",
				labelPattern.getExcludedLabelPatterns(), answer);
	}

	/**
	 * removeExcludedLabel returns whether a label was actually removed. It must return false on an
	 * empty pattern and false for label 1 on "~{0}", leaving the set as it was, then true for
	 * label 0, leaving the set empty.
	 */
	public void testIndexedNotClassSetLabelPatternRemoveExcludedLabel() {
		NotClassSetLabelPatternInterface labelPattern = null;
		Set<IndexedLabel> originalLabelPatternsSet;
		originalLabelPatternsSet = null;
		IndexedLabel label0, label1;
		label0 = label1 = null;
		boolean returnedAnswer = false;

		labelPattern = factory
				.createNotClassSetLabelPatternInterface();

		try {
			label0 = factory.createLabelInterface(0);
			label1 = factory.createLabelInterface(1);
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown while creating IndexedLabel.");
		}

		try {
			// A null label must throw NullPointerException even on an empty pattern.
			labelPattern.removeExcludedLabel(null);

			// This code should not be reached.
			// If control is transferred here, something is wrong.
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
			// Expected
		}

		// IndexedLabel does not exist as an excluded label
		assertFalse(
				"True returned on removing a Label from an empty LabelPattern.",
				labelPattern.removeExcludedLabel(label0));
		// The failed removal must not put anything into the excluded set.
		assertTrue(
				"Non-empty Set of excluded Labels returned for empty LabelPattern.",
				labelPattern.getExcludedLabels().isEmpty());

		// IndexedLabel exists as an excluded label
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{0}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>.");
		}

		// The set is read before the removal attempt so that it can be compared with the set read
		// afterwards.
		originalLabelPatternsSet = labelPattern.getExcludedLabels();

		// Remove an IndexedLabel that was not previously specified
		assertFalse(
				"True returned when removing Label that had not been specified.",
				labelPattern.removeExcludedLabel(label1));
		assertEquals(
				"Set of excluded Labels was changed when removing a Label that had not been specified.",
				originalLabelPatternsSet, labelPattern.getExcludedLabels());

		// Remove an IndexedLabel that was previously specified
		assertTrue("False returned when removing Label that had been specified.",
				labelPattern.removeExcludedLabel(label0));
		assertTrue(
				"Incorrect Set of excluded Labels was returned after removing a Label.",
				labelPattern.getExcludedLabels().isEmpty());
	}

	/**
	 * Removal of sub-patterns follows the same true-only-when-removed contract. An empty class-set
	 * pattern or an empty negated pattern removed from an empty pattern must give false.
	 */
	public void testIndexedNotClassSetLabelPatternRemoveExcludedLabelPattern() {
		NotClassSetLabelPatternInterface labelPattern = null, originalLabelPattern = null;
		Set<LabelPatternInterface> originalLabelPatternsSet;
		originalLabelPatternsSet = null;
		LabelPatternInterface indexedLabelPattern0 = null, indexedLabelPattern1 = null;
		boolean returnedAnswer = false;

		labelPattern = factory
				.createNotClassSetLabelPatternInterface();

		try {
			indexedLabelPattern0 = factory
					.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
			indexedLabelPattern1 = factory
					.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPattern.");
		}

		try {
			labelPattern.removeExcludedLabelPattern(null);

			// This code should not be reached.
			// If control is transferred here, something is wrong.
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
			// Expected
		}

		// Remove ClassSetLabelPattern with LabelPattern that has no excluded
		// LabelPatterns
		assertFalse(
				"True returned when removing ClassSetLabelPattern.",
				labelPattern
						.removeExcludedLabelPattern(factory
								.createClassSetLabelPatternInterface()));
		assertFalse(
				"True returned when removing NotClassSetLabelPattern.",
				labelPattern
						.removeExcludedLabelPattern(factory
								.createNotClassSetLabelPatternInterface()));
		// Removing a real sub-pattern from an empty pattern must also return false and leave the
		// collection empty.
		assertFalse(
				"True returned on removing a LabelPattern from an empty LabelPattern.",
				labelPattern.removeExcludedLabelPattern(indexedLabelPattern0));
		assertTrue(
				"Non-empty Set of excluded Labels returned for empty LabelPattern.",
				labelPattern.getExcludedLabelPatterns().isEmpty());

		// Remove LabelPatterns with LabelPattern that has a non-empty excluded
		// LabelPatterns Set
		try {
			// "~{" + pattern 0 + "}" excludes pattern 0 only, so removing pattern 1 returns false
			// and leaves the set unchanged, while removing pattern 0 returns true and empties it.
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{"
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>.");
		}

		originalLabelPatternsSet = labelPattern.getExcludedLabelPatterns();

		// Remove a LabelPattern that was not previously specified
		assertFalse(
				"True returned when removing LabelPattern that had not been specified.",
				labelPattern.removeExcludedLabelPattern(indexedLabelPattern1));
		assertEquals(
				"Set of excluded Labels was changed when removing a LabelPattern that had not been specified.",
				originalLabelPatternsSet,
				labelPattern.getExcludedLabelPatterns());

		// Remove a LabelPattern that was previously specified
		assertTrue(
				"False returned when removing LabelPattern that had been specified.",
				labelPattern.removeExcludedLabelPattern(indexedLabelPattern0));
		assertTrue(
				"Incorrect Set of excluded LabelPatterns was returned after removing a LabelPattern.",
				labelPattern.getExcludedLabelPatterns().isEmpty());
	}

	/**
	 * removeExcludedLabels returns true when at least one label in the argument was removed and
	 * false when none were. Each case uses a freshly parsed pattern so that earlier removals do
	 * not affect it.
	 */
	public void testIndexedNotClassSetLabelPatternRemoveExcludedLabels() {
		NotClassSetLabelPatternInterface labelPattern = null;
		NotClassSetLabelPatternInterface originalLabelPattern = null;
		Set<IndexedLabel> originalLabelPatternsSet, labelsToRemoveSet, labelPatternsSet;
		originalLabelPatternsSet = labelsToRemoveSet = labelPatternsSet = null;
		IndexedLabel label0, label1;
		label0 = label1 = null;
		boolean returnedAnswer = false;

		try {
			label0 = factory.createLabelInterface(0);
			label1 = factory.createLabelInterface(1);
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown while creating IndexedLabels.");
		}

		labelPattern = factory
				.createNotClassSetLabelPatternInterface();
		try {
			labelPattern.removeExcludedLabels(null);

			// This code should not be reached.
			// If control is transferred here, something is wrong.
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
			// Expected
		}

		// Set with IndexedLabel that does not exist as an excluded label
		labelsToRemoveSet = new HashSet<IndexedLabel>();
		labelsToRemoveSet.add(label0);
		// On an empty pattern, the input {0} removes nothing, so false is expected and the set
		// stays empty.
		assertFalse(
				"True returned when removing Set with label not previously specified.",
				labelPattern.removeExcludedLabels(labelsToRemoveSet));
		assertTrue("Incorrect Set of excluded Labels returned.",
				labelPattern.getExcludedLabels().isEmpty());

		// Set with IndexedLabel that exists as an excluded label
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{0}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>.");
		}

		// The removal set still holds only label 0 from the step above; on "~{0}" it removes the
		// only excluded label.
		assertTrue(
				"False returned when removing Set with no labels not previously specified.",
				labelPattern.removeExcludedLabels(labelsToRemoveSet));
		assertTrue("Incorrect Set of excluded Labels returned.",
				labelPattern.getExcludedLabels().isEmpty());

		// Set with one specified and one unspecified IndexedLabel
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{0}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>.");
		}

		// New input {0, 1}. On "~{0}" only label 0 is present; the call still returns true, and
		// the absent label 1 causes no error.
		labelsToRemoveSet = new HashSet<IndexedLabel>();
		labelsToRemoveSet.add(label0);
		labelsToRemoveSet.add(label1);
		assertTrue(
				"False returned when removing Set with label not previously specified.",
				labelPattern.removeExcludedLabels(labelsToRemoveSet));
		assertTrue("Incorrect Set of excluded Labels returned.",
				labelPattern.getExcludedLabels().isEmpty());

		// Set with all specified IndexedLabels
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{0,"
							+ "1" + "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>.");
		}

		// The same {0, 1} input on "~{0,1}" removes both labels, leaving the set empty.
		assertTrue(
				"False returned when removing Set with no labels not previously specified.",
				labelPattern.removeExcludedLabels(labelsToRemoveSet));
		assertTrue("Incorrect Set of excluded Labels returned.",
				labelPattern.getExcludedLabels().isEmpty());

		// Remove one of two specified IndexedLabels
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{0,"
							+ "1" + "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>.");
		}

		// Removing {0} from {0, 1} must leave exactly {1}, which labelPatternsSet holds as the
		// expected remainder.
		labelsToRemoveSet = new HashSet<IndexedLabel>();
		labelsToRemoveSet.add(label0);
		labelPatternsSet = new HashSet<IndexedLabel>();
		labelPatternsSet.add(label1);
		assertTrue(
				"False returned when removing Set with only Labels that were previously specified.",
				labelPattern.removeExcludedLabels(labelsToRemoveSet));
		assertEquals("Incorrect Set of excluded Labels returned.",
				labelPatternsSet, labelPattern.getExcludedLabels());
	}

	/**
	 * The bulk sub-pattern removal is checked the same way: true when any member was removed, with
	 * the remaining collection compared after each call.
	 */
	public void testIndexedNotClassSetLabelPatternRemoveExcludedLabelPatterns() {
		NotClassSetLabelPatternInterface labelPattern = null;
		NotClassSetLabelPatternInterface originalLabelPattern = null;
		Set<LabelPatternInterface> originalLabelPatternsSet, labelsToRemoveSet, labelPatternsSet;
		originalLabelPatternsSet = labelsToRemoveSet = labelPatternsSet = null;
		LabelPatternInterface indexedLabelPattern0 = null, indexedLabelPattern1 = null;
		boolean returnedAnswer = false;

		try {
			indexedLabelPattern0 = factory
					.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
			indexedLabelPattern1 = factory
					.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPatterns.");
		}

		labelPattern = factory
				.createNotClassSetLabelPatternInterface();
		try {
			// A null collection must throw NullPointerException.
			labelPattern.removeExcludedLabelPatterns(null);

			// This code should not be reached.
			// If control is transferred here, something is wrong.
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
			// Expected
		}

		// Set with ClassSetLabelPattern does not exist as an excluded
		// LabelPattern
		labelsToRemoveSet = new HashSet<LabelPatternInterface>();
		// A fresh empty class-set pattern, and after it an empty negated one, must match nothing
		// in an empty exclusion collection, so both calls return false.
		labelsToRemoveSet.add(factory
				.createClassSetLabelPatternInterface());
		assertFalse(
				"True returned when removing Set with ClassSetLabelPatternInterface input.",
				labelPattern.removeExcludedLabelPatterns(labelsToRemoveSet));

		// Set with NotClassSetLabelPattern does not exist as an excluded
		// LabelPattern
		labelsToRemoveSet = new HashSet<LabelPatternInterface>();
		labelsToRemoveSet.add(factory
				.createNotClassSetLabelPatternInterface());
		assertFalse(
				"True returned when removing Set with NotClassSetLabelPatternInterface input.",
				labelPattern.removeExcludedLabelPatterns(labelsToRemoveSet));

		// Set with IndexedLabelPattern does not exist as an excluded LabelPattern
		labelsToRemoveSet = new HashSet<LabelPatternInterface>();
		labelsToRemoveSet.add(indexedLabelPattern0);
		// Pattern 0 is not yet excluded, so false is expected and the collection stays empty.
		assertFalse(
				"True returned when removing Set with LabelPattern not previously specified.",
				labelPattern.removeExcludedLabelPatterns(labelsToRemoveSet));
		assertTrue("Incorrect Set of excluded LabelPatterns returned.",
				labelPattern.getExcludedLabelPatterns().isEmpty());

		// Set with IndexedLabelPattern that exists as an excluded
		// IndexedLabelPattern
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{"
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>.");
		}

		// The removal set still holds only pattern 0 from the step above; on "~{pattern 0}" it
		// removes the only sub-pattern.
		assertTrue(
				"False returned when removing Set with only LabelPatterns previously specified.",
				labelPattern.removeExcludedLabelPatterns(labelsToRemoveSet));
		assertTrue("Incorrect Set of excluded LabelPatterns returned.",
				labelPattern.getExcludedLabelPatterns().isEmpty());

		// Set with one specified and one unspecified IndexedLabelPattern
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{"
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>.");
		}

		// Pattern 1 is added to the same set, making it {pattern 0, pattern 1}. On "~{pattern 0}"
		// only pattern 0 is present, and true is still expected.
		labelsToRemoveSet.add(indexedLabelPattern1);
		assertTrue(
				"False returned when removing Set with LabelPattern previously specified.",
				labelPattern.removeExcludedLabelPatterns(labelsToRemoveSet));
		assertTrue("Incorrect Set of excluded LabelPatterns returned.",
				labelPattern.getExcludedLabelPatterns().isEmpty());

		// Set with all specified IndexedLabelPatterns
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{"
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + ","
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1] + "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>.");
		}
		// The same two-member set on a pattern holding both sub-patterns removes both, leaving the
		// collection empty.
		assertTrue(
				"False returned when removing Set with only LabelPatterns that were previously specified.",
				labelPattern.removeExcludedLabelPatterns(labelsToRemoveSet));
		assertTrue("Incorrect Set of excluded LabelPatterns returned.",
				labelPattern.getExcludedLabelPatterns().isEmpty());

		// Remove one of two specified IndexedLabelPatterns
		try {
			labelPattern = (NotClassSetLabelPatternInterface) factory
					.createLabelPatternInterface("~{"
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + ","
							+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1] + "}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating NotClassSetLabelPattern<IndexedLabel>.");
		}
		// A new removal set {pattern 0}; after the call only pattern 1 may remain, as
		// labelPatternsSet records.
		labelsToRemoveSet = new HashSet<LabelPatternInterface>();
		labelsToRemoveSet.add(indexedLabelPattern0);
		labelPatternsSet = new HashSet<LabelPatternInterface>();
		labelPatternsSet.add(indexedLabelPattern1);
		assertTrue(
				"False returned when removing Set with only LabelPatterns that were previously specified.",
				labelPattern.removeExcludedLabelPatterns(labelsToRemoveSet));
		assertEquals("Incorrect Set of excluded LabelPatterns returned.",
				labelPatternsSet, labelPattern.getExcludedLabelPatterns());
	}

}
