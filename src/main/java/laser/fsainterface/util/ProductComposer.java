package laser.fsainterface.util;

import java.util.Set;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.RunnableFSAInterface;

/**
 * Composes two FSAs into their synchronous product: both FSAs move together
 * on a label their alphabets share, each moves alone on a label only its own
 * alphabet holds, and a composite state accepts when both of its states accept.
 *
 * @param <L> the type of labels of the FSAs
 */
public class ProductComposer<L extends LabelInterface> extends IntersectionComposer<L>
{
	public ProductComposer(final FSAFactoryInterface<L> factory)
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
}
