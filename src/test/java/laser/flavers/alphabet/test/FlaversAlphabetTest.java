/*
 * Exercises the flavers label factory, label type and alphabet type as a console program. main
 * calls static check methods in a fixed order, and each one prints PASS or FAIL for its cases to
 * standard output. All checks share one factory obtained through getInstance, along with the
 * fixture arrays and lists built in static initializers, so any state the factory keeps carries
 * over from one check to the next. Setup failures and many case failures call System.exit(1),
 * which stops every later check; other failures only print FAIL and carry on. Some checks write
 * temp1, temp2.txt and pertemp in the working directory, and only pertemp is deleted afterward.
 */
package laser.flavers.alphabet.test;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import laser.alphabet.AbstractLabel;
import laser.alphabet.Alphabet;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.flavers.alphabet.FlaversAlphabet;
import laser.flavers.alphabet.FlaversAlphabetFactory;
import laser.flavers.alphabet.FlaversLabel;
import laser.util.PersistentException;
import laser.util.VisualizableException;

/**
 * A plain console driver with no test framework: each public static method runs one group of cases
 * and reports results as printed text. Pass or fail must be read from the output. A non-zero exit
 * status appears only when a check calls System.exit(1).
 */
public class FlaversAlphabetTest {

	/**
	 * TEST holds three elements with a space after each comma, and the hashCode and toString
	 * checks expect a label built from it to hash and print exactly as this String. X, Y and Z are
	 * one-element labels whose compareTo order the checks expect to be [x] before [y] before [z].
	 */
	public static final String TEST = "[a, b, c]", X = "[x]", Y = "[y]", Z = "[z]";
	/**
	 * Holds the same three elements as TEST, without brackets or spaces. The reuse checks expect
	 * the String and List forms to give back the very same label object. The list is public and
	 * mutable, so any change to it changes what those checks compare.
	 */
	public static List<String> testList = new ArrayList<String>();
	
	static{
		//Create a test list that will be used in the label flyweighting tests.
		testList.add("a");
		testList.add("b");
		testList.add("c");
	}
	
	/**
	 * Differs from TEST in its elements, not only in spacing, so the reuse and equals checks
	 * expect it to give a distinct, unequal label.
	 */
	public static final String TEST2 = "[x,y,z]";
	
	//The maximum capacity of the label repository.  This will be tested.
	public static final int TEST_REPOSITORY_CAPACITY = 100;
	
	//When tests write to files, they should use this file name for the visualization of alphabets. 
	public static final String VISUALIZE_STRING_FILENAME = "temp1",
				VISUALIZE_WRITER_FILENAME = "temp2.txt";
	
	//When tests write alphabets persistently, they'll use this file name.
	public static final String PERSISTENCE_FILENAME = "pertemp";
	
	//An array of Strings which should be valid for creating FlaversLabels
	public static final String[] validStrings = { 
		
		"[a]",
		
		//Spaces(not delimiters):
		"[ a]",
		"[a ]",
		"[ a ]",
		
		//Tabs(not delimiters):
		"[\ta]",
		"[a\t]",
		"[\ta\t]",
		
		//Newlines (not delimiters):
		"[\na]",
		"[a\n]",
		"[\na\n]",
		
		//Carriage return (not delimiters):
		"[\ra]",
		"[a\r]",
		"[\ra\r]",
		
		//Formfeed(not delimiters):
		"[\fa]",
		"[a\f]",
		"[\fa\f]",
		
		//Spaces and tabs(not delimiters):
		"[ \ta]",
		"[a \t]",
		"[ \ta \t]",
		
		//Newlines, carriage returns(not delimiters):
		"[\n\ra]",
		"[a\n\r]",
		"[\n\ra\n\r]",
		
		//Multiple newlines in delimiters:
		"[a,\n\ra\n\r]",
		"[ a,a\n\r]",
		"[a ,\n\ra]",
		
		//Multiple tabs in delimiters:
		"[ a , \ta \t]",
		"[\ta,a \t]",
		"[a\t, \ta]",
		
		//Multiple tabs and formfeeds in delimiters:
		"[\ta\t,\fa\f]",
		"[\na,a\f]",
		"[a\n,\fa]",
		
		//Multiple newlines and carriage returns in delimiters:
		"[\na\n,\ra\r]",
		"[\ra,a\r]",
		"[a\r,\ra]",
		
		//Multiple carriage returns and newlines in delimiters:
		"[\ra\r,\na\n]",
		"[\fa,a\n]",
		"[a\f,\na]",
		
		//Multiple formfeeds and tabs in delimiters:
		"[\fa\f,\ta\t]",
		"[ \ta,a\t]",
		"[a \t,\ta]",
		
		//Multiple spaces and tabs in delimiters:
		"[ \ta \t, a ]",
		"[\n\ra,a ]",
		"[a\n\r, a]",
		
		//Multiple newlines and carriage returns in delimiters:
		"[\n\ra\n\r,a]",
		"[a,\n\ra\n\r, a]",
		"[ a,a\n\r,  a]",
		
		//Multiple newlines and carriage returns in delimiters,
		//Multiple spaces:
		"[a ,\n\ra,   a]",
		"[ a , \ta \t,a ]",
		"[\ta,a \t,a  ]",
		
		//Multiple tabs and formfeeds in delimiters,
		//multiple tabs:
		"[a\t, \ta,a   ]",
		"[\ta\t,\fa\f, a ]",
		"[\na,a\f, a  ]",
		
		//Multiple newlines and carriage returns in delimiters,
		//multiple formfeeds:
		"[a\n,\fa, a   ]",
		"[\na\n,\ra\r,  a ]",
		"[\ra,a\r,  a  ]",
		
		//Multiple carriage returns and newlines in delimiters,
		//multiple carriage returns:
		"[a\r,\ra,  a   ]",
		"[\ra\r,\na\n,   a ]",
		"[\fa,a\n,   a  ]",
		
		//Multiple formfeeds and tabs in delimiters,
		//multiple newlines:
		"[a\f,\na,   a   ]",
		"[\fa\f,\ta\t,\t\ta]",
		
		"[a, b, c]",
	};
	
	//An array of Strings which should be invalid for creating FlaversLabels
	public static final String[] invalidStrings = { 
		
		//Empty String, no brackets:
		"", 
		
		//Empty String, with brackets:
		"[]", 
		
		//trailing comma:
		"[a,]", 
		
		//beginning comma:
		"[,a]",  
		
		//empty elements:
		"[,]", 
		"[,a,a]", 
		"[a,,a]", 
		"[a,a,]",
		"[,,a]", 
		"[,a,]", 
		"[a,,]", 
		"[,,]", 
		
		//spaces in string elements:
		"[a b]", 
		"[a,a b]", 
		"[a,ab,a b]", 
		
		//illegal whitespace in a single element:
		"[a\tb]", 
		"[a\nb]", 
		"[a\rb]", 
		"[a\fb]", 
		"[a \tb]",
		"[a\r\fb]", 
		
		//illegal whitespace in the second element:
		"[a,a\tb]", 
		"[a,a\nb]", 
		"[a,a\rb]", 
		"[a,a\fb]", 
		"[a,a \tb]", 
		"[a,a\r\fb]", 
		
		//illegal whitespace in the last of three elements:
		"[a,b,a\tb]", 
		"[a,b,a\nb]", 
		"[a,b,a\rb]", 
		"[a,b,a\fb]", 
		"[a,b,a \tb]", 
		"[a,b,a\r\fb]",
		
		//illegal whitespace in a middle element:
		"[a,a\tb,c]",
		"[a,a\nb,c]", 
		"[a,a\rb,c]", 
		"[a,a\fb,c]", 
		"[a,a \tb,c]", 
		"[a,a\r\fb,c]",
	};
			
	
	//An array of Lists(in particular, ArrayList<String>) which should be valid for creating FlaversLabels
	public static List[] validLists = new List[6];
	
	static{
		// Each validLists[i] holds i + 1 elements with no whitespace and no empty entries,
		// covering one to six elements. The loops print a list as its elements joined by commas
		// inside brackets, so validLists[1] shows as [aiuahfdsah,hsfdjdshfkjdsh].
		ArrayList<String> tempList = new ArrayList<String>();
		tempList.add("adsafadsg");
		validLists[0] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("aiuahfdsah");
		tempList.add("hsfdjdshfkjdsh");
		validLists[1] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("vnjiejnv");
		tempList.add("weref");
		tempList.add("ksjanfkj");
		validLists[2] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("bea");
		tempList.add("eijhbij");
		tempList.add("wnkmvn");
		tempList.add("qje");
		validLists[3] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("vnjkkjfdnv");
		tempList.add("eiohreioj");
		tempList.add("vnkn");
		tempList.add("wekjhkf");
		tempList.add("fdhjkfh");
		validLists[4] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("reih");
		tempList.add("vnf");
		tempList.add("ewhrehjr");
		tempList.add("vnbkfmn");
		tempList.add("eoir");
		tempList.add("fdgfdlkgj");
		validLists[5] = tempList;
		
	}
	
	//An array of Lists(in particular, ArrayList<String>) which should be invalid for creating FlaversLabels
	public static List[] invalidLists = new List[37];
	
