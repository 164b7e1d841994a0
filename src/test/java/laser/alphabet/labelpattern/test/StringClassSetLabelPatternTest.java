/*
 * Exercises the class-set label pattern implementation for string labels through the inherited
 * factory. Patterns are either parsed from strings like "{0}" or "{0,1}", or built empty and
 * filled with the add methods. Each test covers one behaviour: value semantics (equals, hashCode,
 * compareTo, clone, toString round trip), the add and remove methods on included labels, and
 * filtering labels against an alphabet. Several tests flag themselves as prerequisites because
 * later assertions compare patterns and label sets with equals. fail() throws, so a failed
 * creation step stops the test before null references are used.
 */
package laser.alphabet.labelpattern.test;

import java.util.HashSet;
import java.util.Set;

import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;

/**
 * Junit Test for the StringClassSetLabelPattern class.
 */
public class StringClassSetLabelPatternTest extends AbstractStringLabelPatternTest {

    /**
     * Setup to be done before tests are performed.
     */
    @Override
    protected void setUp() {
        // Keeps the superclass's per-test preparation running before each test method; leaving out
        // the call would skip it.
        super.setUp();
    }

    /**
     * testStringClassSetLabelPatternClone() verifies that the clone()
     * method satisfies the contract specified in the 
     * documentation.
     */
    public void testStringClassSetLabelPatternClone() {
        // Both start as null so each loop pass overwrites them; a parse failure reaches fail()
        // before either is dereferenced.
        LabelPatternInterface<StringLabel> original = null;
        LabelPatternInterface<StringLabel> result = null;

        try {
            // Every string in this list must parse without an exception into a class-set pattern;
            // one that does not ends the test in the catch below.
            for (int i = 0; i < StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings.length; i++) {
                // these parse successfully to ClassSetLabelPatternInterfaces
                original = factory.createLabelPatternInterface(
                        StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings[i]);
                // The clone has to be a new object (assertNotSame) yet equal by value
                // (assertEquals), so this test relies on equals being correct.
                result = original.clone();
                
                // This catches an implementation that returns this from clone(). Such a clone
                // would pass the equality check but share state with the original.
                assertNotSame("Reference to same Object was returned.", result, original);
                assertEquals("Clone ClassSetLabelPattern<StringLabel> " + result.toString() +
                             " was not equal to original ClassSetLabelPattern<StringLabel> " + 
                             original.toString() + ".", result, original);
            }
        } catch (LabelPatternInterfaceException e) {
            fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<StringLabel>.");
        }
    }
    
    /**
     * testStringClassSetLabelPatternCompareTo verifies that the compareTo()
     * method satisfies the contract specified in the documentation in all 
     * cases.
     */
    public void testStringClassSetLabelPatternCompareTo() {
        // Initialised to null because they are assigned inside a try and read after the catch. The
        // compiler does not know fail() never returns, so without these the later reads would not
        // compile.
        LabelPatternInterface<StringLabel> lp1 = null;
        LabelPatternInterface<StringLabel> lp2 = null;
        LabelPatternInterface<StringLabel> lp3 = null;
        
        // construct 3 distinct ClassSetLabelPatternInterfaces
        try {
            // The three patterns should order as {0} < {1} < {2}. The assertions below check that
            // order in every direction.
            lp1 = factory.createLabelPatternInterface("{0}");
            lp2 = factory.createLabelPatternInterface("{1}");
            lp3 = factory.createLabelPatternInterface("{2}");
        } catch (LabelPatternInterfaceException e){
            fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<StringLabel>.");
        }   
        
        // argument cannot be null
        try {
            // This must throw NullPointerException. If it returns normally, fail() throws an
            // assertion error, which this catch for NullPointerException does not swallow.
            lp1.compareTo(null);
            fail("NullPointerException not thrown on null input.");
        } catch (NullPointerException e) {
            // ok
        }
        
        // compare greater
        assertTrue("Expected a positive integer. " + lp3.compareTo(lp1) + " was returned.",
                   lp3.compareTo(lp1) > 0);
        // With the lp3-vs-lp1 check above, this covers every ordered pair where the left pattern
        // comes later: {2}>{0}, {2}>{1}, {1}>{0}. Each assertion calls compareTo twice, once for
        // the message and once for the check, so repeated calls must give the same sign.
        assertTrue("Expected a positive integer. " + lp3.compareTo(lp2) + " was returned.",
                   lp3.compareTo(lp2) > 0);
        assertTrue("Expected a positive integer. " + lp2.compareTo(lp1) + " was returned.",
                   lp2.compareTo(lp1) > 0); 

        // compare equal
        assertEquals("Expected 0. " + lp1.compareTo(lp1)+
                " was returned.", lp1.compareTo(lp1), 0);
        // Reflexivity: each pattern must compare as exactly 0 with itself, not just any non-signed
        // value.
        assertEquals("Expected 0. " + lp2.compareTo(lp2)+
                " was returned.", lp2.compareTo(lp2), 0);
        assertEquals("Expected 0. " + lp3.compareTo(lp3)+
                " was returned.", lp3.compareTo(lp3), 0);

        // compare less
        assertTrue("Expected a negative integer. " + lp1.compareTo(lp2) + " was returned.",
                lp1.compareTo(lp2) < 0);
        // These mirror the "greater" block with the arguments swapped. A negative result here,
        // paired with the positive result above, shows the comparison is antisymmetric for each
        // pair.
        assertTrue("Expected a negative integer. " + lp1.compareTo(lp3) + " was returned.",
                lp1.compareTo(lp3) < 0);
        assertTrue("Expected a negative integer. " + lp2.compareTo(lp3) + " was returned.",
                lp2.compareTo(lp3) < 0);
    }

