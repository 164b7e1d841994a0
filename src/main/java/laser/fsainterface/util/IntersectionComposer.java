package laser.fsainterface.util;

import java.util.Set;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.RunnableFSAInterface;

/**
 * Composes two FSAs into one that accepts the strings both accept: both
 * FSAs move together on the labels their alphabets share, and a composite
 * state accepts when both of its states accept.
 *
 * @param <L> the type of labels of the FSAs
 */
public class IntersectionComposer<L extends LabelInterface> extends AbstractComposer<L>
{
	public IntersectionComposer(final FSAFactoryInterface<L> factory)
	{
		super(factory);
	}

	/**
	 * Returns the labels of both alphabets.
	 */
	@Override
	public Set<L> getLabels(final RunnableFSAInterface<L> fsa1, final RunnableFSAInterface<L> fsa2)
	{
		final Set<L> labels = new TreeSet<L>(fsa1.getAlphabet());
		labels.retainAll(fsa2.getAlphabet());
		return labels;
	}

	@Override
	public boolean isAccept(final CompositeState<L> state)
	{
		return state.getState1().isAccept() && state.getState2().isAccept();
	}

	/**
	 * Returns the FSAs unchanged.
	 */
	@Override
	public FSAPair<L> preprocess(final RunnableFSAInterface<L> fsa1, final RunnableFSAInterface<L> fsa2)
	{
		return new FSAPair<L>(fsa1, fsa2);
	}
}
