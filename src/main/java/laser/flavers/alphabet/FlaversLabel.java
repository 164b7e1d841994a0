package laser.flavers.alphabet;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import laser.alphabet.AbstractLabel;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.util.InconsistentObjectError;

/**
 * A FlaversLabel is a label made of a list of elements, written "[a, b, c]".  The elements are
 * non-empty and hold no whitespace.  FlaversLabels are created and interned by the
 * {@link FlaversAlphabetFactory FlaversAlphabetFactory}, one instance for each list.
 */
public class FlaversLabel extends AbstractLabel<FlaversLabel> {

	private static final long serialVersionUID = 4316512075268331390L;

	/** The elements, in order; never changed. */
	private List<String> elements;

	/** Creates a FlaversLabel of the specified elements, which the factory has checked. */
	protected FlaversLabel(List<String> elementsVal) {
		elements = Collections.unmodifiableList(new ArrayList<String>(elementsVal));
	}

	/** Retrieves the (unmodifiable) list of elements of this FlaversLabel. */
	public List<String> getElements() {
		return elements;
	}

	/** FlaversLabels are immutable and interned, so the clone is this label itself. */
	@Override
	public FlaversLabel clone() {
		return this;
	}

	/** Orders FlaversLabels by their string forms. */
	@Override
	public int compareTo(FlaversLabel label) {
		if (label == null) {
			throw new NullPointerException("The specified FlaversLabel is null.");
		}
		return this.toString().compareTo(label.toString());
	}

	/** Two FlaversLabels are equal when they hold the same elements in the same order. */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (!(o instanceof FlaversLabel)) {
			return false;
		}
		return elements.equals(((FlaversLabel) o).elements);
	}

	/** see java.lang.Object.hashCode() */
	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	/** The elements separated by ", " in brackets, for example "[a, b, c]". */
	@Override
	public String toString() {
		return elements.toString();
	}

	/**
	 * Replaces the deserialized label by the factory's instance with the same elements.
	 *
	 * @return The interned FlaversLabel for the elements read from the stream.
	 */
	private Object readResolve() throws ObjectStreamException {
		try {
			return FlaversAlphabetFactory.getInstance().createLabelInterface(elements);
		} catch (AlphabetInterfaceException e) {
			throw new InconsistentObjectError("Error retrieving the label based on " +
					"what was read in during deserialization.", this, e);
		}
	}
}
