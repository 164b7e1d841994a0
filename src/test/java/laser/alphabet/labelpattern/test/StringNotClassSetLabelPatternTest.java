/*
 * Tests the string-label form of a pattern that excludes labels, using a factory it inherits from
 * the base test class. Each test builds its own patterns, either by parsing pattern strings such
 * as "~{0}" or from the no-argument factory method. It then checks cloning, ordering, equality,
 * hashing, the printed form, which labels of an alphabet the pattern matches, and adding and
 * removing excluded labels. Several tests read the shared arrays of valid pattern strings in
 * StringLabelPatternTestParameters, so one new entry there is covered by the clone, equals,
 * hashCode and toString checks together.
 */
package laser.alphabet.labelpattern.test;

import java.util.HashSet;
import java.util.Set;

import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;

/**
 * The factory used throughout is declared in AbstractStringLabelPatternTest, not here. Checked
 * exceptions from factory calls are turned into assertion failures by fail. Because fail throws, a
 * test stops at the first failed creation instead of going on with null objects.
 */
public class StringNotClassSetLabelPatternTest extends AbstractStringLabelPatternTest {

	/*
	 * Course of action for tests:
	 * 0.  create error-free labelpattern, if necessary
	 * 1.  if labelpattern argument is used, correct
	 * 2.  null tests
	 * 3.  pre-existence tests, if applicable
	 * 4.  repeat for each unique argument set
	 * 5.  true positive tests (test effect of calling method)
	 * 6.  false negative tests (test lack of effect by inulling method)
	 */

	/*
	 * 0. common objects
	 */
	@Override
	protected void setUp() {
	     // Only calls the base setUp, so this class adds no shared fixtures of its own. Every
	     // pattern, label and alphabet a test needs is created inside that test method, and no
	     // test depends on state left behind by another.
	     super.setUp();
	}
	
	/*
	 * 0. setup
	 * 1. 
	 * 2. 
	 * 3.
	 * 4. 
	 * 5.  clone should return equal LabelPattern 
	 * 6. 
	 */		
	
