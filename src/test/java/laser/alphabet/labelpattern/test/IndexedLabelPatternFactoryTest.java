package laser.alphabet.labelpattern.test;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import laser.alphabet.IndexedAlphabet;
import laser.alphabet.IndexedLabel;
import laser.alphabet.labelpattern.AllLabelPattern;
import laser.alphabet.labelpattern.ClassSetLabelPattern;
import laser.alphabet.labelpattern.IndexedLabelPattern;
import laser.alphabet.labelpattern.NotClassSetLabelPattern;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;

/**
 * <p>
 * Tests:<br/>
 * <ul>
 * 	<li>IndexedLabelPatternFactory</li>
 * 		<ul>
 * 			<li>{@link #testIndexedLabelPatternFactoryCreateAlphabetInterface}</li>
 * 			<li>{@link #testIndexedAlphabetFactoryCreateLabelInterface}</li>
 * 			<li>{@link #testIndexedLabelPatternFactoryGetLargestIndex}</li>
 * 			<li>{@link #testIndexedLabelPatternFactoryIsValidLabel}</li>
 * 			<li>{@link #testIndexedLabelPatternFactoryUnmodifiableAlphabet}</li>
 * 			<li>{@link #testIndexedLabelPatternFactoryCreateAllLabelPatternInterface}</li>
 * 			<li>{@link #testIndexedLabelPatternFactoryCreateClassSetLabelPatternInterface}</li>
 * 			<li>{@link #testIndexedLabelPatternFactoryCreateNotClassSetLabelPatternInterface}</li>
 * 			<li>{@link #testIndexedLabelPatternFactoryCreateLabelPatternInterface}</li>
 * 			<li>{@link #testIndexedLabelPatternFactoryIsValidLabelPattern}</li>
 * 		</ul>
 * </ul>
 * </p>
 */
