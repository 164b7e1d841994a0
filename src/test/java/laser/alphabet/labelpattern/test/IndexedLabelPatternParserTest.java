package laser.alphabet.labelpattern.test;

import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;

/**
 * Error paths of the generated IndexedLabelPatternParser that the factory tests do not reach.
 */
public class IndexedLabelPatternParserTest extends AbstractIndexedLabelPatternTest {

	/** Indexes past Integer.MAX_VALUE, and malformed sets, are refused before any label is made. */
	public void testMalformedTextRefusedWithoutCreatingLabels() {
		String[] texts = {"{2147483648}", "{0-2147483648}", "{0, 1,}", "~{0, 1 2}"};
		for (int i = 0; i < texts.length; i++) {
			try {
				factory.createLabelPatternInterface(texts[i]);
				fail(texts[i]);
			} catch (LabelPatternInterfaceException expected) {
			}
		}
		assertEquals(-1, factory.getLargestIndex());
	}
}
