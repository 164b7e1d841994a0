/*
 * Stand-alone console program, not a JUnit test, that runs each listed regular-expression file
 * through parsing, visualization, conversion back to an RE, and printing. A file counts as passed
 * through when that whole chain finishes without an exception. That outcome is compared with the
 * entry at the same index in EXPECTED_RESULTS, and PASS or FAIL is printed per file, with totals
 * at the end.
 */
package laser.regularlanguage.test;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import laser.fsainterface.MutableFSAInterface;
import laser.regularexpression.RE;
import laser.regularexpression.util.REPrinter;
import laser.regularlanguage.StringFSAtoREConverter;
import laser.regularlanguage.StringREtoFSAParser;
import laser.util.VisualizableException;

public class StringRLConverterTests {

  public static final String RE_DIRECTORY = "res";
  
  public static final String FS = System.getProperty("file.separator");

  /**
   * Each name is resolved as res, the platform file separator, then the name, relative to the
   * working directory.
   */
  public static final String[] RE_FILES = {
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
   * Parallel to RE_FILES index by index, so both arrays must keep the same length and order. For
   * example, index 4 (emptyNotInAlt.re) is expected to throw, so an exception there prints PASS.
   */
  public static final boolean[] EXPECTED_RESULTS = {
      true,
      true,
      true,
      true,
      false,
      false,
      false,
      true,
      true,
      true,
      true,
      true,
      false,
      false,
      true,
      true,
      true,
      false,
      true,
      true,
      true,
      false,
      true,
      false,
      true,
      false,
      true,
  };
  
  public static void main(String[] args)
  throws IOException, VisualizableException {
    int countPassed = 0;
    StringREtoFSAParser parser = new StringREtoFSAParser();
    StringFSAtoREConverter converter = new StringFSAtoREConverter();
    for (int index = 0; index < RE_FILES.length; ++index) {
      File file = new File(RE_DIRECTORY + FS + RE_FILES[index]);
      BufferedReader reader = new BufferedReader(new FileReader(file));
      // The output files are opened before parsing, so name.re.fsa and name.re.out are created
      // even when parsing throws. A missing input file makes FileReader throw before the try,
      // which ends the whole run.
      BufferedWriter writer = new BufferedWriter(new FileWriter(file + ".fsa"));
      BufferedWriter writer1 = new BufferedWriter(new FileWriter(file + ".out"));
      boolean passed = false;
      Exception ex = null;
      System.out.print((index + 1) + ". " + file + ": ");
      try {
        MutableFSAInterface mfsai = parser.parse(reader);
        mfsai.visualize(writer);
        RE re = converter.convert(mfsai.getRunnableFSA());
        new REPrinter(writer1).print(re);
        passed = true;
      } catch (Exception e) {
        ex = e;
      } finally {
        reader.close();
        writer.close();
        writer1.close();
      }
      if (passed == EXPECTED_RESULTS[index]) {
        System.out.println("PASS");
        ++ countPassed;
      } else {
        System.out.println("FAIL");
      }
      if (ex != null) {
        // The stack trace is printed whenever an exception occurred, even when that failure was
        // the expected outcome.
        ex.printStackTrace();
      }
      System.out.println("");
    }
    System.out.println("PASSED: " + countPassed);
    // Every file not counted as PASS counts as failed, so the two totals always add up to
    // RE_FILES.length.
    System.out.println("FAILED: " + (RE_FILES.length - countPassed));
  }
  
}