    /**
     * testStringClassSetLabelPatternEquals verifies that the equals()
     * method satisfies the contract specified in  the documenation in all cases.
     */
    public void testStringClassSetLabelPatternEquals() {
        // Null-initialised for the same definite-assignment reason as in the compareTo test, since
        // the reads come after the catch.
        LabelPatternInterface<StringLabel> lp1 = null;
        LabelPatternInterface<StringLabel> lp2 = null;
        LabelPatternInterface<StringLabel> lp3 = null;

        // construct 3 distinct ClassSetLabelPatternInterfaces
        try {
            // These are the same three single-label patterns as the compareTo test. They serve as
            // known-unequal values for the final block.
            lp1 = factory.createLabelPatternInterface("{0}");
            lp2 = factory.createLabelPatternInterface("{1}");
            lp3 = factory.createLabelPatternInterface("{2}");
        } catch (LabelPatternInterfaceException e){
            fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<StringLabel>. The failure of this test invalidates other tests.");
        }

        // only instance of this class can be equal
        assertFalse("True returned on null input. The failure of this test invalidates other tests.",
                lp1.equals(null));
        // A plain Object must compare unequal without throwing, so equals has to check the
        // argument's type before casting.
        assertFalse("True returned on non-ClassSetLabelPattern<StringLabel> input. The failure of this test invalidates other tests.", 
                lp1.equals(new Object()));
        
        // instances parsed from the same String are equal
        for (int i = 0; i < StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings.length; i++){
            // these parse successfully to ClassSetLabelPatternInterfaces
            LabelPatternInterface<StringLabel> lp4 = null;
            LabelPatternInterface<StringLabel> lp5 = null;
            // Parsing the same string twice gives two separate objects. The assertEquals below
            // therefore checks value equality, not identity.
            try {
                lp4 = factory.createLabelPatternInterface(StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings[i]);
                lp5 = factory.createLabelPatternInterface(StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings[i]);
            } catch (LabelPatternInterfaceException e){
                fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<StringLabel>. The failure of this test invalidates other tests.");
            }
            // A failure here means two patterns with identical content differ. That would also
            // break the clone and getMatchingLabels tests, which compare by equals.
            assertEquals("False returned on equal ClassSetLabelPattern<StringLabel>s " + lp4.toString() +
                    " and " + lp5.toString() + "," +
                    " The failure of this test invalidates other tests.", lp4, lp5);
        }
    
        // distinct instances are not equal
        assertFalse("True returned on unequal ClassSetLabelPattern<StringLabel>s " + lp1.toString() + 
                         " and " + lp2.toString() + "." +
                         " The failure of this test invalidates other tests.", 
                         lp1.equals(lp2));
        // All six ordered pairs of distinct patterns are checked, so inequality must hold in both
        // directions (symmetry) and not only from lp1.
        assertFalse("True returned on unequal ClassSetLabelPattern<StringLabel>s " + lp1.toString() + 
                " and " + lp3.toString() + "." +
                " The failure of this test invalidates other tests.", 
                lp1.equals(lp3));
        
        // Reversed direction of the first check: lp2.equals(lp1) must agree with lp1.equals(lp2).
        assertFalse("True returned on unequal ClassSetLabelPattern<StringLabel>s " + lp2.toString() + 
                    " and " + lp1.toString() + "." +
                    " The failure of this test invalidates other tests.", 
                    lp2.equals(lp1));
        assertFalse("True returned on unequal ClassSetLabelPattern<StringLabel>s " + lp2.toString() + 
                    " and " + lp3.toString() + "." +
                    " The failure of this test invalidates other tests.", 
                    lp2.equals(lp3));
        
        assertFalse("True returned on unequal ClassSetLabelPattern<StringLabel>s " + lp3.toString() + 
                    " and " + lp1.toString() + "." +
                    " The failure of this test invalidates other tests.", 
                    lp3.equals(lp1));
        assertFalse("True returned on unequal ClassSetLabelPattern<StringLabel>s " + lp3.toString() + 
                    " and " + lp2.toString() + "." +
                    " The failure of this test invalidates other tests.", 
                lp3.equals(lp2));
    }
    
