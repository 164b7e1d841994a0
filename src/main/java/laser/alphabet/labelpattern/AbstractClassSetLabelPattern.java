/*
 * Holds a pattern built from an explicit set of labels plus a set of nested patterns, and answers
 * which labels of an alphabet it matches as the union of the nested patterns' matches and the
 * alphabet's labels found in its own set. Subclasses reach the protected add, get and remove
 * helpers, which reject null arguments and report whether a set changed. Adding a nested pattern
 * stores a clone, and the getters return fresh sets of clones, so callers never hold the stored
 * members. Equality and hashing derive from the two sorted sets, while ordering goes through the
 * text rendered by toString.
 */
package laser.alphabet.labelpattern;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;

/**
 * Subclasses supply clone and decide which of the protected helpers become public operations.
 */
public abstract class AbstractClassSetLabelPattern<L extends LabelInterface> implements LabelPatternInterface<L> {

	/**
	 * The serial version UID for class evolution.  This value does not
	 * mean that the specification is not breakable.
	 */
	private static final long serialVersionUID = -9056497686751980773L;

	/** The class of L. */
	protected Class<L> labelClass;
	
	/** The Labels of this LabelPattern. */
	protected SortedSet<L> labels;
	
	/** The sub-LabelPatterns of this LabelPattern. */
	protected SortedSet<LabelPatternInterface<L>> labelPatterns;
	
	/** {@link java.lang.Object.clone()} */
	@Override
	public abstract LabelPatternInterface<L> clone();
	
	protected AbstractClassSetLabelPattern(Class<L> labelClassVal) {
		this.labelClass = labelClassVal;
		// The checked wrapper makes inserting an object that is not an instance of labelClass fail
		// with ClassCastException at insertion time. Both sets are TreeSets, so members must be
		// mutually comparable and two members that compare as 0 are stored once.
		this.labels = Collections.checkedSortedSet(new TreeSet<L>(),labelClass);
		this.labelPatterns = new TreeSet<LabelPatternInterface<L>>();
	}
	
	/** {@link Comparable.compareTo(Object)} */
	public int compareTo(LabelPatternInterface<? extends L> other) {
		if (other == null) {
			throw new NullPointerException("The specified LabelPattern is null.");
		}

		// Ordering compares rendered text only, so two patterns of different classes that render
		// the same, such as two empty patterns both rendering "{}", compare as 0.
		return this.toString().compareTo(other.toString());
	}

