/*
 * Console test driver for the indexed alphabet classes. It exercises the shared
 * IndexedAlphabetFactory flyweight, the IndexedLabel objects it hands out, and IndexedAlphabet
 * instances bounded by a size N, printing PASS or FAIL for each case. main obtains the factory's
 * TestProbe and clears the label repository before every test method, so each method starts from
 * an empty repository and the order of label requests inside a method matters. Each test builds
 * its fixtures through the one static factory and checks return values, reference identity or the
 * type of exception thrown. The last tests write visualization files for manual inspection and
 * round-trip an alphabet through a persistence file that is deleted afterwards.
 */
package laser.alphabet.test;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import laser.alphabet.AbstractLabel;
import laser.alphabet.Alphabet;
import laser.alphabet.IndexedAlphabet;
import laser.alphabet.IndexedAlphabetFactory;
import laser.alphabet.IndexedLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.util.PersistentException;
import laser.util.VisualizableException;

/**
 * All tests are static methods sharing the single factory field, so labels created in one method
 * stay in its repository until main resets it. The constants set the scale: alphabets are built
 * with N = TEST_MAX_INDEX = 150, so valid indices run 0 to 149 and index 150 is the deliberate
 * out-of-range value, while TEST_INDEX = 50 and TEST_REPOSITORY_CAPACITY = 100 both fall inside
 * that range. A failing case either only prints FAIL or also calls System.exit(1) where later
 * cases build on its result.
 */
public class IndexedAlphabetTest
{	
	/**Sample value for parameter in methods testing classes with immutable 
	 * objects*/
	public static final String TEST = "0";
	
	/**Sample value for parameter in methods testing classes with immutable
	 * objects.*/
	public static final String TEST2 = "1";
	
	/**An index which can be in a Label used for testing*/
	public static final int TEST_INDEX = 50;
	
	/**This is used as a limit on the value for N used for testing so as to 
	 * avoid large values for N*/
	public static final int TEST_MAX_INDEX = 150;
	
	/**This is the repository capacity used for testing.**/
	public static final int TEST_REPOSITORY_CAPACITY = 100;
	
	/**File name to use in visualize to file name tests*/
	public static final String VISUALIZE_STRING_FILENAME = "temp1";
	
	/**File name to use in visualize to Writer tests*/
	public static final String VISUALIZE_WRITER_FILENAME = "temp2.txt";
	
	/**File name to use in tests of the persistence methods of IndexedAlphabet*/
	public static final String PERSISTENCE_FILENAME = "pertemp";
	
	/**Flyweight factory to test*/
	public static IndexedAlphabetFactory factory =IndexedAlphabetFactory.getInstance();


