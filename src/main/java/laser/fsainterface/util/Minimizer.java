package laser.fsainterface.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.util.InconsistentObjectError;

/**
 * Minimizes a DFA.  The states that cannot be reached, or from which no
 * accept state can be reached, are dropped first; the remaining states are
 * then split by partition refinement, starting from the accept and the
 * non-accept states, until the states of each block agree, for every label,
 * on the block they move to (or on having no move).  One state a block is
 * kept.  The result has the fewest states of all trimmed DFAs of the
 * language.
 *
 * @param <L> the type of labels of the FSAs
 */
public class Minimizer<L extends LabelInterface>
{
	/**
	 * Minimizes the DFA with its own factory.
	 */
	public RunnableFSAInterface<L> minimize(final RunnableFSAInterface<L> dfa)
	{
		return minimize(dfa, dfa.getFactory());
	}

	/**
	 * Minimizes the DFA, creating the result with the given factory and the
	 * create arguments that factory gives for the DFA.
	 */
	public RunnableFSAInterface<L> minimize(final RunnableFSAInterface<L> dfa, final FSAFactoryInterface<L> factory)
	{
		final MutableFSAInterface<L> trimmed = dfa.getMutableFSA();
		trimmed.deleteDeadStates();
		try
		{
			trimmed.deleteUnreachableStates();
		}
		catch (final FSAInterfaceException e)
		{
			// A runnable FSA has a start state.
			throw new InconsistentObjectError(dfa, e);
		}
		final List<FSAStateInterface<L>> states = new ArrayList<FSAStateInterface<L>>(trimmed.getStates());
		final List<L> labels = new ArrayList<L>(new TreeSet<L>(trimmed.getAlphabet()));

		// Refine until a round splits no block.
		Map<FSAStateInterface<L>, Integer> block = new HashMap<FSAStateInterface<L>, Integer>();
		for (final FSAStateInterface<L> state : states)
		{
			block.put(state, state.isAccept() ? 1 : 0);
		}
		int blocks = 0;
		while (true)
		{
			final Map<List<Integer>, Integer> signatures = new HashMap<List<Integer>, Integer>();
			final Map<FSAStateInterface<L>, Integer> refined = new HashMap<FSAStateInterface<L>, Integer>();
			for (final FSAStateInterface<L> state : states)
			{
				final List<Integer> signature = new ArrayList<Integer>();
				signature.add(block.get(state));
				for (final L label : labels)
				{
					final FSAStateInterface<L> target = target(state, label);
					signature.add(target == null ? -1 : block.get(target));
				}
				Integer number = signatures.get(signature);
				if (number == null)
				{
					number = signatures.size();
					signatures.put(signature, number);
				}
				refined.put(state, number);
			}
			block = refined;
			if (signatures.size() == blocks)
			{
				break;
			}
			blocks = signatures.size();
		}

		// One state a block; each takes the moves of the first state of its block.
		final MutableFSAInterface<L> result = factory.createMutableFSAInterface(dfa.getAlphabet(), factory.getCreateArgs(dfa));
		result.setName(dfa.getName());
		result.setDescription(dfa.getDescription());
		final Map<Integer, FSAStateInterface<L>> blockStates = new HashMap<Integer, FSAStateInterface<L>>();
		for (final FSAStateInterface<L> state : states)
		{
			if (! blockStates.containsKey(block.get(state)))
			{
				final FSAStateInterface<L> newState = result.addState();
				newState.setAccept(state.isAccept());
				blockStates.put(block.get(state), newState);
			}
		}
		result.setStartState(blockStates.get(block.get(trimmed.getStartState())));
		final Map<Integer, FSAStateInterface<L>> done = new HashMap<Integer, FSAStateInterface<L>>();
		for (final FSAStateInterface<L> state : states)
		{
			if (done.put(block.get(state), state) == null)
			{
				for (final L label : labels)
				{
					final FSAStateInterface<L> target = target(state, label);
					if (target != null)
					{
						result.addTransition(blockStates.get(block.get(state)), label, blockStates.get(block.get(target)));
					}
				}
			}
		}

		try
		{
			return result.getRunnableFSA();
		}
		catch (final FSAInterfaceException e)
		{
			// The result has a start state and no two transitions on a label leave a state.
			throw new InconsistentObjectError(result, e);
		}
	}

	/**
	 * Returns the state the DFA state moves to on the label, or null.
	 */
	private FSAStateInterface<L> target(final FSAStateInterface<L> state, final L label)
	{
		for (final FSALabelTransitionInterface<L> transition : state.getOutgoingTransitions(label))
		{
			return transition.getTarget();
		}
		return null;
	}
}
