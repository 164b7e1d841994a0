package laser.alphabet;

import java.util.HashMap;
import java.util.Map;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;

/**
 * A StringAlphabetFactory is used to create Labels that wrap Strings and
 * Alphabets that contain those Labels.
 */
public class StringAlphabetFactory implements
		AlphabetFactoryInterface<StringLabel> {

	/**
	 * Interning table with one StringLabel per distinct String, so equal strings always yield the
	 * same instance. It is static and shared by every caller of the factory.
	 */
	private static Map<String,StringLabel> stringLabels = new HashMap<String,StringLabel>();
	private static StringAlphabetFactory factory = new StringAlphabetFactory();

	/**
	 * Other code reaches the shared instance through getInstance.
	 */
	protected StringAlphabetFactory() {
		//Created to disallow instantiation.
	}

	/**
	 * Retrieves an instance of the StringAlphabetFactory.
	 * @return  Retrieves an instance of the StringAlphabetFactory.
	 */
	public static StringAlphabetFactory getInstance() { return factory; }

	/** see Alphabet{Factory}Interface.createLabelInterface(String) */
	public StringLabel createLabelInterface(String labelValue) throws AlphabetInterfaceException {
		if (labelValue == null) {
			throw new NullPointerException("The specified input String is null.");
		}

		// Returning the stored label keeps identity: two calls with equal strings return the very
		// same object.
		if (stringLabels.containsKey(labelValue)) {
			return stringLabels.get(labelValue);
		} else {
			StringLabel retVal = new StringLabel(labelValue);
			stringLabels.put(labelValue, retVal);
			return retVal;
		}
	}

	/** see Alphabet{Factory}Interface.createAlphabetInterface(Object...) */
	public AlphabetInterface<StringLabel> createAlphabetInterface(Object ... args) throws AlphabetInterfaceException {
		// A null array and any non-empty array are both rejected; only an empty argument list
		// builds an Alphabet.
		if ((args != null) && (args.length == 0)) {
			return new Alphabet<StringLabel>(this,StringLabel.class);
		}
		throw new AlphabetInterfaceException("Zero arguments were expected.");
	}

	/** see Alphabet{Factory}Interface.getCreateAlphabetArgs(AlphabetInterface<L>) */
	public Object[] getCreateAlphabetArgs(AlphabetInterface<StringLabel> alphabet) {
		if (alphabet == null) {
			throw new IllegalArgumentException("The alphabet must be non-null.");
		}
		// Always empty, matching the zero arguments createAlphabetInterface accepts.
		return new Object[]{};
	}

	/** see Alphabet{Factory}Interface.isValidLabel(String) */
	public boolean isValidLabel(String labelValue) {
		if (labelValue == null) {
			throw new NullPointerException("The specified String is null.");
		}

		// Every non-null String is accepted as a label.
		return true;
	}

	/** see Alphabet{Factory}Interface.unmodifiableAlphabet(AlphabetInterface<L>) */
	public AlphabetInterface<StringLabel> unmodifiableAlphabet(
			AlphabetInterface<StringLabel> alphabet) {

		if (alphabet == null) {
			throw new NullPointerException("The specified Alphabet is null.");
		}
		// Only the concrete Alphabet type can be wrapped; any other implementation gets a
		// ClassCastException.
		if (alphabet instanceof Alphabet<?>) {
			return new Alphabet<StringLabel>((Alphabet<StringLabel>)alphabet);
		} else {
			throw new ClassCastException("The specified alphabet is not an Alphabet.");
		}
	}

	/**
	 * Retrieves a TestProbe for this AlphabetFactory.
	 */
	public TestProbe getTestProbe() {
		return new TestProbe();
	}

	/**
	 * A TestProbe gives tests access to internal state of this class,
	 * such as the string label repository.
	 */
	public class TestProbe {

		/** A method for resetting the string label repository. */
		public void resetRepository() {
			// Replaces the map instead of clearing it. Labels handed out earlier remain usable,
			// but later calls with the same String return new instances.
			stringLabels = new HashMap<String,StringLabel>();
		}
	}
}