	/**Tests the method IndexedAlphabetFactory.createLabelInterface().**/
	public static void testIndexedAlphabetFactoryCreateLabelInterface()
	{
		
		//INITIALIZATION
		int i = 0;
		// Checks the factory's label creation for String and Integer arguments: rejected input,
		// flyweight identity and growth of the repository. The cases run in a fixed order that
		// creates index 0, then 1, then 2 and upward one at a time. That order matters because the
		// factory is expected to refuse an index more than one above its current largest, and
		// UnsupportedOperationException is caught only in the case built for it, so reordering the
		// cases can move a request past that limit.
		IndexedLabel indexedLabel = null;
		IndexedLabel indexedLabel1 = null;
		IndexedLabel indexedLabel2 = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabetFactory.createLabelInterface()");
		
		//Testing String input
		
		//Testing null input
		System.out.print("null String input: ");
		// The cast selects the String overload for the null literal. NullPointerException is the
		// expected outcome, while an AlphabetInterfaceException counts as a failure because it
		// would mean null was handled like ordinary bad text.
		try
		{
			factory.createLabelInterface((String) null);
			System.out.println("FAIL - NullPointerException not thrown");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
			
		//String not representing an integer
		System.out.print("String input not representing an integer: ");
		// Text that does not parse as an integer must be refused with AlphabetInterfaceException
		// rather than a runtime exception.
		try
		{
			factory.createLabelInterface("not an integer");
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
		//String input representing integer < 0
		System.out.print("String input representing an integer < 0: ");
		// A negative value parses but lies below the lowest index 0, so it too must raise
		// AlphabetInterfaceException.
		try
		{
			factory.createLabelInterface("-1");
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
		//String input representing integer >= 0
		System.out.print("String input representing an integer >= 0: ");
		// Right after the repository reset nothing has been created, so index 0 is the next
		// permitted index and must be accepted; this is the first label the method creates.
		try
		{
			factory.createLabelInterface("0");
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
			
		//Testing Integer input
			
		//null Integer
		System.out.print("null Integer input: ");
		// Same null check for the Integer overload, which the cast selects.
		try
		{
			factory.createLabelInterface((Integer) null);
			System.out.println("FAIL - NullPointerException not thrown");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Integer input that represents an integer < 0
		System.out.print("Integer input representing an int < 0: ");
		// Negative Integer values are refused just as negative text is.
		try
		{
			factory.createLabelInterface(new Integer(-1));
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
		//Integer input representing an integer >= 0
		System.out.print("Integer input representing an int >= 0: ");
		// Index 0 already exists from the String case, so this request is served from the
		// repository rather than creating a new label.
		try
		{
			factory.createLabelInterface(new Integer(0));
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
			
		//Testing int input
			
		//int input < 0
		System.out.print("int input < 0: ");
		// Integer.valueOf returns an Integer, so these two int cases go through the same Integer
		// overload as the cases above, with boxes from valueOf instead of new Integer.
		try
		{
			factory.createLabelInterface(Integer.valueOf(-1));
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
		//int input >= 0
		System.out.print("int input >= 0: ");
		try
		{
			factory.createLabelInterface(Integer.valueOf(0));
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
			
		//Testing integer input more than 1 greater than the largest current 
        //IndexedLabel in the repository.
		System.out.print("integer input more than 1 greater than the largest current IndexedLabel: ");
		// Worked case: every earlier successful call in this method asked for index 0, so if
		// getLargestIndex reports 0 this requests index 2 and leaves index 1 missing. The factory
		// must refuse the gap with UnsupportedOperationException. An AlphabetInterfaceException
		// counts as failure, so the two exception types are expected to separate bad input from a
		// valid but premature index.
		try
		{
			indexedLabel1 = factory.createLabelInterface(Integer.valueOf(factory.getLargestIndex() + 2));
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (UnsupportedOperationException uoe)
		{
			System.out.println("PASS");
			uoe.printStackTrace();
		}
		System.out.println();
		
		//Testing label flyweighting - like input
		System.out.print("Testing label flyweighting - like input: ");
		// Index 1 is one above the largest index so far and may be created. The first call makes
		// it, and the other two calls, by Integer and by text, must return that very object;
		// identity is checked with == rather than equals.
		try
		{
			indexedLabel = factory.createLabelInterface(new Integer(1));
			indexedLabel1 = factory.createLabelInterface(Integer.valueOf(1));
			indexedLabel2 = factory.createLabelInterface("1");
			if (indexedLabel == indexedLabel1 && indexedLabel1 == indexedLabel2)
				System.out.println("PASS");
			else
			{
				System.out.println("FAIL - references not equal");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
	            
		//Testing label flyweighting - unlike input
		System.out.print("Testing label flyweighting - unlike input: ");
		// Indices 0 and 1 already exist and 2 is the next permitted new index, so the three calls
		// must give three different objects; any pair sharing a reference fails.
		try
		{
			indexedLabel = factory.createLabelInterface("0");
			indexedLabel1 = factory.createLabelInterface(Integer.valueOf(1));
			indexedLabel2 = factory.createLabelInterface(new Integer(2));
			if (indexedLabel != indexedLabel1 && indexedLabel1 != indexedLabel2
		                && indexedLabel != indexedLabel2)
				System.out.println("PASS");
			else
			{
				System.out.println("FAIL - references equal");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing capacity of repository
		System.out.print("Testing capacity of repository: ");
		// Asks for indices 1 to 100 in ascending order. Indices 1 and 2 already exist and each
		// later index is exactly one above the largest so far, so every request is permitted and
		// the repository ends holding indices 0 to 100.
		try
		{
			for (i  = 1; i <= TEST_REPOSITORY_CAPACITY; i++)
			{
				indexedLabel = factory.createLabelInterface(Integer.valueOf(i));
			}
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
	}
	
	/**Tests the method IndexedAlphabetFactory.createAlphabetInterface().**/
	public static void testIndexedAlphabetFactoryCreateAlphabetInterface()
	{
		//INITIALIZATION
		AlphabetInterface tempIndexedAlphabet = null;
		// Checks the factory's alphabet creation, called here with no argument, one argument or
		// two. Only a single positive integer N is accepted, and for N = 150 the new alphabet must
		// already contain every label 0 to 149.
		int intIndex = 0;
		
		//Methods under test
		System.out.println("Testing IndexedAlphabetFactory.createAlphabetInterface(): ");
		
		//Testing null input
		System.out.print("null input: ");
		// A null single argument must give NullPointerException; an AlphabetInterfaceException
		// counts as failure and exits.
		try
		{
			tempIndexedAlphabet = factory.createAlphabetInterface(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException npe)
		{
			System.out.println("PASS");
			npe.printStackTrace();
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing non-integer input
		System.out.print("non-Integer input: ");
		// A single argument that is not an Integer is refused with AlphabetInterfaceException.
		try
		{
			tempIndexedAlphabet = factory.createAlphabetInterface(new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("PASS");
			ai.printStackTrace();
		}
		System.out.println();
		
		//Testing more than a single parameter
		System.out.print("More than a single parameter ");
		// Two arguments must be refused with AlphabetInterfaceException.
		try
		{
			tempIndexedAlphabet = factory.createAlphabetInterface(new Object(), new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("PASS");
			ai.printStackTrace();
		}
		System.out.println();
		
		//Testing Integer <= 0
		System.out.print("Integer <= 0: ");
		// N = 0 would describe an alphabet with no indices and must be refused; the heading's
		// range is covered only by this boundary value.
		try
		{
			tempIndexedAlphabet = factory.createAlphabetInterface(new Integer(0));
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("PASS");
			ai.printStackTrace();
		}
		System.out.println();
		
		//Testing Integer > 0
		System.out.print("Integer > 0: ");
		// Each index 0 to 149 is looked up through the factory in ascending order, which keeps
		// every request at most one above the largest index, and must be contained in the new
		// alphabet. The first missing label ends the run, so PASS prints only after all 150 checks
		// succeed.
		try
		{
			tempIndexedAlphabet = factory.createAlphabetInterface(new Integer(TEST_MAX_INDEX));
			for (intIndex = 0; intIndex < TEST_MAX_INDEX; intIndex++)
				if (!tempIndexedAlphabet.contains(factory.createLabelInterface(Integer.valueOf(intIndex))))
				{
					System.out.println("FAIL");
					System.out.println("Exiting since the failure of this test invalidates other tests.");
					System.exit(1);
				}
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing int <= 0
		System.out.print("int <= 0: ");
		// The same N = 0 refusal with a plain int literal as the argument.
		try
		{
			tempIndexedAlphabet = factory.createAlphabetInterface(0);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("PASS");
			ai.printStackTrace();
		}
		System.out.println();
		
		//Testing int > 0
		System.out.print("int > 0: ");
		// Same containment check with N passed as a plain int. The repository is not reset inside
		// the method, so the factory lookups in the loop return labels already created by the
		// Integer case.
		try
		{
			tempIndexedAlphabet = factory.createAlphabetInterface(TEST_MAX_INDEX);
			for (intIndex = 0; intIndex < TEST_MAX_INDEX; intIndex++)
				if (!tempIndexedAlphabet.contains(factory.createLabelInterface(Integer.valueOf(intIndex))))
				{
					System.out.println("FAIL");
					System.out.println("Exiting since the failure of this test invalidates other tests.");
					System.exit(1);
				}
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing no parameters
		System.out.print("no parameters: ");
		// With no arguments there is no N at all, which must also raise
		// AlphabetInterfaceException.
		try
		{
			tempIndexedAlphabet = factory.createAlphabetInterface();
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("PASS");
			ai.printStackTrace();
		}
		
	}
	
	/**Tests the method IndexedAlphabetFactory.getLargestIndex().**/
	public static void testIndexedAlphabetFactoryGetLargestIndex()
	{
		//INITIALIZATION
		IndexedLabel indexedLabel = null;
		// Verifies getLargestIndex against the repository contents. It depends on main resetting
		// the repository immediately before, since the first check expects -1, the value reported
		// for an empty repository.
		int i = 0;
		
		//Testing empty repository
		System.out.println("Testing IndexedAlphabetFactory.getLargestIndex():");
		System.out.print("Empty repository: ");
		if (factory.getLargestIndex() == -1)
			System.out.println("PASS");
		else
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing repository
		System.out.print("Creating labels: ");
		// Creates indices 0 to 150 inclusive, 151 labels, one at a time. After each creation the
		// largest index must equal the one just made, for example 0 after the first pass and 150
		// after the last.
		for (i = 0; i <= TEST_MAX_INDEX; i++)
		{
			try
			{
				indexedLabel = factory.createLabelInterface(Integer.valueOf(i));
			}
			catch (AlphabetInterfaceException ai)
			{
				System.out.println("FAIL");
				ai.printStackTrace();
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			if (factory.getLargestIndex() != i)
			{
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
		}
		System.out.println("PASS");
		System.out.println();
	}
	
	/**Tests the method IndexedAlphabetFactory.isValidLabel().**/
	public static void testIndexedAlphabetFactoryIsValidLabel()
	{
		//INITIALIZATION
		boolean isValidLabel = false;
		
		//Testing isValidLabel()
		System.out.println("Testing IndexedAlphabetFactory.isValidLabel():");
		
		//null input
		System.out.print("null input: ");
		try
		{
			// A null argument is expected to throw NullPointerException. Unlike most factory
			// checks, a failure here only prints FAIL and the run continues, as it does for the
			// other isValidLabel cases.
			isValidLabel = factory.isValidLabel(null);
			System.out.println("FAIL");
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();//Should a null throw an exception?
		}
		System.out.println();
			
		//String input that doesn't represent a number
		System.out.print("String input not representing an integer: ");
		// isValidLabel answers with a boolean instead of throwing, so non-numeric text must simply
		// yield false.
		isValidLabel = factory.isValidLabel("not an integer");
		if (isValidLabel)
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
			
		//String input representing an integer < 0
		System.out.print("integer input < 0: ");
		// Negative text is invalid since indices start at 0.
		isValidLabel = factory.isValidLabel("-1");
		if (isValidLabel)
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
			
		//String input representing an integer >= 0
		System.out.print("integer input >= 0: ");
		// "0" is the lowest valid index. The factory has no N, so no upper-bound case is checked
		// here, unlike the alphabet version of isValidLabel.
		isValidLabel = factory.isValidLabel("0");
		if (isValidLabel)
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		System.out.println();
	}
	
	/**Tests the method IndexedAlphabetFactory.unmodifiableAlphabet().**/
	public static void testIndexedAlphabetFactoryUnmodifiableAlphabet()
	{
		//INITIALIZATION
		AlphabetInterface baseAlphabet = null; 
			//This is what is input to unmodfiableAlphabet().
		AlphabetInterface tempAlphabet = null;
			//This holds what is returned by unmodifiableAlphabet().
		Object tempObject = null;
		// Checks the read-only view made by the factory. It must stay an IndexedAlphabet with the
		// base alphabet's N, refuse every mutator with UnsupportedOperationException and still
		// iterate in index order.
		IndexedLabel indexedLabelA = null;
		IndexedLabel indexedLabelA1 = null;
		IndexedLabel indexedLabelA2 = null;
		IndexedLabel tempLabel = null;
		Iterator<IndexedLabel> i2_IndexedLabel = null;
		Iterator<IndexedLabel> i3_IndexedLabel = null;
		Collection<IndexedLabel> testCollection = null;
		
		//Testing unmodifiableAlphabet()
		System.out.println("Testing StringAlphabetFactory.unmodifiableAlphabet():");
		
		//Creating Alphabets and Labels
		try
		{
			// The base alphabet is built with N = 150 and then cleared, so it holds exactly labels
			// 0, 1 and 2, added in that order. testCollection holds only label 0 and serves as the
			// argument for the bulk mutators.
			baseAlphabet = factory.createAlphabetInterface(TEST_MAX_INDEX);
			baseAlphabet.clear();
			indexedLabelA = factory.createLabelInterface("0");
			baseAlphabet.add(indexedLabelA);
			indexedLabelA1 = factory.createLabelInterface("1");
			baseAlphabet.add(indexedLabelA1);
			indexedLabelA2 = factory.createLabelInterface("2");
			baseAlphabet.add(indexedLabelA2);
			testCollection = new HashSet<IndexedLabel>();
			testCollection.add(indexedLabelA);
		}
		catch (AlphabetInterfaceException e)
		{
			System.out.println("FAIL - problem creating Alphabet or Labels.");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null input
		System.out.print("Null input: ");
		try
		{
			// Null must produce NullPointerException; a failure prints FAIL without exiting.
			factory.unmodifiableAlphabet(null);
			System.out.println("FAIL");
		}
		catch (NullPointerException npe)
		{
			System.out.println("PASS");
			npe.printStackTrace();
		}
		System.out.println();
		
		//Testing AlphabetInterface input
		System.out.print("AlphabetInterface<IndexedLabel> input: ");
		// The view must keep the concrete IndexedAlphabet type so that getMaxIndex can be
		// compared. If it does not, only FAIL is printed and the later method checks still run on
		// whatever came back.
		tempAlphabet = factory.unmodifiableAlphabet(baseAlphabet);
		if (tempAlphabet instanceof IndexedAlphabet)
		{
			if (((IndexedAlphabet) baseAlphabet).getMaxIndex() == ((IndexedAlphabet) tempAlphabet)
			    .getMaxIndex())
				System.out.println("PASS");
			else
				System.out.println("FAIL - Max index of unmodifiable Alphabet not equal to that of Alphabet.");
			
		}
		else
			System.out.println("FAIL - " + tempAlphabet.getClass().getName() + "returned.  Expected an IndexedAlphabet.");
		System.out.println();
		
		//Testing methods of unmodifiable Alphabet
		System.out.println("Testing methods of returned Alphabet:");
		
		//Test method - add
		System.out.print("add: ");
		try
		{
			// Label 0 is already in the base alphabet, so add would change nothing. The view must
			// still refuse the call, which means the refusal cannot depend on whether the set
			// would change.
			tempAlphabet.add(indexedLabelA);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}
		catch (UnsupportedOperationException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Test method - addAll
		System.out.print("addAll: ");
		try
		{
			// addAll with {0} must be refused the same way.
			tempAlphabet.addAll(testCollection);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}
		catch (UnsupportedOperationException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Test method - remove
		System.out.print("remove: ");
		try
		{
			// remove of a present label would change the base, and must be refused.
			tempAlphabet.remove(indexedLabelA);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}
		catch (UnsupportedOperationException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Test method - removeAll
		System.out.print("removeAll: ");
		try
		{
			// removeAll with {0} must be refused.
			tempAlphabet.removeAll(testCollection);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}
		catch (UnsupportedOperationException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Test method - retainAll
		System.out.print("retainAll: ");
		try
		{
			// retainAll with {0} would drop labels 1 and 2 from a modifiable alphabet, so this
			// checks that the view also blocks a shrinking call.
			tempAlphabet.retainAll(testCollection);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}
		catch (UnsupportedOperationException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Test method - sortedIterator
		System.out.print("sortedIterator: ");
		// tempObject starts as PASS and any failed check overwrites it with FAIL, so one verdict
		// is printed for the whole block. The sorted iterator must yield labels 0, 1, 2 in index
		// order and then report no more elements, showing that reading still works through the
		// view.
		i2_IndexedLabel = tempAlphabet.sortedIterator();
		tempObject = "PASS";
		tempLabel = i2_IndexedLabel.next();
		if (!tempLabel.equals(indexedLabelA))
			tempObject = "FAIL";
		tempLabel = i2_IndexedLabel.next();
		if (!tempLabel.equals(indexedLabelA1))
			tempObject = "FAIL";
		tempLabel = i2_IndexedLabel.next();
		if (!tempLabel.equals(indexedLabelA2))
			tempObject = "FAIL";
		if (i2_IndexedLabel.hasNext())
			tempObject = "FAIL";
		// A fresh iterator's remove is called before any next. Only UnsupportedOperationException
		// is caught, and a normal return marks the block FAIL.
		i3_IndexedLabel = tempAlphabet.sortedIterator();
		try
		{
			i3_IndexedLabel.remove();
			tempObject = "FAIL";
		}
		catch (UnsupportedOperationException e){}
		System.out.println(tempObject);
		System.out.println();
	}
	
	//------------------------------------------------------------------------
	
	/**Tests the method IndexedLabel.compareTo().**/
	public static void testIndexedLabelCompareTo()
	{
		//INITIALIZATION
		IndexedLabel indexedLabel = null;
		// Checks ordering of labels by index. Labels are requested in the order 0, 1, 0, 1, 1, 1,
		// 2, so each new index is one above the largest before it and the factory accepts every
		// request.
		IndexedLabel indexedLabel2 = null;
		int compareValue = 0;
		
		//Testing comparable
		System.out.println("Testing IndexedLabel.compareTo()");
		System.out.println();
		
		//Testing null input
		System.out.print("null input: ");
		// A label creation failure exits. Comparing with null is expected to throw
		// NullPointerException, and any return value counts as FAIL.
		try
		{
			indexedLabel = factory.createLabelInterface("0");
			compareValue = indexedLabel.compareTo(null);
			System.out.println("FAIL");
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("FAIL - problem creating label");
			ai.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException ae)
		{
			System.out.println("PASS");
			ae.printStackTrace();
		}
		System.out.println();
		
		//Testing Label preceeding this IndexedLabel
		System.out.print("preceeding IndexedLabel: ");
		// Index 1 compared with index 0 must give a positive result; only the sign is checked, not
		// the magnitude.
		try
		{
			indexedLabel = factory.createLabelInterface("1");
			indexedLabel2 = factory.createLabelInterface("0");
			compareValue = indexedLabel.compareTo(indexedLabel2);
			if (compareValue > 0)
				System.out.println("PASS");
			else
				System.out.println("FAIL - non-positive value returned");
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("FAIL - problem creating labels");
			ai.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing equal IndexedLabel in order
		System.out.print("equal in order IndexedLabel: ");
		// Both lookups are for index 1, which the flyweight checks expect to be the same object,
		// and the comparison must give exactly 0.
		try
		{
			indexedLabel = factory.createLabelInterface("1");
			indexedLabel2 = factory.createLabelInterface("1");
			compareValue = indexedLabel.compareTo(indexedLabel2);
			if (compareValue == 0)
				System.out.println("PASS");
			else
				System.out.println("FAIL - non-zero value returned");
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("FAIL - problem creating labels");
			ai.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing IndexedLabel coming after this IndexedLabel
		System.out.print("following IndexedLabel: ");
		// Index 1 compared with index 2 must give a negative result.
		try
		{
			indexedLabel = factory.createLabelInterface("1");
			indexedLabel2 = factory.createLabelInterface("2");
			compareValue = indexedLabel.compareTo(indexedLabel2);
			if (compareValue < 0)
				System.out.println("PASS");
			else
				System.out.println("FAIL - non-negative value returned");
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("FAIL - problem creating labels");
			ai.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
	}
	
	/**Tests the method IndexedLabel.hashCode().**/
	public static void testIndexedLabelHashCode()
	{
		//INITIALIZATION
		IndexedLabel testIndexedLabel = null;
		
		//Testing hashCode()
		System.out.print("Testing IndexedLabel.hashCode(): ");
		try
		{
			// new Integer("0").hashCode() is 0, the int value itself. The label for index 0 must
			// hash to the same value as an Integer holding that index.
			testIndexedLabel = factory.createLabelInterface(TEST);
			if (testIndexedLabel.hashCode() == new Integer(TEST).hashCode())
				System.out.println("PASS");
			else
				System.out.println("FAIL - incorrect hash value returned");
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("FAIL - problem creating labels");
			ai.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
	}

	/**Tests the method IndexedLabel.toString().**/
	public static void testIndexedLabelToString()
	{
		//INITIALIZATION
		IndexedLabel testLabel = null;
		
		//Testing toString()
		System.out.print("Testing IndexedLabel.toString(): ");
		try
		{
			// The label created from the text "0" must print back as exactly that text.
			testLabel = factory.createLabelInterface(TEST);
			if (testLabel.toString().equals(TEST))
				System.out.println("PASS");
			else
				System.out.println("FAIL - incorrect String returned.");
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("FAIL - problem creating labels");
			ai.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
	}
	
	/**Tests the method IndexedLabel.clone().**/
	public static void testIndexedLabelClone()
	{
		//INITIALIZATION
		IndexedLabel stringZeroLabel = null;
		
		//Testing clone()
		System.out.print("Testing IndexedLabel.clone(): ");
		try
		{
			// clone is expected to return the very same reference, matching the flyweight rule
			// that one index maps to one label object.
			stringZeroLabel = factory.createLabelInterface(TEST);
			if (stringZeroLabel == stringZeroLabel.clone())
				System.out.println("PASS");
			else
				System.out.println("FAIL - references not equal");
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("FAIL - problem creating labels");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
	}
	
	/**Tests the method IndexedLabel.equals().**/
	public static void testIndexedLabelEquals()
	{
		//INITS
		IndexedLabel stringZeroLabel = null;
		IndexedLabel stringZeroLabel2 = null;
		IndexedLabel stringOneLabel = null;
		
		//Testing equals()
		System.out.println("Testing IndexedLabel.equals:");
		
		System.out.print("Equal input: ");
		try
		{
			// Checks equals against a second lookup of the same index, against a plain Object, and
			// against index 1. None of these cases exits on failure.
			stringZeroLabel = factory.createLabelInterface(TEST);
			stringZeroLabel2 = factory.createLabelInterface(TEST);
			if (stringZeroLabel.equals(stringZeroLabel2))
				System.out.println("PASS");
			else
				System.out.println("FAIL");
			System.out.println();
		
			System.out.print("Non-IndexedLabel input: ");
			if (stringZeroLabel.equals(new Object()))
				System.out.println("FAIL");
			else
				System.out.println("PASS");
			System.out.println();
		
			System.out.print("Unequal input: ");
			stringOneLabel = factory.createLabelInterface(TEST2);
			if (stringZeroLabel.equals(stringOneLabel))
				System.out.println("FAIL");
			else
				System.out.println("PASS");
		
			System.out.println();
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("FAIL - problem creating labels");
			ai.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
	}
	
	//------------------------------------------------------------------------
	
	
	/**Tests IndexedAlphabet.clone().**/
	public static void testIndexedAlphabetClone()
	{
		//init
		AlphabetInterface stringAlphabet = null;
		// The clone must equal the original alphabet but be a different object, so an alphabet's
		// clone must not return itself the way a label's does.
		AlphabetInterface stringAlphabet1 = null;
		
		//Method Under Test
		System.out.print("Testing IndexedAlphabet.clone(): ");
		try
		{
			stringAlphabet = factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch(AlphabetInterfaceException e)
		{
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		stringAlphabet1 = stringAlphabet.clone();
		if (stringAlphabet.equals(stringAlphabet1) && stringAlphabet != stringAlphabet1)
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		System.out.println();
	}
	
	/**Tests the method IndexedAlphabet.createLabelInterface().**/
	public static void testIndexedAlphabetCreateLabelInterface()
	{
		
		//INITIALIZATION
		IndexedAlphabet tempAlphabet = null;
		// Checks label creation through an alphabet with N = 150, which adds an upper bound: valid
		// indices are 0 to 149 and 150 is refused. There is no gap case here; the flyweight and
		// capacity cases repeat the factory-style checks, with labels created in ascending order
		// from 0.
		int i = 0;
		IndexedLabel indexedLabel = null;
		IndexedLabel indexedLabel1 = null;
		IndexedLabel indexedLabel2 = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.createLabelInterface()");
		
		//Declaring dummy IndexedAlphabet
		try
		{
			// A failure to create the alphabet exits, since every later case calls through it.
			tempAlphabet = (IndexedAlphabet) factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("Failure creating alphabet");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null String input
		System.out.print("null String input: ");
		try
		{
			// Null text must throw NullPointerException, as it does for the factory.
			tempAlphabet.createLabelInterface((String) null);
			System.out.println("FAIL - NullPointerException not thrown");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
			
		//Testing String input that doesn't represent an integer
		System.out.print("String input not representing an integer: ");
		try
		{
			tempAlphabet.createLabelInterface("not an integer");
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
		//Testing String input representing an integer < 0
		System.out.print("String input representing an integer < 0: ");
		try
		{
			tempAlphabet.createLabelInterface("-1");
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
		//Testing String input representing an integer >= 0 and < N
		System.out.print("String input representing an integer >= 0 and < N: ");
		try
		{
			tempAlphabet.createLabelInterface("0");
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
			
		//Testing String input representing an integer >= N
		System.out.print("String input representing an integer >= N: ");
		try
		{
			// "150" parses to a non-negative index but equals N, one past the last valid index
			// 149, and must be refused with AlphabetInterfaceException.
			tempAlphabet.createLabelInterface(TEST_MAX_INDEX + "");
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
		//Testing null Integer
		System.out.print("null Integer input: ");
		try
		{
			tempAlphabet.createLabelInterface((Integer) null);
			System.out.println("FAIL - NullPointerException not thrown");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing Integer input that represents an integer < 0
		System.out.print("Integer input representing an int < 0: ");
		try
		{
			tempAlphabet.createLabelInterface(new Integer(-1));
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
		//Testing Integer input representing an integer >= 0 and < IndexedAlphabet.getMaxIndex()
		System.out.print("Integer input representing an int >= 0 and < N: ");
		try
		{
			tempAlphabet.createLabelInterface(new Integer(0));
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
			
		//Testing Integer input representing an integer >= IndexedAlphabet.getMaxIndex()
		System.out.print("Integer input representing an int >= N: ");
		try
		{
			// The same upper bound applies to Integer input: 150 is refused.
			tempAlphabet.createLabelInterface(Integer.valueOf(TEST_MAX_INDEX));
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
			
		//Testing int input < 0
		System.out.print("int input < 0: ");
		try
		{
			// As in the factory test, Integer.valueOf sends these int cases through the Integer
			// overload.
			tempAlphabet.createLabelInterface(Integer.valueOf(-1));
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
		//Testing int input >= 0 and < IndexedAlphabet.getMaxIndex()
		System.out.print("int input >= 0 and < N: ");
		try
		{
			tempAlphabet.createLabelInterface(Integer.valueOf(0));
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
			
		//Testing int input >= IndexedAlphabet.getMaxIndex()
		System.out.print("int input >= N: ");
		try
		{
			tempAlphabet.createLabelInterface(Integer.valueOf(TEST_MAX_INDEX));
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("PASS");
			aie.printStackTrace();
		}
		System.out.println();
			
		
		
		//Testing label flyweighting - like input
		System.out.print("Testing label flyweighting - like input: ");
		try
		{
			// Index 0 requested three ways through the alphabet must give one shared object.
			indexedLabel = tempAlphabet.createLabelInterface(new Integer(0));
			indexedLabel1 = tempAlphabet.createLabelInterface(Integer.valueOf(0));
			indexedLabel2 = tempAlphabet.createLabelInterface("0");
			if (indexedLabel == indexedLabel1 && indexedLabel1 == indexedLabel2)
				System.out.println("PASS");
			else
			{
				System.out.println("FAIL - references not equal");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
	            
		//Testing label flyweighting - unlike input
		System.out.print("Testing label flyweighting - unlike input: ");
		try
		{
			// Indices 0, 1 and 2 requested through the alphabet must give three distinct objects.
			indexedLabel = tempAlphabet.createLabelInterface("0");
			indexedLabel1 = tempAlphabet.createLabelInterface(Integer.valueOf(1));
			indexedLabel2 = tempAlphabet.createLabelInterface(new Integer(2));
			if (indexedLabel != indexedLabel1 && indexedLabel1 != indexedLabel2
		                && indexedLabel != indexedLabel2)
				System.out.println("PASS");
			else
			{
				System.out.println("FAIL - references equal");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing capacity of repository
		System.out.print("Testing capacity of repository: ");
		try
		{
			// Indices 1 to 100 all lie below N = 150, so each must pass the alphabet's range
			// check.
			for (i  = 1; i <= TEST_REPOSITORY_CAPACITY; i++)
			{
				indexedLabel = tempAlphabet.createLabelInterface(Integer.valueOf(i));
			}
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
	}
	
	/**Tests the method IndexedAlphabet.createAlphabetInterface().**/
	public static void testIndexedAlphabetCreateAlphabetInterface()
	{
		//INITIALIZATION
		AlphabetInterface tempIndexedAlphabet = null;
		IndexedAlphabet tempIndexedAlphabet2 = null;
		// Mirrors the factory's createAlphabetInterface cases, but calls the method on an existing
		// alphabet of N = 150. The receiver only serves as the entry point, and the results are
		// checked the same way.
		int intIndex = 0;
		
		//Methods under test
		System.out.println("Testing IndexedAlphabet.createAlphabetInterface(): ");
		
		//Creating IndexedAlphabet to call createAlphabetInterface(Object)
		try
		{
			tempIndexedAlphabet2 = (IndexedAlphabet) factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("Failure creating alphabet");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null input
		System.out.print("null input: ");
		try
		{
			// null passed to the instance method must also throw NullPointerException.
			tempIndexedAlphabet = tempIndexedAlphabet2.createAlphabetInterface(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException npe)
		{
			System.out.println("PASS");
			npe.printStackTrace();
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing non-integer input
		System.out.print("non-Integer input: ");
		try
		{
			tempIndexedAlphabet = tempIndexedAlphabet2.createAlphabetInterface(new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("PASS");
			ai.printStackTrace();
		}
		System.out.println();
		
		//Testing more than a single parameter
		System.out.print("More than a single parameter ");
		try
		{
			tempIndexedAlphabet = tempIndexedAlphabet2.createAlphabetInterface(new Object(), new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("PASS");
			ai.printStackTrace();
		}
		System.out.println();
		
		//Testing Integer <= 0
		System.out.print("Integer <= 0: ");
		try
		{
			tempIndexedAlphabet = tempIndexedAlphabet2.createAlphabetInterface(new Integer(0));
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("PASS");
			ai.printStackTrace();
		}
		System.out.println();
		
		//Testing Integer > 0
		System.out.print("Integer > 0: ");
		try
		{
			// The returned alphabet for N = 150 must contain labels 0 to 149 obtained from the
			// shared factory; the first missing label exits.
			tempIndexedAlphabet = tempIndexedAlphabet2.createAlphabetInterface(new Integer(TEST_MAX_INDEX));
			for (intIndex = 0; intIndex < TEST_MAX_INDEX; intIndex++)
				if (!tempIndexedAlphabet.contains(factory.createLabelInterface(Integer.valueOf(intIndex))))
				{
					System.out.println("FAIL");
					System.out.println("Exiting since the failure of this test invalidates other tests.");
					System.exit(1);
				}
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing int <= 0
		System.out.print("int <= 0: ");
		try
		{
			tempIndexedAlphabet = tempIndexedAlphabet2.createAlphabetInterface(0);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("PASS");
			ai.printStackTrace();
		}
		System.out.println();
		
		//Testing int > 0
		System.out.print("int > 0: ");
		try
		{
			tempIndexedAlphabet = tempIndexedAlphabet2.createAlphabetInterface(TEST_MAX_INDEX);
			for (intIndex = 0; intIndex < TEST_MAX_INDEX; intIndex++)
				if (!tempIndexedAlphabet.contains(factory.createLabelInterface(Integer.valueOf(intIndex))))
				{
					System.out.println("FAIL");
					System.out.println("Exiting since the failure of this test invalidates other tests.");
					System.exit(1);
				}
			System.out.println("PASS");
		}
		catch (AlphabetInterfaceException aie)
		{
			System.out.println("FAIL");
			aie.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing no parameters
		System.out.print("no parameters: ");
		try
		{
			tempIndexedAlphabet = tempIndexedAlphabet2.createAlphabetInterface();
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("PASS");
			ai.printStackTrace();
		}
		
	}
	
	/**Tests the method IndexedAlphabet.isValidLabel().**/
	public static void testIndexedAlphabetIsValidLabel()
	{
		//INITIALIZATION
		boolean isValidLabel = false;
		// Checks isValidLabel on an alphabet of N = 150. Unlike the factory version, text for an
		// index at or above N is also invalid.
		AlphabetInterface tempIndexedAlphabet = null;
		
		//Creating IndexedAlphabet to call IndexedAlphabet.isValidLabel()
		try
		{
			tempIndexedAlphabet = factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch (AlphabetInterfaceException ai)
		{
			System.out.println("Failure creating alphabet");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing isValidLabel()
		System.out.println("Testing IndexedAlphabet.isValidLabel():");
		
		//null input
		System.out.print("null input: ");
		try
		{
			// null must throw NullPointerException; a failure only prints FAIL and the run
			// continues.
			isValidLabel = tempIndexedAlphabet.isValidLabel(null);
			System.out.println("FAIL");
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();//Should a null throw an exception?
		}
		System.out.println();
			
		//String input that doesn't represent a number
		System.out.print("String input not representing an integer: ");
		isValidLabel = tempIndexedAlphabet.isValidLabel("not an integer");
		if (isValidLabel)
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
			
		//String input representing an integer < 0
		System.out.print("integer input < 0: ");
		isValidLabel = tempIndexedAlphabet.isValidLabel("-1");
		if (isValidLabel)
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
			
		//String input representing an integer >= 0 and < IndexedAlphabet.getMaxIndex()
		System.out.print("integer input >= 0 and < N: ");
		isValidLabel = tempIndexedAlphabet.isValidLabel("0");
		if (isValidLabel)
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		System.out.println();
	
		//String input representing an integer >= IndexedAlphabet.getMaxIndex()
		System.out.print("integer input >= N: ");
		// "150" equals N and so lies one past the last valid index 149; it must be reported
		// invalid.
		isValidLabel = tempIndexedAlphabet.isValidLabel(TEST_MAX_INDEX + "");
		if (isValidLabel)
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
	}
	
	/**Tests the method IndexedAlphabet.unmodifiableAlphabet().**/
	public static void testIndexedAlphabetUnmodifiableAlphabet()
	{
		//INITIALIZATION
		AlphabetInterface baseAlphabet = null; 
			//This is what is input to unmodfiableAlphabet().
		AlphabetInterface tempAlphabet = null;
			//This is the Alphabet whose unmodifiableAlphabet() is called.
		AlphabetInterface resultAlphabet = null;
			//This holds what is returned by unmodifiableAlphabet().
		Object tempObject = null;
		// Same view checks as the factory test, but unmodifiableAlphabet is called on the separate
		// alphabet tempAlphabet with baseAlphabet as the argument. The result must carry
		// baseAlphabet's N, and its sorted contents must be baseAlphabet's three labels rather
		// than the receiver's full set 0 to 149.
		IndexedLabel indexedLabelA = null;
		IndexedLabel indexedLabelA1 = null;
		IndexedLabel indexedLabelA2 = null;
		IndexedLabel tempLabel = null;
		Iterator<IndexedLabel> i2_IndexedLabel = null;
		Iterator<IndexedLabel> i3_IndexedLabel = null;
		Collection<IndexedLabel> testCollection = null;
		
		//Testing unmodifiableAlphabet()
		System.out.println("Testing StringAlphabetFactory.unmodifiableAlphabet():");
		
		//Creating Alphabets and Labels
		try
		{
			baseAlphabet = factory.createAlphabetInterface(TEST_MAX_INDEX);
			baseAlphabet.clear();
			indexedLabelA = factory.createLabelInterface("0");
			baseAlphabet.add(indexedLabelA);
			indexedLabelA1 = factory.createLabelInterface("1");
			baseAlphabet.add(indexedLabelA1);
			indexedLabelA2 = factory.createLabelInterface("2");
			baseAlphabet.add(indexedLabelA2);
			testCollection = new HashSet<IndexedLabel>();
			testCollection.add(indexedLabelA);
			
			// tempAlphabet is left full with N = 150 and is only the receiver of the call.
			tempAlphabet = factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch (AlphabetInterfaceException e)
		{
			System.out.println("FAIL - problem creating Alphabet or Labels.");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null input
		System.out.print("Null input: ");
		try
		{
			tempAlphabet.unmodifiableAlphabet(null);
			System.out.println("FAIL");
		}
		catch (NullPointerException npe)
		{
			System.out.println("PASS");
			npe.printStackTrace();
		}
		System.out.println();
		
		//Testing AlphabetInterface input
		System.out.print("AlphabetInterface<IndexedLabel> input: ");
		// The view must be an IndexedAlphabet whose N equals baseAlphabet's 150. Otherwise FAIL is
		// printed and the remaining checks still run.
		resultAlphabet = tempAlphabet.unmodifiableAlphabet(baseAlphabet);
		if (resultAlphabet instanceof IndexedAlphabet)
		{
			if (((IndexedAlphabet) baseAlphabet).getMaxIndex() == ((IndexedAlphabet) resultAlphabet)
			    .getMaxIndex())
				System.out.println("PASS");
			else
				System.out.println("FAIL - Max index of unmodifiable Alphabet not equal to that of Alphabet.");
			
		}
		else
			System.out.println("FAIL - " + resultAlphabet.getClass().getName() + "returned.  Expected an IndexedAlphabet.");
		System.out.println();
		
		//Testing methods of unmodifiable Alphabet
		System.out.println("Testing methods of returned Alphabet:");
		
		//Test method - add
		System.out.print("add: ");
		try
		{
			// Each mutator must throw UnsupportedOperationException, even when, as here, the label
			// is already present.
			resultAlphabet.add(indexedLabelA);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}
		catch (UnsupportedOperationException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Test method - addAll
		System.out.print("addAll: ");
		try
		{
			resultAlphabet.addAll(testCollection);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}
		catch (UnsupportedOperationException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Test method - remove
		System.out.print("remove: ");
		try
		{
			resultAlphabet.remove(indexedLabelA);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}
		catch (UnsupportedOperationException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Test method - removeAll
		System.out.print("removeAll: ");
		try
		{
			resultAlphabet.removeAll(testCollection);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}
		catch (UnsupportedOperationException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Test method - retainAll
		System.out.print("retainAll: ");
		try
		{
			resultAlphabet.retainAll(testCollection);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}
		catch (UnsupportedOperationException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Test method - sortedIterator
		System.out.print("sortedIterator: ");
		// Sorted iteration must give 0, 1, 2 and then stop. A remove through a fresh iterator must
		// be refused, and any normal return marks FAIL.
		i2_IndexedLabel = resultAlphabet.sortedIterator();
		tempObject = "PASS";
		tempLabel = i2_IndexedLabel.next();
		if (!tempLabel.equals(indexedLabelA))
			tempObject = "FAIL";
		tempLabel = i2_IndexedLabel.next();
		if (!tempLabel.equals(indexedLabelA1))
			tempObject = "FAIL";
		tempLabel = i2_IndexedLabel.next();
		if (!tempLabel.equals(indexedLabelA2))
			tempObject = "FAIL";
		if (i2_IndexedLabel.hasNext())
			tempObject = "FAIL";
		i3_IndexedLabel = resultAlphabet.sortedIterator();
		try
		{
			i3_IndexedLabel.remove();
			tempObject = "FAIL";
		}
		catch (UnsupportedOperationException e){}
		System.out.println(tempObject);
		System.out.println();
	}
	
	/**Tests IndexedAlphabet.equals().**/
	public static void testIndexedAlphabetEquals()
	{
		//INITIALIZATION
		AlphabetInterface a1 = null;
		// Checks that alphabet equality depends on both the label set and N. a1 stays a full
		// alphabet of N = 150 while a2 is rebuilt in several states.
		AlphabetInterface a2 = null;
		IndexedLabel Label = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.equals()");
		System.out.println();
		
		//Creating dummy IndexedAlphabet to call method under test
		try
		{
			a1 = factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch (AlphabetInterfaceException ae)
		{
			System.out.println("Problem creating alphabet");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null input
		System.out.print("null input: ");
		try
		{
			// Comparing with null must return false without throwing. Any exception is caught as
			// FAIL and exits.
			if (a1.equals(null))
			{
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			else
				System.out.println("PASS");
		}
		catch (Exception e)
		{
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing non-IndexedAlphabet input
		System.out.print("non-IndexedAlphabet input: ");
		try
		{
			// A plain Object must not be equal to an alphabet.
			if (a1.equals(new Object()))
			{
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			else
				System.out.println("PASS");
		}
		catch (Exception e)
		{
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing IndexedAlphabet with some different labels
		System.out.print("IndexedAlphabet with some different labels: ");
		try
		{
			// a2 starts full and loses label 50, leaving 149 labels against a1's 150, so the two
			// must differ.
			a2 = factory.createAlphabetInterface(TEST_MAX_INDEX);
			Label = factory.createLabelInterface(Integer.valueOf(TEST_INDEX));
			a2.remove(Label);
		}
		catch (AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or adding labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		try
		{
			if (a1.equals(a2))
			{
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			else
				System.out.println("PASS");
		}
		catch (Exception e)
		{
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing IndexedAlphabet with the same labels
		System.out.print("IndexedAlphabet with the same labels: ");
		// Adding label 50 back gives two separate alphabets with the same 150 labels and the same
		// N, which must be equal.
		a2.add(Label);
		try
		{
			if (!a1.equals(a2))
			{
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			else
				System.out.println("PASS");
		}
		catch (Exception e)
		{
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();

		//Testing IndexedAlphabet with the same labels but a different
        //value for N
		System.out.print("IndexedAlphabet with the same labels but different value for N: ");
		try
		{
			// Worked case: a2 is rebuilt with N = 50 and both alphabets are cleared, so both hold
			// no labels. They differ only in N, 50 against 150, and must still be unequal.
			a2 = factory.createAlphabetInterface(50);
			a2.clear();
			a1.clear();
		}
		catch (AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet.");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		if (a1.equals(a2))
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		else
			System.out.println("PASS");
		
	}
	
	/**tests IndexedAlphabet.getMaxIndex().**/
	public static void testIndexedAlphabetGetMaxIndex()
	{
		//INITIALIZATION
		IndexedAlphabet a = null;
		
		//Method Under Test
		System.out.print("Testing IndexedAlphabet.getMaxIndex(): ");
		try
		{
			// getMaxIndex must return exactly the N passed at creation, 150, not the largest index
			// 149.
			a = (IndexedAlphabet) factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch (AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		if (a.getMaxIndex() == TEST_MAX_INDEX)
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		System.out.println();
	}

	/**Tests the method IndexedAlphabet.add().**/
	public static void testIndexedAlphabetAdd()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Checks add with null, an index outside 0 to N-1, a label already present, a removed
		// label added back, and a non-label argument.
		IndexedLabel Label = null;
		IndexedLabel Label2 = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.add()");
		System.out.println();
		
		//Creating dummy IndexedAlphabet
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			// Label has index 150, one past the range of this alphabet, and Label2 has index 50,
			// which a newly created alphabet already holds. Creating index 150 right after the
			// alphabet requires the factory to accept it at that point; if it refuses, the run
			// exits here.
			Label = factory.createLabelInterface(Integer.valueOf(TEST_MAX_INDEX));
			Label2 = factory.createLabelInterface(Integer.valueOf(TEST_INDEX));
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		//Testing null
		System.out.print("null input: ");
		try
		{
			// null must throw NullPointerException, and a normal return exits.
			a.add(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing Label not in this Alphabet
		System.out.println("IndexedLabel not already contained in the alphabet ");
		System.out.print("outside of 0 to (N - 1)");
		try
		{
			// An index outside 0 to 149 is refused with IllegalArgumentException, a runtime
			// exception, rather than the AlphabetInterfaceException that createLabelInterface uses
			// for bad indices.
			a.add(Label);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (IllegalArgumentException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing Label already in this Alphabet
		System.out.print("IndexedLabel already contained in the alphabet: ");
		// add of a present label must return false and leave the label present. Because of ||, a
		// true return fails without evaluating contains.
		if (a.add(Label2) || !a.contains(Label2))
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Testing Label not already in this Alphabet
		System.out.println("IndexedLabel not already contained in the alphabet: ");
		System.out.print("inside of 0 to (N - 1)");
		// After remove, add of the same label must return true and make it present again.
		a.remove(Label2);
		if (!a.add(Label2) || !a.contains(Label2))
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Testing non-IndexedLabel input
		System.out.print("Non-IndexedLabel input: ");
		try
		{
			// The raw interface type lets a plain Object reach add, and it must fail with
			// ClassCastException.
			a.add(new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (ClassCastException e)
		{
			e.printStackTrace();
			System.out.println("PASS");
		}
		System.out.println();
		
	}

	/**Tests the method IndexedAlphabet.addAll().**/
	public static void testIndexedAlphabetAddAll()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Raw Collection variables let one test hold labels, a null and a plain Object. Label ends
		// up as index 50 and Label2 as index 0, both inside 0 to 149, while c starts out holding
		// the out-of-range index 150.
		Collection c = null;
		Collection c2 = null;
		Collection c3 = null;
		IndexedLabel Label = null;
		IndexedLabel Label2 = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.addAll()");
		System.out.println();
		
		//Creating dummy IndexedAlphabet and Collections
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			c = new HashSet<IndexedLabel>();
			Label = factory.createLabelInterface(Integer.valueOf(TEST_MAX_INDEX));
			c.add(Label);
			Label = factory.createLabelInterface(Integer.valueOf(TEST_INDEX));
			Label2 = factory.createLabelInterface("0");
			c2 = new HashSet<IndexedLabel>();
			c2.add(null);
			c3 = new HashSet<Object>();
			c3.add(new Object());
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or adding labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null collection
		System.out.print("null input: ");
		try
		{
			// A null collection must give NullPointerException. These addAll cases print FAIL
			// without exiting.
			a.addAll(null);
			System.out.println("FAIL");
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing collection with a null in it
		System.out.print("Collection containing null element: ");
		try
		{
			// A collection whose only element is null must also give NullPointerException.
			a.addAll(c2);
			System.out.println("FAIL");
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing collection with labels whose index is out of bounds.
		System.out.println("Collection containing an IndexedLabel whose index falls outside of the");
		System.out.print("range 0 to (N - 1): ");
		try
		{
			// c still holds index 150, so addAll must refuse it with IllegalArgumentException, as
			// add does.
			a.addAll(c);
			System.out.println("FAIL");
		}
		catch (IllegalArgumentException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing collection with all labels already contained in the Alphabet
		System.out.print("Collection containing only IndexedLabels already contained in the Alphabet: ");
		// c is reduced to {50}. The full alphabet already holds 50, so addAll must return false
		// and containsAll must stay true.
		c.clear();
		c.add(Label);
		if (a.addAll(c) || !a.containsAll(c))
		{
			System.out.println("FAIL");
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Testing collection with some labels already in the Alphabet
		System.out.println("Collection containing some IndexedLabels not contained in the Alphabet");
		System.out.print("already, and some IndexedLabels that are so contained: ");
		// Worked case: c becomes {50, 0} and label 0 is removed first, so only 0 is new. addAll
		// must return true because at least one label was added.
		c.add(Label2);
		a.remove(Label2);
		if (!a.addAll(c) || !a.containsAll(c))
		{
			System.out.println("FAIL");
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Testing collection with no labels already in the Alphabet
		System.out.print("Collection containing only IndexedLabels not contained in the Alphabet");
		System.out.print("already: ");
		// With both 50 and 0 removed, every element of c is new and addAll must return true.
		a.remove(Label);
		a.remove(Label2);
		if (!a.addAll(c) || !a.containsAll(c))
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();

		//Testing collection with non-IndexedLabel in it.
		System.out.print("Collection containing non-IndexedLabel input: ");
		try
		{
			// c3 holds a plain Object, which must be refused with ClassCastException.
			a.addAll(c3);
			System.out.println("FAIL");
		}
		catch (ClassCastException e)
		{
			e.printStackTrace();
			System.out.println("PASS");
		}
		System.out.println();
		
	}
	
	/**Tests the method IndexedAlphabet.clear().**/
	public static void testIndexedAlphabetClear()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		
		//Method Under Test
		System.out.print("Testing IndexedAlphabet.clear(): ");
		try
		{
			// clear must leave the full alphabet empty; a failure exits.
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or adding labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		a.clear();
		
		//Ensuring Alphabet is empty
		if (a.isEmpty())
			System.out.println("PASS");
		else
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
	}
	
	/**Tests the method IndexedAlphabet.contains().**/
	public static void testIndexedAlphabetContains()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Checks contains with null, a non-label, an out-of-range label and a present label.
		IndexedLabel Label = null;
		IndexedLabel Label2 = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.contains()");
		System.out.println();
		
		//Creating dummy IndexedAlphabet
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			// Label is index 150, outside this alphabet, and Label2 is index 0, present in any
			// newly created alphabet.
			Label = factory.createLabelInterface(Integer.valueOf(TEST_MAX_INDEX));
			Label2 = factory.createLabelInterface("0");
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or label");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null
		System.out.print("null input: ");
		try
		{
			// null must throw NullPointerException, and a normal return exits.
			a.contains(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing non-IndexedLabel input
		System.out.print("non-IndexedLabel input: ");
		try
		{
			// A plain Object must raise ClassCastException rather than answer false.
			a.contains(new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch(ClassCastException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing method with a label not contained in the current Alphabet
		System.out.print("IndexedLabel not contained in the alphabet: ");
		// For an out-of-range label the test expects a plain false, not the
		// IllegalArgumentException that add gives.
		if (!a.contains(Label))
			System.out.println("PASS");
		else
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing method with a label contained in the current Alphabet
		System.out.print("IndexedLabel already contained in the alphabet: ");
		// Label 0 must be reported present.
		if (a.contains(Label2))
			System.out.println("PASS");
		else
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();

	}
	
	/**Tests the method IndexedAlphabet.containsAll().**/
	public static void testIndexedAlphabetContainsAll()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// c starts with index 150, outside the alphabet; Label is then reassigned to index 50,
		// inside it, for the later cases.
		Collection c = null;
		Collection c2 = null;
		Collection c3 = null;
		IndexedLabel Label = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.containsAll()");
		System.out.println();
		
		//Creating dummy IndexedAlphabet and Collections
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			c = new HashSet<IndexedLabel>();
			c2 = new HashSet<IndexedLabel>();
			c2.add(null);
			c3 = new HashSet<Object>();
			c3.add(new Object());
			Label = factory.createLabelInterface(Integer.valueOf(TEST_MAX_INDEX));
			c.add(Label);
			Label = factory.createLabelInterface(Integer.valueOf(TEST_INDEX));
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or adding labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null
		System.out.print("null input: ");
		try
		{
			// A null collection must raise NullPointerException.
			a.containsAll(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing Collection with a null in it
		System.out.print("Collection containing a null element: ");
		try
		{
			// A collection holding only null must also raise NullPointerException.
			a.containsAll(c2);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing collection with non-IndexedLabel
		System.out.print("non-IndexedLabel input: ");
		try
		{
			// A collection holding a plain Object must raise ClassCastException.
			a.containsAll(c3);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (ClassCastException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
				
		//Testing method with a collection not containing any labels in the current
		//Alphabet
		System.out.print("Collection containing only IndexedLabels not contained in the Alphabet: ");
		// c = {150}: no element is present, so containsAll must be false.
		if (a.containsAll(c))
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Testing method with a collection containing some labels that are in the current 
		//Alphabet, and some labels not in this Alphabet
		c.add(Label);
		// c is now {150, 50}. One present label is not enough, so containsAll must still be false.
		System.out.println("Collection containing some IndexedLabels not contained in the Alphabet");
		System.out.print("and some IndexedLabels that are so contained: ");
		if (a.containsAll(c))
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Testing method with a collection containing only labels that are in the current
		//Alphabet
		System.out.print("Collection containing no IndexedLabels not contained in the Alphabet: ");
		// c is reduced to {50}, which is present, so containsAll must be true.
		c.clear();
		c.add(Label);
		if (a.containsAll(c))
			System.out.println("PASS");
		else
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();

	}
	
	/**Tests the method IndexedAlphabet.getVisExtension().**/
	public static void testIndexedAlphabetGetVisExtension()
{
	//INITIALIZATION
	AlphabetInterface a = null;
	
	//Method Under Test
	System.out.print("Testing IndexedAlphabet.getVisExtension: ");
	try
	{
		// The extension must be exactly ".txt", including the leading dot.
		a = factory.createAlphabetInterface(TEST_MAX_INDEX);
	}
	catch(AlphabetInterfaceException ae)
	{
		System.out.println("Failure creating alphabet or adding labels");
		ae.printStackTrace();
		System.out.println("Exiting since the failure of this test invalidates other tests.");
		System.exit(1);
	}
	if (a.getVisExtension().equals(".txt"))
		System.out.println("PASS");
	else
		System.out.println("FAIL");
	System.out.println();
}
	
	/**Tests IndexedAlphabet.hashCode().**/
	public static void testIndexedAlphabetHashCode()
{	
	//INITIALIZATION
	AlphabetInterface a = null;
	// Sums the hash codes of labels 0 to 149 obtained from the factory, and expects the alphabet's
	// hashCode to equal that sum. If each label hashes to its index, as the label hashCode test
	// expects for index 0, the expected value is 0 + 1 + ... + 149 = 149 * 150 / 2 = 11175.
	int i= 0;
	int testHashCode = 0;
	
	//Method Under Test
	System.out.print("Testing IndexedAlphabet.hashCode(): ");
	try
	{
		a = factory.createAlphabetInterface(TEST_MAX_INDEX);
		for (i = 0; i < TEST_MAX_INDEX; i++)
		{
			testHashCode += factory.createLabelInterface(Integer.valueOf(i)).hashCode();
		}
	}
	catch(AlphabetInterfaceException ae)
	{
		System.out.println("Failure creating alphabet or adding labels");
		ae.printStackTrace();
		System.out.println("Exiting since the failure of this test invalidates other tests.");
		System.exit(1);
	}
	if (testHashCode == a.hashCode())
		System.out.println("PASS");
	else
		System.out.println("FAIL");
	System.out.println();
}
	
	/**Tests IndexedAlphabet.isEmpty().**/
	public static void testIndexedAlphabetIsEmpty()
	{	
		//INITIALIZATION
		AlphabetInterface a = null;
		// Checks isEmpty in three states: newly created, cleared, and holding one label.
		IndexedLabel Label = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.isEmpty()");
		System.out.println();
		
		//Creating dummy IndexedAlphabet and Label
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			Label = factory.createLabelInterface(Integer.valueOf(TEST_INDEX));
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing newly created IndexedAlphabet.
		System.out.print("Newly created alphabet: ");
		// A newly created alphabet already holds labels 0 to 149, so it must not be empty.
		if (a.isEmpty())
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Testing IndexedAlphabet that has been cleared
		System.out.print("Alphabet which has been cleared: ");
		// After clear the alphabet must be empty.
		a.clear();
		if (a.isEmpty())
			System.out.println("PASS");
		else
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		//Testing non-empty IndexedAlphabet
		System.out.print("Non-empty alphabet: ");
		// Adding label 50 makes the alphabet non-empty again.
		a.add(Label);
		if (a.isEmpty())
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		else
			System.out.println("PASS");
		System.out.println();
		
	}
	
	/**Tests IndexedAlphabet.iterator().**/
	public static void testIndexedAlphabetIterator()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Checks that the plain iterator visits each label exactly once, in any order. Each flag
		// records that a label has been seen, and a second sighting sets FAIL; after the loop, a
		// flag still false means a label was missed.
		IndexedLabel a_indexedLabel = null;
		IndexedLabel a1_indexedLabel = null;
		IndexedLabel a2_indexedLabel = null;
		Object tempObject = null;
		boolean flagA_indexedLabel = false;
		boolean flagA1_indexedLabel = false;
		boolean flagA2_indexedLabel = false;
		
		//Method Under Test
		System.out.print("Testing IndexedAlphabet.iterator(): ");
		
		//Creating a dummy IndexedAlphabet and labels
		try
		{
			// After clearing, labels 1, 2 and 0 are added in that order, so the alphabet holds
			// exactly these three.
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			a.clear();
			a_indexedLabel = factory.createLabelInterface("1");
			a.add(a_indexedLabel);
			a1_indexedLabel = factory.createLabelInterface("2");
			a.add(a1_indexedLabel);
			a2_indexedLabel = factory.createLabelInterface("0");
			a.add(a2_indexedLabel);
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or adding labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
	
		//iterate through labels of current Alphabet
		tempObject = "PASS";
		// The raw variable is cast to AlphabetInterface<IndexedLabel> so that the enhanced for
		// loop yields IndexedLabel elements; the cast is unchecked.
		for (IndexedLabel s : (AlphabetInterface<IndexedLabel>) a)
		{
			if (s.equals(a_indexedLabel))
			{
				if (flagA_indexedLabel == false)
					flagA_indexedLabel = true;
				else
					tempObject = "FAIL";
			}
			if (s.equals(a1_indexedLabel))
			{
				if (flagA1_indexedLabel == false)
					flagA1_indexedLabel = true;
				else
					tempObject = "FAIL";
			}
			if (s.equals(a2_indexedLabel))
			{
				if (flagA2_indexedLabel == false)
					flagA2_indexedLabel = true;
				else
					tempObject = "FAIL";
			}
					
		}
		
		// Any flag still false means the iterator skipped that label.
		if (flagA_indexedLabel == false || flagA1_indexedLabel == false || flagA2_indexedLabel == false)
			tempObject = "FAIL";
		
		System.out.println(tempObject);
		System.out.println();
	}
	
	/**Tests IndexedAlphabet.sortedIterator().**/
	public static void testIndexedAlphabetSortedIterator()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Labels are added in the order 1, 2, 0, and sortedIterator must return them by index as
		// 0, 1, 2 regardless of insertion order. The end of iteration is not checked here.
		IndexedLabel a_indexedLabel = null;
		IndexedLabel a1_indexedLabel = null;
		IndexedLabel a2_indexedLabel = null;
		Object tempObject = null;
		Iterator<IndexedLabel> i1_indexedLabel = null;
		
		//Method Under Test
		System.out.print("Testing IndexedAlphabet.sortedIterator(): ");
		
		//Creating a dummy IndexedAlphabet and labels
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			a.clear();
			a_indexedLabel = factory.createLabelInterface("1");
			a.add(a_indexedLabel);
			a1_indexedLabel = factory.createLabelInterface("2");
			a.add(a1_indexedLabel);
			a2_indexedLabel = factory.createLabelInterface("0");
			a.add(a2_indexedLabel);
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or adding labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//iterate through labels of current alphabet
		i1_indexedLabel = a.sortedIterator();
		tempObject = "PASS";
		//a2_indexedLabel has an index value of 0
		if (!i1_indexedLabel.next().equals(a2_indexedLabel))
			tempObject = "FAIL";
		//a_indexedLabel has an index value of 1
		if (!i1_indexedLabel.next().equals(a_indexedLabel))
			tempObject = "FAIL";
		//a1_indexedLabel has an index value of 2
		if (!i1_indexedLabel.next().equals(a1_indexedLabel))
			tempObject = "FAIL";
		
		System.out.println(tempObject);
		System.out.println();
	}
	
	/**Tests IndexedAlphabet.remove().**/
	public static void testIndexedAlphabetRemove()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Checks remove with null, a non-label, an absent out-of-range label and a present label.
		IndexedLabel Label = null;
		IndexedLabel Label2 = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.remove()");
		System.out.println();
		
		//Creating dummy Alphabet and IndexedLabel
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			Label = factory.createLabelInterface(Integer.valueOf(TEST_MAX_INDEX));
			Label2 = factory.createLabelInterface(Integer.valueOf(TEST_INDEX));
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or label");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null
		System.out.print("null input: ");
		try
		{
			// null must throw NullPointerException.
			a.remove(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing non-IndexedLabel input
		System.out.print("non-IndexedLabel input: ");
		try
		{
			// A plain Object must raise ClassCastException.
			a.remove(new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch (ClassCastException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing Label not currently in the Alphabet
		System.out.print("IndexedLabel not contained in the alphabet: ");
		// Index 150 is outside the alphabet, and the test expects remove to simply return false
		// rather than throw as add does.
		if (!a.remove(Label))
			System.out.println("PASS");
		else
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();

		//Testing Label currently in the Alphabet
		System.out.print("IndexedLabel already contained in the alphabet: ");
		// Label 50 is present in the full alphabet. remove must return true and leave the label
		// absent.
		if (a.remove(Label2) && !a.contains(Label2))
			System.out.println("PASS");
		else
		{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();

	}

	/**Tests IndexedAlphabet.removeAll().**/
	public static void testIndexedAlphabetRemoveAll()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Checks removeAll. c begins as {150}, an index outside the alphabet, and Label2 is index
		// 50, present in the full alphabet.
		Collection c = null;
		Collection c2 = null;
		Collection c3 = null;
		IndexedLabel Label = null;
		IndexedLabel Label2 = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.removeAll()");
		System.out.println();
		
		//Creating dummy Alphabet and Collections
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			c = new HashSet<IndexedLabel>();
			c2 = new HashSet<IndexedLabel>();
			c2.add(null);
			c3 = new HashSet<Object>();
			c3.add(new Object());
			Label = factory.createLabelInterface(Integer.valueOf(TEST_MAX_INDEX));
			c.add(Label);
			Label2 = factory.createLabelInterface(Integer.valueOf(TEST_INDEX));
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null input
		System.out.print("null input: ");
		try
		{
			// A null collection, a collection holding null and one holding a plain Object must
			// raise NullPointerException, NullPointerException and ClassCastException in turn.
			// These cases print FAIL without exiting.
			a.removeAll(null);
			System.out.println("FAIL");
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing input containing a null element
		System.out.print("Collection containing a null element: ");
		try
		{
			a.removeAll(c2);
			System.out.println("FAIL");
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing input containing a non-IndexedLabel
		System.out.print("Collection not containing IndexedLabels: ");
		try
		{
			a.removeAll(c3);
			System.out.println("FAIL");
		}
		catch (ClassCastException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing Collection with no Labels in the Alphabet
		System.out.print("Collection containing no labels in this alphabet: ");
		// c = {150} matches nothing, so removeAll must return false and label 50 must remain.
		if (!a.removeAll(c) && a.contains(Label2))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		System.out.println();
		
		//Creating Collection with some labels in the alphabet and some labels not 
		//in the alphabet
		System.out.println("Collection containing some labels in this alphabet");
		System.out.print("and some not in this alphabet: ");
		// Worked case: c becomes {150, 50}. Only 50 is present, so removeAll must return true and
		// leave neither label in the alphabet.
		c.add(Label2);
		if (!a.removeAll(c) || a.contains(Label) || a.contains(Label2))
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
		
		//Creating Collection with only labels in the alphabet
		System.out.print("Collection containing only labels in this alphabet: ");
		// c is reduced to {50} and 50 is put back, so every element of c is present. removeAll
		// must return true and remove it.
		c.remove(Label);
		a.add(Label2);
		if (!a.removeAll(c) || a.contains(Label) || a.contains(Label2))
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
		
		//Testing with Collection being Alphabet itself
		System.out.print("Collection is this alphabet: ");
		// 50 is added back through addAll, then the alphabet is passed as its own argument.
		// removeAll must return true and empty it completely, so it must handle its argument
		// shrinking while labels are removed.
		a.addAll(c);
		if (!a.removeAll(a) || !a.isEmpty())
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
		
	}

	/**Tests IndexedAlphabet.retainAll().**/
	public static void testIndexedAlphabetRetainAll()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Checks retainAll. a and a2 are both full alphabets of N = 150, c begins as {150}, and
		// Label2 is index 50.
		AlphabetInterface a2 = null;
		Collection c = null;
		Collection c2 = null;
		Collection c3 = null;
		IndexedLabel Label = null;
		IndexedLabel Label2 = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.retainAll()");
		System.out.println();
		
		//Creating dummy Alphabet and Collection
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			a2 = factory.createAlphabetInterface(TEST_MAX_INDEX);
			c = new HashSet<IndexedLabel>();
			c2 = new HashSet<IndexedLabel>();
			c2.add(null);
			c3 = new HashSet<Object>();
			c3.add(new Object());
			Label = factory.createLabelInterface(Integer.valueOf(TEST_MAX_INDEX));
			c.add(Label);
			Label2 = factory.createLabelInterface(Integer.valueOf(TEST_INDEX));
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing null input
		System.out.print("null input: ");
		try
		{
			// A null collection, and then a collection holding null, must raise
			// NullPointerException.
			a.retainAll(null);
			System.out.println("FAIL");
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing input containing a null element
		System.out.print("Collection containing a null element: ");
		try
		{
			a.retainAll(c2);
			System.out.println("FAIL");
		}
		catch (NullPointerException e)
		{
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
		
		//Testing input containing a non-IndexedLabel
		System.out.print("Collection not containing IndexedLabels: ");
		try
		{
			// The ClassCastException case runs on a2, so whatever this call does to its receiver
			// leaves a untouched.
			a2.retainAll(c3);
			System.out.println("FAIL");
		}
		catch (ClassCastException e)
		{
			System.out.println("PASS");
		}
		System.out.println();
		
		//Testing Collection with no Labels in the Alphabet
		System.out.print("Collection containing no labels in this alphabet: ");
		// c = {150} contains none of a's labels, so retainAll must remove everything, return true
		// and leave a empty.
		if (!a.retainAll(c) || !a.isEmpty())
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
		
		//Creating Collection with only labels in the alphabet
		System.out.print("Collection containing only labels in this alphabet: ");
		// Worked case: c = {50} and a = {50}, so nothing needs removing. retainAll must return
		// false and keep 50.
		c.clear();
		c.add(Label2);
		a.add(Label2);
		if (a.retainAll(c) || !a.contains(Label2))
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
		
		//Creating Collection with some labels in the alphabet and some labels not 
		//in the alphabet
		System.out.println("Collection containing some labels in this alphabet");
		System.out.print("and some not in this alphabet: ");
		// c becomes {50, 150} while a still holds only 50, so nothing changes. retainAll must
		// return false, 150 must not appear, and 50 must stay.
		c.add(Label);
		if (a.retainAll(c) || a.contains(Label) || !a.contains(Label2))
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		System.out.println();
		
		
	}
	
	/**Tests IndexedAlphabet.size().**/
	public static void testIndexedAlphabetSize()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Checks size through a sequence: newly created 150, cleared 0, one label added 1, a
		// second added 2, one removed 1. Failures only print FAIL.
		IndexedLabel a_indexedLabel = null;
		IndexedLabel a1_indexedLabel = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.size()");
		System.out.println();
		
		//Creating dummy IndexedAlphabet and Label
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			a_indexedLabel = factory.createLabelInterface("0");
			a1_indexedLabel = factory.createLabelInterface(Integer.valueOf(TEST_INDEX));
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Test Newly created Alphabet
		System.out.print("Newly created alphabet: ");
		// A newly created alphabet of N = 150 holds every index and so has size 150.
		if (a.size() != TEST_MAX_INDEX)
		{
			System.out.println("FAIL");
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Test cleared Alphabet
		System.out.print("Cleared: ");
		a.clear();
		if (a.size() != 0)
		{
			System.out.println("FAIL");
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Test with one Label
		System.out.print("label added: ");
		a.add(a_indexedLabel);
		if (a.size() != 1)
		{
			System.out.println("FAIL");
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Test with two Labels
		System.out.print("Second label added: ");
		a.add(a1_indexedLabel);
		if (a.size() != 2)
		{
			System.out.println("FAIL");
		}
		else
			System.out.println("PASS");
		System.out.println();
		
		//Test after removing a label
		System.out.print("Label removed: ");
		a.remove(a_indexedLabel);
		if (a.size() != 1)
		{
			System.out.println("FAIL");
		}
		else
			System.out.println("PASS");
		System.out.println();
		
	}
	
	/**Tests IndexedAlphabet.toArray().**/
	public static void testIndexedAlphabetToArray()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Checks both toArray forms. a is full with N = 150 and a2 is cleared.
		// darray_TEST_MAX_INDEXLabel holds the factory labels for 0 to 149 in index order and
		// serves as the expected content.
		AlphabetInterface a2 = null;
		Object tempObject = null;
		IndexedLabel darray_TEST_MAX_INDEXLabel[] = null;
		AbstractLabel dummyArray_IndexedLabel[] = null;
		AbstractLabel dummyArray2_IndexedLabel[] = null;
		IndexedLabel dummyArray3_IndexedLabel[] = null;
		IndexedLabel dummyArray4_IndexedLabel[] = null;
		Object o2 = null;
		int i = 0;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.toArray()");
		System.out.println();
		
		//Creating dummy Alphabet
		try
		{
			a2 = factory.createAlphabetInterface(TEST_MAX_INDEX);
			a2.clear();
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
			darray_TEST_MAX_INDEXLabel = new IndexedLabel[TEST_MAX_INDEX];
			// Labels are created from the text of each index, so position i of the expected array
			// holds the label for index i.
			for (i = 0; i < TEST_MAX_INDEX; i++)
				darray_TEST_MAX_INDEXLabel[i] = 
				   factory.createLabelInterface(i + "");
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet or adding labels");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing empty Alphabet with no parameter input
		System.out.print("No input parameter, empty alphabet: ");
		// An empty alphabet must give a zero-length array.
		if (a2.toArray().length == 0)
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		System.out.println();
		
		//Testing non-empty Alphabet with no parameter input
		System.out.print("No input parameter, non-empty alphabet: ");
		// The result must have 150 elements, with the label for index i at position i, so toArray
		// lists labels in index order.
		o2 = a.toArray();
		if (((Object[]) o2).length == TEST_MAX_INDEX)
		{
			//Checking values of array
			tempObject = "PASS";
			for (i = 0; i < TEST_MAX_INDEX; i++)
			{
				if (!darray_TEST_MAX_INDEXLabel[i].equals(((Object[]) o2)[i]))
					tempObject = "FAIL";
			}
			System.out.println(tempObject);
		}
		else
			System.out.println("FAIL");
		System.out.println();
		
		//Testing null input
		System.out.print("null input: ");
		try
		{
			// The cast picks the typed-array form, and a null array must raise
			// NullPointerException.
			o2 = a2.toArray((Object[]) null);
			System.out.println("FAIL");
		}
		catch (NullPointerException npe)
		{
			System.out.println("PASS");
			npe.printStackTrace();
		}
		System.out.println();
		
		//Testing non-empty alphabet with non-IndexedLabel[] input
		System.out.print("non-AbstractLabel[] input with non-empty alphabet: ");
		try
		{	
			// Labels cannot be stored in a String array, so ArrayStoreException is expected.
			o2 = a.toArray(new String[1]);
			System.out.println("FAIL");
		}
		catch (ArrayStoreException ase)
		{
			System.out.println("PASS");
			ase.printStackTrace();
		}
		System.out.println();
		
		//Testing non-empty alphabet with smaller array
		System.out.print("AbstractLabel[] input, smaller than alphabet: ");
		try
		{
			// Worked case: the AbstractLabel array has 150 / 3 = 50 slots, too few for 150 labels,
			// so a new array of length 150 must come back, filled in index order.
			dummyArray_IndexedLabel = (AbstractLabel[]) a.toArray(new AbstractLabel[TEST_MAX_INDEX/3]);
		}
		catch (ArrayStoreException ase)
		{
			System.out.println("FAIL");
			ase.printStackTrace();
		}
		if (dummyArray_IndexedLabel.length == TEST_MAX_INDEX)
		{
			//Checking values of array
			tempObject = "PASS";
			for (i = 0; i < TEST_MAX_INDEX; i++)
			{
				if (!darray_TEST_MAX_INDEXLabel[i].equals(dummyArray_IndexedLabel[i]))
					tempObject = "FAIL";
			}
			System.out.println(tempObject);
		}
		else
			System.out.println("FAIL");
		System.out.println();
		
		//Testing non-empty alphabet with larger array
		System.out.print("AbstractLabel[] input, larger than alphabet: ");
		try
		{
			// An array of 151 slots has room for all 150 labels, so the same array object must be
			// returned, filled at positions 0 to 149, with position 150 set to null.
			dummyArray2_IndexedLabel = new AbstractLabel[TEST_MAX_INDEX + 1];
			dummyArray_IndexedLabel = (AbstractLabel[]) a.toArray(dummyArray2_IndexedLabel);
		}
		catch (ArrayStoreException ase)
		{
			System.out.println("FAIL");
			ase.printStackTrace();
		}
		if (dummyArray_IndexedLabel == dummyArray2_IndexedLabel)
		{
			//Checking length of array
			if (dummyArray_IndexedLabel.length == (TEST_MAX_INDEX + 1))
			{
				//Checking values of array
				tempObject = "PASS";
				for (i = 0; i < TEST_MAX_INDEX; i++)
				{
					if (!darray_TEST_MAX_INDEXLabel[i].equals(dummyArray_IndexedLabel[i]))
						tempObject = "FAIL";
				}
				//Making sure the redundant spot in the array is null
				if (dummyArray_IndexedLabel[TEST_MAX_INDEX] != null)
					tempObject = "FAIL";
				System.out.println(tempObject);
			}
			else
				System.out.println("FAIL");
		}
		else
			System.out.println("FAIL");
		System.out.println();
		
		//Testing non-empty alphabet with smaller array
		System.out.print("IndexedLabel[] input, smaller than alphabet: ");
		try
		{
			// Same smaller-array case with an IndexedLabel[] of 50 slots.
			dummyArray3_IndexedLabel = (IndexedLabel[]) a.toArray(new IndexedLabel[TEST_MAX_INDEX/3]);
		}
		catch (ArrayStoreException ase)
		{
			System.out.println("FAIL");
			ase.printStackTrace();
		}
		if (dummyArray3_IndexedLabel.length == TEST_MAX_INDEX)
		{
			//Checking values of array
			tempObject = "PASS";
			for (i = 0; i < TEST_MAX_INDEX; i++)
			{
				if (!darray_TEST_MAX_INDEXLabel[i].equals(dummyArray3_IndexedLabel[i]))
					tempObject = "FAIL";
			}
			System.out.println(tempObject);
		}
		else
			System.out.println("FAIL");
		System.out.println();
		
		//Testing non-empty alphabet with larger array
		System.out.print("IndexedLabel[] input, larger than alphabet: ");
		try
		{
			// Same larger-array case with an IndexedLabel[] of 151 slots; the returned reference
			// must be that same array.
			dummyArray4_IndexedLabel = new IndexedLabel[TEST_MAX_INDEX + 1];
			dummyArray3_IndexedLabel = (IndexedLabel[]) a.toArray(dummyArray4_IndexedLabel);
		}
		catch (ArrayStoreException ase)
		{
			System.out.println("FAIL");
			ase.printStackTrace();
		}
		if (dummyArray3_IndexedLabel == dummyArray4_IndexedLabel)
		{
			//Checking length of array
			if (dummyArray3_IndexedLabel.length == (TEST_MAX_INDEX + 1))
			{
				//Checking values of array
				tempObject = "PASS";
				for (i = 0; i < TEST_MAX_INDEX; i++)
				{
					if (!darray_TEST_MAX_INDEXLabel[i].equals(dummyArray3_IndexedLabel[i]))
						tempObject = "FAIL";
				}
				//Making sure the redundant spot in the array is null
				if (dummyArray3_IndexedLabel[TEST_MAX_INDEX] != null)
					tempObject = "FAIL";
				System.out.println(tempObject);
			}
			else
				System.out.println("FAIL");
		}
		else
			System.out.println("FAIL");
		System.out.println();
	}
	
	/**Tests IndexedAlphabet.toString().**/
	public static void testIndexedAlphabetToString()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Checks toString for an empty and a full alphabet.
		AlphabetInterface a2 = null;
		Object tempObject = null;
		Object tempObject1 = null;
		int i = 0;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.toString()");
		System.out.println();
		
		//Creating dummy IndexedAlphabet
		try
		{
			a2 = factory.createAlphabetInterface(TEST_MAX_INDEX);
			a2.clear();
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch(AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabets");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing empty IndexedAlphabet
		System.out.print("empty alphabet: ");
		// An empty alphabet must print as exactly "{}".
		if (a2.toString().equals("{}"))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		System.out.println();
		
		//Testing non-empty IndexedAlphabet
		System.out.print("non-empty alphabet: ");
		tempObject = a.toString();
		// Builds the expected text: indices 0 to 149 joined by ", ", with no separator after the
		// last, inside braces. For N = 3 the same loop would give "{0, 1, 2}".
		tempObject1 = "{";
		for (i = 0; i < TEST_MAX_INDEX; i++)
		{
			tempObject1 = ((String) tempObject1) + i + "";
			if (i < (TEST_MAX_INDEX - 1))
				tempObject1 = ((String) tempObject1) + ", ";
		}
		tempObject1 = ((String) tempObject1) + "}";
		if (((String) tempObject).equals((String) tempObject1))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		System.out.println();
		
	}
	
	/**Tests the methods IndexedAlphabet.visualize().**/
	public static void testIndexedAlphabetVisualize()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Writes the full alphabet through both visualize forms for inspection by hand. Neither
		// output file is deleted, and only an exception counts as FAIL.
		BufferedWriter writer = null;
		
		//Method Under Test
		System.out.println("Testing IndexedAlphabet.visualize()");
		System.out.println();
		
		//Creating dummy IndexedAlphabet
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch (AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing visualize(String)
		System.out.println("String input:");
		System.out.println("Writing alphabet " + a.toString() + " to file " +
			IndexedAlphabetTest.VISUALIZE_STRING_FILENAME + "(.txt)");
		try
		{
			// The file name is passed without an extension.
			a.visualize(IndexedAlphabetTest.VISUALIZE_STRING_FILENAME);
			System.out.println("Check file manually.");
		}
		catch (IOException ie)
		{
			System.out.println("FAIL");
			ie.printStackTrace();
		}
		catch (VisualizableException ve)
		{
			System.out.println("FAIL");
			ve.printStackTrace();
		}
		System.out.println();
		
		//Testing visualize(Writer)
		System.out.println("Writer input:");
		System.out.println("Writing alphabet " + a.toString() + " to file " +
			IndexedAlphabetTest.VISUALIZE_WRITER_FILENAME);
		try
		{
			// The writer is opened by the test, handed to visualize, and closed in the finally
			// block.
			writer = new BufferedWriter(new FileWriter(VISUALIZE_WRITER_FILENAME));
			a.visualize(writer);
			System.out.println("Check file manually");
		}
		catch (IOException ie)
		{
			System.out.println("FAIL");
			ie.printStackTrace();
		}
		catch (VisualizableException ve)
		{
			System.out.println("FAIL");
			ve.printStackTrace();
		}
		finally
		{
			try
			{
				//the writer is null if the file could not be opened
				if (writer != null)
					writer.close();
			}
			catch (IOException ie)
			{
				System.out.println("FAIL");
				ie.printStackTrace();
			}
		}
		System.out.println();
	}
	
	/**Tests IndexedAlphabet.writePersistent() and IndexedAlphabet.readPersistent().**/
	public static void testIndexedAlphabetPersistent()
	{
		//INITIALIZATION
		AlphabetInterface a = null;
		// Round-trips a full alphabet through the file pertemp. It writes the alphabet, reads it
		// back by file name and by stream and compares each with equals, then reads it through
		// Alphabet.readPersistent and creates label 0 from the result. All steps share one try, so
		// the first IOException or PersistentException skips the remaining steps and prints FAIL.
		AlphabetInterface a3 = null;
		AlphabetInterface a2 = null;
		FileInputStream inStream = null;
		
		//Methods Under Test
		System.out.println("Testing IndexedAlphabet.writePersistent() and " +
			"IndexedAlphabet.readPersistent()");
		System.out.println();
		
		//Creating dummy IndexedAlphabet
		try
		{
			a = factory.createAlphabetInterface(TEST_MAX_INDEX);
		}
		catch (AlphabetInterfaceException ae)
		{
			System.out.println("Failure creating alphabet");
			ae.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		//Testing writePersistent(String)
		System.out.print("String input to writePersistent:");
		try
		{
			// PASS here only means writePersistent did not throw; the later reads check the
			// content.
			a.writePersistent(IndexedAlphabetTest.PERSISTENCE_FILENAME);
			System.out.println("PASS");
			System.out.println();
			
			//Testing readPersistent(String)
			System.out.print("String input to readPersistent: ");
			// readPersistent is called as a static method and its result is cast. The alphabet
			// read back must equal the one written.
			a3 = (AlphabetInterface) IndexedAlphabet.readPersistent(IndexedAlphabetTest.PERSISTENCE_FILENAME);
			if (a.equals(a3))
				System.out.println("PASS");
			else
				System.out.println("FAIL");
			System.out.println();
			
			//Testing readPersistent(InputStream)
			System.out.print("Stream input to readPersistent: ");
			// Same comparison through a stream opened by the test; the stream is closed in the
			// finally block.
			inStream = new FileInputStream(IndexedAlphabetTest.PERSISTENCE_FILENAME);
			a3 = (AlphabetInterface) IndexedAlphabet.readPersistent(inStream);
			if (a.equals(a3))
				System.out.println("PASS");
			else
				System.out.println("FAIL");
			System.out.println();
			
			//Reading the file through Alphabet and creating a label with the result
			System.out.print("Making sure reference to AlphabetFactory was properly loaded: ");
			// The same file is read through Alphabet.readPersistent. The result must be able to
			// create label "0", and the cast requires that label to be an IndexedLabel.
			a2 = (AlphabetInterface) Alphabet.readPersistent(IndexedAlphabetTest.PERSISTENCE_FILENAME);
			try
			{
				IndexedLabel testLabel = 
					(IndexedLabel) a2.createLabelInterface("0");
				System.out.println("PASS");
			}
			catch (AlphabetInterfaceException aie)
			{
				System.out.println("FAIL");
				aie.printStackTrace();
			}
			System.out.println();
			
		}
		catch (IOException ioe)
		{
			System.out.println("FAIL");
			ioe.printStackTrace();
		}
		catch (PersistentException pe)
		{
			System.out.println("FAIL");
			pe.printStackTrace();
		}
		finally
		{
			try
			{
				//the stream is null if a step before opening it failed
				if (inStream != null)
					inStream.close();
				// The persistence file is deleted whether or not the steps succeeded; the
				// visualize files are kept.
				new File(PERSISTENCE_FILENAME).delete();
			}
			catch (IOException ioe)
			{
				ioe.printStackTrace();
			}
		}
	}

//============================================================================	
	public static void main(String [] args)
	{
		// The factory's TestProbe gives the driver resetRepository, which clears the shared label
		// repository.
		IndexedAlphabetFactory.TestProbe testProbe = factory.getTestProbe();
		
		System.out.println("**************************************************");
		System.out.println("Testing class IndexedAlphabetFactory");
		System.out.println("**************************************************");
		System.out.println();
		
		// Every test is preceded by a reset, so each starts with an empty repository.
		// testIndexedAlphabetFactoryGetLargestIndex expects -1 at its start and then index 0 as
		// the first label it creates, so these resets must stay in place.
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetFactoryCreateLabelInterface();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetFactoryCreateAlphabetInterface();

		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetFactoryGetLargestIndex();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetFactoryIsValidLabel();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetFactoryUnmodifiableAlphabet();
		
		System.out.println("**************************************************");
		System.out.println("Testing class IndexedLabel");
		System.out.println("**************************************************");
		System.out.println();
		
		testProbe.resetRepository();
        IndexedAlphabetTest.testIndexedLabelCompareTo();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedLabelHashCode();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedLabelToString();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedLabelClone();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedLabelEquals();
		
		System.out.println("**************************************************");
		System.out.println("Testing class IndexedAlphabet");
		System.out.println("**************************************************");
		System.out.println();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetClone();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetCreateLabelInterface();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetCreateAlphabetInterface();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetIsValidLabel();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetUnmodifiableAlphabet();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetEquals();

		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetGetMaxIndex();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetAdd();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetAddAll();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetClear();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetContains();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetContainsAll();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetGetVisExtension();

		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetHashCode();

		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetIsEmpty();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetIterator();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetSortedIterator();

		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetRemove();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetRemoveAll();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetRetainAll();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetSize();

		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetToArray();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetToString();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetVisualize();
		
		testProbe.resetRepository();
		IndexedAlphabetTest.testIndexedAlphabetPersistent();

		// Reached only if no check called System.exit.
		System.out.println("IndexedAlphabetTest ranAll.");
	}
}
