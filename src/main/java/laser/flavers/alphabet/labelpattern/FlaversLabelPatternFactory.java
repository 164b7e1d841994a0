package laser.flavers.alphabet.labelpattern;

import antlr.RecognitionException;
import antlr.TokenStreamException;

import java.io.StringReader;
import java.util.List;

import laser.alphabet.labelpattern.AbstractLabelPatternFactory;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;
import laser.alphabetinterface.labelpatterninterface.NotClassSetLabelPatternInterface;
import laser.flavers.alphabet.FlaversAlphabetFactory;
import laser.flavers.alphabet.FlaversLabel;

/**
 * A factory for LabelPatterns over {@link FlaversLabel}s: ".", "{a, ., .*}", "{[a, b], {a, .*}}"
 * and "~{[a, b]}".
 */
public class FlaversLabelPatternFactory extends AbstractLabelPatternFactory<FlaversLabel> {

	/** The singleton FlaversLabelPatternFactory object. */
	private static FlaversLabelPatternFactory factory = new FlaversLabelPatternFactory();

	protected FlaversLabelPatternFactory() {
		// Labels are created through the Flavers alphabet factory's singleton.
		super(FlaversAlphabetFactory.getInstance());
	}

	/** Returns the singleton instance.
	 * @return the singleton instance.
	 */
	public static FlaversLabelPatternFactory getInstance() { return factory; }

	/** {@link FlaversAlphabetFactory.createLabelInterface(List)} */
	public FlaversLabel createLabelInterface(List<String> elements) throws AlphabetInterfaceException {
		return ((FlaversAlphabetFactory) alphabetFactory).createLabelInterface(elements);
	}

	/**
	 * Creates the FlaversLabelPattern of the specified parts.
	 * @throws LabelPatternInterfaceException If there are no parts or ".*" is not the last part.
	 */
	public LabelPatternInterface<FlaversLabel> createFlaversLabelPattern(List<String> parts)
			throws LabelPatternInterfaceException {
		if (parts.isEmpty()) {
			throw new FlaversLabelPatternParseException("A FlaversLabelPattern needs at least one part.");
		}
		for (int i = 0; i < parts.size(); i++) {
			if (parts.get(i).equals(FlaversLabelPattern.ANY_ELEMENTS) && i != parts.size() - 1) {
				throw new FlaversLabelPatternParseException("In the parts " + parts + ", "
						+ FlaversLabelPattern.ANY_ELEMENTS + " is not last.");
			}
		}
		return new FlaversLabelPattern(parts);
	}

	/** Return a new instance of AllLabelPattern. */
	public LabelPatternInterface<FlaversLabel> createAllLabelPatternInterface() {
		return _internalCreateAllLabelPattern(FlaversLabel.class);
	}

	/** Return a new instance of {@link ClassSetLabelPatternInterface}. */
	public ClassSetLabelPatternInterface<FlaversLabel> createClassSetLabelPatternInterface() {
		return _internalCreateClassSetLabelPattern(FlaversLabel.class);
	}

	/** Return a new instance of {@link NotClassSetLabelPatternInterface}. */
	public NotClassSetLabelPatternInterface<FlaversLabel> createNotClassSetLabelPatternInterface() {
		return _internalCreateNotClassSetLabelPattern(FlaversLabel.class);
	}

	/**
	 * Each call builds a fresh lexer and parser.  Whitespace between tokens is skipped, but
	 * whitespace inside an element or part is refused.
	 */
	public LabelPatternInterface<FlaversLabel> createLabelPatternInterface(String s)
			throws LabelPatternInterfaceException {
		if (s == null) throw new NullPointerException("The specified String is null.");

		try {
			return new FlaversLabelPatternParser(
					new FlaversLabelPatternLexer(new StringReader(s))).createLabelPatternInterface();
		} catch (RecognitionException e) {
			throw new LabelPatternInterfaceException(
					"The String " + s + " does not represent a valid LabelPattern.", e);
		} catch (TokenStreamException e) {
			throw new LabelPatternInterfaceException(
					"The String " + s + " does not represent a valid LabelPattern.", e);
		}
	}

	public boolean isValidLabelPattern(String s) {
		if (s == null) throw new NullPointerException("The specified String is null.");

		try {
			this.createLabelPatternInterface(s);
			return true;
		} catch (LabelPatternInterfaceException lpex) {
			return false;
		}
	}
}