	static{
		
		//Empty String, with brackets:
		ArrayList<String> tempList = new ArrayList<String>();
		// Slots 0 to 9 place empty strings at each position, 10 to 16 put whitespace inside an
		// element, and 17 to 36 put a space, tab, newline, carriage return or form feed before or
		// after an element, either alone or as the second element. The String fixtures accept such
		// whitespace around elements, but a list element carrying it is expected to be rejected.
		// All 37 slots must be filled, because the loops call iterator() on every entry and an
		// empty slot would throw NullPointerException.
		tempList.add("");
		invalidLists[0] = tempList;
		
		//beginning comma:
		tempList = new ArrayList<String>();
		tempList.add("");
		tempList.add("a");
		invalidLists[1] = tempList;		
		
		//trailing comma:
		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("");
		invalidLists[2] = tempList;
		
		//empty elements:
		tempList = new ArrayList<String>();
		tempList.add("");
		tempList.add("a");
		tempList.add("a");
		invalidLists[3] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("");
		tempList.add("a");
		invalidLists[4] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("a");
		tempList.add("");
		invalidLists[5] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("");
		tempList.add("");
		invalidLists[6] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("");
		tempList.add("a");
		tempList.add("");
		invalidLists[7] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("");
		tempList.add("");
		tempList.add("a");
		invalidLists[8] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("");
		tempList.add("");
		tempList.add("");
		invalidLists[9] = tempList;
		
		//spaces in string elements:
		tempList = new ArrayList<String>();
		tempList.add("a b");
		invalidLists[10] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("a b");
		invalidLists[11] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("ab");
		tempList.add("a b");
		invalidLists[12] = tempList;
	
		//tabs in string elements:
		tempList = new ArrayList<String>();
		tempList.add("a\tb");
		invalidLists[13] = tempList;
		
		//newlines in string elements:
		tempList = new ArrayList<String>();
		tempList.add("a\nb");
		invalidLists[14] = tempList;
		
		//carriage returns in string elements:
		tempList = new ArrayList<String>();
		tempList.add("a\rb");
		invalidLists[15] = tempList;
		
		//formfeed in string elements:
		tempList = new ArrayList<String>();
		tempList.add("a\fb");
		invalidLists[16] = tempList;
		
		//spaces and other illegal whitespace in elements:
		tempList = new ArrayList<String>();
		tempList.add(" a");
		invalidLists[17] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("a ");
		invalidLists[18] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("\ta");
		invalidLists[19] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("a\t");
		invalidLists[20] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("\na");
		invalidLists[21] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("a\n");
		invalidLists[22] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("\ra");
		invalidLists[23] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("a\r");
		invalidLists[24] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("\fa");
		invalidLists[25] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("a\f");
		invalidLists[26] = tempList;
		
		//Multiple spaces and other illegal whitespace in elements:
		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add(" a");
		invalidLists[27] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("a ");
		invalidLists[28] = tempList;
		
		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("\ta");
		invalidLists[29] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("a\t");
		invalidLists[30] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("\na");
		invalidLists[31] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("a\n");
		invalidLists[32] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("\ra");
		invalidLists[33] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("a\r");
		invalidLists[34] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("\fa");
		invalidLists[35] = tempList;

		tempList = new ArrayList<String>();
		tempList.add("a");
		tempList.add("a\f");
		invalidLists[36] = tempList;
	}
	
	//The Factory
	public static FlaversAlphabetFactory factory = FlaversAlphabetFactory.getInstance();