	public void testStringNotClassSetLabelPatternClone() {		
		LabelPatternInterface notClassSetPattern0, notClassSetPattern1;
		// Both start as null to meet Java's definite-assignment rule. The compiler cannot see that
		// fail in the catch block always throws, so without this the later uses would not compile.
		notClassSetPattern0 = notClassSetPattern1 = null;
		
		try {
			// Runs once for each string in the shared valid array. Every entry must parse without
			// LabelPatternInterfaceException, and the first one that does not ends the whole test
			// through the catch below.
			for (int i=0;i<StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings.length;i++) {
				notClassSetPattern0 = factory.
					createLabelPatternInterface(StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings[i]);
				
				// clone is called through the interface type and assigned with no cast, so the
				// declared return type of clone on LabelPatternInterface must already be
				// assignable to it.
				notClassSetPattern1 = notClassSetPattern0.clone();
				
				// The clone must be a distinct object. A clone that returned this would pass the
				// equality check below but fail here, so both assertions are needed to tell a copy
				// from the original.
				assertNotSame("Reference to same Object was returned.",
								notClassSetPattern1, notClassSetPattern0);
				
				// Equality must then hold by value between the copy and the original. equals
				// therefore has to compare the excluded contents, because the identity check above
				// rules out the two being the same object.
				assertEquals("Clone NotClassSetLabelPattern<StringLabel> "
						+ notClassSetPattern1.toString() + " was not equal to original"
						+ " NotClassSetLabelPattern<StringLabel> "
							+ notClassSetPattern0.toString() + ".",
						notClassSetPattern1, notClassSetPattern0);
			}
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating"
					+ " NotClassSetLabelPattern<StringLabel>.");
		}
	}

	/*
	 * 0. setup
	 * 1. 
	 * 2. 
	 * 3.
	 * 4. 
	 * 5.  compareTo should correctly compare LabelPatterns
	 * 6. 
	 */		
	
	public void testStringNotClassSetLabelPatternCompareTo() {		
		LabelPatternInterface stringNotClassSetLabelPattern0;
		LabelPatternInterface stringNotClassSetLabelPattern1;
		LabelPatternInterface stringNotClassSetLabelPattern2;
		
		stringNotClassSetLabelPattern0 =
				stringNotClassSetLabelPattern1 =
				stringNotClassSetLabelPattern2 = null;
		
		try {		
			// Three patterns that differ only in their single excluded label. Parsing "~{0}",
			// "~{1}" and "~{2}" is expected to give the strict order 0 < 1 < 2 that the checks
			// below rely on.
			stringNotClassSetLabelPattern0 = factory.createLabelPatternInterface("~{0}");
			stringNotClassSetLabelPattern1 = factory.createLabelPatternInterface("~{1}");
			stringNotClassSetLabelPattern2 = factory.createLabelPatternInterface("~{2}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when creating"
					+ " NotClassSetLabelPattern<StringLabel>.");
		}
		
		try {
			// compareTo(null) must throw NullPointerException. The empty catch is the passing
			// path. Any returned value, even 0, falls through to fail on the next line.
			stringNotClassSetLabelPattern0.compareTo(null);
			fail("NullPointerException not thrown on null input.");
		} catch(NullPointerException e) {			
		}
		
		// >
		
		assertTrue("Expected a positive integer. "
				+ stringNotClassSetLabelPattern2.compareTo(stringNotClassSetLabelPattern0)
				+ " was returned.",
					stringNotClassSetLabelPattern2.compareTo(stringNotClassSetLabelPattern0) > 0);	
		
		// Together with the check above and the next one, all three ordered pairs are tested with
		// the larger pattern as the receiver. The block marked < repeats the same pairs reversed,
		// so the sign must flip in each direction.
		assertTrue("Expected a positive integer. "
				+ stringNotClassSetLabelPattern2.compareTo(stringNotClassSetLabelPattern1)
				+ " was returned.",
					stringNotClassSetLabelPattern2.compareTo(stringNotClassSetLabelPattern1) > 0);
		
		assertTrue("Expected a positive integer. "
				+ stringNotClassSetLabelPattern1.compareTo(stringNotClassSetLabelPattern0)
				+ " was returned.",
					stringNotClassSetLabelPattern1.compareTo(stringNotClassSetLabelPattern0) > 0);
		
		// 0
		
		assertEquals("Expected 0. "
				+ stringNotClassSetLabelPattern0.compareTo(stringNotClassSetLabelPattern0)
				+ " was returned.",
					stringNotClassSetLabelPattern0.compareTo(stringNotClassSetLabelPattern0), 0);
		
		// Comparing a pattern with itself must give exactly 0. assertEquals checks the int value,
		// so any other result fails, even one that still has the right sign elsewhere.
		assertEquals("Expected 0. "
				+ stringNotClassSetLabelPattern1.compareTo(stringNotClassSetLabelPattern1)
				+ " was returned.",
					stringNotClassSetLabelPattern1.compareTo(stringNotClassSetLabelPattern1), 0);
		
		assertEquals("Expected 0. "
				+ stringNotClassSetLabelPattern2.compareTo(stringNotClassSetLabelPattern2)
				+ " was returned.",
					stringNotClassSetLabelPattern2.compareTo(stringNotClassSetLabelPattern2), 0);
		
		// <
		
		assertTrue("Expected a negative integer. "
				+ stringNotClassSetLabelPattern0.compareTo(stringNotClassSetLabelPattern1)
				+ " was returned.",
					stringNotClassSetLabelPattern0.compareTo(stringNotClassSetLabelPattern1) < 0);
		
		// Reversed form of the positive check on patterns 2 and 0. A compareTo that returned the
		// same sign both ways would pass one block but fail the other.
		assertTrue("Expected a negative integer. "
				+ stringNotClassSetLabelPattern0.compareTo(stringNotClassSetLabelPattern2)
				+ " was returned.",
					stringNotClassSetLabelPattern0.compareTo(stringNotClassSetLabelPattern2) < 0);
		
		assertTrue("Expected a negative integer. "
				+ stringNotClassSetLabelPattern1.compareTo(stringNotClassSetLabelPattern2)
				+ " was returned.",
					stringNotClassSetLabelPattern1.compareTo(stringNotClassSetLabelPattern2) < 0);
	}
	
	/*
	 * 0. setup
	 * 1. 
	 * 2. 
	 * 3.
	 * 4. 
	 * 5.  true when strings match, false when they do not (and when arguments invalid)
	 * 6. 
	 */
	public void testStringNotClassSetLabelPatternEquals() {		
			LabelPatternInterface stringNotClassSetLabelPattern0;
			LabelPatternInterface stringNotClassSetLabelPattern1;
			LabelPatternInterface stringNotClassSetLabelPattern2;
			
			stringNotClassSetLabelPattern0 =
					stringNotClassSetLabelPattern1 =
					stringNotClassSetLabelPattern2 = null;
			
			// These three patterns feed only the inequality checks at the end. The loop below
			// builds its own pairs for the positive case, and assertEquals in the clone test
			// relies on the equals method tested here.
			try {		
				stringNotClassSetLabelPattern0 = factory.createLabelPatternInterface("~{0}");
				stringNotClassSetLabelPattern1 = factory.createLabelPatternInterface("~{1}");
				stringNotClassSetLabelPattern2 = factory.createLabelPatternInterface("~{2}");
			} catch (LabelPatternInterfaceException e) {
				fail("LabelPatternInterfaceException thrown when creating"
						+ " NotClassSetLabelPattern<StringLabel>."
						+ " The failure of this test invalidates other tests.");
			}
			
			// equals(null) must return false and must not throw. This differs from compareTo
			// above, where a null argument is required to raise NullPointerException.
			assertFalse("True returned on null input. The failure of this test invalidates other tests.",
							stringNotClassSetLabelPattern0.equals(null));
			
			// An object of an unrelated type must also give false. equals therefore has to reject
			// other types before it reads any pattern contents.
			assertFalse("True returned on non-NotClassSetLabelPattern<StringLabel> input."
					+ " The failure of this test invalidates other tests.",
							stringNotClassSetLabelPattern0.equals(new Object()));
			
			for (int i=0;i<StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings.length;i++) {
				LabelPatternInterface stringNotClassSetLabelPatternNew0, stringNotClassSetLabelPatternNew1;
				stringNotClassSetLabelPatternNew0 = stringNotClassSetLabelPatternNew1 = null;
				try {
					// two distinct objects are actually created
					stringNotClassSetLabelPatternNew0 = factory.createLabelPatternInterface(StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings[i]);
					stringNotClassSetLabelPatternNew1 = factory.createLabelPatternInterface(StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings[i]);
				} catch (LabelPatternInterfaceException e) {
					fail("LabelPatternInterfaceException thrown when creating"
							+ " NotClassSetLabelPattern<StringLabel>."
							+ " The failure of this test invalidates other tests.");
				}
				// assertEquals calls equals on its first object argument, so here
				// New0.equals(New1) is tested. The two objects come from separate parses of the
				// same string, so equality must come from matching contents, not shared identity.
				assertEquals("False returned on equal NotClassSetLabelPattern<StringLabel>s "
						+ stringNotClassSetLabelPatternNew0.toString() + " and "
						+ stringNotClassSetLabelPatternNew1.toString()
						+ "," + " The failure of this test invalidates other tests.",
							stringNotClassSetLabelPatternNew0, stringNotClassSetLabelPatternNew1);
			}			
			
			// This and the five checks that follow cover all six ordered pairs of the three
			// distinct patterns. equals must be false in both directions, so an equals that is not
			// symmetric would be caught.
			assertFalse("True returned on unequal NotClassSetLabelPattern<StringLabel>s "
							+ stringNotClassSetLabelPattern0.toString()
							+ " and " + stringNotClassSetLabelPattern1.toString() + "."
								+ " The failure of this test invalidates other tests.",
							stringNotClassSetLabelPattern0.equals(stringNotClassSetLabelPattern1));
			
			assertFalse("True returned on unequal NotClassSetLabelPattern<StringLabel>s "
					+ stringNotClassSetLabelPattern0.toString()
					+ " and " + stringNotClassSetLabelPattern2.toString() + "."
						+ " The failure of this test invalidates other tests.",
					stringNotClassSetLabelPattern0.equals(stringNotClassSetLabelPattern2));		
			
			assertFalse("True returned on unequal NotClassSetLabelPattern<StringLabel>s "
					+ stringNotClassSetLabelPattern1.toString()
					+ " and " + stringNotClassSetLabelPattern0.toString() + "."
						+ " The failure of this test invalidates other tests.",
					stringNotClassSetLabelPattern1.equals(stringNotClassSetLabelPattern0));
			
			assertFalse("True returned on unequal NotClassSetLabelPattern<StringLabel>s "
					+ stringNotClassSetLabelPattern1.toString()
					+ " and " + stringNotClassSetLabelPattern2.toString() + "."
						+ " The failure of this test invalidates other tests.",
					stringNotClassSetLabelPattern1.equals(stringNotClassSetLabelPattern2));
			
			assertFalse("True returned on unequal NotClassSetLabelPattern<StringLabel>s "
					+ stringNotClassSetLabelPattern2.toString()
					+ " and " + stringNotClassSetLabelPattern0.toString() + "."
						+ " The failure of this test invalidates other tests.",
					stringNotClassSetLabelPattern2.equals(stringNotClassSetLabelPattern0));
			
			assertFalse("True returned on unequal NotClassSetLabelPattern<StringLabel>s "
					+ stringNotClassSetLabelPattern2.toString()
					+ " and " + stringNotClassSetLabelPattern1.toString() + "."
						+ " The failure of this test invalidates other tests.",
					stringNotClassSetLabelPattern2.equals(stringNotClassSetLabelPattern1));		
	}
	
	/*
	 * 0. setup
	 * 1. 
	 * 2. 
	 * 3.
	 * 4. 
	 * 5.  get the correct Set of Labels
	 * 6. 
	 */
	public void testStringNotClassSetLabelPatternGetMatchingLabels() {
		NotClassSetLabelPatternInterface stringNotClassSetLabelPattern;
		NotClassSetLabelPatternInterface stringNotClassSetLabelPatternExclude0;
		NotClassSetLabelPatternInterface stringNotClassSetLabelPatternExclude1;
		NotClassSetLabelPatternInterface stringNotClassSetLabelPatternExclude2;
		NotClassSetLabelPatternInterface stringNotClassSetLabelPatternExclude3;
		AlphabetInterface stringAlphabet;
		
		stringNotClassSetLabelPattern =
				stringNotClassSetLabelPatternExclude0 =
				stringNotClassSetLabelPatternExclude1 =
				stringNotClassSetLabelPatternExclude2 =
				stringNotClassSetLabelPatternExclude3 = null;
		stringAlphabet = null;
		
		// An empty pattern is enough here, because only what happens on a null alphabet is being
		// checked. The call must throw NullPointerException before the test reaches fail.
		stringNotClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
		
		try {
			stringNotClassSetLabelPattern.getMatchingLabels(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException e) {			
		}
		
		try {
			stringAlphabet = factory.createAlphabetInterface();
			
			// Fills the alphabet with the ten labels "0" through "9", using String.valueOf for the
			// digit names. Each exclusion below is chosen either inside this range or, as "10" is,
			// outside it.
			for (int i=0;i<10;i++) {
				stringAlphabet.add(factory.createLabelInterface(String.valueOf(i)));
			}
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown when creating"
					+ " StringAlphabet or StringLabel.");
		}
		
		try {
			stringNotClassSetLabelPatternExclude0 = factory.createNotClassSetLabelPatternInterface();
			
			// The expected result is built separately from the pattern. The whole alphabet is
			// copied into a HashSet and each excluded label is then taken out, so excluding "0"
			// leaves nine labels.
			Set<StringLabel> temp0 = new HashSet<StringLabel>();			
			StringLabel labelToExclude0;		
			labelToExclude0 = factory.createLabelInterface("0");		
			stringNotClassSetLabelPatternExclude0.addExcludedLabel(labelToExclude0);		
			temp0.addAll(stringAlphabet);
			// labelToExclude0 is a new object, not the one held by the alphabet. remove therefore
			// succeeds only because StringLabel equality and hashing match on the label string.
			temp0.remove(labelToExclude0);
			
			Set matchingLabels0 = stringNotClassSetLabelPatternExclude0.getMatchingLabels(stringAlphabet);
			
			// assertEquals on two sets uses Set equality, which compares contents only. The
			// pattern may return any Set implementation as long as it holds exactly the expected
			// labels.
			assertEquals("Incorrect Set returned for"
					+ " NotClassSetLabelPattern<StringLabel> "
					+ stringNotClassSetLabelPatternExclude0.toString() + ".",
						temp0,
						matchingLabels0);		
			
			stringNotClassSetLabelPatternExclude1 = factory.createNotClassSetLabelPatternInterface();
			
			Set<StringLabel> temp1 = new HashSet<StringLabel>();
			temp1.addAll(stringAlphabet);
			// Excluding "0" and then "3" from the ten-label alphabet should leave eight labels: 1,
			// 2, 4, 5, 6, 7, 8 and 9. temp1 is reduced in step with each exclusion.
			StringLabel labelToExclude1 = factory.createLabelInterface("0");
			stringNotClassSetLabelPatternExclude1.addExcludedLabel(labelToExclude1);
			temp1.remove(labelToExclude1);
			StringLabel labelToExclude2 = factory.createLabelInterface("3");
			stringNotClassSetLabelPatternExclude1.addExcludedLabel(labelToExclude2);
			temp1.remove(labelToExclude2);
			
			Set matchingLabels1 = stringNotClassSetLabelPatternExclude1.getMatchingLabels(stringAlphabet);
			
			assertEquals("Incorrect Set returned for"
					+ " NotClassSetLabelPattern<StringLabel> "
					+ stringNotClassSetLabelPatternExclude1.toString() + ".",
						temp1,
						matchingLabels1);	
			
			stringNotClassSetLabelPatternExclude2 = factory.createNotClassSetLabelPatternInterface();
			
			Set<StringLabel> temp2 = new HashSet<StringLabel>();
			temp2.addAll(stringAlphabet);
			// "10" is not in the alphabet of "0" to "9", so excluding it must change nothing.
			// temp2 is not reduced, and all ten labels are expected back.
			StringLabel labelToExclude3 = factory.createLabelInterface("10");
			stringNotClassSetLabelPatternExclude2.addExcludedLabel(labelToExclude3);
			
			Set matchingLabels2 = stringNotClassSetLabelPatternExclude2.getMatchingLabels(stringAlphabet);
			
			assertEquals("Incorrect Set returned for"
					+ " NotClassSetLabelPattern<StringLabel> "
					+ stringNotClassSetLabelPatternExclude2.toString() + ".",
						temp2,
						matchingLabels2);	
			
			stringNotClassSetLabelPatternExclude3 = factory.createNotClassSetLabelPatternInterface();
			
			Set<StringLabel> temp3 = new HashSet<StringLabel>();
			temp3.addAll(stringAlphabet);
			StringLabel labelToExclude4 = factory.createLabelInterface("0");
			stringNotClassSetLabelPatternExclude3.addExcludedLabel(labelToExclude4);
			temp3.remove(labelToExclude4);
			// Mixed case. "0" is removed from the expected set, while "10", which is absent from
			// the alphabet, is added only to the pattern. The result should be the nine labels "1"
			// to "9".
			StringLabel labelToExclude5 = factory.createLabelInterface("10");
			stringNotClassSetLabelPatternExclude3.addExcludedLabel(labelToExclude5);			
			
			Set matchingLabels3 = stringNotClassSetLabelPatternExclude3.getMatchingLabels(stringAlphabet);
			
			assertEquals("Incorrect Set returned for"
					+ " NotClassSetLabelPattern<StringLabel> "
					+ stringNotClassSetLabelPatternExclude3.toString() + ".",
						temp3,
						matchingLabels3);	
		} catch (LabelPatternInterfaceException e) {			
			fail("LabelPatternInterfaceException thrown when creating"
					+ " NotClassSetLabelPattern<StringLabel>.");
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown when creating"
					+ " StringLabel.");
		}
	}
	
	/*
	 * 0. setup
	 * 1. 
	 * 2. 
	 * 3.
	 * 4. 
	 * 5.  correct generating int (unary minus -of- hash of excluded labels and excluded patterns)
	 * 6. 
	 */
	public void testStringNotClassSetLabelPatternHashCode() {
		NotClassSetLabelPatternInterface stringNotClassSetLabelPattern;
		stringNotClassSetLabelPattern = null;
		
		for (int i=0;i<StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings.length;i++) {
			try {
				// The cast assumes each valid not-class-set string parses to a
				// NotClassSetLabelPatternInterface. Any other type ends the test with
				// ClassCastException, which the catch clause below does not handle.
				stringNotClassSetLabelPattern = (NotClassSetLabelPatternInterface)
						 factory.createLabelPatternInterface(StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException e) {			
				fail("LabelPatternInterfaceException thrown when creating"
						+ " NotClassSetLabelPattern<StringLabel>.");
			}
			
			// Both sets are read from the pattern itself. hashCode is therefore checked against
			// the pattern's own reported contents rather than against fixed numbers, so it stays
			// correct when the shared strings change.
			Set<StringLabel> excludedLabels = stringNotClassSetLabelPattern.getExcludedLabels();
			Set<NotClassSetLabelPatternInterface> excludedPatterns = stringNotClassSetLabelPattern.getExcludedLabelPatterns();		
			
			// The expected hash is the negated sum of the two set hashes. For example, if the
			// label set hashes to 40 and the pattern set to 2, the pattern must report -42. For a
			// pattern with no exclusions, both empty sets hash to 0, so 0 is expected. The sum and
			// the negation are int arithmetic and wrap on overflow.
			int expectedValue = -1 * (excludedLabels.hashCode() + excludedPatterns.hashCode());
			
			assertEquals("Expected " + expectedValue + "."
						+ "Returned " + stringNotClassSetLabelPattern.hashCode() + ".",
							stringNotClassSetLabelPattern.hashCode(),
							expectedValue);		
		}
	}
	
	/*
	 * 0. setup
	 * 1. 
	 * 2. 
	 * 3.
	 * 4. 
	 * 5.  return original String
	 * 6. 
	 */
	public void testStringNotClassSetLabelPatternToString() {
		LabelPatternInterface stringNotClassSetLabelPattern = null;
		
		// Uses its own array, not the general valid array. The check is an exact string match, so
		// only strings that print back character for character after parsing can go in this one.
		for (int i=0;i<StringLabelPatternTestParameters.manualEqualToStringValidStringNotClassSetLabelPatternStrings.length;i++) {
			try {
				stringNotClassSetLabelPattern = factory.
					createLabelPatternInterface(StringLabelPatternTestParameters.manualEqualToStringValidStringNotClassSetLabelPatternStrings[i]);
			} catch (LabelPatternInterfaceException e) {
				fail("LabelPatternInterfaceException thrown when creating"
						+ " NotClassSetLabelPattern<StringLabel>."
						+ " The failure of this test invalidates other tests.");
			}
					
			assertEquals("Expected " + StringLabelPatternTestParameters.manualEqualToStringValidStringNotClassSetLabelPatternStrings[i] + "."
					+ "Returned " + stringNotClassSetLabelPattern.toString() + "."
					+ " The failure of this test invalidates other tests.",
							stringNotClassSetLabelPattern.toString(),
							StringLabelPatternTestParameters.manualEqualToStringValidStringNotClassSetLabelPatternStrings[i]);		
		}
	}
	
	/*
	 * 0. setup
	 * 1. addExcludedLabel with null throws NPE
	 * 2. 
	 * 3.
	 * 4.  adding a Label that has been added returns consistent response
	 * 5.  adding a Label returns correct response
	 * 6. 
	 */
	public void testStringNotClassSetLabelPatternAddExcludedLabel() {
		StringLabel label0, label1;
		NotClassSetLabelPatternInterface stringNotClassSetLabelPattern;		
		Set<StringLabel> temp0, labels;		
		boolean resp0 = false;
		label0 = label1 = null;
		stringNotClassSetLabelPattern = null;
	   	temp0 = labels = null;
		
		try {
			label0 = factory.createLabelInterface("0");
			label1 = factory.createLabelInterface("1");
			stringNotClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown while creating StringLabels."
					+ " The failure of this test invalidates other tests.");
		}
		
		try {
			// A null label must be rejected with NullPointerException and not stored or ignored.
			// Normal return reaches fail.
			stringNotClassSetLabelPattern.addExcludedLabel(null);
			fail("NullPointerException not thrown on null input."
					+ " The failure of this test invalidates other tests.");
		} catch (NullPointerException e) {			
		}
		
		// temp0 tracks what the excluded set should hold after each step. It is grown only just
		// before a call that is expected to add a new label.
		temp0 = new HashSet<StringLabel>();
		temp0.add(label0);
		
		// "0"
		resp0 = stringNotClassSetLabelPattern.addExcludedLabel(label0);
		
		// The first insertion of "0" must report true, the same way Set.add signals a change.
		assertTrue("False returned when adding label not previously specified."
				+ " The failure of this test invalidates other tests.",
					resp0);
		 
		labels = stringNotClassSetLabelPattern.getExcludedLabels();
		
		assertEquals("Incorrect Set of excluded Labels returned."
				+ " The failure of this test invalidates other tests.",
					labels, temp0);
		
		// Adding "0" a second time must return false. The equality check after it confirms the set
		// is still exactly {0}, with no duplicate entry.
		resp0 = stringNotClassSetLabelPattern.addExcludedLabel(label0);
		
		assertFalse("True returned when adding label that was previously specified."
				+ " The failure of this test invalidates other tests.",
					resp0);
		 
		labels = stringNotClassSetLabelPattern.getExcludedLabels();
		
		assertEquals("Incorrect Set of excluded Labels returned."
						+ " The failure of this test invalidates other tests.",
								labels, temp0);
		
		// "1"
		temp0.add(label1);		
		
		// temp0 was already grown to {0, 1}, so after adding "1" the pattern's excluded set must
		// match both labels and the call must report true.
		resp0 = stringNotClassSetLabelPattern.addExcludedLabel(label1);
		
		assertTrue("False returned when adding label not previously specified."
				+ " The failure of this test invalidates other tests.",
					resp0);
		 
		labels = stringNotClassSetLabelPattern.getExcludedLabels();
		
		assertEquals("Incorrect Set of excluded Labels returned."
						+ " The failure of this test invalidates other tests.",
								labels, temp0);
	}
	
	/*
	 * 0. setup
	 * 1. addExcludedLabels with null throws NPE
	 * 2. 
	 * 3. addExcludedLabels with Labels that have been added returns consistent response
	 * 4. 
	 * 5. addExcludedLabels with new Labels works properly
	 * 6. 
	 */
	public void testStringNotClassSetLabelPatternAddExcludedLabels() {
		StringLabel label0, label1;		
		NotClassSetLabelPatternInterface stringNotClassSetLabelPattern;
		Set<StringLabel> labelsToAdd, labelsNow;
		boolean resp0 = false;
		label0 = label1 = null;
		stringNotClassSetLabelPattern = null;
		labelsToAdd = labelsNow = null;
		
		try {
			label0 = factory.createLabelInterface("0");
			label1 = factory.createLabelInterface("1");
			stringNotClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown while creating StringLabels.");
		}
		
		try {
			stringNotClassSetLabelPattern.addExcludedLabels(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException e) {			
		}
		
		// labelsToAdd is the argument and labelsNow is the expected state. They are kept as
		// separate sets, so a pattern that stored or changed its argument could not make the
		// comparison pass by accident.
		labelsToAdd = new HashSet<StringLabel>();
		labelsToAdd.add(label0);
		labelsNow = new HashSet<StringLabel>();
		labelsNow.add(label0);
		
		 // "0"
		resp0 = stringNotClassSetLabelPattern.addExcludedLabels(labelsToAdd);
		
		assertTrue("False returned when adding Set with label not previously specified.", resp0);
		 
		assertEquals("Incorrect Set of excluded Labels returned.", stringNotClassSetLabelPattern.getExcludedLabels(), labelsNow);
		
		// Passing the same set again adds nothing new, so false is expected, the same way
		// Collection.addAll signals no change.
		resp0 = stringNotClassSetLabelPattern.addExcludedLabels(labelsToAdd);
		
		assertFalse("True returned when adding Set with no labels not previously specified.", resp0);
		 
		assertEquals("Incorrect Set of excluded Labels returned.", stringNotClassSetLabelPattern.getExcludedLabels(), labelsNow);		
		
		 // "0" and "1"
		labelsToAdd = new HashSet<StringLabel>();
		labelsToAdd.add(label0);
		labelsToAdd.add(label1);
		labelsNow = new HashSet<StringLabel>();
		labelsNow.add(label0);
		labelsNow.add(label1);
		
		resp0 = stringNotClassSetLabelPattern.addExcludedLabels(labelsToAdd);
		
		assertTrue("False returned when adding Set with label not previously specified.", resp0);
		 
		assertEquals("Incorrect Set of excluded Labels returned.", stringNotClassSetLabelPattern.getExcludedLabels(), labelsNow);	
		
		// Both labels are now present, so repeating the call must return false and leave {0, 1} as
		// it is.
		resp0 = stringNotClassSetLabelPattern.addExcludedLabels(labelsToAdd);
		
		assertFalse("True returned when adding Set with no labels not previously specified.", resp0);
		 
		assertEquals("Incorrect Set of excluded Labels returned.", stringNotClassSetLabelPattern.getExcludedLabels(), labelsNow);
	}
	
	/*
	 * 0. setup
	 * 1. addExcludedLabelPattern with null throws NPE
	 * 2. 
	 * 3.
	 * 4. 
	 * 5. 
	 * 6. 
	 */
	public void testStringNotClassSetLabelPatternAddExcludedLabelPattern() {
		NotClassSetLabelPatternInterface stringNotClassSetLabelPattern;
 		
		stringNotClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
		factory.createClassSetLabelPatternInterface();	
		factory.createNotClassSetLabelPatternInterface();
		
		try {
			// A null excluded label pattern must throw NullPointerException. Returning normally
			// reaches fail.
			stringNotClassSetLabelPattern.addExcludedLabelPattern(null);
			fail("NullPointerException not thrown on null input."
					+ " The failure of this test invalidates other tests.");
		} catch (NullPointerException e) {			
		}
	}
	
	/*
	 * 0. setup
	 * 1. addExcludedLabelPatterns with null throws NPE
	 * 2. 
	 * 3.
	 * 4. 
	 * 5. 
	 * 6. 
	 */
	public void testStringNotClassSetLabelPatternAddExcludedLabelPatterns() {
		NotClassSetLabelPatternInterface stringNotClassSetLabelPattern;
		
		stringNotClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
		factory.createClassSetLabelPatternInterface();
		factory.createNotClassSetLabelPatternInterface();
		
		try {
			// Null check for the plural form, which takes a collection of excluded label patterns.
			stringNotClassSetLabelPattern.addExcludedLabelPatterns(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException e) {			
		}		
	}
	
	/*
	 * 0. setup
	 * 1. 
	 * 2. 
	 * 3.
	 * 4. 
	 * 5.  return correct Set of Labels
	 * 6. 
	 */
	
	public void testStringNotClassSetLabelPatternGetExcludedLabels() {
  	    NotClassSetLabelPatternInterface stringNotClassSetLabelPattern;
		stringNotClassSetLabelPattern = null;		
		Set<StringLabel> excluded;
		StringLabel label0, label1;
		excluded = null;
		label0 = label1 = null;
		
		try {
			label0 = factory.createLabelInterface("0");
			label1 = factory.createLabelInterface("1");			
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown while creating StringLabels."
					+ " The failure of this test invalidates other tests.");
		}
		
		stringNotClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
		
		// A pattern from the no-argument factory method must start with an empty excluded-label
		// set.
		assertTrue("Non-empty Set returned from empty LabelPattern."
				+ " The failure of this test invalidates other tests.",
					stringNotClassSetLabelPattern.getExcludedLabels().isEmpty());
		
		try {			
			// Parsing "~{0}" is expected to exclude exactly the label "0". This ties what the
			// parser produces to what getExcludedLabels reports.
			stringNotClassSetLabelPattern = (NotClassSetLabelPatternInterface)
					factory.createLabelPatternInterface("~{0}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating"
					+ " NotClassSetLabelPattern<StringLabel>."
					+ " The failure of this test invalidates other tests.");			
		}
		
		excluded = new HashSet<StringLabel>();
		excluded.add(label0);
		
		assertEquals("Incorrect Set returned from NotClassSetLabelPattern<StringLabel>"
				+ " with 1 StringLabel. The failure of this test invalidates other tests.",
					stringNotClassSetLabelPattern.getExcludedLabels(), excluded);
		
		try {			
			stringNotClassSetLabelPattern = (NotClassSetLabelPatternInterface)
					factory.createLabelPatternInterface("~{0,1}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating"
					+ " NotClassSetLabelPattern<StringLabel>."
					+ " The failure of this test invalidates other tests.");			
		}
		
		// excluded is reused and grown to {0, 1} to match the two-label string "~{0,1}", in which
		// labels are separated by a comma.
		excluded.add(label1);
		assertEquals("Incorrect Set returned from NotClassSetLabelPattern<StringLabel>"
				+ " with 2 StringLabels. The failure of this test invalidates other tests.",
					stringNotClassSetLabelPattern.getExcludedLabels(), excluded);
	}
	
	/*
	 * 0. setup
	 * 1. 
	 * 2. 
	 * 3.
	 * 4. 
	 * 5.  return empty Set of LabelPatterns for empty LabelPattern
	 * 6. 
	 */
	public void testStringNotClassSetLabelPatternGetExcludedLabelPatterns() {
		NotClassSetLabelPatternInterface stringNotClassSetLabelPattern;
		
		stringNotClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
		
		// The second set that hashCode depends on must also start empty for a pattern built with
		// no arguments.
		assertTrue("Non-empty Set returned from empty LabelPattern."
				+ " The failure of this test invalidates other tests.",
				stringNotClassSetLabelPattern.getExcludedLabelPatterns().isEmpty());	
	}
	
	/*
	 * 0. setup
	 * 1. remove a null Label throws NPE
	 * 2. 
	 * 3. removing an erroneous Label produces correct response
	 * 4. removing a valid Label produces correct response, has correct effect (null effect in error cases) 
	 * 5. 
	 * 6. 
	 */
	public void testStringNotClassSetLabelPatternRemoveExcludedLabel() {
		NotClassSetLabelPatternInterface stringNotClassSetLabelPattern;
		Set<StringLabel> excludedLabels; 
		StringLabel label0, label1;
		boolean resp0 = false;
		stringNotClassSetLabelPattern = null;
		excludedLabels = null;
		label0 = label1 = null;
		
		stringNotClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
		
		try {
			label0 = factory.createLabelInterface("0");
			label1 = factory.createLabelInterface("1");			
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown while creating StringLabel.");
		}
		
		try {
			stringNotClassSetLabelPattern.removeExcludedLabel(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException e) {			
		}
		
		// Removing from an empty pattern must return false and leave the excluded set empty.
		resp0 = stringNotClassSetLabelPattern.removeExcludedLabel(label0);
		
		assertFalse("True returned on removing a Label from an empty LabelPattern.", resp0);	
		assertTrue("Non-empty Set of excluded Labels returned for empty LabelPattern.",
					stringNotClassSetLabelPattern.getExcludedLabels().isEmpty());
		
		try {
			stringNotClassSetLabelPattern =
					(NotClassSetLabelPatternInterface)
						factory.createLabelPatternInterface("~{0}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating"
					+ " NotClassSetLabelPattern<StringLabel>.");
		}
		
		// The set is read before removing "1". The pattern from "~{0}" does not hold "1", so false
		// is expected and the excluded labels must be unchanged.
		excludedLabels = stringNotClassSetLabelPattern.getExcludedLabels();
		resp0 = stringNotClassSetLabelPattern.removeExcludedLabel(label1);
		
		assertFalse("True returned when removing Label that had not been specified.",
					resp0);
		assertEquals("Set of excluded Labels was changed when removing a Label"
				+ " that had not been specified.",
					excludedLabels, stringNotClassSetLabelPattern.getExcludedLabels());
		
		// Removing the held label "0" must return true and leave the pattern with no excluded
		// labels.
		resp0 = stringNotClassSetLabelPattern.removeExcludedLabel(label0);
		
		assertTrue("False returned when removing Label that had been specified.",
					resp0);
		assertTrue("Incorrect Set of excluded Labels was returned after removing a Label.",
					stringNotClassSetLabelPattern.getExcludedLabels().isEmpty());
	}
	
	/*
	 * 0. setup
	 * 1. removeExcludedLabels with null throws NPE
	 * 2. 
	 * 3. removeExcludedLabels with Set on empty LabelPattern returns consistent response
	 * 4. removeExcludedLabels with Set containing Labels not previously specified
	 * 5. removeExcludedLabels with Set of specified Labels returns consistent response
	 * 6. removeExcludedLabels with Set of some specified Labels leaves the rest
	 */
	public void testStringNotClassSetLabelPatternRemoveExcludedLabels() {
		StringLabel label0, label1;		
		NotClassSetLabelPatternInterface stringNotClassSetLabelPattern;
		Set<StringLabel> labelsToAdd, labelsNow, temp0;		

		boolean resp0 = false;
		label0 = label1 = null;
		stringNotClassSetLabelPattern = null;
		labelsToAdd = temp0 = null;
		
		try {
			label0 = factory.createLabelInterface("0");
			label1 = factory.createLabelInterface("1");
		} catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown while creating StringLabels.");
		}
		stringNotClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
		
		try {
			// A null collection must throw NullPointerException. Normal return reaches fail.
			stringNotClassSetLabelPattern.removeExcludedLabels(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException e) {			
		}
		
		temp0 = new HashSet<StringLabel>();
		temp0.add(label0);
				
		// On an empty pattern nothing can be removed, so removing {0} must return false.
		resp0 = stringNotClassSetLabelPattern.removeExcludedLabels(temp0);		
		assertFalse("True returned when removing Set with label not previously specified.", resp0);
		
		assertTrue("Incorrect Set of excluded Labels returned.", stringNotClassSetLabelPattern.getExcludedLabels().isEmpty());
		
		// A fresh pattern is parsed before each case, so labels removed in an earlier case do not
		// carry over to the next one.
		try {
			stringNotClassSetLabelPattern = (NotClassSetLabelPatternInterface)
				factory.createLabelPatternInterface("~{0}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating"
					+ " NotClassSetLabelPattern<StringLabel>.");
		}
		
		// Removing {0} from a pattern that excludes "0" takes it out, so true and an empty result
		// are expected.
		resp0 = stringNotClassSetLabelPattern.removeExcludedLabels(temp0);
		
		assertTrue("False returned when removing Set with no labels not previously specified.", resp0);
		assertTrue("Incorrect Set of excluded Labels returned.", stringNotClassSetLabelPattern.getExcludedLabels().isEmpty());
		
		try {
			stringNotClassSetLabelPattern = (NotClassSetLabelPatternInterface)
				factory.createLabelPatternInterface("~{0}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating"
					+ " NotClassSetLabelPattern<StringLabel>.");
		}
		
		temp0 = new HashSet<StringLabel>();
		temp0.add(label0);
		temp0.add(label1);
		
		// only (0)
		resp0 = stringNotClassSetLabelPattern.removeExcludedLabels(temp0);
		
		assertTrue("False returned when removing Set with label not previously specified.", resp0);
		assertTrue("Incorrect Set of excluded Labels returned.", stringNotClassSetLabelPattern.getExcludedLabels().isEmpty());
		
		try {
			stringNotClassSetLabelPattern = (NotClassSetLabelPatternInterface)
				factory.createLabelPatternInterface("~{0,1}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating"
					+ " NotClassSetLabelPattern<StringLabel>.");
		}
		// Removing {0, 1} from "~{0,1}" takes out both labels and leaves the set empty.
		resp0 = stringNotClassSetLabelPattern.removeExcludedLabels(temp0);
		
		assertTrue("False returned when removing Set with no labels not previously specified.", resp0);
		assertTrue("Incorrect Set of excluded Labels returned.", stringNotClassSetLabelPattern.getExcludedLabels().isEmpty());
		
		try {
			stringNotClassSetLabelPattern = (NotClassSetLabelPatternInterface)
				factory.createLabelPatternInterface("~{0,1}");
		} catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown while creating"
					+ " NotClassSetLabelPattern<StringLabel>.");
		}
		
		labelsToAdd = new HashSet<StringLabel>();
		labelsToAdd.add(label0);
		labelsNow = new HashSet<StringLabel>();
		labelsNow.add(label1);
		
		// Removing only {0} from "~{0,1}" must leave {1}, so labels that are not in the argument
		// are kept.
		resp0 = stringNotClassSetLabelPattern.removeExcludedLabels(labelsToAdd);
		
		assertTrue("False returned when removing Set with only Labels that were previously specified.", resp0);
		assertEquals("Incorrect Set of excluded Labels returned.", labelsNow, stringNotClassSetLabelPattern.getExcludedLabels());
	}
}
