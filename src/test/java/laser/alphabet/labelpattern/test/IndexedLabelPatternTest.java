package laser.alphabet.labelpattern.test;

import java.util.HashSet;
import java.util.Set;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;

/**
 * Tests the getMatchingLabels(), compareTo(), equals(), hashCode(), toString(),
 * and clone() operations of IndexedLabelPattern.
 */
public class IndexedLabelPatternTest extends AbstractIndexedLabelPatternTest {
	/**
	 * Operations to perform before each test case.
	 */
	protected void setUp() {
		// The superclass setup is expected to provide the factory that every test here uses to
		// build alphabets, labels and patterns.
		super.setUp();
	}
	
	/**
	 * Tests the clone operation.
	 */
	public void testIndexedLabelPatternClone() {
		// set to null to avoid "variable might not have been initialized" errors
		LabelPatternInterface lpi = null;
		LabelPatternInterface clone = null;
	
		try {
			// Covers every valid spelling, including leading zeros and whitespace variants, so
			// clone equality must hold for inputs whose toString differs from the text given.
			for (int i = 0; i < IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings.length; i++) {
				lpi = factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[i]);
				// A clone must be a distinct object that still compares equal to its source.
				clone = lpi.clone();
				
				// check that references are not the same
				assertNotSame("Reference to same Object was returned.", clone, lpi);
				// check to see if clones are equal
				assertEquals("Clone IndexedLabelPattern " + clone.toString() +
						" was not equal to original IndexedLabelPattern " + lpi.toString() + ".",
						clone, lpi);
			}
		} catch(LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating IndexedLabelPattern.");
		}
	}
	
	/**
	 * Tests the compareTo operation.
	 */
	public void testIndexedLabelPatternCompareTo() {
		// set to null to avoid "variable might not have been initialized" errors
		LabelPatternInterface lpi0 = null, lpi1 = null, lpi2 = null;
		
		// create a small number of IndexedLabelPatterns
		try {
			// Single-index ranges whose order follows their index, so 0 < 1 < 2 must hold.
			lpi0 = factory.createLabelPatternInterface("{0-0}");
			lpi1 = factory.createLabelPatternInterface("{1-1}");
			lpi2 = factory.createLabelPatternInterface("{2-2}");
		} catch(LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating IndexedLabelPattern.");
		}
		
		// test with null input
		try {
			// A NullPointerException is the expected outcome; the empty catch counts as a pass.
			lpi0.compareTo(null);
			fail("NullPointerException not thrown on null input.");
		} catch(NullPointerException e) {
		}
		
		// greater than tests
		assertTrue("Expected a positive integer. " + lpi2.compareTo(lpi0) + " was returned.",
				lpi2.compareTo(lpi0) > 0);
		assertTrue("Expected a positive integer. " + lpi2.compareTo(lpi1) + " was returned.",
				lpi2.compareTo(lpi1) > 0);
		assertTrue("Expected a positive integer. " + lpi1.compareTo(lpi0) + " was returned.",
				lpi1.compareTo(lpi0) > 0);
		
		// equal to tests
		assertEquals("Expected 0. " + lpi0.compareTo(lpi0) + " was returned.",
				lpi0.compareTo(lpi0), 0);
		// Comparing a pattern with itself must return exactly 0, not just some non-positive value.
		assertEquals("Expected 0. " + lpi1.compareTo(lpi1) + " was returned.",
				lpi1.compareTo(lpi1), 0);
		assertEquals("Expected 0. " + lpi2.compareTo(lpi2) + " was returned.",
				lpi2.compareTo(lpi2), 0);
		
		// less than tests
		assertTrue("Expected a negative integer. " + lpi0.compareTo(lpi1) + " was returned.",
				lpi0.compareTo(lpi1) < 0);
		assertTrue("Expected a negative integer. " + lpi0.compareTo(lpi2) + " was returned.",
				lpi0.compareTo(lpi2) < 0);
		assertTrue("Expected a negative integer. " + lpi1.compareTo(lpi2) + " was returned.",
				lpi1.compareTo(lpi2) < 0);
	}
	
	/**
	 * Tests the equals operation.
	 */
	public void testIndexedLabelPatternEquals() {
		// set to null to avoid "variable might not have been initialized" errors
		LabelPatternInterface lpi0 = null, lpi1 = null, lpi2 = null;
		
		// create a small number of IndexedLabelPatterns
		try {
			lpi0 = factory.createLabelPatternInterface("{0-0}");
			lpi1 = factory.createLabelPatternInterface("{1-1}");
			lpi2 = factory.createLabelPatternInterface("{2-2}");
		} catch(LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating IndexedLabelPattern." +
			" The failure of this test invalidates other tests.");
		}
		
		// null input test
		assertFalse("True returned on null input." +
			" The failure of this test invalidates other tests.", lpi0.equals(null));
		// bad type input test
		assertFalse("True returned on non-IndexedLabelPattern input." +
			" The failure of this test invalidates other tests.", lpi0.equals(new Object()));

		// check that two label patterns created from the same string are equal
		for (int i = 0; i < IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings.length; i++) {
			// Set to null to avoid variable might not have been initialized errors.
			LabelPatternInterface lpi_u = null;
			// Two instances are built from the same text so that equals is checked by value rather
			// than by reference.
			LabelPatternInterface lpi_v = null;
			
			try {
				lpi_u = factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[i]);
				lpi_v = factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[i]);
			} catch(LabelPatternInterfaceException e) {
				fail("LabelPatternInterfaceException thrown when creating IndexedLabelPattern." +
				" The failure of this test invalidates other tests.");
			}
			
			// fail() throws, so both patterns are non-null by the time this line runs.
			assertEquals("False returned on equal IndexedLabelPatterns " + lpi_u.toString() + " and " + lpi_v.toString() + "," +
					" The failure of this test invalidates other tests.", lpi_u, lpi_v);
		}
		
		// check all combinations of unequal label patterns
		assertFalse("True returned on unequal IndexedLabelPatterns " + lpi0.toString() + " and " + lpi1.toString() + "." +
				" The failure of this test invalidates other tests.", lpi0.equals(lpi1));
		assertFalse("True returned on unequal IndexedLabelPatterns " + lpi0.toString() + " and " + lpi2.toString() + "." +
				" The failure of this test invalidates other tests.",lpi0.equals(lpi2));
		// The reversed pairs check that inequality holds in both directions.
		assertFalse("True returned on unequal IndexedLabelPatterns " + lpi1.toString() + " and " + lpi0.toString() + "." +
				" The failure of this test invalidates other tests.",lpi1.equals(lpi0));
		assertFalse("True returned on unequal IndexedLabelPatterns " + lpi1.toString() + " and " + lpi2.toString() + "." +
				" The failure of this test invalidates other tests.",lpi1.equals(lpi2));
		assertFalse("True returned on unequal IndexedLabelPatterns " + lpi2.toString() + " and " + lpi0.toString() + "." +
				" The failure of this test invalidates other tests.",lpi2.equals(lpi0));
		assertFalse("True returned on unequal IndexedLabelPatterns " + lpi2.toString() + " and " + lpi1.toString() + "." +
				" The failure of this test invalidates other tests.",lpi2.equals(lpi1));
	}

	/**
	 * Tests the getMatchingLabels operation.
	 */
	public void testIndexedLabelPatternGetMatchingLabels() {
		// set to null to avoid "variable might not have been initialized" errors
		AlphabetInterface alphabet = null;
		Set<Object> expectedLabelSet = null;
		Set<Object> expectedLabelSet_g = null;
		Set<Object> expectedLabelSet_h = null;
		Set<Object> actualLabelSet = null;
		
		// small number of IndexedLabelPatterns
		LabelPatternInterface f = null, g = null, h = null;
		
		// Deliberately past TEST_MAX_INDEX (150), so the ranges below run beyond the end of the
		// alphabet.
		final int bigBad = 300;
		// With TEST_MAX_INDEX 150, startIndex is 75 and endIndex is 149.
		final int startIndex = IndexedLabelPatternTestParameters.TEST_MAX_INDEX / 2;
		final int endIndex = IndexedLabelPatternTestParameters.TEST_MAX_INDEX - 1;
		
		// create IndexedAlphabet
		try {
			// The expected sets below assume this alphabet holds exactly the indices 0 through
			// 149.
			alphabet = factory.createAlphabetInterface(IndexedLabelPatternTestParameters.TEST_MAX_INDEX);
		} catch (AlphabetInterfaceException e1) {
			fail("AlphabetInterfaceException thrown when creating IndexedAlphabet.");
		}
		
		// create a small number of IndexedLabelPatterns
		try {
			// f is {150-300} and lies entirely outside the alphabet, so it must match nothing.
			f = factory.createLabelPatternInterface("{" + IndexedLabelPatternTestParameters.TEST_MAX_INDEX +
					"-" + bigBad + "}");
			// g is {75-300}; only 75 through 149 exist, so 75 labels are expected.
			g = factory.createLabelPatternInterface("{" + startIndex +
					"-" + bigBad + "}");
			// h is {0-149}, which covers the whole alphabet, so all 150 labels are expected.
			h = factory.createLabelPatternInterface("{0-" + endIndex + "}");
		} catch(LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating IndexedLabelPatterns.");
		}
		
		// Create the lists of expected Labels.
		try {
			// This set stays empty and serves as the expected result for f.
			actualLabelSet = new HashSet<Object>();
			expectedLabelSet_g = new HashSet<Object>();
			for (int i = startIndex; i < IndexedLabelPatternTestParameters.TEST_MAX_INDEX; i++) {
				expectedLabelSet_g.add(factory.createLabelInterface(i));
			}
			expectedLabelSet_h = new HashSet<Object>();
			for (int i = 0; i < IndexedLabelPatternTestParameters.TEST_MAX_INDEX; i++) {
				expectedLabelSet_h.add(factory.createLabelInterface(i));
			}
		} catch(AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown when creating IndexedLabels.");
		}
		
		// test with null input
		try {
			// A null alphabet must raise NullPointerException; the empty catch counts as a pass.
			f.getMatchingLabels(null);
			fail("NullPointerException not thrown on null input.");
		} catch(NullPointerException e) {
		}
		
		// Set equality depends on the labels from getMatchingLabels being equal to, and hashing
		// like, those made by createLabelInterface.
		assertEquals("Incorrect returned Set.", actualLabelSet, f.getMatchingLabels(alphabet));
		assertEquals("Incorrect returned Set.", expectedLabelSet_g, g.getMatchingLabels(alphabet));
		assertEquals("Incorrect returned Set.", expectedLabelSet_h, h.getMatchingLabels(alphabet));
	}

	/**
	 * Tests the hashCode operation.
	 */
	public void testIndexedLabelPatternHashCode() {
		// Set to null to avoid possibly not initialized errors
		LabelPatternInterface lpi = null;
	
		// Only canonical strings are used, because hashCode must equal the hash of the exact input
		// text; for example, "{0-0}" must hash like the String "{0-0}".
		for (int i = 0; i < IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedLabelPatternStrings.length; i++) {
			try {
				lpi = factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedLabelPatternStrings[i]);
			} catch(LabelPatternInterfaceException e) {
				fail("LabelPatternInterfaceException thrown when creating IndexedLabelPattern.");
			}
			
			// hash code uses String.hashCode()
			assertEquals("Expected " + IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedLabelPatternStrings[i].hashCode() + "." +
					"Returned " + lpi.hashCode() + "."
					, lpi.hashCode(), IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedLabelPatternStrings[i].hashCode());
		}
	}
	
	/**
	 * Tests the toString operation.
	 */
	public void testIndexedLabelPatternToString() {
		// Set to null to avoid possibly not initialized errors
		LabelPatternInterface lpi = null;
		
		// toString must return the input unchanged; spellings such as "{00-00}" are excluded
		// because they are not guaranteed to round-trip.
		for (int i = 0; i < IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedLabelPatternStrings.length; i++) {
			try {
				lpi = factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedLabelPatternStrings[i]);
			} catch(LabelPatternInterfaceException e) {
				fail("LabelPatternInterfaceException thrown when creating IndexedLabelPattern." +
				" The failure of this test invalidates other tests.");
			}
			
			// encoding does not add or subtract to the string
			assertEquals("Expected " + IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedLabelPatternStrings[i] + "." +
					"Returned " + lpi.toString() + "." +
					" The failure of this test invalidates other tests.", lpi.toString(),
					IndexedLabelPatternTestParameters.manualEqualToStringValidIndexedLabelPatternStrings[i]);
		}
	}
}
