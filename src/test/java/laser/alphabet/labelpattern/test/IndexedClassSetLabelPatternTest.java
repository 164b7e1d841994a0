/*
 * Exercises the class-set label pattern over indexed labels through the inherited factory. The
 * factory builds patterns from strings such as "{0}", "{0,1}" or "{75-300}", labels from integer
 * indices, empty class-set patterns and alphabets of a given size. Each test method builds its own
 * objects, so no test reads state left by another, though several failure messages mark a test as
 * a prerequisite for the rest. The checks cover cloning, ordering, equality, hashing and string
 * round trips, then adding, reading and removing the two held sets of included labels and included
 * sub-patterns, and finally how getMatchingLabels unions both sets and clips the result to an
 * alphabet. Expected sets are built from separately created objects, so every comparison relies on
 * labels and patterns being equal by content.
 */
package laser.alphabet.labelpattern.test;

import java.util.HashSet;
import java.util.Set;

import laser.alphabet.IndexedLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;

public class IndexedClassSetLabelPatternTest extends AbstractIndexedLabelPatternTest {

	/**
	 * The override only delegates to the superclass and adds no fixture of its own, so
	 * this.factory, which each test method reads, is whatever the superclass prepares.
	 */
	@Override
	protected void setUp() {
		super.setUp();
	}

