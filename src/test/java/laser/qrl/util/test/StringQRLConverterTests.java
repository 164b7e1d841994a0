/*
 * Runs a round trip over sample expression files. Each file is parsed into a quantified automaton,
 * written out in visual form, converted back to an expression and printed. A file passes when
 * whether it threw matches its expected flag, and the pass and fail totals are printed at the end.
 */
package laser.qrl.util.test;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import laser.alphabet.StringLabel;
import laser.fsainterface.MutableFSAInterface;
import laser.qrl.qre.QRE;
import laser.qrl.qre.QREPrinter;
import laser.qrl.util.StringQFSAtoQREConverter;
import laser.qrl.util.StringQREtoQFSAParser;
import laser.util.VisualizableException;

public class StringQRLConverterTests
{
  public static final String QRE_DIRECTORY = "qres";
  public static final String FS = System.getProperty("file.separator");
  /**
   * Each name is read from the qres directory under the working directory. Names line up by index
   * with EXPECTED_RESULTS, so the two arrays must keep the same length and order.
   */
  public static final String[] QRE_FILES =
    { "alternation.qre", 
    "classSet.qre", 
    "concatenation.qre", 
    "dot.qre", 
    "emptyNotInAlt.qre",
    "emptyNotInConcat.qre", 
    "emptyNotInKleeneStar.qre", 
    "empty.qre", 
    "emptyString.qre",

    "epsilonInAlt.qre", 
    "epsilonInConcat.qre", 
    "epsilonInKleeneStar.qre", 
    "epsilonNotInAlphabet.qre", 
    "epsilonNotInClassSet.qre", 

    "exponent2.qre",
    "exponent3.qre", 
    "exponent4.qre", 
    "exponentError.qre", 
    "exponent.qre", 
    "kleenestar.qre", 
    "label.qre", 
    "lexerError.qre", 
    "notClassSet2.qre",
    "notClassSet.qre", 
    "option.qre", 
    "parserError.qre", 
    "plus.qre"
  };
  
  /**
   * true means the file should finish the whole round trip without throwing. For example, index 4,
   * emptyNotInAlt.qre, expects false, so it passes only when an exception is caught.
   */
  public static final boolean[] EXPECTED_RESULTS =
  { true,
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
    true    
  };
  
  public static void main(String[] args)
    throws IOException, VisualizableException
  {
    int numPassed = 0;
    StringQREtoQFSAParser qREParser = new StringQREtoQFSAParser();
    StringQFSAtoQREConverter qFSAToQREConverter = new StringQFSAtoQREConverter();
    for (int i = 0; i < QRE_FILES.length; i++)
    {
      File f = new File(QRE_DIRECTORY + FS + QRE_FILES[i]);
      // Opening the writers creates or truncates the files named by appending .qfsa and .out to
      // the input path, before parsing starts. A missing input file throws out of main here and
      // stops the run.
      BufferedReader br = new BufferedReader(new FileReader(f));
      BufferedWriter bwQFSA = new BufferedWriter(new FileWriter(f + ".qfsa"));
      BufferedWriter bwREOut = new BufferedWriter(new FileWriter(f + ".out"));
      boolean didNotThrow = false;
      Exception ex = null;
      System.out.print((i + 1) + ". " + f + ": ");
      try
      {
        MutableFSAInterface<StringLabel> mfsa = qREParser.parse(br);
        mfsa.visualize(bwQFSA);
        QRE<StringLabel> re = qFSAToQREConverter.convert(mfsa.getRunnableFSA());
        QREPrinter<StringLabel> pp = new QREPrinter<StringLabel>(bwREOut);
        pp.print(re);
        didNotThrow = true;
      }
      catch (Exception e)
      {
        ex = e;
        didNotThrow = false;
      }
      finally
      {
        br.close();
        bwQFSA.close();
        bwREOut.close();
      }
      // An exception from parsing, visualizing, converting or printing counts as a throw. Its
      // stack trace is printed after the verdict in either case.
      if (didNotThrow == EXPECTED_RESULTS[i])
      {
        System.out.println("PASS");
        numPassed++;
      }
      else
      {
        System.out.println("FAIL");
      }
      if (ex != null)
      {
        ex.printStackTrace();
      }
      System.out.println("");
    }
    System.out.println("PASSED: " + numPassed);
    System.out.println("FAILED: " + (QRE_FILES.length - numPassed));
  }
}
