/*
 * Exercises the string label-pattern factory, inherited as factory from
 * AbstractStringLabelPatternTest: label creation and reuse, alphabet creation, read-only alphabet
 * views, and parsing of pattern strings into All, ClassSet and NotClassSet patterns. Each test
 * calls the factory directly and turns a wrong result or an unexpected exception into a JUnit
 * failure. Exceptions a case expects are caught by an empty handler, which lets the case pass. The
 * pattern cases come from the arrays built in StringLabelPatternTestParameters, so
 * createLabelPatternInterface and isValidLabelPattern are held to the same valid and invalid
 * inputs.
 */
package laser.alphabet.labelpattern.test;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import laser.alphabet.Alphabet;
import laser.alphabet.StringLabel;
import laser.alphabet.labelpattern.AllLabelPattern;
import laser.alphabet.labelpattern.ClassSetLabelPattern;
import laser.alphabet.labelpattern.NotClassSetLabelPattern;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;

/**
 * Test methods are plain public test* methods found by name, and the factory field they use is not
 * declared here but comes from the superclass.
 */
public class StringLabelPatternFactoryTest extends AbstractStringLabelPatternTest {


	/**
	 * Checks createLabelInterface. Null must raise NullPointerException rather than the checked
	 * AlphabetInterfaceException, equal strings must yield the very same label object, and
	 * different strings must yield distinct ones.
	 */
	public void testStringAlphabetFactoryCreateLabelInterface() {
		StringLabel sl = null;

		try {
			sl = factory.createLabelInterface(null);
			// Reached only if the null call returns normally; the error fail throws is not one of
			// the caught types, so it ends the test.
			fail("NullPointerException not thrown on null String input.  " +
					"The failure of this test invalidates other tests.");
		} catch (NullPointerException npe) {
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on null String input.  " +
					"The failure of this test invalidates other tests.");
		}
		
