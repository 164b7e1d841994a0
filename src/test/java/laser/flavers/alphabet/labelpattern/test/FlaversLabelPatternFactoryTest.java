/*
 * Tests a label and label-pattern factory, held in the `factory` field this class inherits from
 * AbstractFlaversLabelPatternTest, against fixed valid and invalid inputs from FlaversAlphabetTest
 * and FlaversLabelPatternTestParameters. Each test method calls a single factory operation with
 * null, then with the good inputs, then with the bad ones, and asserts on the exception thrown or
 * the result returned. The label test also checks that equal labels come back as the same
 * instance. The alphabet test checks that the factory's read-only wrapper rejects every change
 * through the collection and through its sorted iterator. The test methods share only the factory
 * field.
 */
package laser.flavers.alphabet.labelpattern.test;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import laser.alphabet.labelpattern.AllLabelPattern;
import laser.alphabet.labelpattern.ClassSetLabelPattern;
import laser.alphabet.labelpattern.NotClassSetLabelPattern;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;
import laser.flavers.alphabet.FlaversAlphabet;
import laser.flavers.alphabet.FlaversLabel;
import laser.flavers.alphabet.labelpattern.FlaversLabelPattern;
import laser.flavers.alphabet.test.FlaversAlphabetTest;

/**
 * Test harness for FlaversLabelPatternFactory. Extends
 * AbstractFlaversLabelPatternTest.
 */