    /**
     * testStringClassSetLabelPatternGetMatchingLabels verifies that the method 
     * returns a Set of StringLabels that are both included in the 
     * ClassSetLabelPattern and in the StringAlphabet.
     */
    public void testStringClassSetLabelPatternGetMatchingLabels() {
        // The alphabet gets labels "0" to "9". Each case then builds a fresh pattern and expects
        // the included labels that are also in the alphabet.
        AlphabetInterface<StringLabel> a1 = null;
        StringLabel s1 = null;
        StringLabel s2 = null;
        StringLabel s3 = null;
        Set<StringLabel> result = null;
        
        // This sits outside any try because the factory method declares no checked exception. The
        // empty pattern only serves the null-argument check.
        ClassSetLabelPatternInterface<StringLabel> lp = factory.createClassSetLabelPatternInterface();
        
        try {
            // A null alphabet must throw NullPointerException rather than return an empty set.
            result = lp.getMatchingLabels(null);
            fail("NullPointerException not thrown on null input.");
        } catch (NullPointerException e) {
            // ok, fall through
        }
     
        // populate alphabet with some StringLabels
        try {
            // The loop builds labels from "" + i for i = 0..9, giving "0" to "9". The label "10"
            // used below is therefore never in the alphabet.
            a1 = factory.createAlphabetInterface();
            for (int i = 0; i < 10; i++)
                a1.add(factory.createLabelInterface("" + i));
        } catch (AlphabetInterfaceException e) {
            fail("AlphabetInterfaceException thrown when creating StringAlphabet or StringLabel.");
        }
        
        // single-Label LabelPattern
        try {
            // Each case starts from a new pattern so labels added in an earlier case do not leak
            // into the next expected set.
            lp = factory.createClassSetLabelPatternInterface();
            Set<StringLabel> expected = new HashSet<StringLabel>();
            s1 = factory.createLabelInterface("0");
            lp.addIncludedLabel(s1);
            expected.add(s1);
            result = lp.getMatchingLabels(a1);
            assertEquals("Incorrect Set returned for ClassSetLabelPattern<StringLabel> " + lp.toString() + ".", 
                    expected, 
                    result);

            // Multiple-Label LabelPattern with both in Alphabet
            lp = factory.createClassSetLabelPatternInterface();
            // Worked case: the pattern holds {0,3}, both among "0".."9", so the result must be
            // exactly {0,3}.
            expected = new HashSet<StringLabel>();
            s1 = factory.createLabelInterface("0");
            lp.addIncludedLabel(s1);
            expected.add(s1);
            s3 = factory.createLabelInterface("3");
            lp.addIncludedLabel(s3);
            expected.add(s3);
            result = lp.getMatchingLabels(a1);
            assertEquals("Incorrect Set returned for ClassSetLabelPattern<StringLabel> " + lp.toString() + ".", 
                    expected, 
                    result);

            // single-Label LabelPattern not in Alphabet
            lp = factory.createClassSetLabelPatternInterface();
            expected = new HashSet<StringLabel>();
            // "10" is outside the alphabet. The pattern matches nothing, so the result must be an
            // empty set, not null; expected stays empty.
            s2 = factory.createLabelInterface("10");
            lp.addIncludedLabel(s2);
            // no expected
            result = lp.getMatchingLabels(a1);
            assertEquals("Incorrect Set returned for ClassSetLabelPattern<StringLabel> " + lp.toString() + ".", 
                    expected, 
                    result);
            
            // Multiple-Label LabelPattern with only one in Alphabet
            lp = factory.createClassSetLabelPatternInterface();
            // Mixed case: the pattern holds {0,10}. Only "0" is in the alphabet, so the result is
            // {0}. This shows the result is an intersection, not the whole included set.
            expected = new HashSet<StringLabel>();
            s1 = factory.createLabelInterface("0");
            lp.addIncludedLabel(s1);
            expected.add(s1);
            s2 = factory.createLabelInterface("10");
            lp.addIncludedLabel(s2);
            result = lp.getMatchingLabels(a1);
            assertEquals("Incorrect Set returned for ClassSetLabelPattern<StringLabel> " + lp.toString() + ".", 
                    expected, 
                    result);
        } catch (LabelPatternInterfaceException e) {
            // The pattern methods used in this try declare LabelPatternInterfaceException and
            // label creation declares AlphabetInterfaceException, so both must be caught.
            fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<StringLabel>.");
        } catch (AlphabetInterfaceException e) {
            fail("AlphabetInterfaceException thrown when creating StringLabel.");
        }
    }
    