		try {
			sl = factory.createLabelInterface("a");
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on String input.  " +
					"The failure of this test invalidates other tests.");
		}
		
		// Three calls with "a" must return one shared instance; assertSame compares references,
		// not equals().
		try {
			StringLabel asl1 = factory.createLabelInterface("a");
			StringLabel asl2 = factory.createLabelInterface("a");
			StringLabel asl3 = factory.createLabelInterface("a");
			
			assertSame("Label flyweighting with like input, " +
					"references not equal.  " +
					"The failure of this test invalidates other tests.", asl1, asl2);
			assertSame("Label flyweighting with like input, " +
					"references not equal.  " +
					"The failure of this test invalidates other tests.", asl2, asl3);
			
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on Label flyweighting with like input.  " +
					"The failure of this test invalidates other tests.");
		}
		
		// Distinct inputs must give distinct objects, and the objects are checked pairwise so that
		// any two that coincide make the test fail.
		try {
			StringLabel asl1 = factory.createLabelInterface("a");
			StringLabel asl2 = factory.createLabelInterface("b");
			StringLabel asl3 = factory.createLabelInterface("c");
			
			assertNotSame("Label flyweighting with unlike input, " +
					"references equal.  " +
					"The failure of this test invalidates other tests.", asl1, asl2);
			assertNotSame("Label flyweighting with unlike input, " +
					"references equal.  " +
					"The failure of this test invalidates other tests.", asl2, asl3);
			assertNotSame("Label flyweighting with unlike input, " +
					"references equal.  " +
					"The failure of this test invalidates other tests.", asl1, asl3);
			
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on Label flyweighting with unlike input.  " +
					"The failure of this test invalidates other tests.");
		}
		
		try {
			// Creates labels "1" through "100" (TEST_REPOSITORY_CAPACITY is 100, and i + "" turns
			// 1 into "1"), so the factory must accept that many distinct labels without throwing;
			// the returned labels are not inspected.
			for (int i = 1; i <= StringLabelPatternTestParameters.TEST_REPOSITORY_CAPACITY; i++) {
				sl = factory.createLabelInterface(i + "");
			}
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on repository capacity test.  " +
					"The failure of this test invalidates other tests.");
		}
	}


	/**
	 * Checks the variable-argument createAlphabetInterface, where only the empty argument list
	 * must succeed.
	 */
	public void testStringLabelPatternFactoryCreateAlphabetInterface() {
		AlphabetInterface ai = null;
		
		// Here null passes only when AlphabetInterfaceException is thrown; a NullPointerException
		// is caught and turned into a failure, and so is a normal return.
		try {
			ai = factory.createAlphabetInterface(null);
			fail("NullPointerException not thrown on null input.  " +
					"The failure of this test invalidates other tests.");
		} catch (NullPointerException npe) {
			fail("AlphabetInterfaceException thrown on null input.  " +
					"The failure of this test invalidates other tests.");
		} catch (AlphabetInterfaceException aie) {
		}
		
		// A single argument of any kind must be rejected with AlphabetInterfaceException.
		try {
			ai = factory.createAlphabetInterface(new Object());
			fail("AlphabetInterfaceException not thrown on a single " +
					"input parameter. " +
					"The failure of this test invalidates other tests.");
		} catch (AlphabetInterfaceException aie) {
		}
		// Two arguments must be rejected the same way.
		try {
			ai = factory.createAlphabetInterface(new Object(), new Object());
			fail("AlphabetInterfaceException not thrown on multiple " +
					"input parameters. " +
					"The failure of this test invalidates other tests.");
		} catch (AlphabetInterfaceException aie) {
		}
		
		// No arguments is the one accepted form, and it is the form the unmodifiable-alphabet test
		// below uses to build its alphabet.
		try {
			ai = factory.createAlphabetInterface();
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on no parameters.");
		}
	}


	/**
	 * Null must throw NullPointerException rather than return false, and a non-null String such as
	 * "a" must be reported valid.
	 */
	public void testStringLabelPatternFactoryIsValidLabel() {
		try {
			factory.isValidLabel(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException npe) {
		}
		
		assertTrue("Returned false for String input.", factory.isValidLabel("a"));
	}
	
	
	/**
	 * Builds a three-label alphabet and wraps it with unmodifiableAlphabet. The test then checks
	 * that each mutator throws UnsupportedOperationException while sorted reading still works.
	 */
	public void testStringLabelPatternFactoryUnmodifiableAlphabet() {
		AlphabetInterface ai = null;
		AlphabetInterface uai = null;
		StringLabel sl1 = null;
		StringLabel sl2 = null;
		StringLabel sl3 = null;
		Collection collection = null;
		
		try {
			ai = factory.createAlphabetInterface();
			sl1 = factory.createLabelInterface("0");
			ai.add(sl1);
			sl2 = factory.createLabelInterface("1");
			ai.add(sl2);
			sl3 = factory.createLabelInterface("2");
			ai.add(sl3);
			
			// This one-element collection holding sl1 feeds the bulk addAll, removeAll and
			// retainAll calls.
			collection = new HashSet();
			collection.add(sl1);
		} catch (AlphabetInterfaceException aie) {
			fail("Problem creating Alphabet or Labels.");
		}
		
		try {
			factory.unmodifiableAlphabet(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException npe) {
		}
		
		// The wrapper must itself be an Alphabet instance, not only some AlphabetInterface.
		uai = factory.unmodifiableAlphabet(ai);
		assertTrue(uai.getClass().getName() + "returned.  Expected an Alphabet.", uai instanceof Alphabet);
		
		// Each mutator must throw even where the call would leave the contents as they are; for
		// example, add(sl1) is called when sl1 is already present.
		try {
			uai.add(sl1);
			fail("UnsupportedOperationException not thrown on add().");
		} catch (UnsupportedOperationException uoe) {
		}
		try {
			uai.addAll(collection);
			fail("UnsupportedOperationException not thrown on addAll(0.");
		} catch (UnsupportedOperationException uoe) {
		}
		try {
			uai.remove(sl1);
			fail("UnsupportedOperationException not thrown on remove().");
		} catch (UnsupportedOperationException uoe) {
		}
		try {
			uai.removeAll(collection);
			fail("UnsupportedOperationException not thrown on removeAll().");
		} catch (UnsupportedOperationException uoe) {
		}
		try {
			uai.retainAll(collection);
			fail("UnsupportedOperationException not thrown on retainAll().");
		} catch (UnsupportedOperationException uoe) {
		}
		
		// Labels "0", "1" and "2" were added in that order, and the sorted iterator must return
		// exactly those three in that order and then report no more.
		Iterator iter = uai.sortedIterator();
		assertEquals("Iterator element not equal to correct Label", iter.next(), sl1);
		assertEquals("Iterator element not equal to correct Label", iter.next(), sl2);
		assertEquals("Iterator element not equal to correct Label", iter.next(), sl3);
		assertFalse("Iterator has extra elements.", iter.hasNext());
		
		// remove() is called on a fresh iterator before any next(), and the test still requires
		// UnsupportedOperationException rather than any other exception.
		Iterator iter2 = uai.sortedIterator();
		try {
			iter2.remove();
			fail("UnsupportedOperationException not thrown on Iterator.remove().");
		} catch (UnsupportedOperationException uoe) {
		}
	}
	
	
	/**
	 * Each create*LabelPatternInterface method here and below must return the matching concrete
	 * class from laser.alphabet.labelpattern; instanceof is used, so subclasses also pass.
	 */
	public void testStringLabelPatternFactoryCreateAllLabelPatternInterface() {
		LabelPatternInterface aslp = factory.createAllLabelPatternInterface();
		
		assertTrue("Expected an AllLabelPattern. A(n) " +
				aslp.getClass().getName() + " was returned." +
				StringLabelPatternTestParameters.INVALIDATES, 
				aslp instanceof AllLabelPattern);
	}


	public void testStringLabelPatternFactoryCreateClassSetLabelPatternInterface() {
		ClassSetLabelPatternInterface asclp = factory.createClassSetLabelPatternInterface();
		
		assertTrue("Expected a ClassSetLabelPattern. A(n) " +
				asclp.getClass().getName() + " was returned." + 
				StringLabelPatternTestParameters.INVALIDATES, 
				asclp instanceof ClassSetLabelPattern);
	}


	public void testStringLabelPatternFactoryCreateNotClassSetLabelPatternInterface() {
		NotClassSetLabelPatternInterface asncslp = factory.createNotClassSetLabelPatternInterface();
		
		assertTrue("Expected a NotClassSetLabelPattern. A(n) " +
				asncslp.getClass().getName() + " was returned." + 
				StringLabelPatternTestParameters.INVALIDATES, 
				asncslp instanceof NotClassSetLabelPattern);
	}


	/**
	 * Pattern parsing is checked case by case. "." gives an AllLabelPattern, "{}" and each
	 * class-set string give a ClassSetLabelPattern, each "~"-prefixed string gives a
	 * NotClassSetLabelPattern, and each invalid string must throw LabelPatternInterfaceException.
	 */
	public void testStringLabelPatternFactoryCreateLabelPatternInterface() {
		LabelPatternInterface aslp = null;
		
		try {
			factory.createLabelPatternInterface(null);
			fail("NullPointerException not thrown on null input." + 
					StringLabelPatternTestParameters.INVALIDATES);
		} catch (NullPointerException npe) {
		} catch (LabelPatternInterfaceException lpie) {
			fail("LabelPatternInterfaceException thrown on null input." + 
					StringLabelPatternTestParameters.INVALIDATES);
		}
		
		try {
			aslp = factory.createLabelPatternInterface(".");
			assertTrue("Expected an AllLabelPattern. A(n) " +
					aslp.getClass().getName() + " was returned." +
					StringLabelPatternTestParameters.INVALIDATES, 
					aslp instanceof AllLabelPattern);
			// An empty brace pair must be accepted as a ClassSetLabelPattern; instanceof is false
			// for null, so a null return also fails here.
			assertTrue("\"{}\" must give an empty ClassSetLabelPattern, not null.",
					factory.createLabelPatternInterface("{}") instanceof ClassSetLabelPattern);
		} catch (LabelPatternInterfaceException lpie) {
			fail("LabelPatternInterface Exception thrown when creating " +
					"LabelPattern with \".\"." + 
					StringLabelPatternTestParameters.INVALIDATES);
		}
		
		// Each string gets its own try, so a rejected string produces a failure message that names
		// that string.
		for (int i = 0; i < StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings.length; i++) {
			try {
				aslp = factory.createLabelPatternInterface(StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings[i]);
				assertTrue("Expected a ClassSetLabelPattern. A(n) " +
						aslp.getClass().getName() + " was returned." +
						StringLabelPatternTestParameters.INVALIDATES, 
						aslp instanceof ClassSetLabelPattern);
			} catch (LabelPatternInterfaceException lpie) {
				fail("LabelPatternInterface Exception thrown when creating " +
						"LabelPattern with \"" + 
						StringLabelPatternTestParameters.validStringClassSetLabelPatternStrings[i] + "\"." + 
						StringLabelPatternTestParameters.INVALIDATES);
			}
		}
		
		for (int i = 0; i < StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings.length; i++) {
			try {
				aslp = factory.createLabelPatternInterface(StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings[i]);
				assertTrue("Expected a NotClassSetLabelPattern. A(n) " +
						aslp.getClass().getName() + " was returned." +
						StringLabelPatternTestParameters.INVALIDATES, 
						aslp instanceof NotClassSetLabelPattern);
			} catch (LabelPatternInterfaceException lpie) {
				fail("LabelPatternInterface Exception thrown when creating " +
						"LabelPattern with \"" + 
						StringLabelPatternTestParameters.validStringNotClassSetLabelPatternStrings[i] + "\"." + 
						StringLabelPatternTestParameters.INVALIDATES);
			}
		}
		
		// Only LabelPatternInterfaceException counts as rejection; any other exception escapes the
		// catch and errors the test.
		for (int i = 0; i < StringLabelPatternTestParameters.invalidLabelPatternStrings.length; i++) {
			try {
				factory.createLabelPatternInterface(StringLabelPatternTestParameters.invalidLabelPatternStrings[i]);
				fail("LabelPatternInterface Exception not thrown when " +
						"creating LabelPattern with \"" + 
						StringLabelPatternTestParameters.invalidLabelPatternStrings[i] + "\"." + 
						StringLabelPatternTestParameters.INVALIDATES);
			} catch (LabelPatternInterfaceException lpie) {
			}
		}
	}


	/**
	 * isValidLabelPattern must agree with createLabelPatternInterface. It must return true for "."
	 * and each valid class-set and not-class-set string, false for each string the parser must
	 * reject, and throw NullPointerException for null.
	 */
	public void testStringLabelPatternFactoryIsValidLabelPattern() {
		try {
			factory.isValidLabelPattern(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException npe) {
		}
		
		for (int i = 0; i < StringLabelPatternTestParameters.validLabelPatternStrings.length; i++) {
			assertTrue("LabelPatternInterface Exception thrown when creating " +
					"LabelPattern with \"" + 
					StringLabelPatternTestParameters.validLabelPatternStrings[i] + "\"." ,
					factory.isValidLabelPattern(StringLabelPatternTestParameters.validLabelPatternStrings[i]));
		}
		
		for (int i = 0; i < StringLabelPatternTestParameters.invalidLabelPatternStrings.length; i++) {
			assertFalse("LabelPatternInterface Exception not thrown when creating " +
					"LabelPattern with \"" + 
					StringLabelPatternTestParameters.invalidLabelPatternStrings[i] + "\"." ,
					factory.isValidLabelPattern(StringLabelPatternTestParameters.invalidLabelPatternStrings[i]));
		}
	}

}
