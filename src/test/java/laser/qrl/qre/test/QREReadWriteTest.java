/*
 * Parses QRE text with one shared QREReader and writes it back with QREWriter or the Flavers
 * printers. The round trip reads, writes, reads again and compares quantifier, name, alphabet and
 * expression tree. The other tests check how chained exponents group and the exact text the two
 * printers produce.
 */
package laser.qrl.qre.test;

import java.io.StringReader;
import java.io.StringWriter;

import junit.framework.TestCase;
import laser.alphabet.StringLabel;
import laser.flavers.constraint.ConstraintQREPrinter;
import laser.flavers.property.PropertyQREPrinter;
import laser.qrl.Quantifier;
import laser.qrl.qre.QRE;
import laser.qrl.qre.StringQREFactory;
import laser.qrl.qre.util.QREReader;
import laser.qrl.qre.util.QREWriter;

/**
 * Reads QREs with QREReader (QRELexer, QREParser) and writes them with QREWriter (QREPrinter)
 * and the Flavers printers.
 */
public class QREReadWriteTest extends TestCase {

	/**
	 * Every read in a test goes through this one reader.
	 */
	private final QREReader<StringLabel> reader_ = new QREReader<StringLabel>(new StringQREFactory());

	private QRE<StringLabel> read(String text) throws Exception {
		return reader_.read(new StringReader(text));
	}

	public void testReadWriteRoundTrip() throws Exception {
		String[] texts = {
			"NAME: \"n\" for events {\"a\", \"b\"} no (~\"a\";\"b\"^{1-})*",
			"for events {} all EMPTY",
		};
		// Parallel to texts: "no" reads as NONE and "all" as ALL.
		Quantifier[] quantifiers = { Quantifier.NONE, Quantifier.ALL };
		for (int i = 0; i < texts.length; i++) {
			QRE<StringLabel> qre = read(texts[i]);
			StringWriter writer = new StringWriter();
			new QREWriter<StringLabel>().write(qre, writer);
			QRE<StringLabel> again = read(writer.toString());
			assertSame(quantifiers[i], again.getQuantifier());
			assertEquals(qre.getName(), again.getName());
			assertEquals(qre.getAlphabet(), again.getAlphabet());
			// equalsTree compares the expression structure, so the written text only has to parse
			// to the same tree, not match the input character for character.
			assertTrue(again.getRegularExpression().equalsTree(qre.getRegularExpression()));
		}
	}

	public void testChainedExponents() throws Exception {
		// Exponents in a chain group to the left: "b"^{0-1}^{1-} must parse to the same tree as
		// ("b"^{0-1})^{1-}.
		assertTrue(read("for events {\"b\"} all \"b\"^{0-1}^{1-}").getRegularExpression().equalsTree(
			read("for events {\"b\"} all (\"b\"^{0-1})^{1-}").getRegularExpression()));
	}

	public void testFlaversPrinters() throws Exception {
		QRE<StringLabel> qre = read("NAME: \"n\" for events {\"a\"} all \"a\"*");
		// The expected text is built with the platform line separator, so the comparison holds on
		// any system.
		String ls = System.lineSeparator();
		StringWriter writer = new StringWriter();
		new ConstraintQREPrinter<StringLabel>(writer).print(qre);
		// The constraint printer starts with two line separators, writes each label as {., ., a},
		// and uses "assume" before the expression.
		assertEquals(ls + ls + "for events {{., ., a}}" + ls + ls
			+ "assume all executions satisfy" + ls + "{., ., a}*", writer.toString());
		writer = new StringWriter();
		new PropertyQREPrinter<StringLabel>(writer).print(qre);
		// Only the ending of the property printer's output is fixed, with "show" where the
		// constraint printer has "assume".
		assertTrue(writer.toString(), writer.toString().endsWith(
			"show all executions satisfy" + ls + "{., ., a}*"));
	}
}
