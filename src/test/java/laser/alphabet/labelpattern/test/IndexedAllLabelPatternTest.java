/*
 * Tests the match-everything label pattern for indexed labels. setUp builds a fresh pattern after
 * the base class resets the repository. Each test compares it either with a second all-pattern or
 * with a pattern parsed from the first valid indexed pattern string. The tests expect null input
 * to compareTo and getMatchingLabels to throw NullPointerException, unequal patterns to order by
 * their toString text, matching to return every label of an alphabet, and toString to be a single
 * dot.
 */
package laser.alphabet.labelpattern.test;

import java.util.HashSet;
import java.util.Set;

import laser.alphabet.IndexedLabel;
import laser.alphabet.labelpattern.AllLabelPattern;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;

public class IndexedAllLabelPatternTest extends AbstractIndexedLabelPatternTest {

	/** IndexedAllLabelPattern used for testing. */
	private LabelPatternInterface<IndexedLabel> testAllPattern;
	
	/**
	 * Custom setup routine to create the IndexedAllLabelPattern used in each test.
	 */
	protected void setUp () {
		// This must run first, because the base setUp assigns the factory used on the next line.
		super.setUp();
		this.testAllPattern = this.factory.createAllLabelPatternInterface();
	}

	/**
	 * Test method for {@link laser.alphabet.labelpattern.AllLabelPattern#clone()}.
	 */
	public void testIndexedAllLabelPatternClone () {
		// A clone must be a distinct object that is still an AllLabelPattern.
		LabelPatternInterface lpi = this.testAllPattern.clone();
		assertNotSame("Reference to same Object was returned.", lpi, testAllPattern); 
		assertTrue("Expected an AllLabelPattern. A(n) " + lpi.getClass().getName() + " was returned.", lpi instanceof AllLabelPattern);
	}

	/**
	 * Test method for {@link laser.alphabet.labelpattern.AllLabelPattern#compareTo(java.lang.Object)}.
	 */
	public void testIndexedAllLabelPatternCompareTo () {
		// Null must raise NullPointerException rather than yield a value; the empty catch below is
		// the passing path.
		try { 
			testAllPattern.compareTo(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e) {}
		
		LabelPatternInterface lpi = this.factory.createAllLabelPatternInterface();
		// Two separately created all-patterns must compare as 0, so ordering cannot depend on
		// object identity.
		assertEquals("Non-zero value returned when comparing two IndexedAllLabelPatterns." , testAllPattern.compareTo(lpi), 0);
		
		try {
			// The first valid pattern string gives a pattern that is not an all-pattern; if
			// parsing fails, the later checks mean nothing.
			lpi = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);
		}
		catch (LabelPatternInterfaceException e) {fail("LabelPatternInterfaceException thrown when creating test pattern for comparison. The failure of this test invalidates other tests.");}	
		// This guard confirms that the two patterns really differ before the ordering rule for
		// unequal patterns is checked.
		assertFalse("Internal Error with test.  Equal LabelPattern made instead of an unequal one.", testAllPattern.equals(lpi));
		// For unequal patterns compareTo must equal String.compareTo of the two toString results,
		// for example "." against the other pattern's text.
		assertEquals("Incorrect value returned when comparing unequal LabelPattern.", testAllPattern.compareTo(lpi), testAllPattern.toString().compareTo(lpi.toString()));
	}

	/**
	 * Test method for {@link laser.alphabet.labelpattern.AllLabelPattern#equals(java.lang.Object)}.
	 */
	public void testIndexedAllLabelPatternEquals () {
		assertFalse("True returned on null input. The failure of this test invalidates other tests.", testAllPattern.equals(null));
				
		LabelPatternInterface lpi = this.factory.createAllLabelPatternInterface();
		// assertEquals goes through equals, so two distinct all-pattern instances must count as
		// equal.
		assertEquals("False returned when comparing two IndexedAllLabelPatterns. The failure of this test invalidates other tests.", testAllPattern, lpi);
				
		try {lpi = this.factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[0]);}
		catch (LabelPatternInterfaceException e) {fail("LabelPatternInterfaceException thrown when creating test pattern for comparison. The failure of this test invalidates other tests.");}
		assertFalse("True returned when comparing unequal LabelPattern. The failure of this test invalidates other tests.", testAllPattern.equals(lpi));	
	}

	/**
	 * Test method for {@link laser.alphabet.labelpattern.AllLabelPattern#getMatchingLabels(laser.alphabetinterface.AlphabetInterface)}.
	 */
	@SuppressWarnings("unused")
	public void testIndexedAllLabelPatternGetMatchingLabels () {
		Object unusedObject = null, unusedObject2 = null;
		AlphabetInterface ai = null;
		Object unusedObject3 = null;
		
		try {
			// A null alphabet must throw, not return an empty set.
			testAllPattern.getMatchingLabels(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e) {}
		
		try {
			// The alphabet is built and then cleared, to test the empty case.
			ai = factory.createAlphabetInterface(50);
			ai.clear();
		}
		catch (AlphabetInterfaceException e) {fail("Error creating AlphabetInterface<IndexedLabel> for test.");}
		assertTrue("Non-empty Set returned on empty Alphabet input.", testAllPattern.getMatchingLabels(ai).isEmpty());
		
		// A fresh alphabet, not cleared this time, supplies labels; copying it into a HashSet
		// gives the expected result, and Set equality ignores order.
		try {ai = factory.createAlphabetInterface(50);}
		catch (AlphabetInterfaceException e) {fail("Error creating AlphabetInterface<IndexedLabel> for test.");}
		Set<IndexedLabel> set = new HashSet<IndexedLabel>();
		set.addAll(ai);
		assertEquals("Incorrect return value: expected Set containing every Label in input.", testAllPattern.getMatchingLabels(ai), set);	
	}

	/**
	 * Test method for {@link laser.alphabet.labelpattern.AllLabelPattern#hashCode()}.
	 */
	public void testIndexedAllLabelPatternHashCode () {
		// The expected hash is the hash of IndexedLabel's class name, so all indexed all-patterns
		// hash alike, which matches their mutual equality.
		assertEquals("hashCode returned: " + testAllPattern.hashCode() + ". " + "Expected: " + IndexedLabel.class.getName().hashCode() + ".", testAllPattern.hashCode(), IndexedLabel.class.getName().hashCode());
	}

	/**
	 * Test method for {@link laser.alphabet.labelpattern.AllLabelPattern#toString()}.
	 */
	public void testIndexedAllLabelPatternToString () {
		// The text must be exactly "."; the compareTo test depends on it because unequal patterns
		// are ordered by toString.
		assertTrue("toString() returned: \"" + testAllPattern.toString() + "\". " + "Expected: \"" + new String("." + "\".")+ " The failure of this test invalidates other tests." ,testAllPattern.toString().equals("."));
	}
}