public class FlaversLabelPatternFactoryTest extends
		AbstractFlaversLabelPatternTest {

	/**
	 * Test to ensure that a FlaversLabelPatterFactory can return a
	 * FlaversLabel instance on method call createLabelInterface() with any of
	 * the valid inputs and throws an AlphabetInterfaceException with any of the
	 * invalid inputs.
	 */
	public void testFlaversAlphabetFactoryCreateLabelInterface() {
		// The nulls are held in typed variables so that each call below binds to one overload,
		// String or List; a bare null literal would match both and not compile.
		String nullString = null;
		List<String> nullList = null;
		FlaversLabel label;
		Object unusedObject;
		Object unusedObject1;
		Object unusedObject2;
		// Test for null parameter
		try {
			label = factory.createLabelInterface(nullString);
			// fail() is called inside the try, but the assertion error it throws is neither of the
			// caught exception types, so it still fails the test.
			fail("NullPointerException not thrown on null String input.  The failure of this test invalidates other tests.");
		} catch (NullPointerException npe) {
			// passed
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on null String input.  The failure of this test invalidates other tests.");
		}
		try {
			factory.createLabelInterface(nullList);
			fail("NullPointerException not thrown on null List input.  The failure of this test invalidates other tests.");
		} catch (NullPointerException npe) {
			// passed
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on null List input.  The failure of this test invalidates other tests.");
		}
		// end: Test for null parameter
		for (int i = 0; i < FlaversAlphabetTest.validStrings.length; i++) {
			try {
				label = factory.createLabelInterface(FlaversAlphabetTest.validStrings[i]);
			} catch (AlphabetInterfaceException aie) {
				fail("AlphabetInterfaceException thrown on valid input "
						+ FlaversAlphabetTest.validStrings[i] + "."
						+ " The failure of this test invalidates other tests.");
			}
		}
		for (int i = 0; i < FlaversAlphabetTest.invalidStrings.length; i++) {
			try {
				// If no exception is thrown, fail() runs, and its assertion error escapes because
				// only AlphabetInterfaceException is caught.
				label = factory.createLabelInterface(FlaversAlphabetTest.invalidStrings[i]);
				fail("AlphabetInterfaceException not thrown on invalid input "
						+ FlaversAlphabetTest.invalidStrings[i] + "."
						+ " The failure of this test invalidates other tests.");
			} catch (AlphabetInterfaceException aie) {
			}
		}
		for (int i = 0; i < FlaversAlphabetTest.validLists.length; i++) {
			try {
				factory.createLabelInterface(FlaversAlphabetTest.validLists[i]);
			} catch (AlphabetInterfaceException aie) {
				// Builds a readable form of the list for the failure message, bracketed and
				// comma-joined: the list a, b gives "[a,b]".
				String prefix = "AlphabetInterfaceException thrown on valid input ";
				Iterator<String> iterator = FlaversAlphabetTest.validLists[i]
						.iterator();
				prefix += "[";
				while (iterator.hasNext()) {
					prefix += iterator.next();
					if (iterator.hasNext())
						prefix += ",";
				}
				prefix += "]. The failure of this test invalidates other tests.";
				fail(prefix);
			}
		}
		for (int i = 0; i < FlaversAlphabetTest.invalidLists.length; i++) {
			try {
				factory.createLabelInterface(FlaversAlphabetTest.invalidLists[i]);
				// Reached only when the factory accepted an invalid list; the message is built the
				// same way as for the valid lists above.
				String prefix = "AlphabetInterfaceException not thrown on invalid input ";
				Iterator<String> iterator = FlaversAlphabetTest.invalidLists[i]
						.iterator();
				prefix += "[";
				while (iterator.hasNext()) {
					prefix += iterator.next();
					if (iterator.hasNext())
						prefix += ",";
				}
				prefix += "]. The failure of this test invalidates other tests.";
				fail(prefix);
			} catch (AlphabetInterfaceException aie) {
			}
		}
		// Test for flyweighting
		try {
			// The string "[a,b,c]" and the list a, b, c describe the same label, so the factory
			// must return the identical object for both; assertSame compares references, not
			// equals().
			FlaversLabel same_label = factory.createLabelInterface("[a,b,c]");
			List<String> list = new ArrayList<String>();
			list.add("a");
			list.add("b");
			list.add("c");
			assertSame(
					"Label flyweighting with like input, references not equal.  The failure of this test invalidates other tests.",
					same_label, factory.createLabelInterface(list));
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on Label flyweighting with like input.  The failure of this test invalidates other tests.");
		}
		try {
			// A label built from different content must be a distinct object, so the factory must
			// not return one shared instance for every input.
			FlaversLabel unlike_label = factory.createLabelInterface("[a,b,c]");
			List<String> list = new ArrayList<String>();
			list.add("x");
			list.add("y");
			list.add("z");
			assertNotSame(
					"Label flyweighting with unlike input, references equal.  The failure of this test invalidates other tests.",
					unlike_label, factory.createLabelInterface(list));
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on Label flyweighting with unlike input.  The failure of this test invalidates other tests.");
		}
		// end: Test for flyweighting
		// Test for stress of repository
		try {
			// Creates the distinct labels "[1]" through "[100]" in turn, expecting the factory to
			// accept each new one without throwing.
			for (int i = 1; i <= 100; i++)
				label = factory.createLabelInterface("[" + i + "]");
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on repository capacity test.  The failure of this test invalidates other tests.");
		}
		// end: Test for stress of repository
	}

	/**
	 * Test to ensure that createAlphabetInterface() rejects arguments and
	 * succeeds without any.
	 */
	public void testFlaversLabelPatternFactoryCreateAlphabetInterface() {
		AlphabetInterface ai;
		Object unusedObject;
		try {
			// The alphabet factory takes no arguments; a null argument, one object and two objects
			// must all be rejected with AlphabetInterfaceException.
			ai = factory.createAlphabetInterface(null);
			fail("AlphabetInterfaceException not thrown on null input."
					+ "  The failure of this test invalidates other tests.");
		} catch (AlphabetInterfaceException aie) {
		}
		try {
			ai = factory.createAlphabetInterface(new Object());
			fail("AlphabetInterfaceException not thrown on a single input parameter."
					+ " The failure of this test invalidates other tests.");
		} catch (AlphabetInterfaceException aie) {
		}
		try {
			ai = factory.createAlphabetInterface(new Object(), new Object());
			fail("AlphabetInterfaceException not thrown on multiple input parameters."
					+ " The failure of this test invalidates other tests.");
		} catch (AlphabetInterfaceException aie) {
		}
		try {
			// The no-argument call is the only form expected to succeed.
			ai = factory.createAlphabetInterface();
		} catch (AlphabetInterfaceException aie) {
			fail("AlphabetInterfaceException thrown on no parameters.");
		}
	}

	/**
	 * Test to ensure that isValidLabel() can return true for valid input and
	 * false for invalid input.
	 */
	public void testFlaversLabelPatternFactoryIsValidLabel() {
		try {
			// A null label must raise NullPointerException rather than simply return false.
			factory.isValidLabel(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException npe) {
		}
		// Every invalid string must give false and every valid string true; no exception is
		// expected here.
		for (String invalid : FlaversAlphabetTest.invalidStrings)
			assertFalse("Returned true for invalid input.",
					factory.isValidLabel(invalid));
		for (String valid : FlaversAlphabetTest.validStrings)
			assertTrue("Returned false for valid input.",
					factory.isValidLabel(valid));
	}

	/**
	 * Test to ensure that FlaversLabelPatternFactory can return a
	 * FlaversAlphabet instance on method call unmodifiableAlphabet(AlphabetInterface
	 * ai) with any valid input and throw an UnsupportedOperationException when
	 * alteration methods on that Alphabet are invoked.
	 * 
	 * This test also checks the unmodifiability of the Iterator returned by
	 * FlaversAlphabet.sortedIterator().
	 */
	public void testFlaversLabelPatternFactoryUnmodifiableAlphabet() {
		// ai starts as null because the compiler cannot see that fail() never returns, so ai would
		// not count as definitely assigned after the catch.
		AlphabetInterface ai = null;
		AlphabetInterface ai_prime;
		Object o;
		FlaversLabel a = null;
		FlaversLabel b = null;
		FlaversLabel c = null;
		Collection<FlaversLabel> coll = null;
		try {
			ai = factory.createAlphabetInterface();
			// The labels "[0]", "[1]" and "[2]" are added as a, b and c in that order, and the
			// sorted iterator below is expected to yield them in that same order.
			a = factory.createLabelInterface("[" + 0 + "]");
			ai.add(a);
			b = factory.createLabelInterface("[" + 1 + "]");
			ai.add(b);
			c = factory.createLabelInterface("[" + 2 + "]");
			ai.add(c);
			// coll holds only a; it is the argument for the bulk change methods, which must throw
			// before they look at its contents.
			coll = new HashSet<FlaversLabel>();
			coll.add(a);
		} catch (AlphabetInterfaceException aie) {
			fail("Problem creating Alphabet or Labels.");
		}
		// Test for null parameter
		try {
			// Wrapping a null alphabet must fail at once with NullPointerException.
			factory.unmodifiableAlphabet(null);
			fail("NullPointerException not thrown on null input.");
		} catch (NullPointerException npe) {
		}
		// end: Test for null parameter
		ai_prime = factory.unmodifiableAlphabet(ai);
		assertTrue(ai_prime.getClass().getName()
				+ "returned.  Expected a FlaversAlphabet.",
				ai_prime instanceof FlaversAlphabet);
		// Test for unsupported modification methods
		try {
			// Test for Collection add(Object o)
			ai_prime.add(a);
			// Every change method on the view must throw UnsupportedOperationException, even where
			// the call would leave the contents as they are, such as adding a, which is already
			// present.
			fail("UnsupportedOperationException not thrown on add().");
		} catch (UnsupportedOperationException uoe) {
		}
		try {
			// Test for Collection addAll(Collection ai)
			ai_prime.addAll(coll);
			fail("UnsupportedOperationException not thrown on addAll(0.");
		} catch (UnsupportedOperationException uoe) {
		}
		try {
			// Test for Collection remove(Object o)
			ai_prime.remove(a);
			fail("UnsupportedOperationException not thrown on remove().");
		} catch (UnsupportedOperationException uoe) {
		}
		try {
			// Test for Collection removeAll(Collection ai)
			ai_prime.removeAll(coll);
			fail("UnsupportedOperationException not thrown on removeAll().");
		} catch (UnsupportedOperationException uoe) {
		}
		try {
			// Test for Collection retainAll(Collection ai)
			ai_prime.retainAll(coll);
			fail("UnsupportedOperationException not thrown on retainAll().");
		} catch (UnsupportedOperationException uoe) {
		}
		// end: Test for unsupported modification methods
		Iterator<FlaversLabel> iterator = ai_prime.sortedIterator();
		// Reading through the view must still work and yield a, b, c in sorted order, with no
		// fourth element.
		assertEquals("Iterator element not equal to correct Label",
				iterator.next(), a);
		assertEquals("Iterator element not equal to correct Label",
				iterator.next(), b);
		assertEquals("Iterator element not equal to correct Label",
				iterator.next(), c);
		assertFalse("Iterator has extra elements.", iterator.hasNext());
		// A fresh iterator is used and remove() is called before any next(); the test expects
		// UnsupportedOperationException rather than the IllegalStateException an ordinary iterator
		// gives there, so the view must refuse removal before checking iterator position.
		Iterator<FlaversLabel> iterator_prime = ai_prime.sortedIterator();
		// Test for Iterator.remove() unsupported method
		try {
			iterator_prime.remove();
			fail("UnsupportedOperationException not thrown on Iterator.remove().");
		} catch (UnsupportedOperationException uoe) {
		}
		// end: Test for Iterator.remove() unsupported method
	}

	/**
	 * Test to ensure that the FlaversLabelPatternFactory.
	 * createAllLabelPatternInterface() returns an instance of AllLabelPattern.
	 */
	public void testFlaversLabelPatternFactoryCreateAllLabelPatternInterface() {
		// The factory method takes no arguments and must return the AllLabelPattern class itself,
		// not just some LabelPatternInterface.
		LabelPatternInterface lpi = factory.createAllLabelPatternInterface();
		assertTrue("Expected an AllLabelPattern. A(n) "
				+ lpi.getClass().getName() + " was returned."
				+ " The failure of this test invalidates other tests.",
				(lpi instanceof AllLabelPattern));
	}

	/**
	 * Test to ensure that the
	 * FlaversLabelPatternFactory.createClassSetLabelPatternInterface() returns
	 * an instance of ClassSetLabelPattern.
	 */
	public void testFlaversLabelPatternFactoryCreateClassSetLabelPatternInterface() {
		// The class-set pattern must come back as a ClassSetLabelPattern.
		ClassSetLabelPatternInterface lpi = factory
				.createClassSetLabelPatternInterface();
		assertTrue("Expected a ClassSetLabelPattern. A(n) "
				+ lpi.getClass().getName() + " was returned."
				+ " The failure of this test invalidates other tests.",
				(lpi instanceof ClassSetLabelPattern));
	}

	/**
	 * Test to ensure that the FlaversLabelPatternFactory.
	 * createNotClassSetLabelPatternInterface() returns an instance of
	 * NotClassSetLabelPattern.
	 */
	public void testFlaversLabelPatternFactoryCreateNotClassSetLabelPatternInterface() {
		// The negated class-set pattern must come back as a NotClassSetLabelPattern.
		NotClassSetLabelPatternInterface lpi = factory
				.createNotClassSetLabelPatternInterface();
		assertTrue("Expected a NotClassSetLabelPattern. A(n) "
				+ lpi.getClass().getName() + " was returned."
				+ " The failure of this test invalidates other tests.",
				(lpi instanceof NotClassSetLabelPattern));
	}

	/**
	 * Test to ensure that FlaversLabelPatternFactor.createLabelPatternInterface
	 * can return an instance of LabelPattern for any valid input. This may
	 * mean:
	 * AllLabelPattern,ClassSetLabelPattern,NotClassSetLabelPattern, or
	 * FlaversLabelPattern.
	 */
	public void testFlaversLabelPatternFactoryCreateLabelPatternInterface() {
		// These strings are pieces of failure messages; each input string is quoted between a
		// prefix and errorSuffix.
		String errorPrefix = "LabelPatternInterface Exception thrown when creating LabelPattern with \"";
		String notThrownPrefix = "LabelPatternInterface Exception not thrown when creating LabelPattern with \"";
		String errorSuffix = "\".";
		String success = " The failure of this test invalidates other tests.";
		LabelPatternInterface lpi;
		Object unusedObject;
		// Test with null input
		try {
			// A null pattern string must raise NullPointerException, not
			// LabelPatternInterfaceException.
			lpi = factory.createLabelPatternInterface(null);
			fail("NullPointerException not thrown on null input."
					+ success);
		} catch (NullPointerException npe) {
		} catch (LabelPatternInterfaceException lpie) {
			fail("LabelPatternInterfaceException thrown on null input." + success);
		}
		// Test all cases
		try {
			// The single-character pattern "." must parse to an AllLabelPattern.
			lpi = factory.createLabelPatternInterface(".");
			assertTrue("Expected an AllLabelPattern. A(n) "
					+ lpi.getClass().getName() + " was returned." + success,
					(lpi instanceof AllLabelPattern));
		} catch (LabelPatternInterfaceException lpie) {
			fail(errorPrefix
					+ "."
					+ errorSuffix
					+ success);
		}
		// Each of the three valid-pattern arrays must give its own class: FlaversLabelPattern,
		// ClassSetLabelPattern and NotClassSetLabelPattern in turn, so the parser must tell the
		// three syntaxes apart.
		for(int i = 0; i < FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings.length; i++) {
			try {
				lpi = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[i]);
				assertTrue("Expected an FlaversLabelPattern. A(n) "
						+ lpi.getClass().getName() + " was returned." + success,
						(lpi instanceof FlaversLabelPattern));
			} catch(LabelPatternInterfaceException lpie) {
				fail(errorPrefix
						+ FlaversLabelPatternTestParameters.validFlaversLabelPatternStrings[i]
						+ errorSuffix
						+ success);
			}
		}
		for(int i = 0; i < FlaversLabelPatternTestParameters.validFlaversClassSetLabelPatternStrings.length; i++) {
			try {
				lpi = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversClassSetLabelPatternStrings[i]);
				assertTrue("Expected a ClassSetLabelPattern. A(n) "
						+ lpi.getClass().getName() + " was returned." + success,
						(lpi instanceof ClassSetLabelPattern));
			} catch(LabelPatternInterfaceException lpie) {
				fail(errorPrefix
						+ FlaversLabelPatternTestParameters.validFlaversClassSetLabelPatternStrings[i]
						+ errorSuffix
						+ success);
			}
		}
		for(int i = 0; i < FlaversLabelPatternTestParameters.validFlaversNotClassSetLabelPatternStrings.length; i++) {
			try {
				lpi = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.validFlaversNotClassSetLabelPatternStrings[i]);
				assertTrue("Expected a NotClassSetLabelPattern. A(n) "
						+ lpi.getClass().getName() + " was returned." + success,
						(lpi instanceof NotClassSetLabelPattern));
			} catch(LabelPatternInterfaceException lpie) {
				fail(errorPrefix
						+ FlaversLabelPatternTestParameters.validFlaversNotClassSetLabelPatternStrings[i]
						+ errorSuffix
						+ success);
			}
		}
		// Test invalid input
		for(int i = 0; i < FlaversLabelPatternTestParameters.invalidLabelPatternStrings.length; i++) {
			try {
				// Each invalid pattern must throw LabelPatternInterfaceException; if it does not,
				// the fail() call below escapes the catch.
				lpi = factory.createLabelPatternInterface(FlaversLabelPatternTestParameters.invalidLabelPatternStrings[i]);
				fail(notThrownPrefix
						+ FlaversLabelPatternTestParameters.invalidLabelPatternStrings[i]
						+ errorSuffix
						+ success);
			} catch(LabelPatternInterfaceException lpie) {
			}
		}
	}

	/**
	 * Test to ensure that FlaversLabelPatternFactory can return true for
	 * isValidLabelPattern(o) for any valid input and that it can return false
	 * for any invalid input.
	 */
	public void testFlaversLabelPatternFactoryIsValidLabelPattern() {
		String error = "LabelPatternInterface Exception thrown when creating LabelPattern with \"";
		String notThrownError = "LabelPatternInterface Exception not thrown when creating LabelPattern with \"";
		String errorSuffix = "\".";
		try {
			// isValidLabelPattern must throw on null, just as createLabelPatternInterface does.
			factory.isValidLabelPattern(null);
			fail("NullPointerException not thrown on null input.");
		} catch(NullPointerException npe) {
		}
		// Test all valid
		for(int i = 0; i < FlaversLabelPatternTestParameters.validLabelPatternStrings.length; i++) {
			// These checks use validLabelPatternStrings, an array kept separate from the three
			// type-specific arrays used above.
			assertTrue(error + FlaversLabelPatternTestParameters.validLabelPatternStrings[i] + errorSuffix, 
					factory.isValidLabelPattern(FlaversLabelPatternTestParameters.validLabelPatternStrings[i]));
		}
		// Test all invalid
		for(int i = 0; i < FlaversLabelPatternTestParameters.invalidLabelPatternStrings.length; i++) {
			// Every string that createLabelPatternInterface must reject must also give false here.
			assertFalse(notThrownError + FlaversLabelPatternTestParameters.invalidLabelPatternStrings[i] + errorSuffix, 
					factory.isValidLabelPattern(FlaversLabelPatternTestParameters.invalidLabelPatternStrings[i]));
		}
	}
}