    /**
     * testStringClassSetLabelPatternHashCode verifies that this
     * implementation returns the documented hash value.
     */
    public void testStringClassSetLabelPatternHashCode() {
        // The declared type is the class-set interface so that getIncludedLabels and
        // getIncludedLabelPatterns are reachable below.
        ClassSetLabelPatternInterface<StringLabel> original = null;
        int expected;
        
        for (int i = 0; i < StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings.length; i++) {
            // these parse successfully to ClassSetLabelPatternInterfaces
            try {
                // The factory returns the general pattern interface. The unchecked cast succeeds
                // only because each string in this list parses to a class-set pattern; any other
                // kind would raise ClassCastException.
                original = (ClassSetLabelPatternInterface<StringLabel>) factory.createLabelPatternInterface(StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings[i]);
            } catch (LabelPatternInterfaceException e){
                fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<StringLabel>.");
            }
            
            // Expected hash is the included-label set's hash plus the included-pattern set's hash,
            // added in int so large sums wrap around. For example, if the label set hashed to 7
            // and the pattern set to 5, hashCode must return 12.
            expected = (original.getIncludedLabels().hashCode() +
                       original.getIncludedLabelPatterns().hashCode());
            // The values come from the pattern's own getters, so this checks only the documented
            // formula, not a fixed number. Equal patterns then get equal hashes as long as equal
            // patterns return equal sets.
            assertEquals("Expected " + expected + "." + 
                         "Returned " + original.hashCode() + ".", 
                         original.hashCode(), 
                         expected);
        } 
    }
   
    /**
     * testStringClassSetLabelPatternToString verifies that this
     * implementation returns the expected String for a non-empty
     * instance.
     */
    public void testStringClassSetLabelPatternToString(){
        // Null-initialised because it is assigned in the try and read after the catch.
        LabelPatternInterface<StringLabel> lp = null;
    
        // Only strings from this list are used, because each must come back character for
        // character from toString after parsing.
        for (int i = 0; i < StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings.length; i++) {
            try {
                lp = factory.createLabelPatternInterface(StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings[i]);
            } catch (LabelPatternInterfaceException e){
                fail("LabelPatternInterfaceException thrown when creating ClassSetLabelPattern<StringLabel>. The failure of this test invalidates other tests.");
            }
            // A round-trip check: parse the string, print it, and compare the output with the
            // input. Failure messages in other tests also rely on toString.
            assertEquals("Expected " + StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings[i] + "." +
                         "Returned " + lp.toString() + "." +
                         " The failure of this test invalidates other tests.", lp.toString(), StringLabelPatternTestParameters.manualEqualToStringValidStringClassSetLabelPatternStrings[i]);
            
        } 
    }

