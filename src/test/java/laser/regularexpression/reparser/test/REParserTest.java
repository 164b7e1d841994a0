package laser.regularexpression.reparser.test;

import java.io.StringReader;
import java.io.StringWriter;

import junit.framework.TestCase;
import laser.alphabet.StringLabel;
import laser.regularexpression.RE;
import laser.regularexpression.REException;
import laser.regularexpression.StringREFactory;
import laser.regularexpression.util.RegularExpressions;

/**
 * Reads REs through RegularExpressions, which parses with RELexer and REParser.
 */
public class REParserTest extends TestCase {

	private final RegularExpressions<StringLabel> res_ =
		new RegularExpressions<StringLabel>(new StringREFactory());

	private String write(RE<StringLabel> re) throws Exception {
		StringWriter writer = new StringWriter();
		res_.write(re, writer);
		return writer.toString();
	}

	/** Every operator read with its precedence, written back, and read again equal. */
	public void testReadWriteRoundTrip() throws Exception {
		RE<StringLabel> re = res_.read(new StringReader(
			"NAME: \"n\" DESCRIPTION: \"two\nlines\" -- comment\n"
			+ "for events {\"a\", \"b c\"}\n"
			+ "~[\"a\"]+ ; [\"a\",\"b c\"]? ; .^3 ; \"a\"^{0-} | \"b c\"^{1-2} | EPSILON"));
		String text = write(re);
		assertTrue(text, text.endsWith("for events {\"a\", \"b c\"}" + System.lineSeparator()
			+ System.lineSeparator()
			+ "(((((~[\"a\"]+;[\"a\",\"b c\"]?);.^3);\"a\"^{0-})|\"b c\"^{1-2})|EPSILON)"));

		RE<StringLabel> again = res_.read(new StringReader(text));
		assertEquals("n", again.getName());
		assertEquals("two\nlines", again.getDescription().toString());
		assertEquals(re.getAlphabet(), again.getAlphabet());
		assertTrue(again.getRegularExpression().equalsTree(re.getRegularExpression()));
		assertEquals(text, write(again));
	}

	/** Each exponent of a chain has its own bounds. */
	public void testChainedExponents() throws Exception {
		RE<StringLabel> re = res_.read(new StringReader("for events {\"b\"} \"b\"^{0-1}^{1-}"));
		assertTrue(re.getRegularExpression().equalsTree(res_.read(new StringReader(
			"for events {\"b\"} (\"b\"^{0-1})^{1-}")).getRegularExpression()));
	}

	/** Errors that the tokens alone do not show are parse errors too. */
	public void testReadSemanticErrors() {
		String[] bad = {
			"for events {\"a\"} \"b\"",                 // label not declared
			"for events {\"a\"} [\"a\",\"b\"]",         // in a class set too
			"for events {\"a\"} \"a\"^{3-2}",           // low above high
			"for events {\"a\"} \"a\"^99999999999",     // not an int
			"for events {\"a\"} (\"a\"|EMPTY)",         // EMPTY only as the whole RE
			"for events {EPSILON} EPSILON",             // EPSILON is no label
			"for events {\"a\"} \"a\" \"a\"",           // trailing input
			"for events {\"a\"} \"a",                   // unterminated string
		};
		for (String text : bad) {
			try {
				res_.read(new StringReader(text));
				fail(text);
			} catch (REException expected) {
			} catch (Exception e) {
				fail(text + ": " + e);
			}
		}
	}
}
