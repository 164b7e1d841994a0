package laser.fsainterface.util;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterface;

/**
 * A pair of non-null FSAs used for composition.
 *
 *
 */

public class FSAPair<L extends LabelInterface>
{
	private final FSAInterface<L> fsa1_;
	private final FSAInterface<L> fsa2_;
	
	
	public FSAPair(final FSAInterface<L> fsa1, final FSAInterface<L> fsa2)
	{
		
		/*
		 * Make sure first FSA is non-null.
		 */
		if (fsa1 == null)
		{
			// Both FSAs are checked here, so compose can use either FSA without null checks.
			throw new IllegalArgumentException("The first FSA must be non-null.");
		}

		/*
		 * Make sure second FSA is non-null.
		 */
		if (fsa2 == null)
		{
			throw new IllegalArgumentException("The second FSA must be non-null.");
		}
		

		/*
		 * Store the FSAs used for composition.
		 */
		fsa1_ = fsa1;
		fsa2_ = fsa2;
	}

	
	/**
	 * Returned as FSAInterface; AbstractComposer casts the result to RunnableFSAInterface.
	 */
	protected FSAInterface<L> getFSA1()
	{
		return fsa1_;
	}
	
	
	protected FSAInterface<L> getFSA2()
	{
		return fsa2_;
	}
}