public class IndexedLabelPatternFactoryTest
	extends AbstractIndexedLabelPatternTest
{

	/**
	 * Tests:<br/>
	 * <ul>
	 * 	<li>{@link AlphabetFactory#createLabelInterface(Object...)}</li>
	 * 		<ul>
	 * 			<li>Throws NullPointerException
	 * 				<ul>
	 * 					<li>when input String is null.
	 * 					<li>when input Integer is null.
	 * 				</ul>
	 * 			</li>
	 * 			<li>Throws AlphabetInterfaceException
	 * 				<ul>
	 * 					<li>when input String does not represent an integer.</li>
	 * 					<li>when input String represents an integer less than 0.</li>
	 * 					<li>when input Integer is less than 0.</li>
	 * 					<li>when input int is less than 0.</li>
	 * 				</ul>
	 * 			</li>
	 * 			<li>Throws UnsupportedOperationException when input Integer is more than
	 * 				one greater than the largest IndexedLabel currently in the repository.</li>
	 * 			<li>returns the same LabelInterface reference if: a String and an int both 
	 * 				representing an integer u are input;  multiple Objects representing 
	 * 				an integer u are input.</li>
	 * 			<li>returns different LabelInterface references for unlike input.</li>
	 * 		</ul>
	 * </ul>
	 * </p>
	 */
	public void testIndexedAlphabetFactoryCreateLabelInterface() {
		
		Object thisObject = null;
		Object thatObject = null;
		Object theOtherObject = null;
		Object anotherObject = null;
		Object aThirdObject = null;
		Object aFourthObject = null;
		
		//-----DIRECT TESTS-----
		
		//createLabelInterface(Object...) throws NullPointerException when input String is null
		try {
			IndexedLabel label = 
				factory.createLabelInterface((String)null);
			// fail throws an assertion error that none of the catch clauses here match, so it
			// escapes the try and ends the test. The same holds in every block below.
			fail("NullPointerException not thrown on null String input.  " +
					"The failure of this test invalidates other tests.");
		}
		catch (NullPointerException e) {
			
		}
		catch (AlphabetInterfaceException e) {
			// A null String must fail with NullPointerException before any parsing. An
			// AlphabetInterfaceException here would mean null was treated as a malformed number.
			fail("AlphabetInterfaceException thrown on null String input.  " +
					"The failure of this test invalidates other tests.");
		}
		
		//createLabelInterface(Object...) throws AlphabetInterfaceException 
		//when input String does not represent an integer
		try {
			IndexedLabel label = 
				factory.createLabelInterface("not an integer");
			fail("AlphabetInterfaceException not thrown on String input not representing " +
					"an integer.  The failure of this test invalidates other tests.");
		}
		catch (AlphabetInterfaceException e) {
			
		}
		
		//createLabelInterface(Object...) throws AlphabetInterfaceException 
		//when input String represents an integer < 0
		try {
			IndexedLabel label = 
				factory.createLabelInterface("-1");
			fail("AlphabetInterfaceException not thrown on String input " +
					"representing an integer < 0.  The failure of this test invalidates other tests.");
		}
		catch (AlphabetInterfaceException e) {
			
		}
		
		//createLabelInterface(Object...) does not throw AlphabetInterfaceException 
		//when input String represents an integer >= 0
		try {
			// Index 0 is the lowest valid label. In an empty repository it is the only index
			// exactly one past the largest index of -1.
			IndexedLabel label = 
				factory.createLabelInterface("0");
		}
		catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown on String input " +
					"representing an integer >= 0.  The failure of this test invalidates other tests.");
		}
		
		//createLabelInterface(Object...) throws NullPointerException when input Integer is null
		try {
			factory.createLabelInterface((Integer)null);
			fail("NullPointerException not thrown on null Integer input.  " +
					"The failure of this test invalidates other tests.");
		}
		catch (NullPointerException e) {
			
		}
		catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown on null String input.  " +
					"The failure of this test invalidates other tests.");
		}
		
		//createLabelInterface(Object...) throws AlphabetInterfaceException 
		//when input Integer is < 0
		try {
			factory.createLabelInterface(new Integer(-1));
			fail("AlphabetInterfaceException not thrown on Integer < 0 input.  " +
					"The failure of this test invalidates other tests.");
		}
		catch (AlphabetInterfaceException e) {
			
		}
		
		//createLabelInterface(Object...) does not throw AlphabetInterfaceException 
		//when input Integer is >= 0
		try {
			factory.createLabelInterface(new Integer(0));
		}
		catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown on Integer >= 0 input.  " +
					"The failure of this test invalidates other tests.");
		}

		//createLabelInterface(Object...) throws AlphabetInterfaceException 
		//when input int is < 0
		try {
			factory.createLabelInterface(Integer.valueOf(-1));
			fail("AlphabetInterfaceException not thrown on int < 0 input.  " +
					"The failure of this test invalidates other tests.");
		}
		catch (AlphabetInterfaceException e) {
			
		}
		
		//createLabelInterface(Object...) does not throw AlphabetInterfaceException 
		//when input int is >= 0
		try {
			// Index 0 already exists here, so asking for it again must return without error.
			factory.createLabelInterface(Integer.valueOf(0));
		}
		catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown on int >= 0 input.  " +
					"The failure of this test invalidates other tests.");
		}
		
		//createLabelInterface(Object...) throws UnsupportedOperationException
		//when input Integer is more than one greater than the largest IndexedLabel in 
		//the repository
		try {
			// Labels must be created without gaps. An index one past the largest is accepted; two
			// past is rejected with UnsupportedOperationException, not AlphabetInterfaceException.
			// If the repository starts empty, as the getLargestIndex test asserts, only index 0
			// exists here (created three times above). The argument is then 0 + 2 = 2, which would
			// skip index 1.
			factory.createLabelInterface(Integer.valueOf(factory.getLargestIndex() + 2));
			fail("UnsupportedOperationException not thrown on int more than one greater than " +
					"the largest current IndexedLabel input.  The failure of this test " +
					"invalidates other tests.");
		}
		catch (AlphabetInterfaceException e) {
			// A gap is not a malformed label and must not be reported with
			// AlphabetInterfaceException.
			fail("AlphabetInterfaceException thrown on int more than one greater than " +
					"the largest current IndexedLabel input.  The failure of this test " +
					"invalidates other tests.");
		}
		catch (UnsupportedOperationException e) {
			
		}
		
		//createLabelInterface(Object...) returns the same LabelInterface reference
		//when a String and an int both representing an integer u are input;
		//when multiple Objects representing an integer u are input
		try {
			// new Integer(1) and Integer.valueOf(1) are distinct objects, and "1" is a String. So
			// assertSame passes only if the factory looks labels up by numeric value and hands
			// back one shared instance. Index 1 is exactly one past the largest, so creating it is
			// allowed.
			IndexedLabel label = 
				factory.createLabelInterface(new Integer(1));
			IndexedLabel that = 
				factory.createLabelInterface(Integer.valueOf(1));
			IndexedLabel theOther = 
				factory.createLabelInterface("1");
			
			assertSame("Label flyweighting with like input, references not equal.  The failure " +
				"of this test invalidates other tests.", label, that);
			
			assertSame("Label flyweighting with like input, references not equal.  The failure " +
					"of this test invalidates other tests.", that, theOther);
		}
		catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown on Label flyweighting with like input." +
					"  The failure of this test invalidates other tests.");
		}
		
		//createLabelInterface(Object...) returns different LabelInterface references 
		//for unlike input
		try {
			// Index 1 exists from the previous block, so index 2 is exactly one past the largest
			// and is accepted. Creating 2 before any 1 existed would hit the gap rule above.
			IndexedLabel label = 
				factory.createLabelInterface("0");
			IndexedLabel that = 
				factory.createLabelInterface(Integer.valueOf(1));
			IndexedLabel theOther = 
				factory.createLabelInterface(new Integer(2));
			
			assertNotSame("Label flyweighting with unlike input, references equal.  The failure " +
				"of this test invalidates other tests.", label, that);
			
			assertNotSame("Label flyweighting with unlike input, references equal.  The failure " +
					"of this test invalidates other tests.", that, theOther);
			
			assertNotSame("Label flyweighting with unlike input, references equal.  The failure " +
					"of this test invalidates other tests.", label, theOther);
		}
		catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown on Label flyweighting with unlike input." +
					"  The failure of this test invalidates other tests.");
		}
		
		//createLabelInterface(Object...) does not throw an AlphabetInterfaceException when
		//creating many consecutive IndexedLabels in the repository
		try {
			// Counting up by one from an existing index keeps every call within the no-gap rule. A
			// starting value above the largest index plus one would throw
			// UnsupportedOperationException instead of growing the repository.
			for (int i = 1; i <= 100; i++) {
				factory.createLabelInterface(Integer.valueOf(i));
			}
		}
		catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown on repository capacity test." +
					"  The failure of this test invalidates other tests.");
		}
		
	}
	
	/**
	 * Tests:<br/>
	 * <ul>
	 * 	<li>{@link AlphabetFactory#createAlphabetInterface(Object...)}</li>
	 * 		<ul>
	 * 			<li>Throws NullPointerException
	 * 				<ul>
	 * 					<li>when input Object... is null.</li>
	 * 				</ul>
	 * 			</li>
	 * 			<li>Throws AlphabetInterfaceException
	 * 				<ul>
	 * 					<li>when a single non-Integer Object is input.</li>
	 * 					<li>when multiple non-Integer Objects are input.</li>
	 * 					<li>when a single int <= 0 is input.</li>
	 * 					<li>when a single Integer <= 0 is input.</li>
	 * 					<li>when no parameters are input.</li>
	 * 				</ul>
	 * 			</li>
	 * 			<li>returns an AlphabetInterface containing the IndexedLabels created 	
	 * 			(using createLabelInterface(Object...)) if a single Integer is input.</li>
	 * 			<li>returns an AlphabetInterface containing the IndexedLabels created
	 * 			(using createLabelInterface(Object...)) if a single int is input.</li> 			
	 * 		</ul>
	 * </ul>
	 * </p>
	 */
	public void testIndexedLabelPatternFactoryCreateAlphabetInterface() {
		
		Object thisObject = null;
		Object thatObject = null;
		
		//createAlphabetInterface(Object...) throws a NullPointerException when input is null
		try {
			// An uncast null literal is passed as the Object... array itself. The factory receives
			// a null array, not an array containing null.
			factory.createAlphabetInterface(null);
			fail("NullPointerException not thrown on null input.  The failure of this test invalidates other tests.");
		}
		catch (NullPointerException e) {
			
		}
		catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown on null input.  The failure of this test invalidates other tests.");
		}
		
		//createAlphabetInterface(Object...) throws AlphabetInterfaceException when a single
		//non-Integer Object is input.  Also tests case of multiple non-Integer Objects input.
		try {
			factory.createAlphabetInterface(new Object());
			fail("AlphabetInterfaceException not thrown on a single non-Integer element input. " +
					"The failure of this test invalidates other tests.");
		}
		catch (AlphabetInterfaceException e) {
			
		}
		try {
			factory.createAlphabetInterface(new Object(), new Object());
			fail("AlphabetInterfaceException not thrown on multiple non-Integer elements input. " +
					"The failure of this test invalidates other tests.");
		}
		catch (AlphabetInterfaceException e) {
			
		}
		
		//createAlphabetInterface(Object...) throws AlphabetInterfaceException when a single int <= 0 
		//is input.
		try {
			// The int literal is autoboxed to Integer to fit Object.... This call and the new
			// Integer(0) call below therefore reach the factory with the same type. Zero is the
			// boundary: sizes must be at least 1.
			factory.createAlphabetInterface(0);
			fail("AlphabetInterfaceException not thrown on single int <= 0 " +
					"element input. The failure of this test invalidates other tests.");
		}
		catch (AlphabetInterfaceException e) {
			
		}
		
		//createAlphabetInterface(Object...) returns an AlphabetInterface containing all IndexedLabels
		//below the number input.
		try {
			// A size of 150 covers indices 0 to 149, not 150. The loop fetches each of those by
			// index and expects the returned instance to be in the alphabet.
			AlphabetInterface alphabet = 
				factory.createAlphabetInterface(150);
			for (int i = 0; i < 150; i++) {
				IndexedLabel label = 
					factory.createLabelInterface(Integer.valueOf(i));
				assertTrue("Created Alphabet did not contain IndexedLabel " + label.toString() + ". " +
						" The failure of this test invalidates other tests.", alphabet.contains(label));
			}
		}
		catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown on single int > 0 " +
					"element input. The failure of this test invalidates other tests.");
		}
		
		//createAlphabetInterface(Object...) throws AlphabetInterfaceException when a single Integer <= 0 
		//is input.
		try {
			// Zero must be rejected even after 150 labels exist, so the check depends on the
			// argument, not on repository state.
			factory.createAlphabetInterface(new Integer(0));
			fail("AlphabetInterfaceException not thrown on single Integer <= 0 " +
					"element input. The failure of this test invalidates other tests.");
		}
		catch (AlphabetInterfaceException e) {
			
		}
		//createAlphabetInterface(Object...) returns an AlphabetInterface containing all IndexedLabels
		//below the number input.
		try {
			// A second alphabet of the same size is requested after labels 0 to 149 already exist.
			// The call must not fail on labels that are already present.
			AlphabetInterface alphabet = 
				factory.createAlphabetInterface(new Integer(150));
			for (int i = 0; i < 150; i++) {
				IndexedLabel label = 
					factory.createLabelInterface(Integer.valueOf(i));
				assertTrue("Created Alphabet did not contain IndexedLabel " + label.toString() + ". " +
						" The failure of this test invalidates other tests.", alphabet.contains(label));
			}
		}
		catch (AlphabetInterfaceException e) {
			fail("AlphabetInterfaceException thrown on single Integer > 0 " +
					"element input. The failure of this test invalidates other tests.");
		}
		
		//createAlphabetInterface(Object...) throws AlphabetInterfaceException when no parameters are input
		try {
			// With no arguments the factory receives an array of length 0, which must raise
			// AlphabetInterfaceException.
			factory.createAlphabetInterface();
			fail("AlphabetInterfaceException not thrown on no parameters.");
		}
		catch (AlphabetInterfaceException e) {
			
		}
		
		
	}
	
	/**
	 * Tests:<br/>
	 * <ul>
	 * 	<li>{@link AlphabetFactory#getLargestIndex()}</li>
	 * 		<ul>
	 * 			<li>returns -1 if no IndexedLabels have been created.</li>
	 * 			<li>returns i if a Label with index i has been created but no 
	 * 			indices > i have been created.</li> 
	 * 		</ul>
	 * </ul>
	 * </p>
	 */
	public void testIndexedLabelPatternFactoryGetLargestIndex() {
		
		Object thisObject = null;
		
		//getLargestIndex() returns -1 if no IndexedLabels have been created.
		assertTrue("Largest index with empty repository != -1.  " +
				"The failure of this test invalidates other tests.", (factory.getLargestIndex() == -1));
		
		//getLargestIndex() returns i if a Label with index i has been created but no 
		//indices > i have been created.
		for (int i = 0; i <= 150; i++) {
			try {
				factory.createLabelInterface(Integer.valueOf(i));
			} 
			catch (AlphabetInterfaceException e) {
				fail("AlphabetInterfaceException thrown while creating Labels. " +
					"The failure of this test invalidates other tests.");
			}
			assertTrue("Largest index should be " + i + ". Largest index is " +
					factory.getLargestIndex() + ". " +
					" The failure of this test invalidates other tests.", (factory.getLargestIndex() == i));
		}
		
		
		
	}
	
	/**
	 * Tests:<br/>
	 * <ul>
	 * 	<li>{@link AlphabetFactory#isValidLabel(Object)}</li>
	 * 	<ul>
	 * 		<li>throws NullPointerException when input is null</li>
	 * 		<li>returns false if input does not represent a non-negative integer</li>
	 * 		<li>returns true if input represents a non-negative integer</li>
	 * 	</ul>
	 * </ul>
	 * </p>
	 */
	public void testIndexedLabelPatternFactoryIsValidLabel() {
		
		//isValidLabel(Object) throws NullPointerException when input is null
		try {
			// Null must raise NullPointerException, not be reported as an invalid label by
			// returning false.
			factory.isValidLabel(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e) {
			
		}
		
		//isValidLabel(Object) returns false if input does not represent a non-negative integer
		
		//String input not representing an integer
		assertFalse("Returned true for String input not representing an " +
				"integer.", factory.isValidLabel("not an integer"));
		
		//String input representing a negative integer
		assertFalse("Returned true for String input representing a " +
				"negative integer.", factory.isValidLabel("-1"));
		
		//isValidLabel(Object) returns true if input represents a non-negative integer
		//non-negative String
		assertTrue("Returned false for String input representing an " +
				"integer >= 0", factory.isValidLabel("0"));
		
	}
	
	/**
	 * Tests:<br/>
	 * <ul>
	 * 	<li>{@link AlphabetFactory#unmodifiableAlphabet(AlphabetInterface)}</li>
	 * 		<ul>
	 * 			<li>Throws a NullPointerException when input is null.</li>
	 * 			<li>returns an AlphabetInterface of a valid class;  an unmodifiable 	
	 * 				copy of the Alphabet passed in.</li>
	 * 		</ul>
	 * </ul>
	 * </p>
	 */
	public void testIndexedLabelPatternFactoryUnmodifiableAlphabet() {
		
		//unmodifiableAlphabet(AlphabetInterface) throws a NullPointerException 
		//when input is null
		AlphabetInterface thisObject = null;
		
		IndexedLabel label0 = null;
		IndexedLabel label1 = null;
		IndexedLabel label2 = null;
		
		Collection<IndexedLabel> labelCollection = null;
		
		try {
			// The alphabet comes from the factory so that it is an IndexedAlphabet, which the
			// getMaxIndex casts below require. clear() then empties it so it holds exactly labels
			// 0, 1 and 2, the three the sorted iterator check expects.
			thisObject = factory.createAlphabetInterface(150);
			thisObject.clear();
			
			label0 = 
				factory.createLabelInterface("0");	
			
			thisObject.add(label0);
			
			label1 = 
				factory.createLabelInterface("1");
			
			thisObject.add(label1);
			
			label2 = 
				factory.createLabelInterface("2");
			
			thisObject.add(label2);
			
			// Only label0 is in this collection. retainAll with it would drop labels 1 and 2 if it
			// went through, and the iterator checks below would then find fewer elements.
			labelCollection = new HashSet<IndexedLabel>();
			labelCollection.add(label0);
		}
		catch (AlphabetInterfaceException e) {
			
			fail("Problem creating Alphabet or Labels.");
			
		}
		
		try {
			factory.unmodifiableAlphabet(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e) {
			
		}
		
		// If creating the alphabet had failed, fail above would already have ended the test, so
		// thisObject is non-null here.
		AlphabetInterface alphabet = factory.unmodifiableAlphabet(thisObject);
		
		//unmodifiableAlphabet(AlphabetInterface) returns an AlphabetInterface of a valid class;
		//an unmodifiable copy of the Alphabet passed in.
		assertTrue(alphabet.getClass().getName() + "returned.  " +
				"Expected an IndexedAlphabet.", (alphabet instanceof IndexedAlphabet));
		
		// Both casts throw ClassCastException if either alphabet is not an IndexedAlphabet. The
		// assertTrue above guards only the returned one.
		assertEquals("Max index of unmodifiable Alphabet not equal to " +
				"Max index of Alphabet.", ((IndexedAlphabet)thisObject).getMaxIndex(),
				((IndexedAlphabet)alphabet).getMaxIndex());
		
		// The mutators are tried before the iteration checks. Any change that slipped past an
		// expected exception would then show up as a wrong or missing element below.
		try {
			alphabet.add(label0);
			fail("UnsupportedOperationException not thrown on add().");
		}
		catch (UnsupportedOperationException e) {
			
		}
		
		try {
			alphabet.addAll(labelCollection);
			fail("UnsupportedOperationException not thrown on addAll(0.");
		}
		catch (UnsupportedOperationException e) {
			
		}
		
		try {
			alphabet.remove(label0);
			fail("UnsupportedOperationException not thrown on remove().");
		}
		catch (UnsupportedOperationException e) {
			
		}
		
		try {
			alphabet.removeAll(labelCollection);
			fail("UnsupportedOperationException not thrown on removeAll().");
		}
		catch (UnsupportedOperationException e) {
			
		}
		
		try {
			alphabet.retainAll(labelCollection);
			fail("UnsupportedOperationException not thrown on retainAll().");
		}
		catch (UnsupportedOperationException e) {
			
		}
		
		// The sorted iterator must yield indices in ascending order 0, 1, 2 and then stop.
		Iterator<?> iter = alphabet.sortedIterator();
		
		assertEquals("Iterator element not equal to correct Label", 
				iter.next(), label0);
		assertEquals("Iterator element not equal to correct Label", 
				iter.next(), label1);
		assertEquals("Iterator element not equal to correct Label", 
				iter.next(), label2);
		
		assertFalse("Iterator has extra elements.", iter.hasNext());
		
		// A fresh iterator is used, and remove() is called before next(). The test expects
		// UnsupportedOperationException here, not the IllegalStateException the Iterator contract
		// allows for a remove without a prior next.
		Iterator<?> otherIter = alphabet.sortedIterator();
		
		try {
			otherIter.remove();
			fail("UnsupportedOperationException not thrown on Iterator.remove().");
		}
		catch (UnsupportedOperationException e) {
			
		}

	}
	
	/**
	 * Tests:<br/>
	 * <ul>
	 * 	<li>{@link LabelPatternFactory#createAllLabelPatternInterface()}</li>
	 * 		<ul>
	 * 			<li>returns a {@link LabelPatternInterface} of the correct class 
	 * 				(an {@link AllLabelPattern})</li>
	 * 		</ul>
	 * </ul>
	 * </p>
	 */
	public void testIndexedLabelPatternFactoryCreateAllLabelPatternInterface() {
		
		LabelPatternInterface allLabelPattern = null;
		
		allLabelPattern = factory.createAllLabelPatternInterface();
		
		// The declared return type is only the interface, so instanceof pins down the concrete
		// class the factory chooses.
		assertTrue("Expected an AllLabelPattern. A(n) " + allLabelPattern.getClass().getName() + 
				" was returned." + " The failure of this test invalidates other tests.", (allLabelPattern instanceof AllLabelPattern));
		
		
		
	}
	
	/**
	 * Tests:<br/>
	 * <ul>
	 * 	<li>{@link LabelPatternFactory#createClassSetLabelPatternInterface()}</li>
	 * 		<ul>
	 * 			<li>returns a {@link ClassSetLabelPatternInterface} of the correct class
	 * 				(a {@link ClassSetLabelPattern})
	 * 		</ul>
	 * </ul>
	 * </p>
	 */
	public void testIndexedLabelPatternFactoryCreateClassSetLabelPatternInterface() {
		
		ClassSetLabelPatternInterface classSetLabelPattern = null;
		
		classSetLabelPattern = factory.createClassSetLabelPatternInterface();
		
		assertTrue("Expected a ClassSetLabelPattern. A(n) " + classSetLabelPattern.getClass().getName() + 
				" was returned." + " The failure of this test invalidates other tests.", (classSetLabelPattern instanceof ClassSetLabelPattern));
		
		
		
	}
	
	/**
	 * Tests:<br/>
	 * <ul>
	 * 	<li>{@link LabelPatternFactory#createNotClassSetLabelPatternInterface()}</li>
	 * 		<ul>
	 * 			<li>returns a {@link NotClassSetLabelPatternInterface} of the correct
	 * 				class (a {@link NotClassSetLabelPattern})</li>
	 * 		</ul>
	 * </ul>
	 * </p>
	 */
	public void testIndexedLabelPatternFactoryCreateNotClassSetLabelPatternInterface() {
		
		NotClassSetLabelPatternInterface notClassSetLabelPattern = null;
		
		notClassSetLabelPattern = factory.createNotClassSetLabelPatternInterface();
		
		assertTrue("Expected a NotClassSetLabelPattern. A(n) " + notClassSetLabelPattern.getClass().getName() + 
				" was returned." + " The failure of this test invalidates other tests.", 
				(notClassSetLabelPattern instanceof NotClassSetLabelPattern));
		
		
		
	}
	
	/**
	 * Tests:<br/>
	 * <ul>
	 * 	<li>{@link LabelPatternFactory#createLabelPatternInterface(String)}</li>
	 * 		<ul>
	 * 			<li>throws a NullPointerException when input is null.</li>
	 * 			<li>throws an UnsupportedOperationException when <code>"{10}"</code>
	 * 				or <code>"~{10}"</code> is input.</li>
	 * 			<li>returns a {@link LabelPatternInterface} of the correct class (an
	 * 				{@link AllLabelPattern}) when <code>"."</code> is input.</li>
	 * 			<li>returns a {@link LabelPatternInterface} of the correct class (an
	 * 				{@link IndexedLabelPattern}) when a valid indexed label pattern
	 * 				string is input.</li>
	 * 			<li>returns a {@link LabelPatternInterface} of the correct class (a 
	 * 				{@link ClassSetLabelPattern}) when a valid class set label pattern
	 * 				string is input.</li>
	 * 			<li>returns a {@link LabelPatternInterface} of the correct class (a
	 * 				{@link NotClassSetLabelPattern}) when a valid not class set label
	 * 				pattern string is input.</li>
	 * 			<li>throws a LabelPatternInterfaceException when an invalid label
	 * 				pattern string is input.</li> 
	 * 		</ul>
	 * </ul>
	 * </p>
	 */
	public void testIndexedLabelPatternFactoryCreateLabelPatternInterface() {
		
		//createLabelPatternInterface(String) throws NullPointerException when input is null.
		try {
			factory.createLabelPatternInterface(null);
			fail("NullPointerException not thrown on null input. " +
					"The failure of this test invalidates other tests.");
			
		}
		catch (NullPointerException e) {
			
		}
		catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown on null input. " +
					"The failure of this test invalidates other tests.");
		}
		
		//createLabelPatternInterface(String) throws UnsupportedOperationException when {10} 
		//or ~{10} is input.
		try {
			// The expected failure is UnsupportedOperationException, not
			// LabelPatternInterfaceException. If the repository starts empty, index 10 is more
			// than one past the largest index of -1. That is the same condition under which
			// createLabelInterface throws UnsupportedOperationException.
			factory.createLabelPatternInterface("{10}");
			fail("UnsupportedOperationException not thrown. " +
					"The failure of this test invalidates other tests.");
			
		} 
		catch (UnsupportedOperationException e) {}
		catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when expecting an " +
					"UnsupportedOperationException. The failure of this test " +
					"invalidates other tests.");
		}
		
		try {
			// The negated form must fail the same way as "{10}".
			factory.createLabelPatternInterface("~{10}");
			fail("UnsupportedOperationException not thrown. " +
					"The failure of this test invalidates other tests.");
		} 
		catch (UnsupportedOperationException e) {}
		catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterfaceException thrown when expecting an " +
					"UnsupportedOperationException. The failure of this test " +
					"invalidates other tests.");
		}
		
		//createLabelPatternInterface(String) returns a LabelPatternInterface of the correct 
		//class (an AllLabelPattern) when "." is input.
		try {
			// "." must map to AllLabelPattern, the concrete class that
			// createAllLabelPatternInterface is also expected to return.
			LabelPatternInterface labelPatternInterface =
				factory.createLabelPatternInterface(".");
			
			assertTrue("Expected an AllLabelPattern. A(n) " +
					labelPatternInterface.getClass().getName()+ " was returned." +
					" The failure of this test invalidates other tests.",
					labelPatternInterface instanceof AllLabelPattern);
		}
		catch (LabelPatternInterfaceException e) {
			fail("LabelPatternInterface Exception thrown when creating LabelPattern with \".\"." +
				" The failure of this test invalidates other tests.");
		}
		
		// Tests createLabelPatternInterface(String) returns a LabelPatternInterface of the
		// correct class (an IndexedLabelPattern) when a valid indexed label pattern 
		// string is input.
		for (int i = 0; i < IndexedLabelPatternTestParameters.
			validIndexedLabelPatternStrings.length; i++) {
			try {
				// Each valid indexed string must produce an IndexedLabelPattern specifically. A
				// pattern of another class that matches the same labels still fails this check.
				LabelPatternInterface labelPatternInterface = 
					factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.
							validIndexedLabelPatternStrings[i]);
				
				assertTrue("Expected an IndexedLabelPattern. A(n) " +
					labelPatternInterface.getClass().getName()+ " was returned." +
					" The failure of this test invalidates other tests.",
					labelPatternInterface instanceof IndexedLabelPattern);
			} 
			catch (LabelPatternInterfaceException e) {
				fail("LabelPatternInterface Exception thrown when creating LabelPattern with \"" + 
						IndexedLabelPatternTestParameters.validIndexedLabelPatternStrings[i] + "\"." +
						" The failure of this test invalidates other tests.");
				
			}
		}
		
		// Tests createLabelPatternInterface(String) returns a LabelPatternInterface of the
		// correct class (a ClassSetLabelPattern) when a valid class set label pattern 
		// string is input.
		for (int i = 0; i < IndexedLabelPatternTestParameters.
			validIndexedClassSetLabelPatternStrings.length; i++) {
			try {
				LabelPatternInterface labelPatternInterface = 
					factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.
							validIndexedClassSetLabelPatternStrings[i]);
				
				assertTrue("Expected a ClassSetLabelPattern. A(n) " +
					labelPatternInterface.getClass().getName()+ " was returned." +
					" The failure of this test invalidates other tests.",
					labelPatternInterface instanceof ClassSetLabelPattern);
			} 
			catch (LabelPatternInterfaceException e) {
				fail("LabelPatternInterface Exception thrown when creating LabelPattern with \"" + 
						IndexedLabelPatternTestParameters.validIndexedClassSetLabelPatternStrings[i] + "\"." +
						" The failure of this test invalidates other tests.");
				
			}
		}
		
		// Tests createLabelPatternInterface(String) returns a LabelPatternInterface of the
		// correct class (a NotClassSetLabelPattern) when a valid not class set label 
		// pattern string is input.
		for (int i = 0; i < IndexedLabelPatternTestParameters.
			validIndexedNotClassSetLabelPatternStrings.length; i++) {
			try {
				LabelPatternInterface labelPatternInterface = 
					factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.
							validIndexedNotClassSetLabelPatternStrings[i]);
				
				assertTrue("Expected a NotClassSetLabelPattern. A(n) " +
					labelPatternInterface.getClass().getName()+ " was returned." +
					" The failure of this test invalidates other tests.",
					labelPatternInterface instanceof NotClassSetLabelPattern);
			} 
			catch (LabelPatternInterfaceException e) {
				fail("LabelPatternInterface Exception thrown when creating LabelPattern with \"" + 
						IndexedLabelPatternTestParameters.validIndexedNotClassSetLabelPatternStrings[i] + "\"." +
						" The failure of this test invalidates other tests.");
				
			}
		}
		
		// Tests createLabelPatternInterface(String) throws a LabelPatternInterfaceException when an 
		// invalid label pattern string is input.
		for (int i = 0; i < IndexedLabelPatternTestParameters.
			invalidLabelPatternStrings.length; i++) {
			// Only LabelPatternInterfaceException is caught. An invalid string that raised
			// UnsupportedOperationException or any other runtime exception would error the test
			// instead of passing.
			try {
				factory.createLabelPatternInterface(IndexedLabelPatternTestParameters.
						invalidLabelPatternStrings[i]);
				
				fail("LabelPatternInterface Exception not thrown when creating LabelPattern with \"" + 
						IndexedLabelPatternTestParameters.invalidLabelPatternStrings[i] + "\"." +
						" The failure of this test invalidates other tests.");
			} 
			catch (LabelPatternInterfaceException e) {
				
				
			}
		}
		
	}
	
	/**
	 * Tests:<br/>
	 * <ul>
	 * 	<li>{@link LabelPatternFactory#isValidLabelPattern(String)}</li>
	 * 		<ul>
	 * 			<li>throws NullPointerException when input is null</li>
	 * 			<li>returns true if a String is valid in the domain of 
	 * 				{@link LabelPatternFactory#createLabelPatternInterface(String)}</li>
	 * 			<li>returns false if a String is invalid in the domain of
	 * 				{@link LabelPatternFactory#createLabelPatternInterface(String)}</li>
	 * 		</ul>
	 * </ul>
	 * </p>
	 */
	public void testIndexedLabelPatternFactoryIsValidLabelPattern() {
		
		//isValidLabelPattern(String) throws a NullPointerException when input is null
		try {
			// As with labels, null must throw rather than return false.
			factory.isValidLabelPattern(null);
			fail("NullPointerException not thrown on null input.");
		}
		catch (NullPointerException e) {}
		
		//isValidLabelPattern(String) returns true if a String is valid in the domain of 
		//LabelPatternFactory#createLabelPatternInterface(String)
		for (int i = 0; i < IndexedLabelPatternTestParameters.
			validLabelPatternStrings.length; i++) {
			
			// These strings are the valid domain of createLabelPatternInterface, so
			// isValidLabelPattern must return true exactly where that method would not throw.
			assertTrue("LabelPatternInterface Exception thrown when creating " +
					"LabelPattern with \"" + 
					IndexedLabelPatternTestParameters.validLabelPatternStrings[i] + "\".",
					 factory.isValidLabelPattern(IndexedLabelPatternTestParameters.
					validLabelPatternStrings[i]));
		}
		
		//isValidLabelPattern(String) returns false if a String is invalid in the domain of
		//LabelPatternFactory#createLabelPatternInterface(String)
		for (int i = 0; i < IndexedLabelPatternTestParameters.
			invalidLabelPatternStrings.length; i++) {
			
			// Likewise, false is required for every string that createLabelPatternInterface
			// rejects with LabelPatternInterfaceException.
			assertFalse("LabelPatternInterface Exception not thrown when creating " +
					"LabelPattern with \"" + 
					IndexedLabelPatternTestParameters.invalidLabelPatternStrings[i] + "\".",
					 factory.isValidLabelPattern(IndexedLabelPatternTestParameters.
					invalidLabelPatternStrings[i]));
		}
		
	}

}
