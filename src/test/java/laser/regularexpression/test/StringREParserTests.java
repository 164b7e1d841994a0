package laser.regularexpression.test;

import antlr.ANTLRException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import laser.alphabet.StringLabel;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.StringREFactory;
import laser.regularexpression.reparser.RELexer;
import laser.regularexpression.reparser.REParser;
import laser.regularexpression.util.REPrinter;

/**
 * Code to test the ability of the <tt>REParser</tt> to
 * parse from line to line.  For each <i>file</i> in the
 * directory <tt>RE_DIRECTORY</tt>, an input stream is
 * attached to a (hopefully) RE that is supposed to be
 * parsed; any exceptions are caught and handled.  Each
 * file is examined in turn.  Output is directed to the
 * console output.  The <tt>boolean</tt> array
 * <code>EXPECTED_RESULTS</code> must be updated regularly
 * to reflect parsing success/failure.
 */
public class StringREParserTests {
	/**
	 * Resolved against the working directory, so the program must be run from the directory that
	 * contains res.
	 */
	public final static String RE_DIRECTORY = "res";
	public final static String FS = System.getProperty("file.separator");
	
	public final static String[] RE_FILES = {
		"alternation.re",
		"classSet.re",
		"concatenation.re",
		"dot.re",
		"emptyNotInAlt.re",
		"emptyNotInConcat.re",
		"emptyNotInKleeneStar.re",
		"empty.re",
		"emptyString.re",
		"epsilonInAlt.re",
		"epsilonInConcat.re",
		"epsilonInKleeneStar.re",
		"epsilonNotInAlphabet.re",
		"epsilonNotInClassSet.re",
		"exponent2.re",
		"exponent3.re",
		"exponent4.re",
		"exponentError.re",
		"exponent.re",
		"kleenestar.re",
		"label.re",
		"lexerError.re",
		"notClassSet2.re",
		"notClassSet.re",
		"option.re",
		"parserError.re",
		"plus.re"
		};
	/**
	 * Indexed in parallel with RE_FILES. Entries must stay in the same order, and adding a file
	 * without adding its entry here throws ArrayIndexOutOfBoundsException.
	 */
	public final static boolean[] EXPECTED_RESULTS = {
		true,	// "alternation.re"
		true,	// "classSet.re"
		true,	// "concatenation.re"
		true,	// "dot.re"
		false,	// "emptyNotInAlt.re"
		false,	// "emptyNotInConcat.re"
		false,	// "emptyNotInKleeneStar.re"
		true,	// "empty.re"
		true,	// "emptyString.re"
		true,	// "epsilonInAlt.re"
		true,	// "epsilonInConcat.re"
		true,	// "epsilonInKleeneStar.re"
		false,	// "epsilonNotInAlphabet.re"
		false,	// "epsilonNotInClassSet.re"
		true,	// "exponent2.re"
		true,	// "exponent3.re"
		true,	// "exponent4.re"
		false,	// "exponentError.re"
		true,	// "exponent.re"
		true,	// "kleenestar.re"
		true,	// "label.re"
		false,	// "lexerError.re"
		true,	// "notClassSet2.re"
		false,	// "notClassSet.re"
		true,	// "option.re"
		false,	// "parserError.re"
		true	// "plus.re"
   	};
	
	public static
	void main(String[] args) throws IOException {
		int passed = 0;
		int numREs = RE_FILES.length;
		StringREFactory factory = new StringREFactory();
		
		// loop through all of the test files
		for ( int i = 0; i < numREs; ++i ) {
			File file = new File(RE_DIRECTORY + FS + RE_FILES[i]);
			BufferedReader in = new BufferedReader(new FileReader(file));
			// The output file sits beside the input as name.re.out. It is overwritten on each run
			// and created even when parsing fails.
			BufferedWriter out = new BufferedWriter(new FileWriter(file + ".out"));
			boolean result = false;
			Exception exception = null;
			
			System.out.print((i + 1) + ". " + file + ": ");

			try {
				REParser parser = new REParser(new RELexer(in));	// the lexer and parser

				// parse the input and create the RE
				RE<StringLabel> re = parser.toRE(factory);

				// Set only after toRE returns, so any exception during lexing, parsing or building
				// the RE leaves result false.
				result = true;
				
				new REPrinter<StringLabel>(out).print(re);
			}
			catch ( ANTLRException e ) {
				// Kept so the stack trace is printed after the PASS/FAIL line, not in the middle
				// of it.
				exception = e;
			}
			catch ( REException e ) {
				// counted as a parse failure without a stack trace
			}
			finally {
				// Both streams are closed even when an exception escapes the catches. Exceptions
				// other than ANTLRException and REException still leave main after this.
				in.close();
				out.close();
			}
			
			// A file expected to fail passes when it fails to parse, so PASS means the outcome
			// matched expectation, not that the file parsed.
			if ( result == EXPECTED_RESULTS[i] ) {
				System.out.println("PASS");
				++passed;
			}
			else {
				System.out.println("FAIL");
			}
			
			if ( exception != null ) {
				exception.printStackTrace();
			}
			
			System.out.println("");
		}
		
		System.out.println("PASSED: " + passed);
		System.out.println("FAILED: " + (numREs - passed));
	}
}
