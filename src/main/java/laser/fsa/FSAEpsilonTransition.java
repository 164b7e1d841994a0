package laser.fsa;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAStateInterface;

/**
 * Transition class for epsilon transitions.
 */
public class FSAEpsilonTransition<L extends LabelInterface>
	extends AbstractFSATransition<L> implements FSAEpsilonTransitionInterface<L>
{

	private static final long serialVersionUID = 6278843871408797242L;

	/**
	 * Make an epsilon transition with the source state s1 and target state s2.
	 * @param id the ID of the transition
	 * @param s1 the source state of the transition
	 * @param s2 the target state of the transition
	 */
	protected FSAEpsilonTransition(int id, FSAStateInterface<L> s1, FSAStateInterface<L> s2)
	{
		super(id, s1, s2);
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String toStringLabel()
	{
		// Epsilon transitions have no label, so this fixed text is shown instead.
		return "EPSILON";
	}

}
