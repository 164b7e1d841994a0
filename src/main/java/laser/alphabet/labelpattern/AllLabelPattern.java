/*
 * Matches every label of an alphabet, returning them all in a new sorted set. An instance carries
 * only its label class, so equality and hashing depend on that class alone, and every instance
 * renders as ".".
 */
package laser.alphabet.labelpattern;

import java.util.Set;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;

/**
 * An AllLabelPattern matches any Label.
 */
public class AllLabelPattern <L extends LabelInterface> implements LabelPatternInterface<L> {

	/**
	 * The serial version UID for class evolution.  This value does not
	 * mean that the specification is not breakable.
	 */
	private static final long serialVersionUID = -4023746240847512816L;
	private Class<L> labelClass;
	
	protected AllLabelPattern(Class<L> labelClass) {
		this.labelClass = labelClass;
	}

	/** {@link java.lang.Object.clone()} */
	@Override
	public LabelPatternInterface<L> clone() {
		return new AllLabelPattern<L>(labelClass);
	}

	/** {@link Comparable.compareTo(Object)} */
	public int compareTo(LabelPatternInterface<? extends L> lpi) {
		if (lpi == null) {
			throw new NullPointerException("The specified LabelPattern is null.");
		}

		return this.toString().compareTo(lpi.toString());
	}

	/** see java.lang.Object.equals(Object) */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		} else if (obj == null) {
			return false;
		} else if (obj instanceof AllLabelPattern<?>) {
			// instanceof also admits subclasses, and only the label class is compared.
			return this.labelClass.equals(((AllLabelPattern<L>)obj).labelClass);
		} else {
			return false;
		}
	}

	/** see java.lang.Object.hashCode() */
	@Override
	public int hashCode() {
		// Equal label classes have equal names, so this hash agrees with equals.
		return labelClass.getName().hashCode();
	}

	/** see java.lang.Object.toString() */
	@Override
	public String toString() {
		// compareTo uses this text, so any two instances compare as 0 regardless of label class.
		return ".";
	}

	/** {@link laser.alphabetinterface.labelpatterninterface.LabelPatternInterface.getMatchingLabels(AlphabetInterface<L>)} */
	public Set<L> getMatchingLabels(AlphabetInterface<? extends L> alphabet) {
		if (alphabet == null) {
			throw new NullPointerException("The specified alphabet is null.");
		}
		
		Set<L> retVal = new TreeSet<L>();
		// Copying into a TreeSet orders the result by the labels' compareTo and keeps it separate
		// from the alphabet.
		retVal.addAll(alphabet);
		return retVal;
	}
}