    /**
     * testStringClassSetLabelPatternAddIncludedLabel verifies that the method
     * constructs a Set of StringLabels as documented.
     */
    public void testStringClassSetLabelPatternAddIncludedLabel() {
        ClassSetLabelPatternInterface<StringLabel> lp = null;       
        StringLabel l1 = null;
        StringLabel l2 = null;
        Set<StringLabel> expected = null;
        // Holds each add call's return value. Like Set.add, the method must return true only when
        // the label set actually changed.
        boolean result = false;
        
        try {
            // "0" and "1" become l1 and l2. Label equality by value lets them match labels parsed
            // from "{0}" or "{0,1}" in other tests.
            l1 = factory.createLabelInterface("0");
            l2 = factory.createLabelInterface("1");
            lp = factory.createClassSetLabelPatternInterface();           
        } catch (AlphabetInterfaceException e){
            fail("AlphabetInterfaceException thrown while creating StringLabels. The failure of this test invalidates other tests.");
        }
        
        try {
            // Adding a null label must throw NullPointerException and leave the pattern as it was.
            result = lp.addIncludedLabel(null);
            fail("NullPointerException not thrown on null input. The failure of this test invalidates other tests.");
        } catch (NullPointerException e) {
            // ok, fall through
        }

        // add a Label that has not been specified
        expected = new HashSet<StringLabel>();
        expected.add(l1);
        // Trace: the pattern is empty, so adding "0" changes it. The call returns true and the
        // included set becomes {0}.
        result = lp.addIncludedLabel(l1);
        assertTrue("False returned when adding label not previously specified." +
                    " The failure of this test invalidates other tests.", result);
        assertEquals("Incorrect Set of included Labels returned." +
                    " The failure of this test invalidates other tests.", lp.getIncludedLabels(), expected);
        
        // add a Label that has been specified
        result = lp.addIncludedLabel(l1);
        // Adding "0" again is a duplicate. The call must return false and the set stays {0},
        // matching the unchanged expected set.
        assertFalse("True returned when adding label that was previously specified." +
                    " The failure of this test invalidates other tests.", result);
        assertEquals("Incorrect Set of included Labels returned." +
                    " The failure of this test invalidates other tests.", lp.getIncludedLabels(), expected);
        
        // add another Label that has not been specified
        expected.add(l2);
        // "1" is new, so the call returns true and the set grows to {0,1}. The expected set was
        // updated on the line above to match.
        result = lp.addIncludedLabel(l2);
        assertTrue("False returned when adding label not previously specified." +
                    " The failure of this test invalidates other tests.", result);
        assertEquals("Incorrect Set of included Labels returned." +
                    " The failure of this test invalidates other tests.", lp.getIncludedLabels(), expected);
    }
    
    /**
     * testStringClassSetLabelPatternAddIncludedLabels verifies that the method
     * constructs a Set of StringLabels as documented.
     */
    public void testStringClassSetLabelPatternAddIncludedLabels() {
        ClassSetLabelPatternInterface<StringLabel> lp = null;     
        StringLabel l1 = null;
        StringLabel l2 = null;
        Set<StringLabel> b1 = null;
        Set<StringLabel> expected = null;
        boolean result = false;
        
        try {
            l1 = factory.createLabelInterface("0");
            l2 = factory.createLabelInterface("1");
            lp = factory.createClassSetLabelPatternInterface();
        } catch (AlphabetInterfaceException e){
            fail("AlphabetInterfaceException thrown while creating StringLabels.");
        }
        
        try {
            // A null collection must throw NullPointerException rather than be treated as empty.
            result = lp.addIncludedLabels(null);
            fail("NullPointerException not thrown on null input.");
        } catch (NullPointerException e) {
            // ok, fall through
        }

        // add a Set containing a Label that has not been specified
        b1 = new HashSet<StringLabel>();
        b1.add(l1);
        expected = new HashSet<StringLabel>();
        expected.add(l1);
        // Like Set.addAll, the result is true when at least one label is new: {} plus {0} gives
        // {0}, returning true.
        result = lp.addIncludedLabels(b1);
        assertTrue("False returned when adding Set with label not previously specified.", result);
        assertEquals("Incorrect Set of included Labels returned.", lp.getIncludedLabels(), expected);
        
        // add a Set containing a Label that has been specified
        result = lp.addIncludedLabels(b1);
        // Re-adding {0} adds nothing new, so the call returns false and the set is unchanged.
        assertFalse("True returned when adding Set with no labels not previously specified.", result);
        assertEquals("Incorrect Set of included Labels returned.", lp.getIncludedLabels(), expected);
        
        // add a Set containing a specified and an unspecified Label
        b1 = new HashSet<StringLabel>();
        b1.add(l1);
        b1.add(l2);
        expected = new HashSet<StringLabel>();
        expected.add(l1);
        expected.add(l2);
        // Adding {0,1} to {0} returns true because "1" is new, even though "0" is already present.
        // The set becomes {0,1}.
        result = lp.addIncludedLabels(b1);
        assertTrue("False returned when adding Set with label not previously specified.", result);
        assertEquals("Incorrect Set of included Labels returned.", lp.getIncludedLabels(), expected);
        
        // add a Set containing two Labels that have been specified
        result = lp.addIncludedLabels(b1);
        // All of {0,1} are already included, so the call returns false and the set is still {0,1}.
        assertFalse("True returned when adding Set with no labels not previously specified.", result);
        assertEquals("Incorrect Set of included Labels returned.", lp.getIncludedLabels(), expected);
    } 
    
