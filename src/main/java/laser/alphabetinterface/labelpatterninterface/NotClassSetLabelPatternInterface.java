/*
 * Declares a label pattern built from excluded labels and excluded nested patterns. It mirrors the
 * included-side interface, with add and remove methods for one item or a set, plus a getter for
 * each collection. It extends LabelPatternInterface, so it can be nested in other patterns.
 */
package laser.alphabetinterface.labelpatterninterface;

import java.util.Set;

import laser.alphabetinterface.LabelInterface;

public interface NotClassSetLabelPatternInterface<L extends LabelInterface>
		extends LabelPatternInterface<L>
{
	public abstract boolean addExcludedLabel(L label);

	/**
	 * Like the other set-valued methods here, this accepts a set of any subtype of L.
	 */
	public abstract boolean addExcludedLabels(Set<? extends L> labels);

	public abstract boolean addExcludedLabelPattern(
			LabelPatternInterface<L> pattern);

	public abstract boolean addExcludedLabelPatterns(
			Set<? extends LabelPatternInterface<L>> patterns);

	public abstract Set<L> getExcludedLabels();

	public abstract Set<LabelPatternInterface<L>> getExcludedLabelPatterns();

	public abstract boolean removeExcludedLabel(L label);

	public abstract boolean removeExcludedLabels(Set<? extends L> labels);

	public abstract boolean removeExcludedLabelPattern(
			LabelPatternInterface<L> pattern);

	public abstract boolean removeExcludedLabelPatterns(
			Set<? extends LabelPatternInterface<L>> patterns);
}
