/*
 * Tests the pattern that matches every label of a string alphabet. The base class's setUp runs
 * first, then a fresh all-pattern is built from the inherited factory for each test. Each test
 * checks one contract: clone gives a distinct object of the same class; equals and compareTo treat
 * any two all-patterns as equal and order unequal patterns by their toString text;
 * getMatchingLabels returns the whole alphabet; hashCode is fixed; toString is ".".
 */
package laser.alphabet.labelpattern.test;

import java.util.HashSet;
import java.util.Set;

import laser.alphabet.StringLabel;
import laser.alphabet.labelpattern.AllLabelPattern;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;

public class StringAllLabelPatternTest extends AbstractStringLabelPatternTest {

	private LabelPatternInterface<StringLabel> testAllPattern;
	
	@Override
	protected void setUp() {
		// The base setUp must run before the factory is used, since its state is set up there.
		super.setUp();		
		testAllPattern = factory.createAllLabelPatternInterface();
	}

	public void testStringAllLabelPatternClone() {
		//Test that a new object has been returned.
		LabelPatternInterface lpi = testAllPattern.clone();
		assertNotSame("Reference to same Object was returned.", lpi, testAllPattern);
		assertTrue("Expected an AllLabelPattern. A(n) " + lpi.getClass().getName() + 
						" was returned.", lpi instanceof AllLabelPattern);
	}

    public void testStringAllLabelPatternCompareTo() {		
		//Test that NullPointerException is thrown on null input.
		try {
			// compareTo must reject null with a NullPointerException rather than return a value.
			testAllPattern.compareTo(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException e) {}
								
		LabelPatternInterface lpi = factory.createAllLabelPatternInterface();
		// Two separately created all-patterns must compare as 0, so ordering does not depend on
		// object identity.
		assertEquals("Non-zero value returned when comparing two StringAllLabelPatterns.", 
				testAllPattern.compareTo(lpi), 0);
		
		//Test that the correct number is returned for two different patterns (i.e. call toString.compareTo()).
		try {
			// Index 1 of the shared valid pattern strings is taken to give a pattern other than
			// the all-pattern; the assertion below checks this before the comparison relies on it.
			lpi = factory.createLabelPatternInterface(StringLabelPatternTestParameters.validLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating test pattern for comparison. " +
					"The failure of this test invalidates other tests.");
		}
		//Sanity check.
		assertFalse("Internal Error with test.  Equal LabelPattern made instead of an unequal one.",
						testAllPattern.equals(lpi));
		// The expected value is String.compareTo on the two toString results, so an unequal
		// pattern is ordered by the lexicographic order of its text against ".".
		assertEquals("Incorrect value returned when comparing unequal LabelPattern.", 
				testAllPattern.compareTo(lpi), 
				testAllPattern.toString().compareTo(lpi.toString()));	
    }


    public void testStringAllLabelPatternEquals() {
      
		//The equality of two new AllLabelPatterns is tested below.
		LabelPatternInterface lpi;
		
		//Test false on a null object.
		assertFalse("True returned on null input. The failure of this test invalidates other tests.",
					testAllPattern.equals(null));
		
	
		// A second, independently created all-pattern must be equal to the one built in setUp.
		lpi = factory.createAllLabelPatternInterface();
		assertEquals("False returned when comparing two StringAllLabelPatterns. " +
				"The failure of this test invalidates other tests.", testAllPattern, lpi);
		
		//Test false on two unequal StringLabelPatterns.
		try {
			lpi = factory.createLabelPatternInterface(StringLabelPatternTestParameters.validLabelPatternStrings[1]);
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating test pattern for comparison. " +
					"The failure of this test invalidates other tests.");
		}
		assertFalse("True returned when comparing unequal LabelPattern. " +
				"The failure of this test invalidates other tests.", testAllPattern.equals(lpi));

    }
	
	@SuppressWarnings("unchecked")
    public void testStringAllLabelPatternGetMatchingLabels() {
		
		// Raw types are used here, which is why unchecked warnings are suppressed on this method.
		Set set = null;
		Object o = null;
		Object o1 = null;
		AlphabetInterface ai = null;
		//Test that NullPointerException is thrown on null input
		try {
			testAllPattern.getMatchingLabels(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException e) {}
		
		//Test that empty set is returned on empty Alphabet input.
		try {
			ai = factory.createAlphabetInterface();
		} catch (AlphabetInterfaceException e) {
			fail("Error creating AlphabetInterface<StringLabel> for test.");
		}
		// With no labels in the alphabet, the result must be empty rather than null.
		assertTrue("Non-empty Set returned on empty Alphabet input.", 
				testAllPattern.getMatchingLabels(ai).isEmpty());
		
		//Test that correct Set is returned on non-empty input.
		try {
			ai = factory.createAlphabetInterface();
			ai.add(factory.createLabelInterface("a"));
			ai.add(factory.createLabelInterface("b"));
			ai.add(factory.createLabelInterface("c"));
		} catch (AlphabetInterfaceException e) {
			fail("Error creating AlphabetInterface<StringLabel> or StringLabel for test.");
		}
		// The expected result is every label in the alphabet, copied into a HashSet, so Set.equals
		// compares contents and ignores order.
		set = new HashSet();
		set.addAll(ai);
		assertEquals("Incorrect return value: expected Set containing every Label in input.", 
				testAllPattern.getMatchingLabels(ai), set);
	}
	
	public void testStringAllLabelPatternHashCode() {
		// The hash must equal the hash of the label class name, so every string all-pattern shares
		// one hash, as equals requires.
		assertEquals("hashCode returned: " + testAllPattern.hashCode() + 
					". Expected: " + StringLabel.class.getName().hashCode() + ".", 
					testAllPattern.hashCode(), StringLabel.class.getName().hashCode());
	}

	public void testStringAllLabelPatternToString() {
		// The compareTo test depends on this "." text, since unequal patterns are ordered by their
		// strings.
		assertTrue("toString() returned: \"" + testAllPattern.toString() + "\". " +
				"Expected: \"" + "." + "\". The failure of this test invalidates other tests.", 
					testAllPattern.toString().equals("."));
	}
}