    /**
     * testStringClassSetLabelPatternAddIncludedLabelPattern verifies that the method
     * rejects null input.
     */
    public void testStringClassSetLabelPatternAddIncludedLabelPattern() {
        ClassSetLabelPatternInterface<StringLabel> lp1 = null;
        boolean result = false;   
        
        // Only the null-argument contract is checked here; no pattern is actually added to lp1.
        lp1 = factory.createClassSetLabelPatternInterface();
        factory.createClassSetLabelPatternInterface();
        factory.createNotClassSetLabelPatternInterface();
        
        try {
            // A null label pattern must throw NullPointerException.
            result = lp1.addIncludedLabelPattern(null);
            fail("NullPointerException not thrown on null input. The failure of this test invalidates other tests.");
        } catch (NullPointerException e) {
            // ok, fall through
        }
    }
    
    /**
     * testStringClassSetLabelPatternAddIncludedLabelPatterns verifies that the method
     * rejects null input.
     */
    public void testStringClassSetLabelPatternAddIncludedLabelPatterns() {
        ClassSetLabelPatternInterface<StringLabel> lp1 = null;
        boolean result = false;
        
        lp1 = factory.createClassSetLabelPatternInterface();
        factory.createClassSetLabelPatternInterface();
        factory.createNotClassSetLabelPatternInterface();
        
        try {
            // A null collection of patterns must throw NullPointerException.
            result = lp1.addIncludedLabelPatterns(null);
            fail("NullPointerException not thrown on null input.");
        } catch (NullPointerException e) {
            // ok, fall through
        }
    }
    
    /**
     * testStringClassSetLabelPatternGetIncludedLabels verifies that the method
     * returns the Set of included StringLabels as documented.
     */
    public void testStringClassSetLabelPatternGetIncludedLabels() {
        ClassSetLabelPatternInterface<StringLabel> lp = null;    
        Set<StringLabel> expected = null;
        StringLabel l1 = null;
        StringLabel l2 = null;
        
        try {
            // These labels are compared by equals with labels the parser creates from "{0}" and
            // "{0,1}".
            l1 = factory.createLabelInterface("0");
            l2 = factory.createLabelInterface("1");
        } catch (AlphabetInterfaceException e){
            fail("AlphabetInterfaceException thrown while creating StringLabels." +
                    " The failure of this test invalidates other tests.");
        }
        
        // empty ClassSetLabelPattern
        lp = factory.createClassSetLabelPatternInterface();
        // A freshly created pattern must return an empty set, not null, or isEmpty() would throw.
        assertTrue("Non-empty Set returned from empty LabelPattern." +
                    " The failure of this test invalidates other tests.", lp.getIncludedLabels().isEmpty());
      
        // ClassSetLabelPattern with one Label
        try {
            // The unchecked cast is needed to reach getIncludedLabels. It holds because "{0}"
            // parses to a class-set pattern.
            lp = (ClassSetLabelPatternInterface<StringLabel>) factory.createLabelPatternInterface("{0}");
        } catch (LabelPatternInterfaceException e){
            fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<StringLabel>." +
                    " The failure of this test invalidates other tests.");
        }
        expected = new HashSet<StringLabel>();
        // Parsing "{0}" must yield exactly the label built from "0", so expected is {0}.
        expected.add(l1);
        assertEquals("Incorrect Set returned from ClassSetLabelPattern<StringLabel> " +
                     "with 1 StringLabel." +
                    " The failure of this test invalidates other tests.", lp.getIncludedLabels(), expected);
        
