package laser.fsa;

import java.io.Serializable;
import java.util.SortedSet;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAStateInterface;

/**
 * A representation of an {@link FSATransition}{@code [src,LABEL,tgt]} table. This table maps a pair of an
 * {@link FSAStateInterface} and a {@link LabelInterface} to an indefinite number of {@link FSAStateInterface}s. The
 * {@link AbstractFSATransitionTable} also declares methods that execute the epsilon-closure and move-closure
 * algorithms.
 * @param <L> The {@link LabelInterface} for the labels that are stored in this table.
 * @see FSATransitionTable
 */
public abstract class AbstractFSATransitionTable<L extends LabelInterface> implements Serializable {
	/**
	 * Tables are Serializable, and changing this value makes tables serialized under the old one
	 * unreadable. Subclasses define the epsilon-closure and move-closure computations. Both return
	 * sorted sets of states, so callers see the reachable states in the states' natural order.
	 */
	private static final long serialVersionUID = 5298088039205026425L;
	
	/**
	 * Constructs a new {@link AbstractFSATransitionTable}.
	 */
	protected AbstractFSATransitionTable() { }
	
	/**
	 * The epsilonClosure operation calculates all the possible destination {@link FSAState}s for all of the epsilon
	 * {@link FSATransition}s from the given {@link FSAState}.
	 * @param src The source {@link FSAState} of the epsilon transitions.
	 * @return The {@link SortedSet} of {@link FSAState}s that can be reached from the given {@link FSAState} using
	 *         epsilon {@link FSATransition}s.
	 */
	protected abstract SortedSet<FSAStateInterface<L>> epsilonClosure(FSAStateInterface<L> src);
	
	/**
	 * The moveClosure operation calculates all the possible destination {@link FSAState}s for all of the labeled
	 * {@link FSATransition}s from the given {@link FSAState}.
	 * @param src The {@link LabelInterface}d transition's source {@link FSAState}.
	 * @param label The {@link LabelInterface} for the {@link FSATransition}.
	 * @return The {@link SortedSet} of {@link FSAState}s that can be reached from the given {@link FSAState}, using a
	 *         {@link FSATransition} with the given {@link LabelInterface}.
	 */
	protected abstract SortedSet<FSAStateInterface<L>> moveClosure(FSAStateInterface<L> src, L label);
	
}//end class AbstractFSATransitionTable
