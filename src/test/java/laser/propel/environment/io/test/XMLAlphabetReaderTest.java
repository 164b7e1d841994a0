/*
 * Checks that importing an XML alphabet file with XMLAlphabetReader merges the file's events into
 * an existing alphabet, and that bad files raise a SAXException with a readable message. setUp
 * seeds the alphabet with "open" carrying the comment "ours". importFile writes the given text to
 * a temporary file and passes it to the reader. names() renders the alphabet as "text=comment"
 * strings for comparison.
 */
package laser.propel.environment.io.test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;
import laser.propel.environment.io.XMLAlphabetReader;
import laser.propel.property.alphabet.Alphabet;
import laser.propel.property.alphabet.SpecifiedEvent;

import org.xml.sax.SAXException;

/**
 * The alphabet view's Import: events of an XML alphabet file join the alphabet.
 */
public class XMLAlphabetReaderTest extends TestCase {

	/**
	 * JUnit 3 creates a new test instance for each test method, so each test starts from an
	 * alphabet holding only the event added in setUp.
	 */
	private Alphabet alphabet = new Alphabet();

	@Override
	protected void setUp() {
		// This is the pre-existing event whose comment must survive an import that names "open"
		// again.
		SpecifiedEvent open = new SpecifiedEvent("open");
		open.setComment("ours");
		alphabet.add(open);
	}

	/** Imports the given file text as the chosen file, as the file chooser hands it on. */
	private void importFile(String xml) throws Exception {
		File file = File.createTempFile("alphabet", ".xml");
		file.deleteOnExit();
		Files.writeString(file.toPath(), xml);
		new XMLAlphabetReader(alphabet, false).usesFileChooser(file);
	}

	private List<String> names() {
		List<String> names = new ArrayList<String>();
		for (SpecifiedEvent e : alphabet.getContents()) {
			// An event without a comment is expected to render as "lock=" in the assertion below.
			names.add(e.getText() + "=" + e.getComment());
		}
		return names;
	}

	public void testImportAddsTheNewEventsWithTheirComments() throws Exception {
		importFile("<?xml version=\"1.0\"?>\n<alphabet>\n <event name=\" close  file\">Closes it.</event>\n"
			+ " <event name=\"open\">theirs</event>\n <event name=\"lock\"/>\n <event name=\"lock\">again</event>\n</alphabet>\n");
		// The assertion checks several rules. The name " close  file" comes out trimmed with its
		// inner spaces collapsed to "close file". The file's "open" keeps the existing comment
		// "ours" rather than "theirs". The second "lock" (with "again") is ignored and the first,
		// comment-less one is kept. Entries are compared in alphabetical order.
		assertEquals(List.of("close file=Closes it.", "lock=", "open=ours"), names());
	}

	public void testBadFilesGiveAReadableMessageAndChangeNothing() throws Exception {
		// There are three bad files: an unclosed event tag (a parse error that reports its line),
		// a wrong root element, and a blank name in the second event.
		String[][] files = {{"<alphabet><event name=\"a\"></alphabet>", "not a well-formed XML file (line 1)"},
			{"<events><event name=\"a\"/></events>", "holds <events> instead of <alphabet>"},
			{"<alphabet><event name=\"a\"/><event name=\" \"/></alphabet>", "Event 2 of "}};
		for (String[] file : files) {
			try {
				importFile(file[0]);
				fail(file[0]);
			} catch (SAXException e) {
				// The check uses contains, so the message may carry more context, such as the
				// file's path.
				assertTrue(e.getMessage(), e.getMessage().contains(file[1]));
			}
		}
		// None of the imports added anything, not even the valid "a" events that came before each
		// error.
		assertEquals(List.of("open=ours"), names());
	}
}
