/*
 * Standalone driver, run through main, that parses each QRE_FILES entry under the qres directory
 * with QRELexer and QREParser, building through a StringQREFactory, and prints each parsed QRE to
 * a matching .out file with QREPrinter. A file passes when the parse outcome equals the boolean at
 * the same index of EXPECTED_RESULTS, so the two arrays must keep the same length and order. Pass
 * and fail totals go to standard output.
 */
package laser.qrl.qre.test;

import antlr.ANTLRException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import laser.alphabet.StringLabel;
import laser.qrl.qre.QRE;
import laser.qrl.qre.QREPrinter;
import laser.qrl.qre.StringQREFactory;
import laser.qrl.qre.qreparser.QRELexer;
import laser.qrl.qre.qreparser.QREParser;
import laser.regularexpression.REException;

public class StringQREParserTests {

  /**
   * The directory containing REs for the parser tests.
   */
  public static final String QRE_DIRECTORY = "qres";

  /**
   * Joins the directory and file name into a relative path, e.g. qres followed by the separator
   * and then label.qre.
   */
  public static final String FS = System.getProperty("file.separator");

  /**
   * The file names of the input REs for the parser tests.
   */
  public static final String[] QRE_FILES = {
      "alternation.qre",              // 0
      "classSet.qre",                 // 1
      "concatenation.qre",            // 2
      "dot.qre",                      // 3
      "emptyNotInAlt.qre",            // 4
      "emptyNotInConcat.qre",         // 5
      "emptyNotInKleeneStar.qre",     // 6
      "empty.qre",                    // 7
      "emptyString.qre",              // 8
      "epsilonInAlt.qre",             // 9
      "epsilonInConcat.qre",          // 10
      "epsilonInKleeneStar.qre",      // 11
      "epsilonNotInAlphabet.qre",     // 12
      "epsilonNotInClassSet.qre",     // 13
      "exponent2.qre",                // 14
      "exponent3.qre",                // 15
      "exponent4.qre",                // 16
      "exponentError.qre",            // 17
      "exponent.qre",                 // 18
      "kleenestar.qre",               // 19
      "label.qre",                    // 20
      "labelComplement.qre",          // 21
      "lexerError.qre",               // 22
      "notClassSet2.qre",             // 23
      "notClassSet.qre",              // 24
      "option.qre",                   // 25
      "parserError.qre",              // 26
      "plus.qre",                     // 27
  };

  /**
   * The results for the parsing of the corresponding REs in
   * {@value QRE_FILES}.
   */
  public static final boolean[] EXPECTED_RESULTS = {
      true,  // 0
      true,  // 1
      true,  // 2
      true,  // 3
      false, // 4
      false, // 5
      false, // 6
      true,  // 7
      true,  // 8
      true,  // 9
      true,  // 10
      true,  // 11
      false, // 12
      false, // 13
      true,  // 14
      true,  // 15
      true,  // 16
      false, // 17
      true,  // 18
      true,  // 19
      true,  // 20
      true,  // 21
      false, // 22
      true,  // 23
      false, // 24
      true,  // 25
      false, // 26
      true,  // 27
  };

  public static void main(String[] args) throws IOException {
    File inputFile;
    BufferedReader in;
    BufferedWriter out;
    boolean succeeded;
    int numFilesPassed = 0;
    QRE<StringLabel> qre;
    Exception e;

    StringQREFactory re = new StringQREFactory();
    for (int i = 0; i < QRE_FILES.length; i++) {
      // Open the qre input file and qre output file.
      inputFile = new File(QRE_DIRECTORY + FS + QRE_FILES[i]);
      in = new BufferedReader(new FileReader(inputFile));
      // The .out file is created for every input, even one that fails to parse, and is named by
      // appending .out to the full input path.
      out = new BufferedWriter(new FileWriter(inputFile + ".out"));
      e = null;
      succeeded = false;

      System.out.print((i + 1) + ". " + inputFile + ": ");

      try {
        qre = new QREParser(new QRELexer(in)).toQRE(re);
        // Set right after toQRE returns, so an REException thrown later in this try, while
        // printing, still leaves the file counted as parsed.
        succeeded = true;
        new QREPrinter<StringLabel>(out).print(qre);
      } catch (ANTLRException ex) {
        // Only ANTLR lexer and parser errors keep their exception for a stack trace; an
        // REException is dropped silently, and in both cases succeeded stays false if toQRE threw.
        e = ex;
      } catch (REException ex) {
      } finally {
        in.close();
        out.close();
      }

      // For example, lexerError.qre at index 22 expects false, so a lexing failure there prints
      // PASS while a successful parse would print FAIL.
      if (succeeded == EXPECTED_RESULTS[i]) {
        System.out.println("PASS");
        numFilesPassed++;
      } else {
        System.out.println("FAIL");
      }

      if (e != null) {
        e.printStackTrace();
      }

      System.out.println("");
    }
    System.out.println("PASSED: " + numFilesPassed);
    // The failure count is derived rather than tallied: the 28 listed files minus the passes.
    System.out.println("FAILED: " + (QRE_FILES.length - numFilesPassed));
  }
}