	/**
	 * Drives the factory's String and List overloads through null, valid and invalid inputs, then
	 * checks label reuse and bulk creation. A null must raise NullPointerException, while a bad
	 * but non-null input must raise AlphabetInterfaceException. Any unexpected outcome here ends
	 * the whole run, because later checks build their labels through the same calls.
	 */
	public static void testFlaversAlphabetFactoryCreateLabelInterface(){
		FlaversLabel label = null;
		
		//used in null List input test.
		List nullList = null;
		// Typed null locals make each call resolve to the String or the List overload; a bare null
		// literal would not say which one is meant.
		String nullString = null;
		
		System.out.println("Testing FlaversAlphabetFactory.createLabelInterface()");
		System.out.println();
		
		System.out.print("null String input: ");
		// Only a NullPointerException passes. An AlphabetInterfaceException instead, or no
		// exception at all, counts as failure and exits.
		try{
			factory.createLabelInterface(nullString);
			System.out.println("FAIL - NullPointerException not thrown");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch(NullPointerException exc){
			System.out.println("PASS");
			// Expected exceptions still have their stack traces printed, so a trace in the output
			// does not by itself mean a case failed.
			exc.printStackTrace();
		}
		catch(AlphabetInterfaceException exc){
			System.out.println("FAIL");
			exc.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		System.out.print("null List input: ");
		try{
			factory.createLabelInterface(nullList);
			System.out.println("FAIL - NullPointerException not thrown");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch(NullPointerException exc){
			System.out.println("PASS");
			exc.printStackTrace();
		}
		catch(AlphabetInterfaceException exc){
			System.out.println("FAIL");
			exc.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		
		System.out.println("Valid String input:");
		System.out.println();
		// Every fixture must be accepted. The returned label is stored but never inspected, so
		// this loop only proves that no exception is thrown.
		for(int i = 0; i < validStrings.length; i++){
			System.out.print("input " + i + ": " + validStrings[i] + ": ");

			try {
				label = factory.createLabelInterface(validStrings[i]);
				System.out.println("PASS");
			} catch (AlphabetInterfaceException exc) {
				System.out.println("FAIL");
				exc.printStackTrace();
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			System.out.println();
		}

		System.out.println("Invalid String input");
		System.out.println();
		// Each invalid String must be rejected with AlphabetInterfaceException. A runtime
		// exception such as NullPointerException is not caught here and would end the program with
		// a trace.
		for (int i = 0; i < invalidStrings.length; i++) {
			System.out.print("input " + i + ": " + invalidStrings[i] + ": ");

			try {
				label = factory.createLabelInterface(invalidStrings[i]);
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			} catch (AlphabetInterfaceException exc) {
				System.out.println("PASS");
				exc.printStackTrace();
			}
			System.out.println();
		}
		
		System.out.println("Valid List input");
		System.out.println();
		for(int i = 0; i < validLists.length; i++){
			
	        //Print the list elements separated by commas
			Iterator temp = validLists[i].iterator();
			
			// The printed form joins elements with bare commas, so validLists[0] shows as
			// [adsafadsg]. The cast to String holds because every list is built from String
			// values.
			System.out.print("input " + i + ": " + "[");
			while(temp.hasNext()){
				System.out.print((String)temp.next());
				if(temp.hasNext())
					System.out.print(",");
			}
			System.out.print("]: ");
			try {
				factory.createLabelInterface(validLists[i]);
				System.out.println("PASS");
			} catch (AlphabetInterfaceException exc) {
				System.out.println("FAIL");
				exc.printStackTrace();
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			System.out.println();
		}
		
		System.out.println("Invalid List input");
		System.out.println();
		
		for(int i = 0; i < invalidLists.length; i++){
			
	        //Print the list elements separated by commas
			Iterator temp = invalidLists[i].iterator();
			
			// Invalid elements are printed raw, so entries with newlines, carriage returns or form
			// feeds break or overwrite the console line.
			System.out.print("input " + i + ": " + "[");
			while(temp.hasNext()){
				System.out.print((String)temp.next());
				if(temp.hasNext())
					System.out.print(",");
			}
		
			System.out.print("]: ");
			try {
				factory.createLabelInterface(invalidLists[i]);
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			} catch (AlphabetInterfaceException exc) {
				System.out.println("PASS");
				exc.printStackTrace();
			}
			System.out.println();
		}
		
		
		//The test String and this test list set up in static blocks. 
		System.out.print("Testing label flyweighting - like input: ");
		try {
			
			// The == operator compares references, so this passes only if "[a, b, c]" and the list
			// a, b, c yield the same instance. The spaces after commas in the String form must
			// therefore not affect which label is returned.
			if(factory.createLabelInterface(TEST) == factory.createLabelInterface(testList)){
				System.out.println("PASS");
			}
			else{
				System.out.println("FAIL - references not equal");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
		} catch (AlphabetInterfaceException exc) {
			System.out.println("FAIL");
			exc.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		System.out.print("Testing label flyweighting - unlike input: ");
		try {
			
			// Equal references here would mean two different inputs were mapped onto one label, so
			// equality is the failure case.
			if(factory.createLabelInterface(TEST) == factory.createLabelInterface(TEST2)){
				System.out.println("FAIL - references equal");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			else{
				System.out.println("PASS");
			}
		} catch (AlphabetInterfaceException exc) {
			System.out.println("FAIL");
			exc.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		System.out.print("Testing capacity of repository: ");
		try {
			// Creates labels [1] through [100]. Passing only requires that none of the 100 calls
			// throws; nothing reads back how many labels the factory holds.
			for(int i = 1; i <= TEST_REPOSITORY_CAPACITY; i++){
				factory.createLabelInterface("["+ i +"]");
			}		
			System.out.println("PASS");
		} catch (AlphabetInterfaceException exc) {
			System.out.println("FAIL");
			exc.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
	}
	
	
	
	/**
	 * Checks the factory's alphabet-creating method. Null is expected to be refused with
	 * AlphabetInterfaceException, and a NullPointerException counts as failure, the reverse of the
	 * label methods. Calling with no arguments must succeed, and an arbitrary Object argument must
	 * be refused.
	 */
	public static void testFlaversAlphabetFactoryCreateAlphabetInterface(){

		System.out.println("Testing FlaversAlphabetFactory.createAlphabetInterface():");
		
		try{
			System.out.print("null input: ");
			factory.createAlphabetInterface(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(NullPointerException e) {
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(AlphabetInterfaceException exc){
			System.out.println("PASS");
			exc.printStackTrace();
		}
		System.out.println();
		
		try{
			System.out.print("no input parameters: ");
			factory.createAlphabetInterface();
			System.out.println("PASS");
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		try{
			System.out.print("input parameters: ");
			factory.createAlphabetInterface(new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(AlphabetInterfaceException e){
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
	}

	/**
	 * Runs the same String fixtures through isValidLabel, which answers with a boolean instead of
	 * throwing. Failures here are printed but never end the run. The null case passes only by
	 * throwing NullPointerException rather than returning false.
	 */
	public static void testFlaversAlphabetFactoryIsValidLabel(){
		
		System.out.println("Testing FlaversAlphabetFactory.isValidLabel():");

		System.out.print("null input: ");
		try{
			factory.isValidLabel(null);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.println("valid input: ");
		for(int i = 0; i < validStrings.length; i++){
			System.out.print("input " + validStrings[i] + ": ");
			
			if(factory.isValidLabel(validStrings[i]))
				System.out.println("PASS");
			else
				System.out.println("FAIL");
		}
		
		System.out.println();
		System.out.println("invalid input: ");
		for(int i = 0; i < invalidStrings.length; i++){
			System.out.print("input " + invalidStrings[i] + ": ");
			
			if(factory.isValidLabel(invalidStrings[i]))
				System.out.println("FAIL");
			else
				System.out.println("PASS");
		}
		
		System.out.println();
	}

	/**
	 * Builds an alphabet holding [0], [1] and [2] plus a one-label HashSet. It then checks that
	 * the wrapper from unmodifiableAlphabet is still a FlaversAlphabet, refuses every bulk and
	 * single mutator with UnsupportedOperationException, and still gives a sorted iterator that
	 * yields the three labels in order and refuses remove. Mutation cases that wrongly succeed
	 * print FAIL and continue.
	 */
	public static void testFlaversAlphabetFactoryUnmodifiableAlphabet(){
		AlphabetInterface ai = null, uai = null;
		FlaversLabel label0 = null, label1 = null, label2 = null;
		Collection c = null;
		
		System.out.println("Testing StringAlphabetFactory.unmodifiableAlphabet():");
		
		try{
			ai = factory.createAlphabetInterface();
			
			label0 = factory.createLabelInterface("[0]");
			ai.add(label0);
			
			label1 = factory.createLabelInterface("[1]");
			ai.add(label1);
			
			label2 = factory.createLabelInterface("[2]");
			ai.add(label2);
			
			// c holds label0, which ai already contains, so removeAll and retainAll on it would
			// have something to act on if the wrapper allowed them.
			c = new HashSet<FlaversLabel>();
			c.add(label0);
			
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL - problem creating Alphabet or Labels.");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("Null input: ");
		try{
			// If NullPointerException is thrown as expected, uai stays null until it is reassigned
			// from ai on the next step.
			uai = factory.unmodifiableAlphabet(null);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("AlphabetInterface<FlaversLabel> input: ");
		// The call sits outside any try block, so unmodifiableAlphabet declares no checked
		// exception; any runtime exception here stops the program.
		uai = factory.unmodifiableAlphabet(ai);
		
		if(uai instanceof FlaversAlphabet)
			System.out.println("PASS");
		else
			System.out.println("FAIL - " + uai.getClass().getName() +"returned.  Expected a FlaversAlphabet.");
		
		System.out.println();
		System.out.println("Testing methods of returned Alphabet:");
		
		System.out.print("add: ");
		try{
			uai.add(label0);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}catch(UnsupportedOperationException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.print("addAll: ");
		try{
			uai.addAll(c);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}catch(UnsupportedOperationException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.print("remove: ");
		try{
			uai.remove(label0);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}catch(UnsupportedOperationException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.print("removeAll: ");
		try{
			uai.removeAll(c);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}catch(UnsupportedOperationException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.print("retainAll: ");
		try{
			uai.retainAll(c);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}catch(UnsupportedOperationException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.print("sortedIterator: ");
		// The three next() calls run without hasNext checks, so the wrapper must yield at least
		// three labels in the order [0], [1], [2], and hasNext must then be false.
		Iterator it = uai.sortedIterator();
		String result = "PASS";
		if(!((FlaversLabel) it.next()).equals(label0))
			result = "FAIL";
		if(!((FlaversLabel) it.next()).equals(label1))
			result = "FAIL";
		if(!((FlaversLabel) it.next()).equals(label2))
			result = "FAIL";
		if(it.hasNext())
			result = "FAIL";
		
		//Make sure remove() throws UnsupportedOperationException.
		it = uai.sortedIterator();
		try{
			it.remove();
			result = "FAIL";
		}catch(UnsupportedOperationException e) {
			;
		}
		System.out.println(result);
		
		System.out.println();
		
	}
		
	/**
	 * Compares [y] against null, [x], [y] and [z]. Null must throw NullPointerException, a label
	 * that sorts before must give a positive result, an equal one zero, and a later one a negative
	 * result. Only the sign is checked, not the magnitude.
	 */
	public static void testFlaversLabelCompareTo(){
		FlaversLabel label = null, label1 = null;
		int i = 0;
	
		System.out.println("Testing FlaversLabel.compareTo()");
		System.out.println();
		
		System.out.print("null input: ");
		try{
			label = factory.createLabelInterface(Y);
			
			label.compareTo(null);
			
			System.out.println("FAIL");
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL - problem creating label");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(NullPointerException e){
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("preceeding FlaversLabel: ");
		try{
			label = factory.createLabelInterface(Y);
			label1= factory.createLabelInterface(X);
			
			// label is [y] and label1 is [x]; the receiver sorts after its argument, so a positive
			// value is required.
			i = label.compareTo(label1);
			
			if(i > 0)
				System.out.println("PASS");
			else
				System.out.println("FAIL - non-positive value returned");
			
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL - problem creating labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.print("equal in order FlaversLabel: ");
		try{
			label = factory.createLabelInterface(Y);
			label1= factory.createLabelInterface(Y);
			
			i = label.compareTo(label1);
			
			if(i == 0)
				System.out.println("PASS");
			else
				System.out.println("FAIL - non-zero value returned");
			
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL - problem creating labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.print("following FlaversLabel: ");
		try{
			label = factory.createLabelInterface(Y);
			label1= factory.createLabelInterface(Z);
			
			i = label.compareTo(label1);
			
			if(i < 0)
				System.out.println("PASS");
			else
				System.out.println("FAIL - non-negative value returned");
			
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL - problem creating labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
	}
		
	/**
	 * Requires the label's hashCode to equal "[a, b, c]".hashCode(), so the label must hash as its
	 * bracketed text with a space after each comma.
	 */
	public static void testFlaversLabelHashCode(){
		FlaversLabel label = null;
		
		System.out.print("Testing FlaversLabel.hashCode(): ");
		
		try{
			label = factory.createLabelInterface(TEST);
			
			if(label.hashCode() == TEST.hashCode())
				System.out.println("PASS");
			else
				System.out.println("FAIL - incorrect hash value returned");
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL - problem creating labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
	}
		
	public static void testFlaversLabelToString(){
		FlaversLabel label = null;
		
		System.out.print("Testing FlaversLabel.toString(): ");
		
		try{
			label = factory.createLabelInterface(TEST);
			
			// Together with the reuse check, this pins the text form: the one label built from
			// either TEST or testList must print exactly as "[a, b, c]".
			if(label.toString().equals(TEST))
				System.out.println("PASS");
			else
				System.out.println("FAIL - incorrect String returned.");
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL - problem creating labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
	}
		
	public static void testFlaversLabelClone(){
		FlaversLabel label = null;
		
		System.out.print("Testing FlaversLabel.clone(): ");
		
		try{
			label = factory.createLabelInterface(TEST);
			
			// Expects clone() to hand back the receiver itself rather than a copy, so labels are
			// treated as shared values that never need duplicating.
			if(label == label.clone())
				System.out.println("PASS");
			else
				System.out.println("FAIL - references not equal");
			
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL - problem creating labels");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
	}
		
	/**
	 * Checks three cases on labels made from TEST and TEST2. Two labels from the same text must be
	 * equal, a plain Object must not be, and a label with different elements must not be. Only
	 * equals is used, so the outcome does not depend on whether reuse returns one instance.
	 */
	public static void testFlaversLabelEquals(){
		FlaversLabel label0 = null, label1 = null, label2 = null;
		
		System.out.println("Testing FlaversLabel.equals:");
		
		System.out.print("Equal input: ");
		try{
			label0 = factory.createLabelInterface(TEST);
			label1= factory.createLabelInterface(TEST);
			
			if(label0.equals(label1))
				System.out.println("PASS");
			else
				System.out.println("FAIL");
			
			System.out.println();
			
			System.out.print("Non-FlaversLabel input: ");
			if(label0.equals(new Object()))
				System.out.println("FAIL");
			else
				System.out.println("PASS");
			
			System.out.println();
			
			System.out.print("Unequal input: ");
			label2 = factory.createLabelInterface(TEST2);
			if(label0.equals(label2))
				System.out.println("FAIL");
			else
				System.out.println("PASS");
			
			System.out.println();
			
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL - problem creating labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
	}
		
	/**
	 * Fills an alphabet with [x], [y] and [z] and requires its clone to be equal yet a different
	 * object. Label cloning works the other way and must return the same reference.
	 */
	public static void testFlaversAlphabetClone(){
		
		AlphabetInterface ai = null, ai2 = null;
		
		System.out.print("Testing FlaversAlphabet.clone(): ");
		
		try{
			ai = factory.createAlphabetInterface();
			
			ai.add(factory.createLabelInterface(X));
			ai.add(factory.createLabelInterface(Y));
			ai.add(factory.createLabelInterface(Z));
			
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		// The clone is assigned without a cast and outside the try block, so clone() here returns
		// an AlphabetInterface and declares no checked exception.
		ai2 = ai.clone();
		
		if(ai.equals(ai2) && (ai != ai2))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
	}
	
	/**
	 * Repeats the factory's label-creation cases through an alphabet instance and expects the same
	 * null, valid, invalid, reuse and bulk outcomes. The cast requires the factory to return a
	 * FlaversAlphabet; otherwise a ClassCastException ends the run before any case is reached.
	 */
	public static void testFlaversAlphabetCreateLabelInterface(){
		FlaversAlphabet alphabet = null;
		FlaversLabel label = null;
		
		//used in null List input test.
		List nullList = null;
		String nullString = null;
		
		System.out.println("Testing FlaversAlphabet.createLabelInterface()");
		System.out.println();
		
		try{
			alphabet = (FlaversAlphabet) factory.createAlphabetInterface();
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet.");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("null String input: ");
		try{
			label = alphabet.createLabelInterface(nullString);
			System.out.println("FAIL - NullPointerException not thrown");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch(NullPointerException exc){
			System.out.println("PASS");
			exc.printStackTrace();
		}
		catch(AlphabetInterfaceException exc){
			System.out.println("FAIL");
			exc.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		System.out.print("null List input: ");
		try{
			alphabet.createLabelInterface(nullList);
			System.out.println("FAIL - NullPointerException not thrown");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		catch(NullPointerException exc){
			System.out.println("PASS");
			exc.printStackTrace();
		}
		catch(AlphabetInterfaceException exc){
			System.out.println("FAIL");
			exc.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		
		System.out.println("Valid String input:");
		System.out.println();
		for(int i = 0; i < validStrings.length; i++){
			System.out.print("input " + i + ": " + validStrings[i] + ": ");

			try {
				label = alphabet.createLabelInterface(validStrings[i]);
				System.out.println("PASS");
			} catch (AlphabetInterfaceException exc) {
				System.out.println("FAIL");
				exc.printStackTrace();
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			System.out.println();
		}

		System.out.println("Invalid String input");
		System.out.println();
		for (int i = 0; i < invalidStrings.length; i++) {
			System.out.print("input " + i + ": " + invalidStrings[i] + ": ");

			try {
				label = alphabet.createLabelInterface(invalidStrings[i]);
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			} catch (AlphabetInterfaceException exc) {
				System.out.println("PASS");
				exc.printStackTrace();
			}
			System.out.println();
		}
		
		System.out.println("Valid List input");
		System.out.println();
		for(int i = 0; i < validLists.length; i++){
			
	        //Print the list elements separated by commas
			Iterator temp = validLists[i].iterator();
			
			System.out.print("input " + i + ": " + "[");
			while(temp.hasNext()){
				System.out.print((String)temp.next());
				if(temp.hasNext())
					System.out.print(",");
			}
			System.out.print("]: ");
			try {
				alphabet.createLabelInterface(validLists[i]);
				System.out.println("PASS");
			} catch (AlphabetInterfaceException exc) {
				System.out.println("FAIL");
				exc.printStackTrace();
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			System.out.println();
		}
		
		System.out.println("Invalid List input");
		System.out.println();
		
		for(int i = 0; i < invalidLists.length; i++){
			
	        //Print the list elements separated by commas
			Iterator temp = invalidLists[i].iterator();
			
			System.out.print("input " + i + ": " + "[");
			while(temp.hasNext()){
				System.out.print((String)temp.next());
				if(temp.hasNext())
					System.out.print(",");
			}
		
			System.out.print("]: ");
			try {
				alphabet.createLabelInterface(invalidLists[i]);
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			} catch (AlphabetInterfaceException exc) {
				System.out.println("PASS");
				exc.printStackTrace();
			}
			System.out.println();
		}
		
		
		//The test String and this test list set up in static blocks. 
		System.out.print("Testing label flyweighting - like input: ");
		try {
			
			// Reuse is also expected through the alphabet: the String and List forms must return
			// one instance, just as they do through the factory.
			if(alphabet.createLabelInterface(TEST) == alphabet.createLabelInterface(testList)){
				System.out.println("PASS");
			}
			else{
				System.out.println("FAIL - references not equal");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
		} catch (AlphabetInterfaceException exc) {
			System.out.println("FAIL");
			exc.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		System.out.print("Testing label flyweighting - unlike input: ");
		try {
			
			if(alphabet.createLabelInterface(TEST) == alphabet.createLabelInterface(TEST2)){
				System.out.println("FAIL - references equal");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			else{
				System.out.println("PASS");
			}
		} catch (AlphabetInterfaceException exc) {
			System.out.println("FAIL");
			exc.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		System.out.print("Testing capacity of repository: ");
		try {
			// When run from main, labels [1] to [100] were already requested through the factory,
			// so this loop asks for the same texts again. Passing still only requires that no call
			// throws.
			for(int i = 1; i <= TEST_REPOSITORY_CAPACITY; i++){
				label = alphabet.createLabelInterface("["+ i +"]");
			}		
			System.out.println("PASS");
		} catch (AlphabetInterfaceException exc) {
			System.out.println("FAIL");
			exc.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
	}
	
	
	
	/**
	 * Sends the factory version's three cases to an alphabet created by the factory. Null must
	 * give AlphabetInterfaceException, no arguments must succeed, and an Object argument must be
	 * refused.
	 */
	public static void testFlaversAlphabetCreateAlphabetInterface(){

		AlphabetInterface ai = null;
		
		try{
			ai = factory.createAlphabetInterface();
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet.");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println("Testing FlaversAlphabet.createAlphabetInterface():");
		
		try{
			System.out.print("null input: ");
			ai.createAlphabetInterface(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(NullPointerException e) {
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(AlphabetInterfaceException exc){
			System.out.println("PASS");
			exc.printStackTrace();
		}
		System.out.println();
		
		try{
			System.out.print("no input parameters: ");
			ai.createAlphabetInterface();
			System.out.println("PASS");
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println();
		
		try{
			System.out.print("input parameters: ");
			ai.createAlphabetInterface(new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(AlphabetInterfaceException e){
			System.out.println("PASS");
			e.printStackTrace();
		}
		System.out.println();
	}

	/**
	 * Runs the String fixtures through an alphabet's isValidLabel. The raw AlphabetInterface type
	 * lets the null and String arguments compile. As with the factory version, no failure here
	 * ends the run.
	 */
	public static void testFlaversAlphabetIsValidLabel(){

		AlphabetInterface ai = null;
		
		try{
			ai = factory.createAlphabetInterface();
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet.");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println("Testing FlaversAlphabet.isValidLabel():");

		System.out.print("null input: ");
		try{
			ai.isValidLabel(null);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.println("valid input: ");
		for(int i = 0; i < validStrings.length; i++){
			System.out.print("input " + validStrings[i] + ": ");
			
			if(ai.isValidLabel(validStrings[i]))
				System.out.println("PASS");
			else
				System.out.println("FAIL");
		}
		
		System.out.println();
		System.out.println("invalid input: ");
		for(int i = 0; i < invalidStrings.length; i++){
			System.out.print("input " + invalidStrings[i] + ": ");
			
			if(ai.isValidLabel(invalidStrings[i]))
				System.out.println("FAIL");
			else
				System.out.println("PASS");
		}
		
		System.out.println();
	}

	/**
	 * Makes the factory version's wrapper checks, but calls unmodifiableAlphabet on ai2, a
	 * separate empty alphabet, with ai as the argument. The result is expected to reflect ai's
	 * three labels, so the receiver's own contents play no part.
	 */
	public static void testFlaversAlphabetUnmodifiableAlphabet(){
		AlphabetInterface ai = null, ai2 = null, uai = null;
		FlaversLabel label0 = null, label1 = null, label2 = null;
		Collection c = null;
		
		System.out.println("Testing StringAlphabetFactory.unmodifiableAlphabet():");
		
		try{
			ai = factory.createAlphabetInterface();
			
			label0 = factory.createLabelInterface("[0]");
			ai.add(label0);
			
			label1 = factory.createLabelInterface("[1]");
			ai.add(label1);
			
			label2 = factory.createLabelInterface("[2]");
			ai.add(label2);
			
			c = new HashSet<FlaversLabel>();
			c.add(label0);
			
			ai2 = factory.createAlphabetInterface();
			
		}catch(AlphabetInterfaceException e){
			System.out.println("FAIL - problem creating Alphabet or Labels.");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("Null input: ");
		try{
			uai = ai2.unmodifiableAlphabet(null);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("AlphabetInterface<FlaversLabel> input: ");
		uai = ai2.unmodifiableAlphabet(ai);
		
		if(uai instanceof FlaversAlphabet)
			System.out.println("PASS");
		else
			System.out.println("FAIL - " + uai.getClass().getName() +"returned.  Expected a FlaversAlphabet.");
		
		System.out.println();
		System.out.println("Testing methods of returned Alphabet:");
		
		System.out.print("add: ");
		try{
			uai.add(label0);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}catch(UnsupportedOperationException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.print("addAll: ");
		try{
			uai.addAll(c);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}catch(UnsupportedOperationException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.print("remove: ");
		try{
			uai.remove(label0);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}catch(UnsupportedOperationException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.print("removeAll: ");
		try{
			uai.removeAll(c);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}catch(UnsupportedOperationException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.print("retainAll: ");
		try{
			uai.retainAll(c);
			System.out.println("FAIL - UnsupportedOperationException not thrown.");
		}catch(UnsupportedOperationException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		System.out.print("sortedIterator: ");
		Iterator it = uai.sortedIterator();
		String result = "PASS";
		if(!((FlaversLabel) it.next()).equals(label0))
			result = "FAIL";
		if(!((FlaversLabel) it.next()).equals(label1))
			result = "FAIL";
		if(!((FlaversLabel) it.next()).equals(label2))
			result = "FAIL";
		if(it.hasNext())
			result = "FAIL";
		
		//Make sure remove() throws UnsupportedOperationException.
		it = uai.sortedIterator();
		try{
			it.remove();
			result = "FAIL";
		}catch(UnsupportedOperationException e) {
			;
		}
		System.out.println(result);
		
		System.out.println();
		
	}
	
	/**
	 * Builds up equality step by step on one alphabet. An empty alphabet must differ from null,
	 * from a plain Object and from ai2 holding [x], [y] and [z], and must then equal ai2 once the
	 * same three texts are added to it. Any exception, even from equals(null), is a failure that
	 * ends the run.
	 */
	public static void testFlaversAlphabetEquals(){
		
		System.out.println("Testing FlaversAlphabet.equals()");
		System.out.println();
		
		AlphabetInterface ai = null, ai2 = null;
		
		try{
			ai = factory.createAlphabetInterface();
		}catch(AlphabetInterfaceException e){
			System.out.println("Problem creating alphabet");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("null input: ");
		try{
			// equals(null) must return false rather than throw, unlike add and contains, which
			// must throw NullPointerException for null.
			if(ai.equals(null)){
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			else
				System.out.println("PASS");
		}catch(Exception e){
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.print("non-FlaversAlphabet input: ");
		try{
			if(ai.equals(new Object())){
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			else
				System.out.println("PASS");
		}catch(Exception e){
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.print("FlaversAlphabet with some different labels: ");
		
		try{
			ai2 = factory.createAlphabetInterface();
			
			ai2.add(factory.createLabelInterface(X));
			ai2.add(factory.createLabelInterface(Y));
			ai2.add(factory.createLabelInterface(Z));
			
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		try{
			if(ai.equals(ai2)){
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			else
				System.out.println("PASS");
		}catch(Exception e){
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.print("FlaversAlphabet with the same labels: ");
		
		try{
			// These are new calls to createLabelInterface rather than ai2's own label objects, so
			// the final comparison relies on label equality whether or not the factory hands back
			// the same instances.
			ai.add(factory.createLabelInterface(X));
			ai.add(factory.createLabelInterface(Y));
			ai.add(factory.createLabelInterface(Z));
			
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		try{
			if(!ai.equals(ai2)){
				System.out.println("FAIL");
				System.out.println("Exiting since the failure of this test invalidates other tests.");
				System.exit(1);
			}
			else
				System.out.println("PASS");
		}catch(Exception e){
			System.out.println("FAIL");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
	}
	
	/**
	 * Checks add against null, a new label, a repeated label and a plain Object. A repeated add
	 * must return false while the label stays present. ai is a raw AlphabetInterface, so add(new
	 * Object()) compiles and the refusal, a ClassCastException, has to happen at run time.
	 */
	public static void testFlaversAlphabetAdd(){
		
		System.out.println("Testing FlaversAlphabet.add()");
		System.out.println();
		
		AlphabetInterface ai = null;
		FlaversLabel label1 = null;
		int i = 0;
		
		try{
			ai = factory.createAlphabetInterface();
			
			label1 = factory.createLabelInterface(X);
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or label");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("null input: ");
		try{
			ai.add(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("FlaversLabel not contained in the alphabet already: ");
		
		// The && short-circuits, so contains is only consulted when add reports that the alphabet
		// changed.
		if(ai.add(label1) && ai.contains(label1)){
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.print("FlaversLabel already contained in the alphabet: ");
		
		if(!ai.add(label1) && ai.contains(label1)){
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.print("Non-FlaversLabel input: ");		
		try{
			ai.add(new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(ClassCastException e) {
			e.printStackTrace();
			System.out.println("PASS");
		}
		
		System.out.println();
	}
	
	/**
	 * Checks addAll with null, a collection holding null, collections of new, mixed and
	 * already-present labels, and a collection holding a plain Object. None of the failures here
	 * end the run. c starts as {[x], [y]}, and label1 is left holding [z] for the mixed case.
	 */
	public static void testFlaversAlphabetAddAll(){
		AlphabetInterface ai = null;
		Collection c = null, c2 = null, c3 = null;
		FlaversLabel label1 = null;
		int i = 0;
		
		System.out.println("Testing FlaversAlphabet.addAll()");
		System.out.println();
		
		try{
			ai = factory.createAlphabetInterface();
			c = new HashSet<FlaversLabel>();
			
			label1 = factory.createLabelInterface(X);
			c.add(label1);
			
			label1 = factory.createLabelInterface(Y);
			c.add(label1);
			
			label1 = factory.createLabelInterface(Z);
			
			c2 = new HashSet<FlaversLabel>();
			// c2 and c3 are HashSets held in raw Collection variables, so a null and a plain
			// Object can be put into them despite the FlaversLabel type argument.
			c2.add(null);
			
			c3 = new HashSet<FlaversLabel>();
			c3.add(new Object());
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("null input: ");
		try{
			ai.addAll(null);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("Collection containing null element: ");
		
		try{
			ai.addAll(c2);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.println("Collection containing only FlaversLabels not contained in the Alphabet");
		System.out.print("already: ");
				
		// ai is empty at this point, so adding {[x], [y]} must report a change, and containsAll on
		// the same collection must then hold.
		if(ai.addAll(c) && ai.containsAll(c)){
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
		}
		
		System.out.println();
		
		System.out.println("Collection containing some FlaversLabels not contained in the Alphabet");
		System.out.print("already, and some FlaversLabels that are so contained: ");
		
		// label1 now holds [z], so c becomes {[x], [y], [z]}. Two labels are already present and
		// one is new, and addAll must still return true.
		c.add(label1);
		
		if(ai.addAll(c) && ai.containsAll(c)){
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
		}
		
		System.out.println();
		
		System.out.println("Collection containing no FlaversLabels not contained in the Alphabet");
		System.out.print("already: ");
		
		// A third addAll with the same three labels changes nothing and must return false.
		if(!ai.addAll(c) && ai.containsAll(c)){
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
		}
		
		System.out.println();
		
		System.out.print("Collection containing non-FlaversLabel input: ");		
		try{
			ai.addAll(c3);
			System.out.println("FAIL");
		}catch(ClassCastException e) {
			e.printStackTrace();
			System.out.println("PASS");
		}
		
		System.out.println();
	}
	
	/**
	 * Adds three labels, clears the alphabet and checks isEmpty; size is not consulted here.
	 */
	public static void testFlaversAlphabetClear(){
		AlphabetInterface ai = null;
		
		System.out.print("Testing FlaversAlphabet.clear(): ");
		
		try{
			ai = factory.createAlphabetInterface();
			
			ai.add(factory.createLabelInterface(X));
			ai.add(factory.createLabelInterface(Y));
			ai.add(factory.createLabelInterface(Z));
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		ai.clear();
		
		if(ai.isEmpty())
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
	}
	
	/**
	 * Checks contains with null, a plain Object, an absent label and a present label, using the
	 * TEST label. Null must throw NullPointerException rather than return false, and that case
	 * ends the run if nothing is thrown.
	 */
	public static void testFlaversAlphabetContains(){
		
		System.out.println("Testing FlaversAlphabet.contains()");
		System.out.println();
		
		AlphabetInterface ai = null;
		FlaversLabel label = null;
		
		try{
			ai = factory.createAlphabetInterface();
			
			label = factory.createLabelInterface(TEST);
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or label");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("null input: ");
		try{
			ai.contains(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("non-FlaversLabel input: ");
		
		// The label is added only for the Object probe and removed right after it. The probe
		// therefore runs against a non-empty alphabet, and the next case finds the label absent.
		ai.add(label);
		
		try{
			ai.contains(new Object());
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(ClassCastException e){
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		ai.remove(label);
		
		System.out.println();
		
		System.out.print("FlaversLabel not contained in the alphabet: ");
		
		if(!ai.contains(label)) {
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.print("FlaversLabel already contained in the alphabet: ");
		
		ai.add(label);
		
		if(ai.contains(label)){
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
	}
	
	/**
	 * Checks containsAll with null, a collection holding null, a plain Object, and collections of
	 * absent, mixed and present labels. c2 starts as {[x], [y]}, and label ends up holding [z].
	 * The label cases trace as follows: the empty alphabet gives false; after addAll(c2) and
	 * adding [z] to c2, the alphabet lacks [z] and gives false; once [z] is added, it gives true.
	 */
	public static void testFlaversAlphabetContainsAll(){
		
		System.out.println("Testing FlaversAlphabet.containsAll()");
		System.out.println();
		
		AlphabetInterface ai = null;
		Collection c = null, c2 = null;
		FlaversLabel label = null;
		int i = 0;
		
		try{
			ai = factory.createAlphabetInterface();
			
			c = new HashSet<FlaversLabel>();
			c.add(null);
			
			c2 = new HashSet<FlaversLabel>();
			
			label = factory.createLabelInterface(X);
			c2.add(label);
			
			label = factory.createLabelInterface(Y);
			c2.add(label);
			
			label = factory.createLabelInterface(Z);
			
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("null input: ");
		try{
			ai.containsAll(null);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("Collection containing null input: ");
		
		try{
			ai.containsAll(c);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("non-FlaversLabel input: ");
		
		// A raw HashSet, so a plain Object can be stored in it and passed along without a compile
		// error.
		HashSet c3 = new HashSet();
		c3.add(new Object());
		
		// [z] is present only during the Object probe and is removed afterwards, so the
		// empty-alphabet case that follows is unaffected.
		ai.add(label);
		
		try{
			ai.containsAll(c3);
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}catch(ClassCastException e){
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		ai.remove(label);
		
		System.out.println();
		
		System.out.print("Collection containing only FlaversLabels not contained in the Alphabet: ");
		
		if(!ai.containsAll(c2)) {
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.println("Collection containing some FlaversLabels not contained in the Alphabet");
		System.out.print("and some FlaversLabels that are so contained: ");
		
		ai.addAll(c2);
		
		// c2 now holds [x], [y] and [z], while the alphabet holds only [x] and [y], so the result
		// must be false.
		c2.add(label);
		
		if(!ai.containsAll(c2)){
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.print("Collection containing no FlaversLabels not contained in the Alphabet: ");
		
		ai.add(label);
		
		if(ai.containsAll(c2)){
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
	}
	
	/**
	 * Requires the visualization extension of a new, empty alphabet to be exactly ".txt". equals
	 * is called on the result directly, so a null extension would end the run with
	 * NullPointerException.
	 */
	public static void testFlaversAlphabetGetVisExtension(){
		
		AlphabetInterface ai = null;
		
		System.out.print("Testing FlaversAlphabet.getVisExtension: ");
		
		try{
			ai = factory.createAlphabetInterface();
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		if(ai.getVisExtension().equals(".txt"))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
	}
	
	/**
	 * Requires the alphabet's hashCode to equal the sum of its labels' hash codes, the same rule
	 * java.util.Set uses. int addition wraps on overflow on both sides, so the comparison holds
	 * for any values. If labels hash as their text, as the label hashCode check expects, [x], [y]
	 * and [z] give 91264, 91295 and 91326, for a total of 273885.
	 */
	public static void testFlaversAlphabetHashCode(){
		AlphabetInterface ai = null;
		FlaversLabel label = null;
		int i = 0;
		
		System.out.print("Testing FlaversAlphabet.hashCode(): ");
		
		try{
			ai = factory.createAlphabetInterface();
			
			label = factory.createLabelInterface(X);
			ai.add(label);
			i += label.hashCode();
			
			label = factory.createLabelInterface(Y);
			ai.add(label);
			i += label.hashCode();
			
			label = factory.createLabelInterface(Z);
			ai.add(label);
			i += label.hashCode();
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		if(i == ai.hashCode())
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
	}
	
	/**
	 * Checks isEmpty on a new alphabet, after one add and after clear; each failure ends the run.
	 */
	public static void testFlaversAlphabetIsEmpty(){
		
		System.out.println("Testing FlaversAlphabet.isEmpty()");
		System.out.println();
		
		AlphabetInterface ai = null;
		FlaversLabel label = null;
		int i = 0;

		try{
			ai = factory.createAlphabetInterface();
			label = factory.createLabelInterface(X);
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("Newly created alphabet: ");
		if(ai.isEmpty()){
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
		
		System.out.print("Non-empty alphabet: ");
		
		ai.add(label);
		
		if(ai.isEmpty()){
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		else{
			System.out.println("PASS");
		}
		
		System.out.println();
		
		System.out.print("Alphabet which has been cleared: ");
		
		ai.clear();
		
		if(ai.isEmpty()){
			System.out.println("PASS");
		}
		else{
			System.out.println("FAIL");
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.println();
	}

	/**
	 * Adds [y], [z] and [x] and walks the plain iterator, requiring each label to appear exactly
	 * once; the order is not checked. A counter already at 1 marks a repeat, and a counter still
	 * at 0 after the loop marks an absent label.
	 */
	public static void testFlaversAlphabetIterator(){
		AlphabetInterface ai = null;
		FlaversLabel alphaElement = null, betaElement = null, gammaElement = null;
		int alphaCounter = 0, betaCounter = 0, gammaCounter = 0;
		
		System.out.print("Testing FlaversAlphabet.iterator(): ");
		
		try{
			ai = factory.createAlphabetInterface();
			
			alphaElement = factory.createLabelInterface(Y);
			ai.add(alphaElement);
			
			betaElement = factory.createLabelInterface(Z);
			ai.add(betaElement);
			
			gammaElement = factory.createLabelInterface(X);
			ai.add(gammaElement);
			
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		String result = "PASS";
		// ai is raw, so this assignment to a typed iterator is unchecked. The cast to FlaversLabel
		// happens on it.next() and would fail at run time for any other element type.
		Iterator<FlaversLabel> it = ai.iterator();
		while(it.hasNext()){
			
			FlaversLabel temp = it.next();
			
			if(temp.equals(alphaElement)){
				if(alphaCounter == 0){
					alphaCounter = 1;
				}
				else{
					result = "FAIL";
				}
			}
			if(temp.equals(betaElement)){
				if(betaCounter == 0){
					betaCounter = 1;
				}
				else{
					result = "FAIL";
				}
			}
			if(temp.equals(gammaElement)){
				if(gammaCounter == 0){
					gammaCounter = 1;
				}
				else{
					result = "FAIL";
				}
			}
		}
		if( (alphaCounter == 0) || (betaCounter == 0) || (gammaCounter == 0) )
			result = "FAIL";
		
		System.out.println(result);
		
		System.out.println();
	}
		
	/**
	 * Adds [y], [z] and [x] in that order and requires the sorted iterator to yield [x], [y], [z],
	 * the order the compareTo checks expect, so insertion order cannot produce a pass. The three
	 * next() calls assume at least three labels, and no hasNext check follows.
	 */
	public static void testFlaversAlphabetSortedIterator(){
		AlphabetInterface ai = null;
		FlaversLabel alphaElement = null, betaElement = null, gammaElement = null;
		
		System.out.print("Testing FlaversAlphabet.sortedIterator(): ");
		
		try{
			ai = factory.createAlphabetInterface();
			
			alphaElement = factory.createLabelInterface(Y);
			ai.add(alphaElement);
			
			betaElement = factory.createLabelInterface(Z);
			ai.add(betaElement);
			
			gammaElement = factory.createLabelInterface(X);
			ai.add(gammaElement);
			
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		Iterator it = ai.sortedIterator();
		
		String result = "PASS";
		
		if(!((FlaversLabel) it.next()).equals(gammaElement))
			result = "FAIL";
		if(!((FlaversLabel) it.next()).equals(alphaElement))
			result = "FAIL";
		if(!((FlaversLabel) it.next()).equals(betaElement))
			result = "FAIL";
		
		System.out.println(result);
		
		System.out.println();
	}
	
	/**
	 * Checks remove with null, a plain Object, an absent label and a present one, and none of the
	 * failures end the run. The clear between the Object probe and the absent case leaves the
	 * alphabet empty.
	 */
	public static void testFlaversAlphabetRemove(){
		
		System.out.println("Testing FlaversAlphabet.remove()");
		System.out.println();
		
		AlphabetInterface ai = null;
		FlaversLabel label = null;
		int i = 0;
		
		try{
			ai = factory.createAlphabetInterface();
			
			label = factory.createLabelInterface(X);
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or label");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("null input: ");
		try{
			ai.remove(null);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("non-FlaversLabel input: ");
		
		ai.add(label);
		
		try{
			ai.remove(new Object());
			System.out.println("FAIL");
		}catch(ClassCastException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		ai.clear();
		
		System.out.println();
		
		System.out.print("FlaversLabel not contained in the alphabet: ");
		
		// The alphabet was just cleared, so removing [x] must return false.
		if(!ai.remove(label))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.print("FlaversLabel already contained in the alphabet: ");
		
		ai.add(label);
		
		if(ai.remove(label) && !ai.contains(label))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
	}
	
	/**
	 * Checks removeAll with null, a null element, a plain Object, three label collections and then
	 * the alphabet itself. The label cases trace as follows. With {[x], [y], [z]} present, an
	 * empty c removes nothing and returns false. c = {[x], [y]} removes two and leaves [z]. Adding
	 * [x] and [z] makes c hold all three, so only [z] is removed and the result is true. Finally
	 * the three labels are added back, and removeAll(ai) must empty the alphabet.
	 */
	public static void testFlaversAlphabetRemoveAll(){

		System.out.println("Testing FlaversAlphabet.removeAll()");
		System.out.println();
		
		AlphabetInterface ai = null;
		Collection c = null, c2 = null;
		HashSet c3 = null;
		FlaversLabel label1 = null, label2 = null, label3 = null;
		int i = 0;
		
		try{
			ai = factory.createAlphabetInterface();
			
			c2 = new HashSet<FlaversLabel>();
			c2.add(null);
			
			c = new HashSet<FlaversLabel>();
			
			c3 = new HashSet();
			c3.add(new Object());
			
			label1 = factory.createLabelInterface(X);
			label2 = factory.createLabelInterface(Y);
			label3 = factory.createLabelInterface(Z);
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("null input: ");
		try{
			ai.removeAll(null);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("Collection containing null element: ");
		
		try{
			ai.removeAll(c2);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("Collection not containing FlaversLabels: ");

		// [x] is present only while the plain Object probe runs and is removed right after, so the
		// next case starts from an empty alphabet.
		ai.add(label1);

		try{
			ai.removeAll(c3);
			System.out.println("FAIL");
		}catch(ClassCastException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		ai.remove(label1);
		
		System.out.println();
		
		System.out.print("Collection containing no labels in this alphabet: ");
		
		ai.add(label1);
		ai.add(label2);
		ai.add(label3);
		
		if(!ai.removeAll(c) && ai.contains(label1) && ai.contains(label2) && ai.contains(label3))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.print("Collection containing only labels in this alphabet: ");
		
		c.add(label1);
		c.add(label2);
		
		if(ai.removeAll(c) && !ai.contains(label1) && !ai.contains(label2) && ai.contains(label3))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.println("Collection containing some labels in this alphabet");
		System.out.print("and some not in this alphabet: ");
		
		c.add(label1);
		c.add(label3);
		
		if(ai.removeAll(c) && !ai.contains(label1) && !ai.contains(label2) && !ai.contains(label3))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.println("Collection is this alphabet: ");
		
		ai.add(label1);
		ai.add(label2);
		ai.add(label3);
		
		// The alphabet is passed as its own argument; the result must be true and leave nothing
		// behind.
		if(ai.removeAll(ai) && ai.isEmpty())
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
	}
	
	/**
	 * Checks retainAll with null, a null element, a plain Object and three label collections; the
	 * three probes run against an empty alphabet. The label cases trace as follows. {[x], [y]}
	 * kept against {[z]} loses both labels and returns true. Refilled to {[x], [y]} and kept
	 * against {[x], [y]}, it changes nothing and returns false. Kept against {[x], [z]}, it loses
	 * [y], keeps [x] and returns true. [z] is never added, so the checks that it is absent always
	 * hold.
	 */
	public static void testFlaversAlphabetRetainAll(){

		System.out.println("Testing FlaversAlphabet.retainAll()");
		System.out.println();
		
		AlphabetInterface ai = null;
		Collection c = null, c2 = null;
		HashSet c3 = null;
		FlaversLabel label1 = null, label2 = null, label3 = null;
		int i = 0;
		
		try{
			ai = factory.createAlphabetInterface();
			
			c = new HashSet<FlaversLabel>();
			
			c2 = new HashSet<FlaversLabel>();
			c2.add(null);
			
			c3 = new HashSet();
			c3.add(new Object());
			
			label1 = factory.createLabelInterface(X);
			label2 = factory.createLabelInterface(Y);
			label3 = factory.createLabelInterface(Z);
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("null input: ");
		try{
			ai.retainAll(null);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("Collection containing null element: ");
		
		try{
			ai.retainAll(c2);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("Collection not containing FlaversLabels: ");
				
		try{
			ai.retainAll(c3);
			System.out.println("FAIL");
		}catch(ClassCastException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("Collection containing no labels in this alphabet: ");
		
		ai.add(label1);
		ai.add(label2);
		
		c.add(label3);
		
		if(ai.retainAll(c) && !ai.contains(label1) && !ai.contains(label2) && !ai.contains(label3))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.print("Collection containing only labels in this alphabet: ");
		
		ai.add(label1);
		ai.add(label2);
		
		c.clear();
		
		c.add(label1);
		c.add(label2);
		
		// c now holds exactly the alphabet's two labels, so retainAll changes nothing and must
		// return false.
		if(!ai.retainAll(c) && ai.contains(label1) && ai.contains(label2))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.println("Collection containing some labels in this alphabet");
		System.out.print("and some not in this alphabet: ");
		
		c.clear();
		
		c.add(label1);
		c.add(label3);
		
		if(ai.retainAll(c) && ai.contains(label1) && !ai.contains(label2) && !ai.contains(label3))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
	}
	
	/**
	 * Tracks size through a new alphabet, one add, a second add, one remove and a clear, expecting
	 * 0, 1, 2, 1 and 0. Failures print FAIL without ending the run.
	 */
	public static void testFlaversAlphabetSize(){
		AlphabetInterface ai = null;
		FlaversLabel label1 = null, label2 = null;
		
		System.out.println("Testing FlaversAlphabet.size()");
		System.out.println();

		try{
			ai = factory.createAlphabetInterface();
			
			label1 = factory.createLabelInterface(X);
			label2 = factory.createLabelInterface(Y);
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("Newly created alphabet: ");
		
		if(ai.size() != 0)
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		
		System.out.println();
		
		System.out.print("Label added: ");
		
		ai.add(label1);
		
		if(ai.size() != 1)
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		
		System.out.println();
		
		System.out.print("Second label added: ");
		
		ai.add(label2);
		
		if(ai.size() != 2)
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		
		System.out.println();
		
		System.out.print("Label removed: ");
		
		ai.remove(label1);
		
		if(ai.size() != 1)
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		
		System.out.println();
		
		System.out.print("Cleared: ");
		
		ai.clear();
		
		if(ai.size() != 0)
			System.out.println("FAIL");
		else
			System.out.println("PASS");
		
		System.out.println();
	}
	
	/**
	 * Checks both toArray forms against an empty alphabet and against ai2 holding [x], [y] and
	 * [z]. The index-by-index comparisons expect [x], [y], [z], which is both insertion and sorted
	 * order here, so these cases cannot tell the two apart. The array-taking form must follow the
	 * java.util.Collection contract. A too-small array gives a new array of the exact size; a
	 * large enough one is filled and returned, with the slot after the last label set to null.
	 */
	public static void testFlaversAlphabetToArray(){
		
		System.out.println("Testing FlaversAlphabet.toArray()");
		System.out.println();

		AlphabetInterface ai = null, ai2 = null;
		FlaversLabel label1 = null, label2 = null, label3 = null;
		Object o[] = null;
		AbstractLabel l[] = null, l2[] = null;
		FlaversLabel l3[] = null, l4[] = null;
		
		try{
			ai = factory.createAlphabetInterface();
			ai2 = factory.createAlphabetInterface();
			
			label1 = factory.createLabelInterface(X);
			ai2.add(label1);
			
			label2 = factory.createLabelInterface(Y);
			ai2.add(label2);
			
			label3 = factory.createLabelInterface(Z);
			ai2.add(label3);
			
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("No input parameter, empty alphabet: ");
		
		if(ai.toArray().length == 0)
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.print("No input parameter, non-empty alphabet: ");
		
		o = ai2.toArray();
		
		if(o.length == 3){
			if ( o[0].equals(label1) ) {
				if ( o[1].equals(label2) ) {
					if ( o[2].equals(label3) ) {
						System.out.println("PASS");
					}
					else
						System.out.println("FAIL");
				} else
					System.out.println("FAIL");
			} else
				System.out.println("FAIL");
		}
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.print("null input: ");
		
		try{
			// The cast to Object[] sends the call to the array-taking overload with a null array,
			// which must throw NullPointerException.
			l4 = (FlaversLabel[]) ai.toArray((Object[]) null);
			System.out.println("FAIL");
		}catch(NullPointerException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("non-AbstractLabel[] input with non-empty alphabet: ");
		
		try{
			// A String[] cannot hold labels, so storing the first one must raise
			// ArrayStoreException. ai2 is non-empty, which guarantees that something is actually
			// stored.
			String[] s2 = (String[]) ai2.toArray(new String[1]);
			System.out.println("FAIL");
		}catch(ArrayStoreException e) {
			System.out.println("PASS");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.print("AbstractLabel[] input, smaller than alphabet: ");
		
		try{
			// A two-slot array cannot hold three labels, so a new array of length 3 is expected in
			// its place. If an ArrayStoreException were thrown, l2 would still be null from its
			// declaration, and the length check below would throw.
			l2 = (AbstractLabel[]) ai2.toArray(new AbstractLabel[2]);
		}catch(ArrayStoreException e) {
			System.out.println("FAIL");
			e.printStackTrace();
		}
		
		if(l2.length == 3){
			if ( l2[0].equals(label1) ) {
				if ( l2[1].equals(label2) ) {
					if ( l2[2].equals(label3) ) {
						System.out.println("PASS");
					}
					else
						System.out.println("FAIL");
				} else
					System.out.println("FAIL");
			} else
				System.out.println("FAIL");
		}
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.print("AbstractLabel[] input, larger than alphabet: ");
		
		try{
			l = new AbstractLabel[4];
			// A four-slot array is large enough, so the same array must come back holding the
			// three labels and a null in slot 3. l2 == l checks identity, not contents.
			l2 = (AbstractLabel[]) ai2.toArray(l);
		}catch(ArrayStoreException e) {
			System.out.println("FAIL");
			e.printStackTrace();
		}
		
		if(l2 == l){
			if(l2.length == 4){
				if ( l2[0].equals(label1) ) {
					if ( l2[1].equals(label2) ) {
						if ( l2[2].equals(label3) && (l2[3] == null) ) {
							System.out.println("PASS");
						}
						else
							System.out.println("FAIL");
					} else
						System.out.println("FAIL");
				} else
					System.out.println("FAIL");
			}
			else
				System.out.println("FAIL");
		}
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.print("FlaversLabel[] input, smaller than alphabet: ");
		
		try{
			// Works like the AbstractLabel[] case, with length 3 expected for a too-small array.
			// The cast on the result requires the new array to keep the FlaversLabel component
			// type.
			l4 = (FlaversLabel[]) ai2.toArray(new FlaversLabel[2]);
		}catch(ArrayStoreException e) {
			System.out.println("FAIL");
			e.printStackTrace();
		}
		
		if(l4.length == 3){
			if ( l4[0].equals(label1) ) {
				if ( l4[1].equals(label2) ) {
					if ( l4[2].equals(label3) ) {
						System.out.println("PASS");
					}
					else
						System.out.println("FAIL");
				} else
					System.out.println("FAIL");
			} else
				System.out.println("FAIL");
		}
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.print("FlaversLabel[] input, larger than alphabet: ");
		
		try{
			l3 = new FlaversLabel[4];
			l4 = (FlaversLabel[]) ai2.toArray(l3);
		}catch(ArrayStoreException e) {
			System.out.println("FAIL");
			e.printStackTrace();
		}
		
		if(l4 == l3){
			if(l4.length == 4){
				if ( l4[0].equals(label1) ) {
					if ( l4[1].equals(label2) ) {
						if ( l4[2].equals(label3) && (l4[3] == null) ) {
							System.out.println("PASS");
						}
						else
							System.out.println("FAIL");
					} else
						System.out.println("FAIL");
				} else
					System.out.println("FAIL");
			}
			else
				System.out.println("FAIL");
		}
		else
			System.out.println("FAIL");
		
		System.out.println();
	}
	
	/**
	 * Requires the text form to be "{}" when empty and "{[x], [y], [z]}" with three labels: braces
	 * around the labels, a comma and a space between them, and the labels in the order [x], [y],
	 * [z].
	 */
	public static void testFlaversAlphabetToString(){
		AlphabetInterface ai = null, ai2 = null;
		
		System.out.println("Testing FlaversAlphabet.toString()");
		System.out.println();

		try{
			ai = factory.createAlphabetInterface();
			ai2 = factory.createAlphabetInterface();
			
			ai2.add(factory.createLabelInterface(X));
			ai2.add(factory.createLabelInterface(Y));
			ai2.add(factory.createLabelInterface(Z));
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabets or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		
		System.out.print("empty alphabet: ");
		
		if(ai.toString().equals("{}"))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
		
		System.out.print("non-empty alphabet: ");
		
		if(ai2.toString().equals("{[x], [y], [z]}"))
			System.out.println("PASS");
		else
			System.out.println("FAIL");
		
		System.out.println();
	}
	
	/**
	 * Writes ai, holding [x], [y] and [z], twice: once by file name and once through a
	 * BufferedWriter. Neither output is read back, so these cases only report exceptions and ask
	 * for the files to be checked by hand.
	 */
	public static void testFlaversAlphabetVisualize(){
		
		AlphabetInterface ai = null;
		BufferedWriter out = null;
		
		System.out.println("Testing FlaversAlphabet.visualize()");
		System.out.println();

		try{
			ai = factory.createAlphabetInterface();
			
			ai.add(factory.createLabelInterface(X));
			ai.add(factory.createLabelInterface(Y));
			ai.add(factory.createLabelInterface(Z));
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
		System.out.println("String input:");
		System.out.println("Writing alphabet " + ai.toString() + " to file " + VISUALIZE_STRING_FILENAME + "(.txt)");
		
		try {
			// Given the bare name temp1; the message above shows the name followed by .txt, the
			// extension getVisExtension reports.
			ai.visualize(VISUALIZE_STRING_FILENAME);
			System.out.println("Check file manually.");
		} catch (IOException e) {
			System.out.println("FAIL");
			e.printStackTrace();
		} catch (VisualizableException e) {
			System.out.println("FAIL");
			e.printStackTrace();
		}
		
		System.out.println();
		
		System.out.println("Writer input:");
		System.out.println("Writing alphabet " + ai.toString() + " to file " + VISUALIZE_WRITER_FILENAME);
		
		try {
			// The writer is created here and closed in the finally block below, so visualize is
			// only expected to write to it. Closing also flushes the BufferedWriter; without that,
			// buffered text may never reach the file.
			out = new BufferedWriter(new FileWriter(VISUALIZE_WRITER_FILENAME));
			
			ai.visualize(out);
			System.out.println("Check file manually");
		} catch (IOException e) {
			System.out.println("FAIL");
			e.printStackTrace();
		} catch (VisualizableException e) {
			System.out.println("FAIL");
			e.printStackTrace();
		}finally{
			
			try {
				if(out != null)
					out.close();
			} catch (IOException e1) {
				System.out.println("FAIL");
				e1.printStackTrace();
			}
		}
		
		System.out.println();
	}
	
	/**
	 * Writes ai, holding [x], [y] and [z], to pertemp and reads it back once by file name and once
	 * from a FileInputStream, requiring each result to equal ai. It then reads the file a third
	 * time through Alphabet.readPersistent and requires the result to create a label. An
	 * IOException or PersistentException skips the remaining cases and prints FAIL without ending
	 * the run; the finally block closes the stream and deletes pertemp either way.
	 */
	public static void testFlaversAlphabetPersistent(){
		
		AlphabetInterface ai = null;
		AlphabetInterface inputAlphabet = null;
		FileInputStream fileInput = null;
		
		System.out.println("Testing FlaversAlphabet.writePersistent() and FlaversAlphabet.readPersistent()");
		System.out.println();
		
		try{
			ai = factory.createAlphabetInterface();
			
			ai.add(factory.createLabelInterface(X));
			ai.add(factory.createLabelInterface(Y));
			ai.add(factory.createLabelInterface(Z));
		}catch(AlphabetInterfaceException e){
			System.out.println("Failure creating alphabet or adding labels");
			e.printStackTrace();
			System.out.println("Exiting since the failure of this test invalidates other tests.");
			System.exit(1);
		}
	
		try {
			
			System.out.print("String input to writePersistent:");
			ai.writePersistent(PERSISTENCE_FILENAME);
			System.out.println("PASS");
			
			System.out.println();
			
			System.out.print("String input to readPersistent: ");
			// readPersistent is called on the class rather than on ai, and its result is cast to
			// AlphabetInterface.
			inputAlphabet = (AlphabetInterface) FlaversAlphabet.readPersistent(PERSISTENCE_FILENAME);
			if(ai.equals(inputAlphabet))
				System.out.println("PASS");
			else
				System.out.println("FAIL");
			
			System.out.println();
			
			System.out.print("Stream input to readPersistent: ");
			fileInput = new FileInputStream(PERSISTENCE_FILENAME);
			inputAlphabet = (AlphabetInterface) FlaversAlphabet.readPersistent(fileInput);
			if(ai.equals(inputAlphabet))
				System.out.println("PASS");
			else
				System.out.println("FAIL");
			
			System.out.println();
			
			//There should be an AlphabetFactory associated with the alphabet read back.
			System.out.print("Making sure reference to AlphabetFactory was properly loaded: ");
			// Reads through the base class's static readPersistent, then requires the result to
			// build a label from "[a, b, c]". A ClassCastException from the FlaversLabel cast is
			// not caught here.
			inputAlphabet = (AlphabetInterface) Alphabet.readPersistent(PERSISTENCE_FILENAME);
			try{
				FlaversLabel label = (FlaversLabel) inputAlphabet.createLabelInterface("[a, b, c]");
				System.out.println("PASS");
			}catch(AlphabetInterfaceException e){
				System.out.println("FAIL");
				e.printStackTrace();
			}
			
			System.out.println();
			
		} catch (IOException e) {
			System.out.println("FAIL");
			e.printStackTrace();
		} catch (PersistentException e) {
			System.out.println("FAIL");
			e.printStackTrace();
		} finally{
		
			try {
				if(fileInput != null)
					fileInput.close();
			
				// delete() returns a boolean that is not read. The other reads take a file name,
				// so the stream is the only resource closed here.
				File temp = new File(PERSISTENCE_FILENAME);
				temp.delete();
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
	}

	/**
	 * Runs the factory checks first, then the label checks, then the alphabet checks. The order
	 * matters through System.exit and the shared factory. An exit in an early group stops every
	 * later group, and labels requested earlier, such as [1] to [100], are requested again later
	 * through the same factory.
	 */
	public static void main(String args[]){
		
		System.out.println("**************************************************");
		System.out.println("Testing class FlaversAlphabetFactory");
		System.out.println("**************************************************");
		System.out.println();

		testFlaversAlphabetFactoryCreateLabelInterface();
		testFlaversAlphabetFactoryCreateAlphabetInterface();
		testFlaversAlphabetFactoryIsValidLabel();
		testFlaversAlphabetFactoryUnmodifiableAlphabet();

		System.out.println("**************************************************");
		System.out.println("Testing class FlaversLabel");
		System.out.println("**************************************************");
		System.out.println();
		
		testFlaversLabelCompareTo();
		testFlaversLabelHashCode();
		testFlaversLabelToString();
		testFlaversLabelClone();
		testFlaversLabelEquals();
		
		System.out.println("**************************************************");
		System.out.println("Testing class FlaversAlphabet");
		System.out.println("**************************************************");
		System.out.println();
		
		testFlaversAlphabetClone();
		testFlaversAlphabetCreateLabelInterface();
		testFlaversAlphabetCreateAlphabetInterface();
		testFlaversAlphabetIsValidLabel();
		testFlaversAlphabetUnmodifiableAlphabet();
		testFlaversAlphabetEquals();
		testFlaversAlphabetAdd();
		testFlaversAlphabetAddAll();
		testFlaversAlphabetClear();
		testFlaversAlphabetContains();
		testFlaversAlphabetContainsAll();
		testFlaversAlphabetGetVisExtension();
		testFlaversAlphabetHashCode();
		testFlaversAlphabetIsEmpty();
		testFlaversAlphabetIterator();
		testFlaversAlphabetSortedIterator();
		testFlaversAlphabetRemove();
		testFlaversAlphabetRemoveAll();
		testFlaversAlphabetRetainAll();
		testFlaversAlphabetSize();
		testFlaversAlphabetToArray();
		testFlaversAlphabetToString();
		testFlaversAlphabetVisualize();
		testFlaversAlphabetPersistent();
		
		// Printed whenever no check called System.exit, including runs where some cases printed
		// FAIL without exiting, so it does not mean that every case passed.
		System.out.println("FlaversAlphabetTest ranAll.");
	}
}
