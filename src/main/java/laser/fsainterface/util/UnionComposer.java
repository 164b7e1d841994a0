package laser.fsainterface.util;

import java.util.Set;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.util.InconsistentObjectError;

/**
 * Composes two FSAs into one that accepts the strings either accepts.  Both
 * FSAs are first made total over the labels of both alphabets, so that each
 * can follow every string while the other does; a composite state accepts
 * when either of its states accepts.
 *
 * @param <L> the type of labels of the FSAs
 */
public class UnionComposer<L extends LabelInterface> extends AbstractComposer<L>
{
	public UnionComposer(final FSAFactoryInterface<L> factory)
	{
		super(factory);
	}

	/**
	 * Returns the labels of either alphabet.
	 */
	@Override
	public Set<L> getLabels(final RunnableFSAInterface<L> fsa1, final RunnableFSAInterface<L> fsa2)
	{
		final Set<L> labels = new TreeSet<L>(fsa1.getAlphabet());
		labels.addAll(fsa2.getAlphabet());
		return labels;
	}

	@Override
	public boolean isAccept(final CompositeState<L> state)
	{
		return state.getState1().isAccept() || state.getState2().isAccept();
	}

	/**
	 * Returns copies of the FSAs, each over the labels of both and total.
	 */
	@Override
	public FSAPair<L> preprocess(final RunnableFSAInterface<L> fsa1, final RunnableFSAInterface<L> fsa2)
	{
		final Set<L> labels = getLabels(fsa1, fsa2);
		return new FSAPair<L>(total(fsa1, labels), total(fsa2, labels));
	}

	private RunnableFSAInterface<L> total(final RunnableFSAInterface<L> fsa, final Set<L> labels)
	{
		final MutableFSAInterface<L> copy = fsa.getMutableFSA();
		copy.addLabels(labels);
		copy.makeTotal();
		try
		{
			return copy.getRunnableFSA();
		}
		catch (final FSAInterfaceException e)
		{
			// The copy of a runnable FSA is well formed.
			throw new InconsistentObjectError(fsa, e);
		}
	}
}