	/**
	 * For every string in validIndexedClassSetLabelPatternStrings the clone must be a different
	 * object that is still equal to its source. clone therefore has to produce a distinct
	 * instance, and equals must compare content rather than identity.
	 */
	public void testIndexedClassSetLabelPatternClone() {

		// Both locals are typed Object, so each use casts to LabelPatternInterface; assertEquals
		// still dispatches to the pattern's own equals through Object.equals.
		Object labelPatternOne = null;
		Object labelPatternTwo = null;
		try {
			for (int i = 0; i < IndexedLabelPatternTestParameters.validIndexedClassSetLabelPatternStrings.length; i++) {
				labelPatternOne = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedClassSetLabelPatternStrings[i]);
				labelPatternTwo = ((LabelPatternInterface) labelPatternOne).clone();
				assertNotSame("Reference to same Object was returned.", labelPatternTwo, labelPatternOne);
				assertEquals("Clone ClassSetLabelPattern<IndexedLabel> " + ((LabelPatternInterface) labelPatternTwo).toString() + " was not equal to original ClassSetLabelPattern<IndexedLabel> " + ((LabelPatternInterface) labelPatternOne).toString() + ".", labelPatternTwo, labelPatternOne);
			}
		} catch (LabelPatternInterfaceException exception) {
			// A checked parse exception becomes an assertion failure, and because fail throws, the
			// loop stops at the first string that does not parse.
			fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<IndexedLabel>.");
		}
		
	}

	/**
	 * Single-label patterns "{0}", "{1}" and "{2}" must order by their index. Only the sign of
	 * nonzero results is checked, but a self-comparison must return exactly 0 because assertEquals
	 * compares the int with the literal 0.
	 */
	public void testIndexedClassSetLabelPatternCompareTo() {

		LabelPatternInterface categoryZero = null;
		LabelPatternInterface categoryOne = null;
		LabelPatternInterface categoryTwo = null;
		try {
			categoryZero = this.factory.createLabelPatternInterface("{0}");
			categoryOne = this.factory.createLabelPatternInterface("{1}");
			categoryTwo = this.factory.createLabelPatternInterface("{2}");
		} catch (LabelPatternInterfaceException exception) {
			fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<IndexedLabel>.");
		}
		
		// A null argument must raise NullPointerException; if compareTo returns normally, the
		// following fail ends the test.
		try {
			categoryZero.compareTo(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
		}
		
		//positive tests
		assertTrue("Expected a positive integer. " + categoryTwo.compareTo(categoryZero) + " was returned.", categoryTwo.compareTo(categoryZero) > 0);
		// Each larger-over-smaller pair must give a positive result, including the adjacent pairs
		// {2}/{1} and {1}/{0}. The same pairs are checked reversed in the negative group, so the
		// sign must flip when the operands swap.
		assertTrue("Expected a positive integer. " + categoryTwo.compareTo(categoryOne) + " was returned.", categoryTwo.compareTo(categoryOne) > 0);
		assertTrue("Expected a positive integer. " + categoryOne.compareTo(categoryZero) + " was returned.", categoryOne.compareTo(categoryZero) > 0);
		
		// zero tests
		assertEquals("Expected 0. " + categoryZero.compareTo(categoryZero) + " was returned.", categoryZero.compareTo(categoryZero), 0);
		// Comparing a pattern with itself must yield 0 for all three patterns, which keeps
		// compareTo consistent with the equality checked in the next test.
		assertEquals("Expected 0. " + categoryOne.compareTo(categoryOne) + " was returned.", categoryOne.compareTo(categoryOne), 0);
		assertEquals("Expected 0. " + categoryTwo.compareTo(categoryTwo) + " was returned.", categoryTwo.compareTo(categoryTwo), 0);

		//negative tests
		assertTrue("Expected a negative integer. " + categoryZero.compareTo(categoryOne) + " was returned.", categoryZero.compareTo(categoryOne) < 0);
		// Reversed operands must give negative results, e.g. {0} against {2} must be below zero
		// because {2} against {0} was above it.
		assertTrue("Expected a negative integer. " + categoryZero.compareTo(categoryTwo) + " was returned.", categoryZero.compareTo(categoryTwo) < 0);
		assertTrue("Expected a negative integer. " + categoryOne.compareTo(categoryTwo) + " was returned.", categoryOne.compareTo(categoryTwo) < 0);

	}

	/**
	 * equals must return false for null and for a plain Object, true for two patterns parsed from
	 * the same string, and false for all six ordered pairs of distinct single-label patterns.
	 */
	public void testIndexedClassSetLabelPatternEquals() {

		LabelPatternInterface categoryZero = null;
		LabelPatternInterface categoryOne = null;
		LabelPatternInterface categoryTwo = null;
		try {
			categoryZero = this.factory.createLabelPatternInterface("{0}");
			categoryOne = this.factory.createLabelPatternInterface("{1}");
			categoryTwo = this.factory.createLabelPatternInterface("{2}");
		} catch (LabelPatternInterfaceException exception) {
			fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		
		//fail tests
		assertFalse("True returned on null input. The failure of this test invalidates other tests.", categoryZero.equals(null));
		// A foreign type must produce false rather than an exception such as ClassCastException,
		// because any exception ends the test with an error.
		assertFalse("True returned on non-ClassSetLabelPattern<IndexedLabel> input. The failure of this test invalidates other tests.", categoryZero.equals(new Object()));
		
		//positive test
		for (int i = 0; i < IndexedLabelPatternTestParameters.validIndexedClassSetLabelPatternStrings.length; i++) {
			LabelPatternInterface currentLhs = null;
			LabelPatternInterface currentRhs = null;
			try {
				currentLhs = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedClassSetLabelPatternStrings[i]);
				currentRhs = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedClassSetLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException exception) {
				fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
			}
			assertEquals("False returned on equal ClassSetLabelPattern<IndexedLabel>s " + currentLhs.toString() + " and " + currentRhs.toString() + "," + " The failure of this test invalidates other tests.", currentLhs, currentRhs);
		}
		
		//fail tests
		assertFalse("True returned on unequal ClassSetLabelPattern<IndexedLabel>s " + categoryZero.toString() + " and " +  categoryOne.toString() + "." + " The failure of this test invalidates other tests.", categoryZero.equals(categoryOne));
		// The six ordered pairs among {0}, {1} and {2} are each checked, so inequality must hold
		// whichever operand equals is called on.
		assertFalse("True returned on unequal ClassSetLabelPattern<IndexedLabel>s " + categoryZero.toString() + " and " +  categoryTwo.toString() + "." + " The failure of this test invalidates other tests.", categoryZero.equals(categoryTwo));
		assertFalse("True returned on unequal ClassSetLabelPattern<IndexedLabel>s " + categoryOne.toString() + " and " +  categoryZero.toString() + "." + " The failure of this test invalidates other tests.", categoryOne.equals(categoryZero));
		assertFalse("True returned on unequal ClassSetLabelPattern<IndexedLabel>s " + categoryOne.toString() + " and " +  categoryTwo.toString() + "." + " The failure of this test invalidates other tests.", categoryOne.equals(categoryTwo));
		assertFalse("True returned on unequal ClassSetLabelPattern<IndexedLabel>s " + categoryTwo.toString() + " and " +  categoryZero.toString() + "." + " The failure of this test invalidates other tests.", categoryTwo.equals(categoryZero));
		assertFalse("True returned on unequal ClassSetLabelPattern<IndexedLabel>s " + categoryTwo.toString() + " and " +  categoryOne.toString() + "." + " The failure of this test invalidates other tests.", categoryTwo.equals(categoryOne));
		
	}
	
	/**
	 * getMatchingLabels must return the union of the explicitly included labels and the labels
	 * matched by included sub-patterns, restricted to an alphabet built with size 150. The
	 * expectations treat the valid indices as 0 through 149: index 150 never appears in an
	 * expected set, and a range such as {75-300} contributes only 75 through 149. Three blocks
	 * cover explicit labels only, sub-patterns only, and mixes of both.
	 */
	public void testIndexedClassSetLabelPatternGetMatchingLabels() {
		
		AlphabetInterface alphabet = null;
		// These bounds feed the range strings below: 75 lies inside the alphabet, 149 is the last
		// index the expectations include, and 300 lies beyond it. Ranges can therefore start
		// mid-alphabet, start past its end, or run past it.
		int nullThroughLowerBoundTestValue = 75;
		int lowerBoundThroughUpperBoundTestValue = 149;
		int upperBoundThroughExcessTestValue = 300;
		
		// An empty pattern suffices for the null check, because the call must throw for a null
		// alphabet before the pattern's content matters.
		ClassSetLabelPatternInterface placeHolder = this.factory.createClassSetLabelPatternInterface();
		
		try {
			// This runs before the alphabet is created, so it depends only on the null argument
			// and on nothing the later steps set up.
			placeHolder.getMatchingLabels(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception1) {
		}
		try {
			// Size 150 fixes the index range every later expectation assumes, 0 through 149.
			// Changing it means updating each loop bound of 150 and each use of 150 as the
			// out-of-range label.
			alphabet = this.factory.createAlphabetInterface(150);
		} catch (AlphabetInterfaceException exception9) {
			fail("AlphabetInterfaceException thrown when creating IndexedAlphabet.");
		}
		
		try {
			//Positive test
			ClassSetLabelPatternInterface labelPattern0 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected0 = new HashSet<IndexedLabel>();
			
			// Labels come from boxed indices through the factory. The expected sets in the later
			// blocks are filled with freshly created labels, so set equality depends on
			// IndexedLabel equals and hashCode comparing by index.
			IndexedLabel category0 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern0.addIncludedLabel(category0);
			
			expected0.add(category0);
			// A pattern holding only label 0 must match exactly {0}; nothing else from the
			// 150-label alphabet may leak in.
			Set actual0 = labelPattern0.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern0.toString() + ".", expected0, actual0);
			
			ClassSetLabelPatternInterface labelPattern1 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected1 = new HashSet<IndexedLabel>();
			
			// The pattern {0,3} has both indices inside 0 to 149, so both come back and the result
			// holds two labels.
			IndexedLabel category01 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern1.addIncludedLabel(category01);
			expected1.add(category01);
			
			IndexedLabel category1 = this.factory.createLabelInterface(Integer.valueOf(3));
			labelPattern1.addIncludedLabel(category1);
			expected1.add(category1);
			
			Set actual1 = labelPattern1.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern1.toString() + ".", expected1, actual1);
			
			//fail test
			ClassSetLabelPatternInterface labelPattern2 = this.factory.createClassSetLabelPatternInterface();
			HashSet<IndexedLabel> expected2 = new HashSet<IndexedLabel>();
			// Index 150 is one past the last index the expectations accept, so a pattern holding
			// only that label must yield an empty set; expected2 is left empty on purpose.
			IndexedLabel category2 = this.factory.createLabelInterface(Integer.valueOf(150));
			labelPattern2.addIncludedLabel(category2);
			
			Set actual2 = labelPattern2.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern2.toString() + ".", expected2, actual2);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern3 = this.factory.createClassSetLabelPatternInterface();
			// For {0,150} the result must be {0}. Out-of-range labels are dropped one by one while
			// in-range ones are kept, so category31 is deliberately not added to expected3.
			Set<IndexedLabel> expected3 = new HashSet<IndexedLabel>();
			
			IndexedLabel category30 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern3.addIncludedLabel(category30);
			expected3.add(category30);
			
			IndexedLabel category31 = this.factory.createLabelInterface(Integer.valueOf(150));
			labelPattern3.addIncludedLabel(category31);
			
			Set actual3 = labelPattern3.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern3.toString() + ".", expected3, actual3);
			
		} catch (LabelPatternInterfaceException LPHEexception) {
			fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<IndexedLabel>.");
		} catch (AlphabetInterfaceException AHEexception) {
			fail("AlphabetInterfaceException thrown when creating IndexedLabel.");
		}
		
		// Second block: sub-patterns only. Range strings are built by concatenation, e.g. "{" + 75
		// + "-" + 300 + "}" gives "{75-300}".
		try {
			// Positive test
			ClassSetLabelPatternInterface labelPattern0 = this.factory.createClassSetLabelPatternInterface();
			HashSet<IndexedLabel> expected0 = new HashSet<IndexedLabel>();
			// "{150-300}" lies wholly beyond index 149, so it matches nothing and the result must
			// be an empty set rather than null.
			labelPattern0.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{150-" + upperBoundThroughExcessTestValue + "}"));
			
			Set actual0 = labelPattern0.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern0.toString() + ".", expected0, actual0);
			
			ClassSetLabelPatternInterface labelPattern1 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected1 = new HashSet<IndexedLabel>();
			// "{75-300}" clips to 75 through 149, and the loop below creates those 149 − 75 + 1 =
			// 75 labels. Since 75 is present, the lower bound of a range is inclusive.
			labelPattern1.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{" + nullThroughLowerBoundTestValue + "-" + upperBoundThroughExcessTestValue + "}"));
			for (int i = nullThroughLowerBoundTestValue; i < 150; i++) {
				expected1.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			}
			
			Set actual1 = labelPattern1.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern1.toString() + ".", expected1, actual1);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern2 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected2 = new HashSet<IndexedLabel>();
			// Adding "{150-300}" beside "{75-300}" changes nothing: the union of an empty match
			// with 75 through 149 is still those 75 labels.
			labelPattern2.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{150-" + upperBoundThroughExcessTestValue + "}"));
			labelPattern2.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{" + nullThroughLowerBoundTestValue + "-" + upperBoundThroughExcessTestValue + "}"));
			
			for (int i = nullThroughLowerBoundTestValue; i < 150; i++) {
				expected2.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			}
			
			Set actual2 = labelPattern2.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern2.toString() + ".", expected2, actual2);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern3 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected3 = new HashSet<IndexedLabel>();
			// With "{0-149}" present the whole alphabet is covered, so the expected result is all
			// 150 labels, 0 through 149, whatever "{150-300}" contributes.
			labelPattern3.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{150-" + upperBoundThroughExcessTestValue + "}"));
			labelPattern3.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{0-" + lowerBoundThroughUpperBoundTestValue + "}"));
			
			for (int i = 0; i < 150; i++) {
				expected3.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			} 
			
			Set actual3 = labelPattern3.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern3.toString() + ".", expected3, actual3);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern4 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected4 = new HashSet<IndexedLabel>();
			// "{0-149}" alone must also give all 150 labels; 149 being included shows the upper
			// bound of a range is inclusive too.
			labelPattern4.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{0-" + lowerBoundThroughUpperBoundTestValue + "}"));
			
			for (int i = 0; i < 150; i++) {
				expected4.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			}
			
			Set actual4 = labelPattern4.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern4.toString() + ".", expected4, actual4);
			
		} catch (LabelPatternInterfaceException LPHEexception) {
			fail("LabelPatternInterfaceException thrown when creating IndexedLabelPattern.");
		} catch (AlphabetInterfaceException AHEexception) {
			fail("AlphabetInterfaceException thrown when creating IndexedLabel.");
		}
		
		// Third block: explicit labels and sub-patterns together. The result must be their set
		// union, so overlaps collapse, and it is clipped to the alphabet.
		try {
			//fail test
			ClassSetLabelPatternInterface labelPattern0 = this.factory.createClassSetLabelPatternInterface();
			HashSet<IndexedLabel> expected0 = new HashSet<IndexedLabel>();
			// Label 150 plus "{150-300}" both fall outside the alphabet, so the result must be
			// empty even though the pattern itself holds content.
			IndexedLabel category0 = this.factory.createLabelInterface(Integer.valueOf(150));
			labelPattern0.addIncludedLabel(category0);
			labelPattern0.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{150-" + upperBoundThroughExcessTestValue + "}"));
			
			Set actual0 = labelPattern0.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern0.toString() + ".", expected0, actual0);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern1 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected1 = new HashSet<IndexedLabel>();
			// Label 0 plus "{75-300}" gives 1 + 75 = 76 labels: index 0 and 75 through 149.
			IndexedLabel category10 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern1.addIncludedLabel(category10);
			expected1.add(category10);
			labelPattern1.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{" + nullThroughLowerBoundTestValue + "-" + upperBoundThroughExcessTestValue + "}"));
			for (int i = nullThroughLowerBoundTestValue; i < 150; i++) {
				expected1.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			}
			
			Set actual1 = labelPattern1.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern1.toString() + ".", expected1, actual1);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern2 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected2 = new HashSet<IndexedLabel>();
			IndexedLabel category20 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern2.addIncludedLabel(category20);
			expected2.add(category20);
			// Adding label 3 gives 0, 3 and 75 through 149, 77 labels in all; neither explicit
			// label overlaps the range.
			IndexedLabel category21 = this.factory.createLabelInterface(Integer.valueOf(3));
			labelPattern2.addIncludedLabel(category21);
			expected2.add(category21);
			labelPattern2.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{" + nullThroughLowerBoundTestValue + "-" + upperBoundThroughExcessTestValue + "}"));
			for (int i = nullThroughLowerBoundTestValue; i < 150; i++) {
				expected2.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			}
			
			Set actual2 = labelPattern2.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern2.toString() + ".", expected2, actual2);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern3 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected3 = new HashSet<IndexedLabel>();
			IndexedLabel category30 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern3.addIncludedLabel(category30);
			expected3.add(category30);
			IndexedLabel category31 = this.factory.createLabelInterface(Integer.valueOf(3));
			labelPattern3.addIncludedLabel(category31);
			expected3.add(category31);
			// The out-of-range label 150 goes into the pattern but not into expected3, so the
			// expected count stays at 77.
			labelPattern3.addIncludedLabel(this.factory.createLabelInterface(Integer.valueOf(150)));
			labelPattern3.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{" + nullThroughLowerBoundTestValue + "-" + upperBoundThroughExcessTestValue + "}"));
			for (int i = nullThroughLowerBoundTestValue; i < 150; i++) {
				expected3.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			}
			
			Set actual3 = labelPattern3.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern3.toString() + ".", expected3, actual3);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern4 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected4 = new HashSet<IndexedLabel>();
			IndexedLabel category40 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern4.addIncludedLabel(category40);
			expected4.add(category40);
			// This is labelPattern1's content plus the sub-pattern "{150-300}", which matches
			// nothing, so the expectation stays at 76 labels.
			labelPattern4.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{150-" + upperBoundThroughExcessTestValue + "}"));
			labelPattern4.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{" + nullThroughLowerBoundTestValue + "-" + upperBoundThroughExcessTestValue + "}"));
			for (int i = nullThroughLowerBoundTestValue; i < 150; i++) {
				expected4.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			}
			
			Set actual4 = labelPattern4.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern4.toString() + ".", expected4, actual4);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern5 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected5 = new HashSet<IndexedLabel>();
			IndexedLabel category50 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern5.addIncludedLabel(category50);
			expected5.add(category50);
			IndexedLabel category51 = this.factory.createLabelInterface(Integer.valueOf(3));
			labelPattern5.addIncludedLabel(category51);
			expected5.add(category51);
			// The result must hold 0, 3 and 75 through 149, 77 labels; "{150-300}" adds none of
			// them.
			labelPattern5.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{150-" + upperBoundThroughExcessTestValue + "}"));
			labelPattern5.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{" + nullThroughLowerBoundTestValue + "-" + upperBoundThroughExcessTestValue + "}"));
			for (int i = nullThroughLowerBoundTestValue; i < 150; i++) {
				expected5.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			}
			
			Set actual5 = labelPattern5.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern5.toString() + ".", expected5, actual5);

			//positive test
			ClassSetLabelPatternInterface labelPattern6 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected6 = new HashSet<IndexedLabel>();
			
			IndexedLabel category60 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern6.addIncludedLabel(category60);
			expected6.add(category60);
			IndexedLabel category61 = this.factory.createLabelInterface(Integer.valueOf(3));
			labelPattern6.addIncludedLabel(category61);
			expected6.add(category61);
			// Both label 150 and "{150-300}" fall outside the alphabet, so the 77-label
			// expectation is unchanged.
			IndexedLabel category62 = this.factory.createLabelInterface(Integer.valueOf(150));
			labelPattern6.addIncludedLabel(category62);
			
			labelPattern6.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{150-" + upperBoundThroughExcessTestValue + "}"));
			labelPattern6.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{" + nullThroughLowerBoundTestValue + "-" + upperBoundThroughExcessTestValue + "}"));
			for (int i = nullThroughLowerBoundTestValue; i < 150; i++) {
				expected6.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			}
			
			Set actual6 = labelPattern6.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern6.toString() + ".", expected6, actual6);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern7 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected7 = new HashSet<IndexedLabel>();
			
			IndexedLabel category70 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern7.addIncludedLabel(category70);
			expected7.add(category70);
			
			// "{0-149}" already covers label 0, so the union stays at 150 labels. The overlap
			// between an explicit label and a range collapses rather than counting twice.
			labelPattern7.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{150-" + upperBoundThroughExcessTestValue + "}"));
			labelPattern7.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{0-" + lowerBoundThroughUpperBoundTestValue + "}"));
			for (int i = 0; i < 150; i++) {
				expected7.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			}
			
			Set actual7 = labelPattern7.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern7.toString() + ".", expected7, actual7);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern8 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected8 = new HashSet<IndexedLabel>();
			
			IndexedLabel category80 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern8.addIncludedLabel(category80);
			expected8.add(category80);
			// Labels 0 and 3 lie inside "{0-149}". expected8 receives them both explicitly and
			// again in the loop, and the HashSet keeps one copy of each, giving 150.
			IndexedLabel category81 = this.factory.createLabelInterface(Integer.valueOf(3));
			labelPattern8.addIncludedLabel(category81);
			expected8.add(category81);
			
			labelPattern8.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{150-" + upperBoundThroughExcessTestValue + "}"));
			labelPattern8.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{0-" + lowerBoundThroughUpperBoundTestValue + "}"));
			for (int i = 0; i < 150; i++) {
				expected8.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			} 
			
			Set actual8 = labelPattern8.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern8.toString() + ".", expected8, actual8);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern9 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected9 = new HashSet<IndexedLabel>();
			
			IndexedLabel category90 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern9.addIncludedLabel(category90);
			expected9.add(category90);
			IndexedLabel category91 = this.factory.createLabelInterface(Integer.valueOf(3));
			labelPattern9.addIncludedLabel(category91);
			expected9.add(category91);
			// "{0-149}" covers everything in range, while label 150 and "{150-300}" add nothing,
			// so the result is exactly the 150 alphabet labels.
			IndexedLabel category92 = this.factory.createLabelInterface(Integer.valueOf(150));
			labelPattern9.addIncludedLabel(category92);
			
			labelPattern9.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{150-" + upperBoundThroughExcessTestValue + "}"));
			labelPattern9.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{0-" + lowerBoundThroughUpperBoundTestValue + "}"));
			for (int i = 0; i < 150; i++) {
				expected9.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			} 
			
			Set actual9 = labelPattern9.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern9.toString() + ".", expected9, actual9);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern10 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected10 = new HashSet<IndexedLabel>();
			
			IndexedLabel category100 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern10.addIncludedLabel(category100);
			expected10.add(category100);
			
			// Without "{150-300}" the result is the same 150 labels, so the earlier full-alphabet
			// results did not depend on that empty-matching sub-pattern.
			labelPattern10.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{0-" + lowerBoundThroughUpperBoundTestValue + "}"));
			for (int i = 0; i < 150; i++) {
				expected10.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			} 
			
			Set actual10 = labelPattern10.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern10.toString() + ".", expected10, actual10);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern11 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected11 = new HashSet<IndexedLabel>();
			
			IndexedLabel category110 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern11.addIncludedLabel(category110);
			expected11.add(category110);
			// Explicit labels 0 and 3 add nothing beyond what "{0-149}" already matches, so the
			// count stays at 150.
			IndexedLabel category111 = this.factory.createLabelInterface(Integer.valueOf(3));
			labelPattern11.addIncludedLabel(category111);
			expected11.add(category111);
			
			labelPattern11.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{0-" + lowerBoundThroughUpperBoundTestValue + "}"));
			for (int i = 0; i < 150; i++) {
				expected11.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			} 
			
			Set actual11 = labelPattern11.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern11.toString() + ".", expected11, actual11);
			
			//positive test
			ClassSetLabelPatternInterface labelPattern12 = this.factory.createClassSetLabelPatternInterface();
			Set<IndexedLabel> expected12 = new HashSet<IndexedLabel>();
			
			IndexedLabel category120 = this.factory.createLabelInterface(Integer.valueOf(0));
			labelPattern12.addIncludedLabel(category120);
			expected12.add(category120);
			IndexedLabel category121 = this.factory.createLabelInterface(Integer.valueOf(3));
			labelPattern12.addIncludedLabel(category121);
			expected12.add(category121);
			// Label 150 is again excluded while 0 and 3 are absorbed by the range, so the result
			// equals the full alphabet.
			IndexedLabel category122 = this.factory.createLabelInterface(Integer.valueOf(150));
			labelPattern12.addIncludedLabel(category122);
			
			labelPattern12.addIncludedLabelPattern(this.factory.createLabelPatternInterface("{0-" + lowerBoundThroughUpperBoundTestValue + "}"));
			for (int i = 0; i < 150; i++) {
				expected12.add(this.factory.createLabelInterface(Integer.valueOf(i)));
			} 
			
			Set actual12 = labelPattern12.getMatchingLabels(alphabet);
			assertEquals("Incorrect Set returned for ClassSetLabelPattern<IndexedLabel> " + labelPattern12.toString() + ".", expected12, actual12);
			
		} catch (LabelPatternInterfaceException LPHEexception) {
			fail("LabelPatternInterfaceException thrown when creating IndexedLabelPattern.");
		} catch (AlphabetInterfaceException AHEexception) {
			fail("AlphabetInterfaceException thrown when creating IndexedLabel.");
		}
		
	}

	/**
	 * For every valid class-set string the hash must equal the included-label set's hash plus the
	 * included-pattern set's hash. Under the Set hashCode contract an empty set hashes to 0, so a
	 * pattern with no sub-patterns must hash to its label set's hash alone. The int sum may
	 * overflow and wrap; both sides use the same arithmetic, so the check still holds.
	 */
	public void testIndexedClassSetLabelPatternHashCode() {
		
		ClassSetLabelPatternInterface labelPattern = null;
		for (int i = 0; i < IndexedLabelPatternTestParameters.validIndexedClassSetLabelPatternStrings.length; i++) {
			try {
				// The cast requires the factory to return a ClassSetLabelPatternInterface for
				// these strings. Any other type ends the test with ClassCastException rather than
				// an assertion message.
				labelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedClassSetLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException exception) {
				fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<IndexedLabel>.");
			}
			int expected = ((labelPattern.getIncludedLabels()).hashCode() + (labelPattern.getIncludedLabelPatterns()).hashCode());
			assertEquals("Expected " + expected + "." + "Returned " + labelPattern.hashCode() + ".", labelPattern.hashCode(), expected);
		}
		
	}

	/**
	 * Each string in manualEqualToStringValidIndexedClassSetLabelPatternStrings must come back
	 * character for character from toString after parsing. The list may therefore hold only
	 * strings that toString writes back unchanged.
	 */
	public void testIndexedClassSetLabelPatternToString() {

		LabelPatternInterface labelPattern = null;
		for (int i = 0; i < IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedClassSetLabelPatternStrings.length; i++) {
			try {
				labelPattern = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedClassSetLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException exception) {
				fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
			}
			assertEquals("Expected " + IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedClassSetLabelPatternStrings[i] + "." + "Returned " + labelPattern.toString() + "." + " The failure of this test invalidates other tests.", labelPattern.toString(), IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedClassSetLabelPatternStrings[i]);
		}
		
	}

	/**
	 * addIncludedLabel must follow Set.add's return rule: true when the label is new and false for
	 * a duplicate, while null raises NullPointerException. After each call, getIncludedLabels is
	 * compared with a local HashSet kept in step.
	 */
	public void testIndexedClassSetLabelPatternAddIncludedLabel() {

		IndexedLabel categoryZero = null;
		IndexedLabel categoryOne = null;
		ClassSetLabelPatternInterface labelPattern = null;
		Object setOfIncludedLabels = null;
		Set localSetOfLabels = null;
		int currentPositiveTest = 0;
		try {
			categoryZero = this.factory.createLabelInterface(Integer.valueOf(0));
			categoryOne = this.factory.createLabelInterface(Integer.valueOf(1));
			labelPattern = this.factory.createClassSetLabelPatternInterface();
		} catch (AlphabetInterfaceException exception) {
			fail("AlphabetInterfaceException thrown while creating IndexedLabels. The failure of this test invalidates other tests.");
		}

		try {
			// The later checks expect exactly {0} after the first real add, so the rejected null
			// call must leave nothing stored.
			labelPattern.addIncludedLabel(null);
			fail("NullPointerException not thrown on null input. The failure of this test invalidates other tests.");
		} catch (NullPointerException exception2) {}
		
		localSetOfLabels = new HashSet();
		localSetOfLabels.add(categoryZero);
		// The local set is updated before the call, so the comparison that follows checks the
		// pattern against the intended state.
		assertTrue("False returned when adding label not previously specified. The failure of this test invalidates other tests.", labelPattern.addIncludedLabel(categoryZero));
		setOfIncludedLabels = labelPattern.getIncludedLabels();
		assertEquals("Incorrect Set of included Labels returned. The failure of this test invalidates other tests.", setOfIncludedLabels, localSetOfLabels);
		
		// Adding label 0 a second time must return false and leave the held set at one element.
		assertFalse("True returned when adding label that was previously specified. The failure of this test invalidates other tests.", labelPattern.addIncludedLabel(categoryZero));
		setOfIncludedLabels = labelPattern.getIncludedLabels();
		assertEquals("Incorrect Set of included Labels returned. The failure of this test invalidates other tests.", setOfIncludedLabels, localSetOfLabels);

		//positive test
		localSetOfLabels.add(categoryOne);
		// Label 1 is new, so the call returns true and the held set grows to {0, 1}, matching the
		// local set updated just before.
		assertTrue("False returned when adding label not previously specified. The failure of this test invalidates other tests.", labelPattern.addIncludedLabel(categoryOne));
		setOfIncludedLabels = labelPattern.getIncludedLabels();
		assertEquals("Incorrect Set of included Labels returned. The failure of this test invalidates other tests.", setOfIncludedLabels, localSetOfLabels);
		
	}

	/**
	 * addIncludedLabels must return true when at least one label in the argument was new and false
	 * when all were already held; null raises NullPointerException.
	 */
	public void testIndexedClassSetLabelPatternAddIncludedLabels() {

		IndexedLabel categoryZero = null;
		IndexedLabel categoryOne = null;
		ClassSetLabelPatternInterface labelPattern = null;
		Object currentRet = null;
		Object setCurrentRet = null;
		int currentPositiveTest = 0;
		try {
			categoryZero = this.factory.createLabelInterface(Integer.valueOf(0));
			categoryOne = this.factory.createLabelInterface(Integer.valueOf(1));
			labelPattern = this.factory.createClassSetLabelPatternInterface();
		} catch (AlphabetInterfaceException exception) {
			fail("AlphabetInterfaceException thrown while creating IndexedLabels.");
		}
		
		try {
			labelPattern.addIncludedLabels(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {}
		
		//positive test
		Set labelsToBeAdded = new HashSet();
		labelsToBeAdded.add(categoryZero);
		Set shouldBeUnionOfLabels = new HashSet();
		shouldBeUnionOfLabels.add(categoryZero);
		// The first call adds {0} to an empty pattern and must return true.
		assertTrue("False returned when adding Set with label not previously specified.", labelPattern.addIncludedLabels(labelsToBeAdded));
		Object setOfIncludedLabels = labelPattern.getIncludedLabels();
		assertEquals("Incorrect Set of included Labels returned.", setOfIncludedLabels, shouldBeUnionOfLabels);
		
		// Adding the same {0} again changes nothing and must return false, with the held set still
		// {0}.
		assertFalse("True returned when adding Set with no labels not previously specified.", labelPattern.addIncludedLabels(labelsToBeAdded));
		setOfIncludedLabels = labelPattern.getIncludedLabels();
		assertEquals("Incorrect Set of included Labels returned.", setOfIncludedLabels, shouldBeUnionOfLabels);
			
		//positive test
		labelsToBeAdded = new HashSet();
		labelsToBeAdded.add(categoryZero);
		labelsToBeAdded.add(categoryOne);
		shouldBeUnionOfLabels = new HashSet();
		shouldBeUnionOfLabels.add(categoryZero);
		shouldBeUnionOfLabels.add(categoryOne);
		// The argument {0,1} overlaps the held 0 but brings the new label 1, so the result is
		// true: a partial overlap still counts as a change.
		assertTrue("False returned when adding Set with label not previously specified.", labelPattern.addIncludedLabels(labelsToBeAdded));
		setOfIncludedLabels = labelPattern.getIncludedLabels();
		assertEquals("Incorrect Set of included Labels returned.", setOfIncludedLabels, shouldBeUnionOfLabels);
		
		// Repeating {0,1} adds nothing, so false, and the held set stays {0,1}.
		assertFalse("True returned when adding Set with no labels not previously specified.", labelPattern.addIncludedLabels(labelsToBeAdded));
		setOfIncludedLabels = labelPattern.getIncludedLabels();
		assertEquals("Incorrect Set of included Labels returned.", setOfIncludedLabels, shouldBeUnionOfLabels);
		
	}

	/**
	 * Sub-patterns follow the same return rules: true for a new one, false for one equal to a held
	 * one, NullPointerException for null. validIndexedLabelPatternStrings[0] and [1] must parse to
	 * unequal patterns, or the second add would return false.
	 */
	public void testIndexedClassSetLabelPatternAddIncludedLabelPattern() {
		
		Object indexedLabelPatternZeroToTen = null;
		Object ClassSetLabelPatternZeroToTen = null;
		Object notClassSetLabelPatternZeroToTen = null;
		LabelPatternInterface currentLabelPattern = null;
		Object returnedSet = null;
		int currentPositiveTest = 0;
		
		// placeHolder is the pattern the assertions below examine.
		ClassSetLabelPatternInterface placeHolder = this.factory.createClassSetLabelPatternInterface();
		this.factory.createClassSetLabelPatternInterface();
		this.factory.createNotClassSetLabelPatternInterface();
		
		try {
			placeHolder.addIncludedLabelPattern(null);
			fail("NullPointerException not thrown on null input. The failure of this test invalidates other tests.");
		} catch (NullPointerException exception1) {}
		
		// positive test
		try {
			currentLabelPattern = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
		} catch (LabelPatternInterfaceException exception2) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPattern. The failure of this test invalidates other tests.");
		}
		// cheatSheet mirrors the expected included-pattern set and is updated before each add so
		// that it can be compared afterwards.
		Set cheatSheet = new HashSet();
		cheatSheet.add(currentLabelPattern);
		assertTrue("False returned on LabelPattern not previously specified input. The failure of this test invalidates other tests.", placeHolder.addIncludedLabelPattern(currentLabelPattern));
		returnedSet = placeHolder.getIncludedLabelPatterns();
		assertEquals("Incorrect Set of included LabelPatterns returned. The failure of this test invalidates other tests.", cheatSheet, returnedSet);
		
		// negative test
		assertFalse("True returned on LabelPattern that was previously specified input. The failure of this test invalidates other tests.", placeHolder.addIncludedLabelPattern(currentLabelPattern));
		// After the duplicate add returned false, the held set must still equal the one-element
		// cheatSheet.
		returnedSet = placeHolder.getIncludedLabelPatterns();
		assertEquals("Incorrect Set of included LabelPatterns returned. The failure of this test invalidates other tests.", cheatSheet, returnedSet);
		
		//positive test
		try {
			currentLabelPattern = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException exception5) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPattern. The failure of this test invalidates other tests.");
		}
		
		cheatSheet.add(currentLabelPattern);
		// The second, distinct sub-pattern must be accepted, and the held set grows to two
		// entries.
		assertTrue("False returned on LabelPattern not previously specified input. The failure of this test invalidates other tests.", placeHolder.addIncludedLabelPattern(currentLabelPattern));
		returnedSet = placeHolder.getIncludedLabelPatterns();
		assertEquals("Incorrect Set of included LabelPatterns returned. The failure of this test invalidates other tests.", cheatSheet, returnedSet);
			
	}
	
	/**
	 * addIncludedLabelPatterns must return true when any sub-pattern in the argument is new.
	 * expected0 is the set passed in; expected is a separately built set with the same content
	 * that the result is compared against.
	 */
	public void testIndexedClassSetLabelPatternAddIncludedLabelPatterns() {
		
		LabelPatternInterface operand0 = null;
		LabelPatternInterface operand1 = null;
		ClassSetLabelPatternInterface labelPattern = null;
		Object actual = null;
		Object expected = null;
		int currentPositiveTest = 0;
		
		try {
			operand0 = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
			operand1 = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException exception) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPatterns.");
		}
		labelPattern = this.factory.createClassSetLabelPatternInterface();
		
		this.factory.createClassSetLabelPatternInterface();
		this.factory.createNotClassSetLabelPatternInterface();
		try {
			labelPattern.addIncludedLabelPatterns(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
		}
		// expected0 is created as Object and cast at each use; it holds operand0 before the first
		// call.
		Object expected0 = new HashSet();
		((Set) expected0).add(operand0);
		
		// positive test
		expected = new HashSet();
		((Set) expected).add(operand0);
		// Adding {operand0} to an empty pattern must return true.
		assertTrue("False returned when adding Set with LabelPattern not previously specified.", labelPattern.addIncludedLabelPatterns((Set) expected0));
		actual = labelPattern.getIncludedLabelPatterns();
		assertEquals("Incorrect Set of included LabelPatterns returned.", actual, expected);
		
		//Negative Test
		assertFalse("True returned when adding Set with no LabelPatterns not previously specified.", labelPattern.addIncludedLabelPatterns((Set) expected0));
		// After the repeated call returned false, the held set must still be {operand0}.
		actual = labelPattern.getIncludedLabelPatterns();
		assertEquals("Incorrect Set of included LabelPatterns returned.", actual, expected);
		
		//positive test
		((Set) expected0).add(operand1);
		((Set) expected).add(operand1);
		// The argument now holds operand0 and operand1; operand1 is new, so the call returns true
		// and the held set becomes {operand0, operand1}.
		assertTrue("False returned when adding Set with LabelPattern not previously specified.", labelPattern.addIncludedLabelPatterns((Set) expected0));
		actual = labelPattern.getIncludedLabelPatterns();
		assertEquals("Incorrect Set of included LabelPatterns returned.", actual, expected);
		
		//Negative Test
		assertFalse("True returned when adding Set with no LabelPatterns not previously specified.", labelPattern.addIncludedLabelPatterns((Set) expected0));
		actual = labelPattern.getIncludedLabelPatterns();
		// Repeating the two-element argument changes nothing, so the held set is unchanged.
		assertEquals("Incorrect Set of included LabelPatterns returned.", actual, expected);
		
	}
	

	/**
	 * getIncludedLabels must give an empty set for an empty pattern, {0} for "{0}" and {0,1} for
	 * "{0,1}". It must still give {0,1} when the string also holds a sub-pattern, so parsing has
	 * to route sub-patterns into the other set.
	 */
	public void testIndexedClassSetLabelPatternGetIncludedLabels() {

		IndexedLabel categoryZero = null;
		IndexedLabel categoryOne = null;
		ClassSetLabelPatternInterface labelPattern = null;
		Object returnedIncludedLabels = null;
		Set localSetOfIncludedLabels = null;
		try {
			categoryZero = this.factory.createLabelInterface(Integer.valueOf(0));
			categoryOne = this.factory.createLabelInterface(Integer.valueOf(1));
		} catch (AlphabetInterfaceException exception) {
			fail("AlphabetInterfaceException thrown while creating IndexedLabels. The failure of this test invalidates other tests.");
		}
		
		labelPattern = this.factory.createClassSetLabelPatternInterface();
		assertTrue("Non-empty Set returned from empty LabelPattern. The failure of this test invalidates other tests.", labelPattern.getIncludedLabels().isEmpty());
		
		try {
			labelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{0}");
		} catch (LabelPatternInterfaceException exception2) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		// localSetOfIncludedLabels is reused: it holds {0} here and gains label 1 below, so each
		// check compares against the accumulated set.
		localSetOfIncludedLabels = new HashSet();
		localSetOfIncludedLabels.add(categoryZero);
		returnedIncludedLabels = labelPattern.getIncludedLabels();
		
		assertEquals("Incorrect Set returned from ClassSetLabelPattern<IndexedLabel> with 1 IndexedLabel. The failure of this test invalidates other tests.", returnedIncludedLabels, localSetOfIncludedLabels);
		
		try {
			labelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{0,1}");
		} catch (LabelPatternInterfaceException exception5) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		localSetOfIncludedLabels.add(categoryOne);
		returnedIncludedLabels = labelPattern.getIncludedLabels();
		assertEquals("Incorrect Set returned from ClassSetLabelPattern<IndexedLabel> with 2 IndexedLabels. The failure of this test invalidates other tests.", returnedIncludedLabels, localSetOfIncludedLabels);

		try {
			// The parsed string is "{0,1," followed by validIndexedLabelPatternStrings[0] and "}";
			// the nested pattern must not appear among the included labels.
			labelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{0,1,"+ IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "}");
		} catch (LabelPatternInterfaceException exception7) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		returnedIncludedLabels = labelPattern.getIncludedLabels();
		assertEquals("Incorrect Set returned from ClassSetLabelPattern<IndexedLabel> with 2 IndexedLabels and an IndexedLabelPattern. The failure of this test invalidates other tests.", returnedIncludedLabels, localSetOfIncludedLabels);
		
	}

	/**
	 * getIncludedLabelPatterns is checked the same way for sub-patterns: empty at first, then one,
	 * then two, and unchanged when a bare label is added to the string.
	 */
	public void testIndexedClassSetLabelPatternGetIncludedLabelPatterns() {
		
		LabelPatternInterface operand0 = null;
		LabelPatternInterface operand1 = null;
		ClassSetLabelPatternInterface labelPattern = null;
		Object expected = null;
		Object actual = null;
		
		try {
			operand0 = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
			operand1 = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException LPHEexception1) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPatterns. The failure of this test invalidates other tests.");
		}
		
		labelPattern = this.factory.createClassSetLabelPatternInterface();
		assertTrue("Non-empty Set returned from empty LabelPattern. The failure of this test invalidates other tests.", labelPattern.getIncludedLabelPatterns().isEmpty());
		
		try {
			// Braces around a valid sub-pattern string yield a class-set pattern whose only
			// sub-pattern must equal operand0, which was parsed separately, so the comparison is
			// by content.
			labelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{" + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "}");
		} catch (LabelPatternInterfaceException exception) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		expected = new HashSet();
		((Set) expected).add(operand0);
		actual = labelPattern.getIncludedLabelPatterns();
		assertEquals("Incorrect Set returned from ClassSetLabelPattern<IndexedLabel> with 1 IndexedLabelPattern. The failure of this test invalidates other tests.", actual, expected);
		
		try {
			labelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{" + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "," + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1] + "}");
		} catch (LabelPatternInterfaceException exception5) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		((Set) expected).add(operand1);
		actual = labelPattern.getIncludedLabelPatterns();
		assertEquals("Incorrect Set returned from ClassSetLabelPattern<IndexedLabel> with 2 IndexedLabelPatterns. The failure of this test invalidates other tests.", actual, expected);
		
		try {
			// The trailing bare "0" becomes an included label, so the sub-pattern set stays
			// {operand0, operand1}.
			labelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{" + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "," + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1] + "," + "0" + "}");
		} catch (LabelPatternInterfaceException exception7) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>. The failure of this test invalidates other tests.");
		}
		actual = labelPattern.getIncludedLabelPatterns();
		assertEquals("Incorrect Set returned from ClassSetLabelPattern<IndexedLabel> with 2 IndexedLabels and an IndexedLabelPattern. The failure of this test invalidates other tests.", actual, expected);
		
	}

	/**
	 * removeIncludedLabel must return true only when the label was held and removed. Note that the
	 * local named expected is the pattern under test here.
	 */
	public void testIndexedClassSetLabelPatternRemoveIncludedLabel() {

		ClassSetLabelPatternInterface labelPattern = null;
		ClassSetLabelPatternInterface expected = this.factory.createClassSetLabelPatternInterface();
		Object expectedSetOfLabels = null;
		IndexedLabel categoryOne = null;
		IndexedLabel categoryZero = null;
		Object currentRet = null;

		try {
			categoryZero = this.factory.createLabelInterface(Integer.valueOf(0));
			categoryOne = this.factory.createLabelInterface(Integer.valueOf(1));
		} catch (AlphabetInterfaceException exception) {
			fail("AlphabetInterfaceException thrown while creating IndexedLabel.");
		}
		try {
			expected.removeIncludedLabel(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception1) {
		}
		// Removing from an empty pattern must return false and leave it empty.
		assertFalse("True returned on removing a Label from an empty LabelPattern.", expected.removeIncludedLabel(categoryZero));
		assertTrue("Non-empty Set of included Labels returned for empty LabelPattern.", expected.getIncludedLabels().isEmpty());

		try {
			expected = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{0}");
		} catch (LabelPatternInterfaceException exception0) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>.");
		}
		// Snapshot of the labels before the no-op removal, compared with the set read again
		// afterwards.
		expectedSetOfLabels = expected.getIncludedLabels();
		// Removing label 1 from a pattern holding only 0 must return false and leave {0}.
		assertFalse("True returned when removing Label that had not been specified.", expected.removeIncludedLabel(categoryOne));
		assertEquals("Set of included Labels was changed when removing a Label that had not been specified.", expectedSetOfLabels, expected.getIncludedLabels());
		// Removing the held label 0 must return true and empty the pattern.
		assertTrue("False returned when removing Label that had been specified.", expected.removeIncludedLabel(categoryZero));
		assertTrue("Incorrect Set of included Labels was returned after removing a Label.", expected.getIncludedLabels().isEmpty());

	}

	/**
	 * removeIncludedLabelPattern follows the same rules for sub-patterns: true only when a held
	 * sub-pattern equal to the argument was removed.
	 */
	public void testIndexedClassSetLabelPatternRemoveIncludedLabelPattern() {

		LabelPatternInterface labelPattern0 = null;
		LabelPatternInterface labelPattern1 = null;

		ClassSetLabelPatternInterface labelPattern = this.factory.createClassSetLabelPatternInterface();

		try {
			labelPattern0 = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
			labelPattern1 = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException LPHEexception) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPattern.");
		}
		
		try {
			labelPattern.removeIncludedLabelPattern(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception1) {
		}
		
		// The pattern holds no sub-patterns, so removing an empty class-set pattern or an empty
		// not-class-set pattern finds nothing and must return false.
		assertFalse("True returned when removing ClassSetLabelPattern.", labelPattern.removeIncludedLabelPattern(this.factory.createClassSetLabelPatternInterface()));
		assertFalse("True returned when removing NotClassSetLabelPattern.", labelPattern.removeIncludedLabelPattern(this.factory.createNotClassSetLabelPatternInterface()));
		assertFalse("True returned on removing a LabelPattern from an empty LabelPattern.", labelPattern.removeIncludedLabelPattern(labelPattern0));
		assertTrue("Non-empty Set of included Labels returned for empty LabelPattern.", labelPattern.getIncludedLabelPatterns().isEmpty());
		
		try {
			labelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{" + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "}");
		} catch (LabelPatternInterfaceException LPHEexception6) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>.");
		}
		// save off to compare later
		Object expectedIncludedLabelPatternSet = labelPattern.getIncludedLabelPatterns();
		
		// Removing operand1 from a pattern holding only operand0 must return false and leave that
		// set unchanged.
		assertFalse("True returned when removing LabelPattern that had not been specified.", labelPattern.removeIncludedLabelPattern(labelPattern1));
		assertEquals("Set of included Labels was changed when removing a LabelPattern that had not been specified.", expectedIncludedLabelPatternSet, labelPattern.getIncludedLabelPatterns());
		
		// Removing operand0, which the parse stored, must return true and leave no sub-patterns.
		assertTrue("False returned when removing LabelPattern that had been specified.", labelPattern.removeIncludedLabelPattern(labelPattern0));
		assertTrue("Incorrect Set of included LabelPatterns was returned after removing a LabelPattern.", labelPattern.getIncludedLabelPatterns().isEmpty());
		
	}

	/**
	 * removeIncludedLabels must return true when at least one label in the argument was held and
	 * removed. Each case reparses the pattern, so earlier removals do not carry over.
	 */
	public void testIndexedClassSetLabelPatternRemoveIncludedLabels() {

		IndexedLabel label0 = null;
		IndexedLabel label1 = null;
		Object setOfLabelsZero = null;
		Object setOfLabelsOne = null;
		Object currentRet = null;
		
		int firstPositiveTest = 0;

		try {
			label0 = this.factory.createLabelInterface(Integer.valueOf(0));
			label1 = this.factory.createLabelInterface(Integer.valueOf(1));
		} catch (AlphabetInterfaceException exception) {
			fail("AlphabetInterfaceException thrown while creating IndexedLabels.");
		}
		
		ClassSetLabelPatternInterface testLabelPattern = this.factory.createClassSetLabelPatternInterface();
		
		try {
			testLabelPattern.removeIncludedLabels(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception) {
		}

		setOfLabelsOne = new HashSet();
		((Set) setOfLabelsOne).add(label0);
		// An empty pattern given {0} has nothing to remove, so the call returns false and the
		// pattern stays empty.
		assertFalse("True returned when removing Set with label not previously specified.", testLabelPattern.removeIncludedLabels((Set) setOfLabelsOne));
		assertTrue("Incorrect Set of included Labels returned.", testLabelPattern.getIncludedLabels().isEmpty());
		
		try {
			testLabelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{0}");
		} catch (LabelPatternInterfaceException LPHEexception1) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>.");
		}
		// A fresh "{0}" given {0} loses label 0, so the call returns true and the pattern is
		// empty.
		assertTrue("False returned when removing Set with no labels not previously specified.", testLabelPattern.removeIncludedLabels((Set) setOfLabelsOne));
		assertTrue("Incorrect Set of included Labels returned.", testLabelPattern.getIncludedLabels().isEmpty());
		
		try {
			testLabelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{0}");
		} catch (LabelPatternInterfaceException LPHEexception3) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>.");
		}

		((Set) setOfLabelsOne).add(label1);
		// The argument is now {0,1} against "{0}". Label 1 is absent, but removing 0 is enough for
		// true, and the pattern ends empty.
		assertTrue("False returned when removing Set with label not previously specified.", testLabelPattern.removeIncludedLabels((Set) setOfLabelsOne));
		assertTrue("Incorrect Set of included Labels returned.", testLabelPattern.getIncludedLabels().isEmpty());
		
		try {
			testLabelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{0,1}");
		} catch (LabelPatternInterfaceException LPHEexception5) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>.");
		}
		// "{0,1}" given {0,1} loses both labels, returns true and ends empty.
		assertTrue("False returned when removing Set with no labels not previously specified.", testLabelPattern.removeIncludedLabels((Set) setOfLabelsOne));
		assertTrue("Incorrect Set of included Labels returned.", testLabelPattern.getIncludedLabels().isEmpty());
		
		try {
			testLabelPattern = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{0,1}");
		} catch (LabelPatternInterfaceException LPHEexception7) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>.");
		}

		// Fresh sets: removing {0} from "{0,1}" must leave exactly {1}, which setOfLabelsOne holds
		// for the comparison.
		setOfLabelsZero = new HashSet();
		((Set) setOfLabelsZero).add(label0);
		setOfLabelsOne = new HashSet();
		((Set) setOfLabelsOne).add(label1);
		assertTrue("False returned when removing Set with only Labels that were previously specified.", testLabelPattern.removeIncludedLabels((Set) setOfLabelsZero));
		assertEquals("Incorrect Set of included Labels returned.", setOfLabelsOne, testLabelPattern.getIncludedLabels());
		
	}

	/**
	 * removeIncludedLabelPatterns follows the same rules for sub-patterns. hashSet is replaced or
	 * grown between cases, so its content at each call follows from the lines just before it.
	 */
	public void testIndexedClassSetLabelPatternRemoveIncludedLabelPatterns() {
		
		LabelPatternInterface operand0 = null;
		LabelPatternInterface operand1 = null;
		ClassSetLabelPatternInterface originalLabelPattern = null;
		ClassSetLabelPatternInterface expected = null;
		Object comparedSet = null;
		Set actual = null;

		try {
			operand0 = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
			operand1 = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException LPHEexception) {
			fail("LabelPatternInterfaceException thrown while creating IndexedLabelPatterns.");
		}
		
		expected = this.factory.createClassSetLabelPatternInterface();
		try {
			expected.removeIncludedLabelPatterns(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException exception1) {
		}
		Object hashSet = new HashSet();
		((Set) hashSet).add(this.factory.createClassSetLabelPatternInterface());
		// A set holding an empty class-set pattern matches nothing held by the empty pattern, so
		// the call returns false.
		assertFalse("True returned when removing Set with ClassSetLabelPatternInterface input.", expected.removeIncludedLabelPatterns((Set) hashSet));

		hashSet = new HashSet();
		((Set) hashSet).add(this.factory.createNotClassSetLabelPatternInterface());
		assertFalse("True returned when removing Set with NotClassSetLabelPatternInterface input.", expected.removeIncludedLabelPatterns((Set) hashSet));

		hashSet = new HashSet();
		((Set) hashSet).add(operand0);
		// {operand0} against the still-empty pattern returns false, and the pattern stays empty.
		assertFalse("True returned when removing Set with LabelPattern not previously specified.", expected.removeIncludedLabelPatterns((Set) hashSet));
		
		actual = expected.getIncludedLabelPatterns();
		assertTrue("Incorrect Set of included LabelPatterns returned.", actual.isEmpty());

		try {
			expected = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{" + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "}");
		} catch (LabelPatternInterfaceException LPHEexception6) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>.");
		}
		// hashSet still holds only operand0, which the newly parsed pattern contains, so the call
		// returns true and the pattern ends empty.
		assertTrue("False returned when removing Set with only LabelPatterns previously specified.", expected.removeIncludedLabelPatterns((Set) hashSet));

		actual = expected.getIncludedLabelPatterns();
		assertTrue("Incorrect Set of included LabelPatterns returned.", actual.isEmpty());

		try {
			expected = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{" + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "}");
		} catch (LabelPatternInterfaceException LPHEexception11) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>.");
		}

		((Set) hashSet).add(operand1);
		// hashSet is now {operand0, operand1} while the pattern holds only operand0; that one
		// removal makes the result true.
		assertTrue("False returned when removing Set with LabelPattern previously specified.", expected.removeIncludedLabelPatterns((Set) hashSet));

		actual = expected.getIncludedLabelPatterns();
		assertTrue("Incorrect Set of included LabelPatterns returned.", actual.isEmpty());

		try {
			expected = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{" + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "," + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1] + "}");
		} catch (LabelPatternInterfaceException LPHEexception16) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>.");
		}

		// The same two-element argument against a pattern holding both sub-patterns returns true
		// and empties it.
		assertTrue("False returned when removing Set with only LabelPatterns that were previously specified.", expected.removeIncludedLabelPatterns((Set) hashSet));
		actual = expected.getIncludedLabelPatterns();
		assertTrue("Incorrect Set of included LabelPatterns returned.", actual.isEmpty());

		try {
			expected = (ClassSetLabelPatternInterface) this.factory.createLabelPatternInterface("{" + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0] + "," + IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[1] + "}");
		} catch (LabelPatternInterfaceException LPHEexception21) {
			fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<IndexedLabel>.");
		}

		// A new argument {operand0} against {operand0, operand1} returns true and must leave
		// exactly {operand1}, which comparedSet holds.
		hashSet = new HashSet();
		((Set) hashSet).add(operand0);
		comparedSet = new HashSet();
		((Set) comparedSet).add(operand1);

		assertTrue("False returned when removing Set with only LabelPatterns that were previously specified.", expected.removeIncludedLabelPatterns((Set) hashSet));
		
		assertEquals("Incorrect Set of included LabelPatterns returned.", comparedSet, expected.getIncludedLabelPatterns());
		
	}

}
