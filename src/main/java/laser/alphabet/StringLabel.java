package laser.alphabet;

import java.io.ObjectStreamException;

import laser.alphabetinterface.AlphabetInterfaceException;
import laser.util.InconsistentObjectError;

/**
 * A StringLabel is used as a Label wrapping a specified String.  When objects
 * containing Labels are serialized, StringLabels can be compacted at the level
 * of the simple character data of the underlying String.
 */
public class StringLabel extends AbstractLabel<StringLabel> {

	private static final long serialVersionUID = -2601243163697523987L;
	private String labelString;

	/** Creates a StringLabel that wraps the specified String. */
	protected StringLabel(String labelStringVal) {
		if (labelStringVal == null) {
			throw new NullPointerException("The specified input String is null.");
		}
		labelString = labelStringVal;
	}

	/** see java.lang.Object.clone() */
	@Override
	public StringLabel clone() {
		// Returns this instead of a copy. Labels are interned per String and the wrapped String is
		// never reassigned, so a copy would break the one-instance-per-String rule.
		return this;
	}

	/** see Comparable.compareTo(Object) */
	@Override
	public int compareTo(StringLabel sL) {
		if (sL == null) {
			throw new NullPointerException("The specified StringLabel is null.");
		}

		// Orders by the natural order of the wrapped Strings.
		return this.labelString.compareTo(sL.getLabelString());
	}

	/** see java.lang.Object.toString() */
	@Override
	public String toString() {
		return labelString;
	}

	/** see java.lang.Object.hashCode() */
	@Override
	public int hashCode() {
		return labelString.hashCode();
	}

	/** 
	 * Handles returning the appropriate label retrieved from the String
	 * repository (or creates a new one if needed).
	 * @return An object retrieved from the string repository.
	 * @throws ObjectStreamException If there is a error during retrieval
	 * from the repository.
	 */
	private Object readResolve() throws ObjectStreamException {
		try {
			// Swaps the deserialized copy for the repository instance, so deserialization keeps
			// one label per String. A String not seen before is registered here.
			return StringAlphabetFactory.getInstance().createLabelInterface(labelString);
		} catch (AlphabetInterfaceException e) {
			throw new InconsistentObjectError("Error retrieving the label based on " +
					"what was read in during deserialization.",this,e);
		}
	}

	/** Retrieves the String wrapped by this StringLabel. */
	private String getLabelString() {
		return labelString;
	}
}
