/*
 * Tests label patterns built from brace-wrapped, comma-separated strings against the clone,
 * compareTo, equals, getMatchingLabels, hashCode and toString contracts. Every test builds its
 * patterns through the inherited factory field, either from fixed literals such as "{[0]}" or from
 * the string arrays in FlaversLabelPatternTestParameters. A creation exception is caught and
 * turned into fail(), which throws, so no later assertion ever runs against a null pattern. The
 * equals and toString tests warn that their failure invalidates the others, since assertEquals on
 * patterns relies on equals and the failure messages rely on toString.
 */
package laser.flavers.alphabet.labelpattern.test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.flavers.alphabet.FlaversLabel;

/**
 * Relies on the superclass for the factory field and for the assert and fail methods used
 * throughout, none of which are declared here.
 */
public class FlaversLabelPatternTest extends AbstractFlaversLabelPatternTest {
	
	@Override
	protected void setUp() {
		super.setUp();
	}
	
	/**
	 * Requires each valid pattern's clone to be a separate object that is still equal to the
	 * original, so a clone returning this, or one that loses elements, fails.
	 */
	public void testFlaversLabelPatternClone() {
		//Set up FlaversLabelPattern
		LabelPatternInterface labelPatternInterface = null;
		LabelPatternInterface labelPatternInterfaceClone = null;
		
		// The try wraps the whole loop, so the first string that fails to parse ends the test and
		// the remaining strings are never checked.
		try{
			//For every valid FlaversLabelPattern string
			for(int i=0; i<FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings.length; i++){
				//Create LabelPattern
				labelPatternInterface = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[i]);
				
				//Generate clone
				labelPatternInterfaceClone = labelPatternInterface.clone();
				
				assertNotSame("Reference to same Object was returned.", labelPatternInterfaceClone, labelPatternInterface);
				assertEquals("Clone FlaversLabelPattern "+labelPatternInterfaceClone.toString()+" was not equal to original FlaversLabelPattern "+labelPatternInterface.toString()+".", labelPatternInterfaceClone, labelPatternInterface);
			}
		
		} catch (LabelPatternInterfaceException e){
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
	}
	