	/** {@link java.lang.Object.equals(Object)} */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} if (o == null) {
			return false;
		} if (!o.getClass().equals(getClass())) { 
			return false;
		} else {
			return this.labels.equals(((AbstractClassSetLabelPattern<L>)o).labels) &&
				   this.labelPatterns.equals(((AbstractClassSetLabelPattern<L>)o).labelPatterns);
		}
	}

	/** {@link java.lang.Object.hashCode()} */
	@Override
	public int hashCode() {
		// Equal patterns have equal sets and so equal set hashes, which keeps this sum consistent
		// with equals.
		return labels.hashCode() + labelPatterns.hashCode();
	}

	/** {@link java.lang.Object.toString()} */
	@Override
	public String toString() {
		// Labels are written first and then nested patterns, each group in sorted order and
		// comma-space separated; labels a and b with a nested pattern rendering {c} give "{a, b,
		// {c}}".
		StringBuffer retVal = new StringBuffer("{");
		
		for (Iterator i = labels.iterator(); i.hasNext();) {
			retVal.append(((LabelInterface)i.next()).toString());
			if (i.hasNext()) { retVal.append(","); retVal.append(" "); }
		}
		
		// The separator between the two groups is written only when both are non-empty, so a
		// pattern holding only nested patterns renders without a leading comma.
		if (!labels.isEmpty() && !labelPatterns.isEmpty()) {
			retVal.append(","); retVal.append(" ");
		}
		
		for (Iterator i = labelPatterns.iterator(); i.hasNext();) {
			retVal.append(((LabelPatternInterface)i.next()).toString());
			if (i.hasNext()) { retVal.append(","); retVal.append(" "); }
		}
		
		retVal.append("}");
		
		return retVal.toString();
	}
	
	/** see {@link laser.alphabetinterface.labelpatterninterface.LabelPatternInterface.getMatchingLabels(AlphabetInterface<L>)} */
	public Set<L> getMatchingLabels(AlphabetInterface<? extends L> alphabet) {
		if (alphabet == null) {
			throw new NullPointerException("The specified Alphabet is null.");
		}
		
		Set<L> retVal = new TreeSet<L>();
		
		// Each nested pattern is evaluated against the whole alphabet and its matches are merged
		// in.
		for (LabelPatternInterface<L> lpi : labelPatterns) {
			retVal.addAll(lpi.getMatchingLabels(alphabet));
		}
		
		// Only labels that are in the alphabet are added, so a stored label missing from the
		// alphabet contributes nothing.
		for (LabelInterface li : alphabet) {
			if (labels.contains(li)) {
				retVal.add((L)li);
			}
		}
		
		return retVal;
	}

	/** see {@link laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface.addIncludedLabel(L)} */
	protected boolean addLabel(L label) {
		if (label == null) {
			throw new NullPointerException("The specified Label is null.");
		}
		
		return this.labels.add(label);
	}
	
	/** see {@link laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface.addIncludedLabels(Set<L>)} */
	protected boolean addLabels(Set<? extends L> labels) {
		if (labels == null) {
			throw new NullPointerException("The specified Set is null.");
		}
		
		boolean retVal = false;
		
		for (L label : labels) {
			// addLabel is evaluated before the ||, so every label is added even after an earlier
			// one succeeded; the result is true when at least one add changed the set.
			retVal = addLabel(label) || retVal;
		}
		
		return retVal;
	}

	/** {@link laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface.addIncludedLabelPattern(LabelPatternInterface<L)} */
	protected boolean addLabelPattern(LabelPatternInterface<L> lPI) {
		if (lPI == null) {
			throw new NullPointerException("The specified LabelPattern is null.");
		}
		// Storing a clone means later changes to the caller's pattern do not alter this one.
		return this.labelPatterns.add(lPI.clone());
	}

	/** {@link laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface.addIncludedLabelPatterns(Set<LabelPatternInterface<L>>)} */
	protected boolean addLabelPatterns(Set<? extends LabelPatternInterface<L>> lPIs) {
		if (lPIs == null) {
			throw new NullPointerException("The specified Set is null.");
		}
		
		boolean retVal = false;
		
		for (LabelPatternInterface<L> lI : lPIs) {
			retVal = addLabelPattern(lI) || retVal;
		}
		
		return retVal;
	}
	
	/** {@link laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface.getIncludedLabels()} */
	protected Set<L> getLabels() {
		Set<L> retVal = new TreeSet<L>();
		
		for (L l : labels) {
			// Each label is cloned into a new set, so changing the returned set leaves this
			// pattern's labels untouched.
			retVal.add((L)l.clone());
		}
		
		return retVal;
	}

	/** {@link laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface.getIncludedLabelPatterns()} */
	protected Set<LabelPatternInterface<L>> getLabelPatterns() {
		Set<LabelPatternInterface<L>> retVal = new TreeSet<LabelPatternInterface<L>>();
		
		for (LabelPatternInterface<L> lI : labelPatterns) {
			// Nested patterns are returned as clones for the same reason as the labels.
			retVal.add(lI.clone());
		}
		
		return retVal;
	}

	/** {@link laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface.removeIncludedLabel(L)} */
	protected boolean removeLabel(L label) {
		if (label == null) {
			throw new NullPointerException("The specified Label is null.");
		}
		
		return this.labels.remove(label);
	}
	
	/** {@link laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface.removeIncludedLabels(Set<L>)} */
	protected boolean removeLabels(Set<? extends L> labels) {
		if (labels == null) {
			throw new NullPointerException("The specified Set is null.");
		}
		
		boolean retVal = false;
		
		for (L label : labels) {
			retVal = removeLabel(label) || retVal;
		}
		
		return retVal;
	}

	/** {@link laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface.removeIncludedLabelPattern(LabelPatternInterface<L>)} */
	protected boolean removeLabelPattern(LabelPatternInterface<L> lPI) {
		if (lPI == null) {
			throw new NullPointerException("The specified LabelPattern is null.");
		}
		
		// A TreeSet finds the member to remove through compareTo rather than equals; for the
		// patterns shown here that compares their toString text.
		return this.labelPatterns.remove(lPI);
	}

	/** {@link laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface.removeIncludedLabelPatterns(Set<LabelPatternInterface<L>>)} */
	protected boolean removeLabelPatterns(Set<? extends LabelPatternInterface<L>> lPIs) {
		if (lPIs == null) {
			throw new NullPointerException("The specified Set is null.");
		}
		
		boolean retVal = false;
		
		for (LabelPatternInterface<L> lI : lPIs) {
			// As with the bulk adds, every pattern is tried and the result is true if any removal
			// succeeded.
			retVal = removeLabelPattern(lI) || retVal;
		}
		
		return retVal;
	}
}