        // ClassSetLabelPattern with two Labels
        try {
            lp = (ClassSetLabelPatternInterface<StringLabel>) factory.createLabelPatternInterface("{0,1}");
        } catch (LabelPatternInterfaceException e){
            fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<StringLabel>." +
                    " The failure of this test invalidates other tests.");
        }
        // expected is reused from the previous case, so adding l2 makes it {0,1}, the content
        // parsed from "{0,1}".
        expected.add(l2);
        assertEquals("Incorrect Set returned from ClassSetLabelPattern<StringLabel> " +
                     "with 2 StringLabels." +
                    " The failure of this test invalidates other tests.", lp.getIncludedLabels(), expected);
    }
    
    /**
     * testStringClassSetLabelPatternGetIncludedLabelPatterns verifies that the method
     * returns an empty Set of LabelPatterns for an empty ClassSetLabelPattern.
     */
    public void testStringClassSetLabelPatternGetIncludedLabelPatterns() {
        ClassSetLabelPatternInterface<StringLabel> lp = null;    
        
        // empty ClassSetLabelPattern
        lp = factory.createClassSetLabelPatternInterface();
        // A new pattern has no nested patterns, so the returned set must be empty and not null.
        assertTrue("Non-empty Set returned from empty LabelPattern." +
                    " The failure of this test invalidates other tests.", lp.getIncludedLabelPatterns().isEmpty());
    }
    
    /**
     * testStringClassSetLabelPatternRemoveIncludedLabel verifies that the method
     * removes each specified Label from the ClassSetLabelPattern label set as
     * documented.
     */
    public void testStringClassSetLabelPatternRemoveIncludedLabel() {
        ClassSetLabelPatternInterface<StringLabel> lp = null;
        StringLabel l1 = null;
        StringLabel l2 = null;
        Set<StringLabel> expected = null;
        boolean result = false;
        
        // Created before the labels and outside a try, because this factory method declares no
        // checked exception.
        lp = factory.createClassSetLabelPatternInterface();
        
        try {
            l1 = factory.createLabelInterface("0");
            l2 = factory.createLabelInterface("1");
        } catch (AlphabetInterfaceException e){
            fail("AlphabetInterfaceException thrown while creating StringLabel.");
        }    
        
        try {
            // A null label must throw NullPointerException.
            result = lp.removeIncludedLabel(null);
            fail("NullPointerException not thrown on null input.");
        } catch (NullPointerException e) {
            // ok, fall through
        }
        
        // remove a Label from an empty ClassSetLabelPattern
        result = lp.removeIncludedLabel(l1);
        // Removing from an empty pattern changes nothing, so like Set.remove it returns false and
        // the set stays empty.
        assertFalse("True returned on removing a Label from an empty LabelPattern.", result);
        assertTrue("Non-empty Set of included Labels returned for empty LabelPattern.", lp.getIncludedLabels().isEmpty());
        
        // ClassSetLabelPattern with one Label
        try {
            lp = (ClassSetLabelPatternInterface<StringLabel>) factory.createLabelPatternInterface("{0}");
        } catch (LabelPatternInterfaceException e) {
            fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<StringLabel>.");
        }
        // Snapshot of the included labels ({0}) taken before the removal attempts, to show that
        // removing an absent label leaves them as they were.
        expected = lp.getIncludedLabels();
        // remove a Label that was not specified
        result = lp.removeIncludedLabel(l2);
        // "1" is not in {0}, so the call returns false and the set must still equal the snapshot.
        assertFalse("True returned when removing Label that had not been specified.", result);
        assertEquals("Set of included Labels was changed when removing a Label that had not been specified.", expected, lp.getIncludedLabels());
        // remove a Label that was specified
        result = lp.removeIncludedLabel(l1);
        // "0" is present, so removing it returns true and leaves the pattern with no included
        // labels.
        assertTrue("False returned when removing Label that had been specified.", result);
        assertTrue("Incorrect Set of included Labels was returned after removing a Label.", lp.getIncludedLabels().isEmpty());
    }
    
    /**
     * testStringClassSetLabelPatternRemoveIncludedLabels verifies that the method
     * removes each specified Label from the ClassSetLabelPattern label set as
     * documented.
     */
    public void testStringClassSetLabelPatternRemoveIncludedLabels() {
        StringLabel l1 = null;
        StringLabel l2 = null;
        ClassSetLabelPatternInterface<StringLabel> lp = null;     
        Set<StringLabel> b1 = null;
        Set<StringLabel> b2 = null;
        boolean result = false;
        
        try {
            l1 = factory.createLabelInterface("0");
            l2 = factory.createLabelInterface("1");
        } catch (AlphabetInterfaceException e){
            fail("AlphabetInterfaceException thrown while creating StringLabels.");
        }     
        
        lp = factory.createClassSetLabelPatternInterface();
        
        try {
            // A null collection must throw NullPointerException.
            result = lp.removeIncludedLabels(null);
            fail("NullPointerException not thrown on null input.");
        } catch (NullPointerException e) {
            // ok, fall through
        }

        b1 = new HashSet<StringLabel>();
        b1.add(l1);
        // remove a Set containing a Label that was not specified
        result = lp.removeIncludedLabels(b1);
        // Trace: the empty pattern minus {0} removes nothing, so the call returns false, matching
        // Set.removeAll.
        assertFalse("True returned when removing Set with label not previously specified.", result);
        assertTrue("Incorrect Set of included Labels returned.", lp.getIncludedLabels().isEmpty());
        
        try {
            // A fresh "{0}" is parsed before each case because the previous case emptied the
            // pattern.
            lp = (ClassSetLabelPatternInterface<StringLabel>) factory.createLabelPatternInterface("{0}");
        } catch (LabelPatternInterfaceException e) {
            fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<StringLabel>.");
        }
        // remove a Set containing a Label that was specified
        result = lp.removeIncludedLabels(b1);
        // {0} minus {0} removes the only label: the call returns true and the set becomes empty.
        assertTrue("False returned when removing Set with no labels not previously specified.", result);
        assertTrue("Incorrect Set of included Labels returned.", lp.getIncludedLabels().isEmpty());
        
        try {
            lp = (ClassSetLabelPatternInterface<StringLabel>) factory.createLabelPatternInterface("{0}");
        } catch (LabelPatternInterfaceException e) {
            fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<StringLabel>.");
        }
        // remove a Set containing a Label that was and a Label that was not specified
        b1 = new HashSet<StringLabel>();
        b1.add(l1);
        b1.add(l2);
        // {0} minus {0,1} returns true because "0" was removed. The absent "1" is ignored, and the
        // set ends up empty.
        result = lp.removeIncludedLabels(b1);
        assertTrue("False returned when removing Set with label not previously specified.", result);
        assertTrue("Incorrect Set of included Labels returned.", lp.getIncludedLabels().isEmpty());
        
        try {
            lp = (ClassSetLabelPatternInterface<StringLabel>) factory.createLabelPatternInterface("{0,1}");
        } catch (LabelPatternInterfaceException e) {
            fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<StringLabel>.");
        }
        // remove a Set containing two Labels that were specified
        result = lp.removeIncludedLabels(b1);
        // {0,1} minus {0,1} removes both, so the call returns true and nothing is left.
        assertTrue("False returned when removing Set with no labels not previously specified.", result);
        assertTrue("Incorrect Set of included Labels returned.", lp.getIncludedLabels().isEmpty());
        
        try {
            lp = (ClassSetLabelPatternInterface<StringLabel>) factory.createLabelPatternInterface("{0,1}");
        } catch (LabelPatternInterfaceException e) {
            fail("LabelPatternInterfaceException thrown while creating ClassSetLabelPattern<StringLabel>.");
        }       
        // remove a Set containing one of two specified Labels
        b1 = new HashSet<StringLabel>();
        b1.add(l1);
        b2 = new HashSet<StringLabel>();
        b2.add(l2);
        // {0,1} minus {0} returns true and must leave exactly {1}, which b2 holds.
        result = lp.removeIncludedLabels(b1);
        assertTrue("False returned when removing Set with only Labels that were previously specified.", result);
        // This is the only remove case with a non-empty result. It checks that labels outside the
        // argument set survive the removal.
        assertEquals("Incorrect Set of included Labels returned.", b2, lp.getIncludedLabels());
    }   

}
