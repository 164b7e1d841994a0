package laser.alphabet.labelpattern;

import java.util.Set;

import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.ClassSetLabelPatternInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;

/**
 * ClassSetLabelPatterns match sets of Labels and LabelPatterns.  These
 * are typically created using a LabelPatternFactory.
 */
public class ClassSetLabelPattern<L extends LabelInterface> extends AbstractClassSetLabelPattern<L> 
		implements ClassSetLabelPatternInterface<L> {

	/**
	 * The serial version UID for class evolution.  This value does not
	 * mean that the specification is not breakable.
	 */
	private static final long serialVersionUID = -5128730323382888498L;
	
	/** Should be created via a factory. */
	protected ClassSetLabelPattern(Class<L> labelClass) {
		// The public methods below only widen access to the protected base operations, which keep
		// the null checks and the copying.
		super(labelClass);
	}

	/** {@link java.lang.Object.clone()} */
	@Override
	public ClassSetLabelPatternInterface<L> clone() {
		// Labels are added as they are, while nested patterns are cloned again by addLabelPattern.
		ClassSetLabelPattern<L> retVal = new ClassSetLabelPattern<L>(this.labelClass);
		// Passing this pattern's own sets is fine, because the copy adds into its own new sets.
		retVal.addIncludedLabels(labels);
		retVal.addIncludedLabelPatterns(labelPatterns);
		return retVal;
	}

	/** {@link ClassSetLabelPatternInterface.addIncludedLabel(L)} */
	public boolean addIncludedLabel(L label) {
		return addLabel(label);
	}

	/** {@link ClassSetLabelPatternInterface.addIncludedLabels(Set<L>)} */
	public boolean addIncludedLabels(Set<? extends L> labels) {
		return addLabels(labels);
	}

	/** {@link ClassSetLabelPatternInterface.addIncludedLabelPattern(LabelPatternInterface)} */
	public boolean addIncludedLabelPattern(LabelPatternInterface<L> lPI) {
		return addLabelPattern(lPI);
	}

	/** {@link ClassSetLabelPatternInterface.addIncludedLabelPatterns(Set<LabelPatternInterface<L>>)} */
	public boolean addIncludedLabelPatterns(
			Set<? extends LabelPatternInterface<L>> lPIs) {
		return addLabelPatterns(lPIs);
	}

	/** {@link ClassSetLabelPatternInterface.getIncludedLabels()} */
	public Set<L> getIncludedLabels() {
		return getLabels();
	}

	/** {@link ClassSetLabelPatternInterface.getIncludedLabelPatterns()} */
	public Set<LabelPatternInterface<L>> getIncludedLabelPatterns() {
		return getLabelPatterns();
	}

	/** {@link ClassSetLabelPatternInterface.removeIncludedLabel(L)} */
	public boolean removeIncludedLabel(L label) {
		return removeLabel(label);
	}

	/** {@link ClassSetLabelPatternInterface.removeIncludedLabels(Set<L>)} */
	public boolean removeIncludedLabels(Set<? extends L> labels) {
		return removeLabels(labels);
	}

	/** {@link ClassSetLabelPatternInterface.removeIncludedLabelPattern(LabelPatternInterface)} */
	public boolean removeIncludedLabelPattern(LabelPatternInterface<L> lPI) {
		return removeLabelPattern(lPI);
	}

	/** {@link ClassSetLabelPatternInterface.removeIncludedLabelPatterns(Set<LabelPatternInterface<L>>)} */
	public boolean removeIncludedLabelPatterns(
			Set<? extends LabelPatternInterface<L>> lPIs) {
		return removeLabelPatterns(lPIs);
	}
}
