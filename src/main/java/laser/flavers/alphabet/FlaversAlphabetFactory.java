package laser.flavers.alphabet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;

/**
 * A singleton factory of {@link FlaversLabel FlaversLabels} and the
 * {@link FlaversAlphabet FlaversAlphabets} that hold them.  A label is written as its elements,
 * separated by commas, in brackets: "[a, b, c]".  Whitespace is allowed around an element but not
 * inside it, and no element is empty.
 */
public class FlaversAlphabetFactory implements AlphabetFactoryInterface<FlaversLabel> {

	/** The whitespace allowed around elements, the same as FlaversLabelPatternLexer skips. */
	private static final String WHITESPACE = " \t\n\r\f";

	/** The characters no element may hold: whitespace and the label's own punctuation. */
	private static final String ILLEGAL_CHARS = WHITESPACE + ",[]";

	/** Interning table with one FlaversLabel per list of elements. */
	private static Map<List<String>,FlaversLabel> flaversLabels = new HashMap<List<String>,FlaversLabel>();
	private static FlaversAlphabetFactory factory = new FlaversAlphabetFactory();

	/**
	 * Other code reaches the shared instance through getInstance.
	 */
	protected FlaversAlphabetFactory() {
		//Created to disallow instantiation.
	}

	/**
	 * Retrieves the instance of the FlaversAlphabetFactory.
	 * @return  The instance of the FlaversAlphabetFactory.
	 */
	public static FlaversAlphabetFactory getInstance() { return factory; }

	/**
	 * Creates the FlaversLabel written as "[a, b, c]".
	 * @throws AlphabetInterfaceException If the String is not a valid FlaversLabel.
	 * @throws NullPointerException If the String is null.
	 */
	public FlaversLabel createLabelInterface(String labelValue) throws AlphabetInterfaceException {
		return createLabelInterface(parse(labelValue));
	}

	/**
	 * Creates the FlaversLabel of the specified elements.  Equal lists give the same instance.
	 * @throws AlphabetInterfaceException If the list is empty or an element is empty or holds
	 * whitespace, a comma or a bracket.
	 * @throws NullPointerException If the List is null.
	 */
	public FlaversLabel createLabelInterface(List<String> elements) throws AlphabetInterfaceException {
		check(elements);
		FlaversLabel label = flaversLabels.get(elements);
		if (label == null) {
			label = new FlaversLabel(elements);
			flaversLabels.put(label.getElements(), label);
		}
		return label;
	}

	/** Splits "[a, b, c]" into its elements, without the whitespace around them. */
	private List<String> parse(String labelValue) throws AlphabetInterfaceException {
		if (labelValue == null) {
			throw new NullPointerException("The specified input String is null.");
		}
		if (labelValue.length() < 2 || !labelValue.startsWith("[") || !labelValue.endsWith("]")) {
			throw new AlphabetInterfaceException("The String " + labelValue +
					" is not a FlaversLabel of the form [a, b, c].");
		}
		List<String> elements = new ArrayList<String>();
		for (String element : labelValue.substring(1, labelValue.length() - 1).split(",", -1)) {
			int begin = 0, end = element.length();
			while (begin < end && WHITESPACE.indexOf(element.charAt(begin)) >= 0) begin++;
			while (end > begin && WHITESPACE.indexOf(element.charAt(end - 1)) >= 0) end--;
			elements.add(element.substring(begin, end));
		}
		return elements;
	}

	/** Checks that the list is a valid list of elements. */
	private void check(List<String> elements) throws AlphabetInterfaceException {
		if (elements == null) {
			throw new NullPointerException("The specified List is null.");
		}
		if (elements.isEmpty()) {
			throw new AlphabetInterfaceException("A FlaversLabel needs at least one element.");
		}
		for (String element : elements) {
			if (element.length() == 0) {
				throw new AlphabetInterfaceException("The elements " + elements + " hold an empty element.");
			}
			for (int i = 0; i < element.length(); i++) {
				if (ILLEGAL_CHARS.indexOf(element.charAt(i)) >= 0) {
					throw new AlphabetInterfaceException("The element \"" + element +
							"\" holds whitespace, a comma or a bracket.");
				}
			}
		}
	}

	/** see Alphabet{Factory}Interface.createAlphabetInterface(Object...) */
	public AlphabetInterface<FlaversLabel> createAlphabetInterface(Object ... args) throws AlphabetInterfaceException {
		// A null array and any non-empty array are both rejected.
		if ((args != null) && (args.length == 0)) {
			return new FlaversAlphabet();
		}
		throw new AlphabetInterfaceException("Zero arguments were expected.");
	}

	/** see Alphabet{Factory}Interface.getCreateAlphabetArgs(AlphabetInterface<L>) */
	public Object[] getCreateAlphabetArgs(AlphabetInterface<FlaversLabel> alphabet) {
		if (alphabet == null) {
			throw new IllegalArgumentException("The alphabet must be non-null.");
		}
		return new Object[]{};
	}

	/** see Alphabet{Factory}Interface.isValidLabel(String) */
	public boolean isValidLabel(String labelValue) {
		try {
			check(parse(labelValue));
			return true;
		} catch (AlphabetInterfaceException e) {
			return false;
		}
	}

	/** see Alphabet{Factory}Interface.unmodifiableAlphabet(AlphabetInterface<L>) */
	public AlphabetInterface<FlaversLabel> unmodifiableAlphabet(
			AlphabetInterface<FlaversLabel> alphabet) {

		if (alphabet == null) {
			throw new NullPointerException("The specified Alphabet is null.");
		}
		if (alphabet instanceof FlaversAlphabet) {
			return new FlaversAlphabet((FlaversAlphabet) alphabet);
		}
		throw new ClassCastException("The specified alphabet is not a FlaversAlphabet.");
	}

	/**
	 * Retrieves a TestProbe for this AlphabetFactory.
	 */
	public TestProbe getTestProbe() {
		return new TestProbe();
	}

	/**
	 * A TestProbe gives tests access to internal state of this class,
	 * such as the label repository.
	 */
	public class TestProbe {

		/** A method for resetting the label repository. */
		public void resetRepository() {
			flaversLabels = new HashMap<List<String>,FlaversLabel>();
		}
	}
}
