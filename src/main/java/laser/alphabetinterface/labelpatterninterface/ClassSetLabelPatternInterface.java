/*
 * Declares a label pattern built from two collections, individual labels and nested label
 * patterns. Each collection has add and remove methods for one item or a set, plus a getter.
 * Because it extends LabelPatternInterface, one such pattern can be nested inside another.
 */
package laser.alphabetinterface.labelpatterninterface;

import java.util.Set;

import laser.alphabetinterface.LabelInterface;

public interface ClassSetLabelPatternInterface<L extends LabelInterface> extends
		LabelPatternInterface<L>
{
	public abstract boolean addIncludedLabel(L label);

	/**
	 * The wildcard lets callers pass a set of any subtype of L, such as a set of a narrower label
	 * class, without copying it.
	 */
	public abstract boolean addIncludedLabels(Set<? extends L> labels);

	public abstract boolean addIncludedLabelPattern(
			LabelPatternInterface<L> pattern);

	public abstract boolean addIncludedLabelPatterns(
			Set<? extends LabelPatternInterface<L>> patterns);

	public abstract Set<L> getIncludedLabels();

	public abstract Set<LabelPatternInterface<L>> getIncludedLabelPatterns();

	public abstract boolean removeIncludedLabel(L label);

	public abstract boolean removeIncludedLabels(Set<? extends L> labels);

	public abstract boolean removeIncludedLabelPattern(
			LabelPatternInterface<L> pattern);

	public abstract boolean removeIncludedLabelPatterns(
			Set<? extends LabelPatternInterface<L>> patterns);
}
