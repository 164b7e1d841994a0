package laser.fsainterface.util;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAStateInterface;

/**
 * This class is used to represent composite states in an interactive
 * composition.
 *
 * @param <L>
 *      The type of Label the composite state will be used with.
 */

public class CompositeState<L extends LabelInterface> 
implements Comparable<CompositeState<L>>
{
	/**
	 * First state of the composite state.
	 */
	private final FSAStateInterface<L> state1_;

	/**
	 * Second state of the composite state.
	 */
	private final FSAStateInterface<L> state2_;

	/**
	 * Constructor.
	 *
	 * @param state1
	 *                 The first state.
	 * @param state2
	 *                 The second state.
	 */
	public CompositeState(final FSAStateInterface<L> state1,
			final FSAStateInterface<L> state2)
	{
		state1_ = state1;
		state2_ = state2;
	}



	/**
	 * Returns a negative integer, zero, or a positive integer as
	 * this object is less than, equal to, or greater than the
	 * specified object.  This comparison is done lexicographically.
	 *
	 * @param o
	 *                  The object to be compared.
	 *
	 * @return A negative integer, zero, or a positive integer
	 * depending on the order of states.
	 */
	public int compareTo(final CompositeState<L> o)
	{
		// Orders by the first state, then by the second state when the first states compare equal.
		// A null state in either pair throws a NullPointerException.
		final int retval = getState1().compareTo(o.getState1());

		if (retval == 0)
		{
			return getState2().compareTo(o.getState2());
		}

		return retval;
	}



	/**
	 * Indicates whether some other object is "equal to" this one.  In
	 * particular, two compound states are equal if both states are
	 * equal.
	 *
	 * @param obj
	 *                The reference with which to compare.
	 *
	 * @return <code>true</code> if this composite state is equal to
	 * the state argument; <code>false</code> otherwise.
	 */
	@Override public boolean equals(final Object obj)
	{
		if (obj == null)	
		{
			return false;
		}

		if (obj == this)
		{
			return true;
		}

		// Generic types are erased, so a CompositeState of any label type passes this check and
		// the cast is unchecked.
		if (obj instanceof CompositeState)
		{
			final CompositeState<L> other = (CompositeState<L>) obj;

			// Equality needs both component states equal; order matters, so <a, b> differs from
			// <b, a>.
			return getState1().equals(other.getState1())
			&& getState2().equals(other.getState2());
		}

		return false;
	}





	/**
	 * Returns a hash code consistent with {@link #equals(Object)}.
	 *
	 * @return The hash code of this composite state.
	 */
	@Override public int hashCode()
	{
		return 31 * getState1().hashCode() + getState2().hashCode();
	}



	public FSAStateInterface<L> getState1()
	{
		return state1_;
	}




	public FSAStateInterface<L> getState2()
	{
		return state2_;
	}




	/**
	 * @return A string representation of this object of the form
	 * <pre>
	 * "&lt;state1, state2&gt;"
	 * </pre>
	 */
	@Override public String toString()
	{
		// Uses the states' own toString, not their names, unlike the names built in
		// AbstractComposer.
		return "<" + getState1() + ", " + getState2() + ">";
	}
}
