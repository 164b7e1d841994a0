package laser.fsa;

import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSAStateInterface;

/**
 * The implementation of a transition that is labeled with a pattern of labels
 * over the alphabet of a {@link FSAInterface FSA}.
 * 
 * @param <L>
 *          the type of labels matched by the pattern on this transition
 * 
 * 
 * @see FSALabelPatternTransitionInterface
 */
public class FSALabelPatternTransition<L extends LabelInterface>
		extends AbstractFSATransition<L> implements FSALabelPatternTransitionInterface<L> {

	/**
	 * Automatically generated serial version identifier for objects that can be
	 * referenced outside the running Java VM.
	 */
	private static final long serialVersionUID = -6217079045399239939L;


	/**
	 * The label pattern for this transition.
	 */
	private LabelPatternInterface<L> labelPattern;


	/**
	 * Creates a new label pattern transition to the specified target state
	 * reading a symbol described by the given label pattern from the given
	 * source state.
	 * 
	 * @param id
	 *          the {@link #getID() ID} for this transition
	 * @param source
	 *          the source state for this transition
	 * @param labelPattern
	 *          the {@link #getLabelPattern() label pattern} for this transition
	 * @param target
	 *          the target state for this transition
	 */
	protected FSALabelPatternTransition( int id, FSAStateInterface<L> source,
			LabelPatternInterface<L> labelPattern, FSAStateInterface<L> target ) {
		// The superclass constructor has to run first, so the null check on the pattern comes
		// after it. A null pattern is rejected because getLabelPattern and toStringLabel use it
		// without checking.
		super(id, source, target);
		if ( labelPattern == null ) {
			throw new IllegalArgumentException(
					"The label pattern must be non-null.");
		}
		this.labelPattern = labelPattern;
	}


	/**
	 * Returns a clone, so a caller that changes the returned pattern does not change what this
	 * transition reads. Each call yields a new object.
	 */
	public LabelPatternInterface<L> getLabelPattern() {
		return labelPattern.clone();
	}


	@Override
	protected String toStringLabel() {
		return "\"" + labelPattern + "\"";
	}

}