	/**
	 * Builds three patterns and requires the ordering {[0]} < {[1]} < {[2]} from compareTo, plus a
	 * NullPointerException on null.
	 */
	public void testFlaversLabelPatternCompareTo() {
		//Set up FlaversLabelPatterns
		LabelPatternInterface labelPatternInterface0 = null;
		LabelPatternInterface labelPatternInterface1 = null;
		LabelPatternInterface labelPatternInterface2 = null;
		
		// If any creation throws, fail() aborts the test here, so the null check below never
		// dereferences an unassigned pattern.
		try{
			labelPatternInterface0 = factory.createLabelPatternInterface("{[0]}");
			labelPatternInterface1 = factory.createLabelPatternInterface("{[1]}");
			labelPatternInterface2 = factory.createLabelPatternInterface("{[2]}");
		} catch (LabelPatternInterfaceException e){
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
		}
		
		//Check for null Pointer
		try {
			// The pattern must reject null with a NullPointerException rather than return a value;
			// returning normally reaches the fail on the next line.
			labelPatternInterface0.compareTo(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException e){
			//Expected output
		}
		
		//Ensures transitivity: x.compareTo(y)>0 && y.compareTo(z)>0 implies x.compareTo(z)>0
		assertTrue("Expected a positive integer. "+labelPatternInterface2.compareTo(labelPatternInterface0)+" was returned.", labelPatternInterface2.compareTo(labelPatternInterface0) > 0);
		assertTrue("Expected a positive integer. "+labelPatternInterface2.compareTo(labelPatternInterface1)+" was returned.", labelPatternInterface2.compareTo(labelPatternInterface1) > 0);
		assertTrue("Expected a positive integer. "+labelPatternInterface1.compareTo(labelPatternInterface0)+" was returned.", labelPatternInterface1.compareTo(labelPatternInterface0) > 0);
		//Ensures that sgn(x.compareTo(y)) == -sgn(y.compareTo(x))
		//Note that one is implied by the other
		assertEquals("Expected 0. "+labelPatternInterface0.compareTo(labelPatternInterface0)+" was returned.", labelPatternInterface0.compareTo(labelPatternInterface0), 0);
		assertEquals("Expected 0. "+labelPatternInterface1.compareTo(labelPatternInterface1)+" was returned.", labelPatternInterface1.compareTo(labelPatternInterface1), 0);
		assertEquals("Expected 0. "+labelPatternInterface2.compareTo(labelPatternInterface2)+" was returned.", labelPatternInterface2.compareTo(labelPatternInterface2), 0);
		assertTrue("Expected a negative integer. "+labelPatternInterface0.compareTo(labelPatternInterface1)+" was returned.", labelPatternInterface0.compareTo(labelPatternInterface1) < 0);
		assertTrue("Expected a negative integer. "+labelPatternInterface0.compareTo(labelPatternInterface2)+" was returned.", labelPatternInterface0.compareTo(labelPatternInterface2) < 0);
		assertTrue("Expected a negative integer. "+labelPatternInterface1.compareTo(labelPatternInterface2)+" was returned.", labelPatternInterface1.compareTo(labelPatternInterface2) < 0);
	}
	
	/**
	 * Checks equals against null, against an unrelated type, against a second pattern parsed from
	 * the same string, and across every pair of different patterns.
	 */
	public void testFlaversLabelPatternEquals() {
		//Set up FlaversLabelPatterns
		LabelPatternInterface labelPatternInterface0 = null;
		LabelPatternInterface labelPatternInterface1 = null;
		LabelPatternInterface labelPatternInterface2 = null;
		
		try{
			labelPatternInterface0 = factory.createLabelPatternInterface("{[0]}");
			labelPatternInterface1 = factory.createLabelPatternInterface("{[1]}");
			labelPatternInterface2 = factory.createLabelPatternInterface("{[2]}");
		} catch (LabelPatternInterfaceException e){
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern. The failure of this test invalidates other tests.");
		}
		
		//Ensures that x.equals(null) returns false
		assertFalse("True returned on null input. The failure of this test invalidates other tests.", labelPatternInterface0.equals(null));
		//Ensures that x.equals(y) returns false if type y is not a FlaversLabelPattern
		assertFalse("True returned on non-FlaversLabelPattern input. The failure of this test invalidates other tests.", labelPatternInterface0.equals(new Object()));
		
		LabelPatternInterface labelPatternInterfaceX = null;
		LabelPatternInterface labelPatternInterfaceY = null;
		
		// Parsing the same string twice yields two separate instances, so this loop tests value
		// equality, not identity. The try sits inside the loop, but fail() still stops the test at
		// the first bad string.
		for(int i=0; i<FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings.length; i++){
			try{
				labelPatternInterfaceX = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[i]);
				labelPatternInterfaceY = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException e){
				fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern. The failure of this test invalidates other tests.");
			}
			
			//Ensures that x.equals(y) returns true if x and y are created from the same string
			assertEquals("False returned on equal FlaversLabelPatterns "+labelPatternInterfaceX.toString()+" and "+labelPatternInterfaceY.toString()+","
					+" The failure of this test invalidates other tests.", labelPatternInterfaceX, labelPatternInterfaceY);
			}
		
		//Symmetric: requires that x.equals(y) if and only if y.equals(x)
		assertFalse("True returned on unequal FlaversLabelPatterns "+labelPatternInterface0.toString()+" and "+labelPatternInterface1.toString()+"."
				+" The failure of this test invalidates other tests.", labelPatternInterface0.equals(labelPatternInterface1));
		// The six assertions here and around it cover every ordered pair of the three distinct
		// patterns, so an equals that only works in one direction is caught.
		assertFalse("True returned on unequal FlaversLabelPatterns "+labelPatternInterface0.toString()+" and "+labelPatternInterface2.toString()+"."
				+" The failure of this test invalidates other tests.", labelPatternInterface0.equals(labelPatternInterface2));
		assertFalse("True returned on unequal FlaversLabelPatterns "+labelPatternInterface1.toString()+" and "+labelPatternInterface0.toString()+"."
				+" The failure of this test invalidates other tests.", labelPatternInterface1.equals(labelPatternInterface0));
		assertFalse("True returned on unequal FlaversLabelPatterns "+labelPatternInterface1.toString()+" and "+labelPatternInterface2.toString()+"."
				+" The failure of this test invalidates other tests.", labelPatternInterface1.equals(labelPatternInterface2));
		assertFalse("True returned on unequal FlaversLabelPatterns "+labelPatternInterface2.toString()+" and "+labelPatternInterface0.toString()+"."
				+" The failure of this test invalidates other tests.", labelPatternInterface2.equals(labelPatternInterface0));
		assertFalse("True returned on unequal FlaversLabelPatterns "+labelPatternInterface2.toString()+" and "+labelPatternInterface1.toString()+"."
				+" The failure of this test invalidates other tests.", labelPatternInterface2.equals(labelPatternInterface1));
	}
	
