/*
 * Declares the base pattern type, which is cloneable, comparable and serializable.
 */
package laser.alphabetinterface.labelpatterninterface;

import java.io.Serializable;
import java.util.Set;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;

public interface LabelPatternInterface<L extends LabelInterface> extends
		Cloneable, Comparable<LabelPatternInterface<? extends L>>, Serializable
{
	public LabelPatternInterface<L> clone();

	public boolean equals(Object other);

	public int hashCode();

	/**
	 * Accepts an alphabet of any subtype of L and returns the matches as a set of L.
	 */
	public Set<L> getMatchingLabels(AlphabetInterface<? extends L> alphabet);
}
