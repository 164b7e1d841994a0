package laser.flavers.alphabet.labelpattern.test;

import java.util.HashSet;
import java.util.Set;

import laser.alphabet.labelpattern.AllLabelPattern;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.flavers.alphabet.FlaversLabel;

/** FlaversAllLabelPatternTest - A JUnit test for the Flavers specific
 * AllLabelPattern class.
 *
 */
public class FlaversAllLabelPatternTest extends AbstractFlaversLabelPatternTest {

	private LabelPatternInterface<FlaversLabel> testAllPattern;
	
	protected void setUp(){
		super.setUp();
		testAllPattern = factory.createAllLabelPatternInterface();
	}
	
	public void testFlaversAllLabelPatternClone(){
		// clone must return a distinct object that is still an AllLabelPattern.
		LabelPatternInterface lpi = testAllPattern.clone();
		
		assertNotSame("Reference to same Object was returned.", lpi, testAllPattern);
		assertTrue("Expected an AllLabelPattern.  A(n) " +
				lpi.getClass().getName() + " was returned.",
				lpi instanceof AllLabelPattern);
		
	}
	
	public void testFlaversAllLabelPatternCompareTo(){
		LabelPatternInterface lpi;

		// compareTo requires not null input; this is tested
		// here before changing the state of test variables
		try{
			testAllPattern.compareTo(null);
			fail("NullPointerException not thrown on null input.");
		}catch (NullPointerException npe){}
		
		// compareTo works, as expected, with equal LabelPatterns
		lpi = factory.createAllLabelPatternInterface();
		assertEquals("Non-zero value returned when comparing two " +
				"AllLabelPattern<FlaversLabel>s.", testAllPattern.compareTo(lpi), 0);

		// compareTo works, as expected, with unequal LabelPatterns
		try{
			// Element 0 of validFlaversLabelPatternStrings must parse to a pattern unequal to the
			// all pattern. The assertFalse below flags it otherwise.
			lpi = factory.createLabelPatternInterface
				(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
		}catch (LabelPatternInterfaceException lpie){
			fail("LabelPatternInterfaceException thrown when creating test pattern for comparison.");
		}
		assertFalse("Internal Error with test.  Equal LabelPattern made instead of an unequal " +
				"one.", testAllPattern.equals(lpi));
		// For unequal patterns, compareTo is expected to give the same result as comparing the
		// toString forms, with "." on this side.
		assertEquals("Incorrect value returned when comparing unequal LabelPattern.", 
				testAllPattern.compareTo(lpi), testAllPattern.toString().compareTo(lpi.toString()));
	}
	
	public void testFlaversAllLabelPatternEquals(){
		LabelPatternInterface lpi;
		
		// equals works, as expected, with null input
		assertFalse("True returned on null input. The failure of this test " +
				"invalidates other tests.", testAllPattern.equals(null));
		
		// equals works, as expected, with equal LabelPatterns
		lpi = factory.createAllLabelPatternInterface();
		assertEquals("False returned when comparing two AllLabelPattern<FlaversLabel>s. The failure " +
			"of this test invalidates other tests.", testAllPattern, lpi);
		
		// equals works, as expected, with unequal LabelPatterns
		try{
			lpi = factory.createLabelPatternInterface
				(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
		}catch (LabelPatternInterfaceException lpie){
			fail("LabelPatternInterfaceException thrown when creating test pattern for comparison. " +
					"The failure of this test invalidates other tests.");
		}
		assertFalse("True returned when comparing unequal LabelPattern. The failure " +
				"of this test invalidates other tests.", testAllPattern.equals(lpi));
	}

	public void testFlaversAllLabelPatternGetMatchingLabels(){
		Set<FlaversLabel> expectedReturn = null;
		AlphabetInterface ai = null;
		
		// getMatchingLabels' behavior under null input is not specified;
		// the pre-condition not null input is tested here prior to state
		// changes in any of the test variables.  A NullPointerException
		// means proper behavior under this input.
		try{
			testAllPattern.getMatchingLabels(null);
			fail("NullPointerException not thrown on null input.");
		}catch (NullPointerException npe){}
		
		// getMatchingLabels works, as expected, with empty input
		try{
			ai = factory.createAlphabetInterface();
		}catch (AlphabetInterfaceException aie){
			fail("Error creating AlphabetInterface<FlaversLabel> for test.");
		}
		// An empty alphabet must yield an empty set. A null return would throw here instead.
		assertTrue("Non-empty Set returned on empty Alphabet input.", 
				testAllPattern.getMatchingLabels(ai).isEmpty());
		
		// getMatchingLabels works, as expected, with typical input
		try{
			ai = factory.createAlphabetInterface();
			ai.add(factory.createLabelInterface("[a]"));
			ai.add(factory.createLabelInterface("[b]"));
			ai.add(factory.createLabelInterface("[c]"));
		}catch (AlphabetInterfaceException aie){
			fail("Error creating AlphabetInterface<FlaversLabel> or FlaversLabel for test.");
		}
		expectedReturn = new HashSet<FlaversLabel>();
		// The all pattern matches every label, so the expected set is a copy of the alphabet:
		// three labels in, three out.
		expectedReturn.addAll(ai);
		assertEquals("Incorrect return value: expected Set containing every" +
				" Label in input.", testAllPattern.getMatchingLabels(ai), expectedReturn);
	}
	
	public void testFlaversAllLabelPatternHashCode(){
		// The hash is expected to equal the hash of the FlaversLabel class name. This gives every
		// all pattern the same hash, in line with their mutual equality.
		assertEquals("hashCode returned: " + testAllPattern.hashCode() + ". " +
				"Expected: " + FlaversLabel.class.getName().hashCode() + ".",
				testAllPattern.hashCode(), FlaversLabel.class.getName().hashCode());
	}
	
	public void testFlaversAllLabelPatternToString(){
		// toString must be exactly ".". The compareTo test above depends on this string form.
		assertTrue("toString() returned: \"" + testAllPattern.toString() + "\". " +
				"Expected: " +
				"\"" + "." + "\"." + " The failure of this test invalidates " +
						"other tests.", testAllPattern.toString().equals("."));
	}	
	
}