	/**
	 * Builds an alphabet holding the labels [a], [a,b] and [a,b,c], then checks which of them each
	 * pattern selects. Read off the expected sets, an element matches the label element at the
	 * same position, "." matches exactly one element, and ".*" matches any run, including an empty
	 * one.
	 */
	public void testFlaversLabelPatternGetMatchingLabels() {
		//Set up AlphabetInterface and LabelInterfaces
		AlphabetInterface alphabetInterface = null;
		FlaversLabel flaversLabel0 = null;
		FlaversLabel flaversLabel1 = null;
		FlaversLabel flaversLabel2 = null;
		
		Object object = null;
		String errorMessage = null;
		
		LabelPatternInterface labelPatternInterface = null;
		
		// Both label creation and alphabet insertion report AlphabetInterfaceException, so one
		// catch covers building all three labels and adding them.
		try {
			alphabetInterface = factory.createAlphabetInterface();
			flaversLabel0 = factory.createLabelInterface("[a]");
			flaversLabel1 = factory.createLabelInterface("[a,b]");
			flaversLabel2 = factory.createLabelInterface("[a,b,c]");
			
			alphabetInterface.add(flaversLabel0);
			alphabetInterface.add(flaversLabel1);
			alphabetInterface.add(flaversLabel2);
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown when creating FlaversAlphabet or FlaversLabel.");
		}
		
		try {
			// This pattern is used only for the null check below; any valid pattern would do,
			// because getMatchingLabels must throw before it looks at the alphabet.
			labelPatternInterface = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[0]);
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		
		//Null Pointer check
		try {
			labelPatternInterface.getMatchingLabels(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException e){
			//Expected output
		}
		
		//{.*}
		Set<FlaversLabel> expectedLabelInterfaces = new HashSet<FlaversLabel>();
		expectedLabelInterfaces.add(flaversLabel0);
		expectedLabelInterfaces.add(flaversLabel1);
		expectedLabelInterfaces.add(flaversLabel2);
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{.*}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{.}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		expectedLabelInterfaces.add(flaversLabel0);
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{.}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{a}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		expectedLabelInterfaces.add(flaversLabel0);
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{a}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{b}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{b}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{a,b}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		expectedLabelInterfaces.add(flaversLabel1);
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{a,b}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{a,.}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		expectedLabelInterfaces.add(flaversLabel1);
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{a,.}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{a,.*}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		expectedLabelInterfaces.add(flaversLabel0);
		expectedLabelInterfaces.add(flaversLabel1);
		expectedLabelInterfaces.add(flaversLabel2);
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{a,.*}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{b,.}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{b,.}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{b,.*}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{b,.*}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{a,b,c}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		expectedLabelInterfaces.add(flaversLabel2);
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{a,b,c}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{a,b,.}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		expectedLabelInterfaces.add(flaversLabel2);
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{a,b,.}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{a,b,.*}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		expectedLabelInterfaces.add(flaversLabel1);
		expectedLabelInterfaces.add(flaversLabel2);
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{a,b,.*}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{a,.,c}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		expectedLabelInterfaces.add(flaversLabel2);
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{a,.,c}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{b,.,c}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{b,.,c}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
		
		//{a,b,c,d}
		expectedLabelInterfaces = new HashSet<FlaversLabel>();
		try {
			labelPatternInterface = factory.createLabelPatternInterface("{a,b,c,d}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating FlaversLabelPatterns.");
		}
		assertEquals("Incorrect returned set of matching Labels.", labelPatternInterface.getMatchingLabels(alphabetInterface), expectedLabelInterfaces);
	}
	
	/**
	 * Requires a pattern's hashCode to equal List.hashCode of its trimmed elements, rebuilt here
	 * from the source string. For example, "{ a , b }" trims to "{ a , b }", loses its braces to "
	 * a , b ", trims to "a , b", splits to ["a ", " b"], and trims to ["a", "b"], whose list hash
	 * is the expected value.
	 */
	public void testFlaversLabelPatternHashCode() {
		//Set up constructor input and expected output
		Object objectI = null;
		String errorMessage = null;
		LabelPatternInterface labelPatternInterfaceI = null;
		
		for(int i=0; i<FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings.length; i++){
			try{
				labelPatternInterfaceI = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException e){
				fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern.");
			}
			
			//Expected hashCode is that of the list of trimmed pattern elements
			String string = FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[i].trim();
			// Assumes the trimmed string starts with "{" and ends with "}". Each brace is one
			// character long, so this cuts exactly one character from each end.
			String temp = string.substring("{".length(), string.length()-"}".length());
			// The limit of -1 keeps trailing empty strings. For "{a,}", this gives ["a", ""],
			// whereas the default split would drop the empty element and change the list hash.
			String[] splitString = temp.trim().split(",", -1);
			List<String> trimmedSplitString = new ArrayList<String>();
			for(String trimString: splitString){
				trimmedSplitString.add(trimString.trim());
			}
			// The int list hash is boxed into an Integer, and Integer.hashCode returns its own
			// value, so objectI.hashCode() below is the list hash itself.
			objectI = trimmedSplitString.hashCode();
			errorMessage = "Expected "+objectI.hashCode()+".";
			errorMessage += "Returned "+labelPatternInterfaceI.hashCode()+".";
			assertEquals(errorMessage, labelPatternInterfaceI.hashCode(), objectI.hashCode());
		}
	}

	/**
	 * Requires toString to reproduce the creating string exactly, so it draws only from the
	 * manualEqualToString array of valid pattern strings.
	 */
	public void testFlaversLabelPatternToString() {
		//Set up constructor input and expected output
		LabelPatternInterface labelPatternInterface = null;
		
		// Each iteration reassigns the same variable; creation failures stop the test through
		// fail(), so toString is never called on null.
		for(int i=0; i<FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversLabelPatternStrings.length; i++){
			
			try{
				labelPatternInterface = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException e){
				fail("LabelPatternInterfaceException thrown when creating FlaversLabelPattern."
						+" The failure of this test invalidates other tests.");
			}

			String errorMessage = "Expected "+FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversLabelPatternStrings[i]+".";
			errorMessage += "Returned "+labelPatternInterface.toString()+".";
			errorMessage += " The failure of this test invalidates other tests.";
			// String equality is exact, so any difference in spacing, braces or separators between
			// input and toString fails the case.
			assertEquals(errorMessage, labelPatternInterface.toString(), FlaversLabelPatternTestParameters.manualEqualToStringValidFlaversLabelPatternStrings[i]);
		}
	}
}
