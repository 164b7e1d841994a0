package laser.flavers.alphabet.labelpattern;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.flavers.alphabet.FlaversLabel;

/**
 * A FlaversLabelPattern matches the FlaversLabels element by element, for example "{a, ., .*}".
 * A part matches the element equal to it; "." matches any one element, and a last ".*" matches
 * any number of further elements (none included).
 */
public class FlaversLabelPattern implements LabelPatternInterface<FlaversLabel> {

	/**
	 * The serial version UID for class evolution.  This value does not
	 * mean that the specification is not breakable.
	 */
	private static final long serialVersionUID = 2954172063409512617L;

	/** The part that matches any one element. */
	public static final String ANY_ELEMENT = ".";

	/** The last part that matches any number of elements. */
	public static final String ANY_ELEMENTS = ".*";

	/** The parts, in order; never changed. */
	private List<String> parts;

	/**
	 * The parts are not checked here. FlaversLabelPatternFactory.createFlaversLabelPattern
	 * rejects an empty list and a ".*" that is not last.
	 */
	protected FlaversLabelPattern(List<String> partsVal) {
		parts = Collections.unmodifiableList(new ArrayList<String>(partsVal));
	}

	/** see laser.alphabetinterface.labelpatterninterface.LabelPatternInterface.clone() */
	@Override
	public LabelPatternInterface<FlaversLabel> clone() {
		return new FlaversLabelPattern(parts);
	}

	/** {@link Comparable.compareTo(Object)} */
	public int compareTo(LabelPatternInterface<? extends FlaversLabel> lpi) {
		if (lpi == null) {
			throw new NullPointerException("The specified LabelPattern is null.");
		}
		return this.toString().compareTo(lpi.toString());
	}

	/** see java.lang.Object.equals(Object o) */
	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		} else if (o == null || !o.getClass().equals(this.getClass())) {
			return false;
		}
		return parts.equals(((FlaversLabelPattern) o).parts);
	}

	/** see java.lang.Object.hashCode() */
	@Override
	public int hashCode() {
		return parts.hashCode();
	}

	/** The parts separated by ", " in braces, for example "{a, ., .*}". */
	@Override
	public String toString() {
		StringBuilder buffer = new StringBuilder("{");
		for (Iterator<String> iterator = parts.iterator(); iterator.hasNext(); ) {
			buffer.append(iterator.next());
			if (iterator.hasNext()) {
				buffer.append(", ");
			}
		}
		return buffer.append("}").toString();
	}

	/** {@link laser.alphabetinterface.labelpatterninterface.LabelPatternInterface.getMatchingLabels(AlphabetInterface<L>)} */
	public Set<FlaversLabel> getMatchingLabels(AlphabetInterface<? extends FlaversLabel> alphabet) {
		if (alphabet == null) {
			throw new NullPointerException("The specified Alphabet is null.");
		}

		TreeSet<FlaversLabel> retVal = new TreeSet<FlaversLabel>();
		for (FlaversLabel l : alphabet) {
			if (matches(l.getElements())) {
				retVal.add(l);
			}
		}
		return retVal;
	}

	/** Whether the elements match the parts, one by one. */
	private boolean matches(List<String> elements) {
		int fixed = parts.size();
		boolean open = parts.get(fixed - 1).equals(ANY_ELEMENTS);
		if (open) {
			fixed--;
		}
		if (open ? elements.size() < fixed : elements.size() != fixed) {
			return false;
		}
		for (int i = 0; i < fixed; i++) {
			if (!parts.get(i).equals(ANY_ELEMENT) && !parts.get(i).equals(elements.get(i))) {
				return false;
			}
		}
		return true;
	}
}
