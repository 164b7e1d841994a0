package laser.fsainterface.util;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;

/**
 * Inflates an FSA to a larger alphabet: each new label is added with a
 * self-loop on every state, so the FSA ignores the new labels wherever they
 * occur in a string.
 *
 * @param <L> the type of labels of the FSAs
 */
public class Inflater<L extends LabelInterface>
{
	/**
	 * Returns an inflated copy of the FSA, created by its factory.
	 *
	 * @param args the create arguments of the self-loops
	 * @throws IllegalArgumentException if the FSA or the alphabet is null, or
	 * the alphabet does not hold every label of the FSA
	 */
	public MutableFSAInterface<L> inflateConstructive(final FSAInterface<L> fsa, final AlphabetInterface<L> alphabet, final Object... args)
	{
		checkArguments(fsa, alphabet);
		final FSAFactoryInterface<L> factory = fsa.getFactory();
		final MutableFSAInterface<L> copy = factory.createMutableFSAInterface(fsa.getAlphabet(), factory.getCreateArgs(fsa));
		copy.copy(fsa, true, true, true);
		inflateDestructive(copy, alphabet, args);
		return copy;
	}

	/**
	 * Inflates the FSA itself.
	 *
	 * @param args the create arguments of the self-loops
	 * @throws IllegalArgumentException if the FSA or the alphabet is null, or
	 * the alphabet does not hold every label of the FSA
	 */
	public void inflateDestructive(final MutableFSAInterface<L> fsa, final AlphabetInterface<L> alphabet, final Object... args)
	{
		checkArguments(fsa, alphabet);
		final Set<L> newLabels = new TreeSet<L>(alphabet);
		newLabels.removeAll(fsa.getAlphabet());
		fsa.addLabels(newLabels);
		for (final FSAStateInterface<L> state : new ArrayList<FSAStateInterface<L>>(fsa.getStates()))
		{
			for (final L label : newLabels)
			{
				fsa.addTransition(state, label, state, args);
			}
		}
	}

	private void checkArguments(final FSAInterface<L> fsa, final AlphabetInterface<L> alphabet)
	{
		if (fsa == null)
		{
			throw new IllegalArgumentException("The FSA must be non-null.");
		}
		if (alphabet == null)
		{
			throw new IllegalArgumentException("The alphabet must be non-null.");
		}
		if (! alphabet.containsAll(fsa.getAlphabet()))
		{
			throw new IllegalArgumentException("The alphabet, " + alphabet
					+ ", must contain the alphabet of the FSA, " + fsa.getAlphabet() + ".");
		}
	}
}
