package laser.fsa;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;

/**
 * The implementation of a transition that reads a symbol (a
 * {@link #getLabel() label}) from the {@link FSAInterface#getAlphabet()
 * alphabet} of a {@link FSAInterface FSA}.
 * 
 * @param <L>
 *          the type of {@link #getLabel() label}s on this transition
 * 
 * 
 * @see FSALabelTransitionInterface
 */
public class FSALabelTransition<L extends LabelInterface> extends
	AbstractFSATransition<L> implements FSALabelTransitionInterface<L> {

	/**
	 * Automatically generated serial version identifier for objects that can be
	 * referenced outside the running Java VM.
	 */
	private static final long serialVersionUID = 2967471559679328535L;


	/**
	 * The label for this transition.
	 */
	private L label;


	/**
	 * Creates a new label transition to the specified target state reading the
	 * specified label from the given source state.
	 * 
	 * @param id
	 *          the {@link #getID() ID} for this transition
	 * @param source
	 *          the source state for this transition
	 * @param label
	 *          the {@link #getLabel() label} for this transition
	 * @param target
	 *          the target state for this transition
	 */
	protected FSALabelTransition( int id, FSAStateInterface<L> source,
			L label, FSAStateInterface<L> target ) {
		super(id, source, target);
		// A null label is rejected before the alphabet lookup, so the message names the real
		// cause.
		if ( label == null ) {
			throw new IllegalArgumentException("The label must be non-null.");
		}
		// The label must belong to the alphabet of the FSA that owns the source state. A label
		// outside that alphabet is rejected and never stored.
		if ( !source.getFSA().getAlphabet().contains(label) ) {
			throw new IllegalArgumentException("The label, " + label
					+ ", must be contained in the alphabet, "
					+ source.getFSA().getAlphabet() + ", of this FSA.");
		}
		this.label = label;
	}


	/**
	 * Returns a clone, so changing the returned label leaves this transition unchanged.
	 */
	public L getLabel() {
		return (L) label.clone();
	}


	@Override
	protected String toStringLabel() {
		return "\"" + label + "\"";
	}

}
