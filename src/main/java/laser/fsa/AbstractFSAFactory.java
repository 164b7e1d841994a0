package laser.fsa;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.fsainterface.MutableDFAInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableDFAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.util.InconsistentObjectError;

/**
 * A factory class used to create:
 * <ul>
 * <li>{@link MutableFSAInterface}s
 * <li>{@link MutableDFAInterface}s
 * <li>{@link FSAStateInterface}s
 * <li>{@link FSATransitionInterface}s
 * <li>{@link RunnableFSAInterface}s
 * <li>{@link RunnableDFAInterface}s
 * </ul>
 * using the LASER implementation specific classes. For each implementation of these classes, there should exist a
 * corresponding implementation of this class. The factory's methods allow configuration of certain aspects of a
 * particular implementation, as well as copying from other objects of the same implementation.
 * <p>
 * The semantics of the methods defined by this interface follows that defined by {@link FSAFactoryInterface}.
 * 
 * @param <L> The {@link LabelInterface} used by the {@link FSA}s created by this factory. See {@link FSAInterface}, and
 *        {@link LabelInterface} for more information.
 * 
 * @see FSAFactoryInterface
 * 
 */
public abstract class AbstractFSAFactory<L extends LabelInterface> implements FSAFactoryInterface<L>, Serializable {
	
	/**
	 * Changing this value makes factories serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = -6456953616216086113L;
	
	/**
	 * The {@link AlphabetFactoryInterface} used to create objects for the alphabet of an {@link FSA}.
	 */
	protected transient AlphabetFactoryInterface<L> alphabetFactory;
	
	/**
	 * The {@link Class} of the {@link AlphabetFactoryInterface} used to create objects for the alphabet of an
	 * {@link FSA}.
	 */
	private Class<?> factoryClass;
	
	/**
	 * Constructs an {@link AbstractFSAFactory} using the given {@link AlphabetFactoryInterface}.
	 * 
	 * @param alphabetFactory The {@link AlphabetFactoryInterface} for the desired {@link AlphabetInterface}.
	 */
	protected AbstractFSAFactory(AlphabetFactoryInterface<L> alphabetFactory) {
		this.alphabetFactory = alphabetFactory;
		// The class is recorded because it survives serialization while the transient factory does
		// not, and readObject needs it to rebuild alphabetFactory. A null alphabetFactory fails
		// here with a NullPointerException.
		factoryClass = alphabetFactory.getClass();
	}
	
	/**
	 * Creates and returns a new {@link MutableFSAInterface} for the given {@link AlphabetInterface}. This is provided as
	 * a convenience to facilitate implementing {@link #createMutableFSAInterface(AlphabetInterface, Object...)}.
	 * 
	 * @param ai The {@link AlphabetInterface} for the new {@link MutableFSAInterface}.
	 * @param factory The {@link AbstractFSAFactory} from which the new {@link MutableFSAInterface} will get any future
	 *        state or transitions.
	 * @return A new {@link MutableFSAInterface} for the given {@link AlphabetInterface}.
	 */
	protected MutableFSAInterface<L> _internalCreateMutableFSAInterface(AlphabetInterface<L> ai,
			AbstractFSAFactory<L> factory) {
		// The factory is handed to the new FSA, and its later states and transitions come from
		// that factory. The public create method passes this.
		return new MutableFSA<L>(ai, factory);
	}
	
	/**
	 * Creates and returns a new {@link MutableDFAInterface} for the given {@link AlphabetInterface}. This is provided
	 * as a convenience to facilitate implementing {@link #createMutableDFAInterface(AlphabetInterface, Object...)}.
	 * 
	 * @param ai The {@link AlphabetInterface} for the new {@link MutableDFAInterface}.
	 * @param factory The {@link AbstractFSAFactory} from which the new {@link MutableDFAInterface} will get any future
	 *        state or transitions.
	 * @return A new {@link MutableDFAInterface} for the given {@link AlphabetInterface}.
	 */
	protected MutableDFAInterface<L> _internalCreateMutableDFAInterface(AlphabetInterface<L> ai,
			AbstractFSAFactory<L> factory) {
		// As for the FSA, the DFA takes its later states and transitions from the given factory.
		return new MutableDFA<L>(ai, factory);
	}
	
	/**
	 * Returns a {@link RunnableFSAInterface} version of the given {@link MutableFSA}. This is provided as a convenience
	 * to facilitate the development of {@link #getRunnableFSA(MutableFSA, Object...)}.
	 * 
	 * @param fsa The {@link MutableFSA} that this {@link RunnableFSAInterface} represents.
	 * @return a {@link RunnableFSAInterface} version of the given {@link MutableFSA}.
	 */
	protected RunnableFSAInterface<L> _internalGetRunnableFSA(MutableFSA<L> fsa) {
		// The runnable FSA is given the transition table as a class, and FSATransitionTable is
		// what backs it.
		return new RunnableFSA<L>(fsa, FSATransitionTable.class);
	}
	
	/**
	 * Returns a {@link RunnableDFAInterface} version of the given {@link MutableDFA}. This is provided as a convenience
	 * to facilitate the development of {@link #getRunnableDFA(MutableDFA, Object...)}.
	 * 
	 * @param dfa The {@link MutableDFA} that this {@link RunnableDFAInterface} represents.
	 * @return a {@link RunnableDFAInterface} version of the given {@link MutableDFA}.
	 */
	protected RunnableDFAInterface<L> _internalGetRunnableDFA(MutableDFA<L> dfa) {
		// The DFA counterpart is given DFATransitionTable as its table class.
		return new RunnableDFA<L>(dfa, DFATransitionTable.class);
	}
	
	/**
	 * @throws IllegalArgumentException if {@code args.length} is anything other than zero.
	 * @param source {@inheritDoc}
	 * @param target {@inheritDoc}
	 * @see FSAFactoryInterface#createFSAEpsilonTransitionInterface(FSAStateInterface, FSAStateInterface, Object...)
	 */
	protected FSAEpsilonTransitionInterface<L> _createFSAEpsilonTransitionInterface(int id,
			FSAStateInterface<L> source, FSAStateInterface<L> target, Object... args) {
		// The varargs are reserved for subclasses. This factory accepts only an empty array, and a
		// call with no trailing arguments passes one.
		if (args == null || args.length != 0)
			throw new IllegalArgumentException("Zero arguments expected. "
					+ (args == null ? "null" : String.valueOf(args.length)) + " given.");
		return new FSAEpsilonTransition<L>(id, source, target);
	}
	
	/**
	 * @throws IllegalArgumentException if {@code args.length} is anything other than zero.
	 * @param source {@inheritDoc}
	 * @param label {@inheritDoc}
	 * @param target {@inheritDoc}
	 * @see #createFSALabelTransitionInterface(FSAStateInterface, LabelInterface, FSAStateInterface, Object...)
	 */
	protected FSALabelTransitionInterface<L> _createFSALabelTransitionInterface(int id, FSAStateInterface<L> source,
			L label, FSAStateInterface<L> target, Object... args) {
		if (args == null || args.length != 0)
			throw new IllegalArgumentException("Zero arguments expected. "
					+ (args == null ? "null" : String.valueOf(args.length)) + " given.");
		return new FSALabelTransition<L>(id, source, label, target);
	}
	
	/**
	 * @throws IllegalArgumentException if {@code args.length} is anything other than zero.
	 * @param source {@inheritDoc}
	 * @param label {@inheritDoc}
	 * @param target {@inheritDoc}
	 * @see #createFSALabelPatternTransitionInterface(FSAStateInterface, LabelPatternInterface, FSAStateInterface,
	 *      Object...)
	 */
	protected FSALabelPatternTransitionInterface<L> _createFSALabelPatternTransitionInterface(int id,
			FSAStateInterface<L> source, LabelPatternInterface<L> label, FSAStateInterface<L> target, Object... args) {
		if (args == null || args.length != 0)
			throw new IllegalArgumentException("Zero arguments expected. "
					+ (args == null ? "null" : String.valueOf(args.length)) + " given.");
		return new FSALabelPatternTransition<L>(id, source, label, target);
	}
	
	/**
	 * @throws IllegalArgumentException if {@code args.length} is anything other than zero.
	 * @param fsa {@inheritDoc}
	 * @param accept {@inheritDoc}
	 * @see #createFSAStateInterface(FSAInterface, boolean, Object...)
	 */
	protected FSAStateInterface<L> _createFSAStateInterface(FSAInterface<L> fsa, int id, boolean accept, Object... args) {
		if (args == null || args.length != 0)
			throw new IllegalArgumentException("Zero arguments expected. "
					+ (args == null ? "null" : String.valueOf(args.length)) + " given.");
		return new FSAState<L>(fsa, id, accept);
	}
	
	/**
	 * @throws IllegalArgumentException if {@code fsa} is null or already contains the given
	 *         {@link FSAStateInterface}.
	 * @throws IllegalArgumentException if {@code state} is null.
	 * @throws UnsupportedOperationException if {@code state} is not an {@link FSAState}.
	 * @param fsa {@inheritDoc}
	 * @param state {@inheritDoc}
	 * @param id {@inheritDoc}
	 * @see #copyStateInto(MutableFSAInterface, FSAStateInterface, int)
	 */
	protected FSAStateInterface<L> _copyStateInto(FSAInterface<L> fsa, FSAStateInterface<L> state, int id) {
		if (fsa == null)
			throw new IllegalArgumentException("The given FSA must be non-null.");
		if (state == null)
			throw new IllegalArgumentException("The given state must be non-null.");
		// A state already among the FSA's states cannot be copied into it. The null checks come
		// first so that this lookup never sees null.
		if (fsa.getStates().contains(state))
			throw new IllegalArgumentException("The given state, " + state
					+ ", must not be contained in the states Q of the given FSA.");
		
		// Only FSAState instances are copied. The type is checked after the argument checks, so
		// bad arguments are reported before an unsupported type.
		if (!(state instanceof FSAState))
			throw new UnsupportedOperationException("Unable to copy state of type " + state.getClass().getName());
		
		// The copy takes the given id, not the original's. Name and annotations are carried over
		// only after the copy exists, and the rest of the original's state is not copied. The call
		// passes no extra arguments, which gives an empty args array and satisfies the
		// zero-argument check.
		FSAStateInterface<L> copy = _createFSAStateInterface(fsa, id, state.isAccept());
		copy.setName(state.getName());
		state.copyAnnotations(copy);
		
		return copy;
	}
	
	/**
	 * @throws IllegalArgumentException if {@code source} or {@code target} is null or not in {@code fsa}.
	 * @throws IllegalArgumentException if {@code fsa} is null or already contains the given
	 *         {@link FSATransitionInterface}.
	 * @throws IllegalArgumentException if {@code transition} is null.
	 * @param fsa {@inheritDoc}
	 * @param transition {@inheritDoc}
	 * @param id {@inheritDoc}
	 * @param source {@inheritDoc}
	 * @param target {@inheritDoc}
	 * @see #copyTransitionInto(MutableFSAInterface, FSATransitionInterface, int, FSAStateInterface, FSAStateInterface)
	 */
	protected FSATransitionInterface<L> _copyTransitionInto(FSAInterface<L> fsa, FSATransitionInterface<L> transition,
			int id, FSAStateInterface<L> source, FSAStateInterface<L> target) {
		//Sanity checks
		if (fsa == null)
			throw new IllegalArgumentException("The given FSA must be non-null.");
		if (transition == null)
			throw new IllegalArgumentException("The given transition must be non-null.");
		// Copying a transition back into an FSA that already contains it is rejected.
		if (fsa.getTransitions().contains(transition)) {
			throw new IllegalArgumentException("The given transition, " + transition
					+ ", must not be contained in the transitions T of the given FSA.");
		}
		if (source == null)
			throw new IllegalArgumentException("The given source must be non-null.");
		// Source and target must already be states of the destination FSA, so states have to be
		// copied before the transitions that join them.
		if (!fsa.getStates().contains(source))
			throw new IllegalArgumentException("The given source, " + source
					+ ", must be contained in the given FSA.");
		if (target == null)
			throw new IllegalArgumentException("The given target must be non-null.");
		if (!fsa.getStates().contains(target))
			throw new IllegalArgumentException("The given target, " + target
					+ ", must be contained in the given FSA.");
		
		//Make sure the transition is in a type we know how to copy.
		if (!(transition instanceof AbstractFSATransition)) {
			// Only subclasses of AbstractFSATransition get past this point. Any other
			// FSATransitionInterface is rejected before a copy is attempted.
			throw new UnsupportedOperationException("Unable to copy transition of type"
					+ transition.getClass().getName());
		}
		
		Object o = null;
		FSATransitionInterface<L> copy;
		// The order of these checks decides the kind of copy. A transition implementing more than
		// one of these interfaces is copied as the first one matched, with epsilon first.
		if (transition instanceof FSAEpsilonTransitionInterface) {
			copy = _createFSAEpsilonTransitionInterface(id, source, target);
		} else if (transition instanceof FSALabelTransitionInterface) {
			// The copy gets a clone of the label rather than the original transition's label
			// object.
			copy =
					_createFSALabelTransitionInterface(id, source,
							(L) ((FSALabelTransitionInterface<L>) transition).getLabel().clone(), target);
		} else if (transition instanceof FSALabelPatternTransitionInterface) {
			copy =
					_createFSALabelPatternTransitionInterface(id, source,
							((FSALabelPatternTransitionInterface<L>) transition).getLabelPattern().clone(), target);
		} else {
			// This is reached by an AbstractFSATransition subclass that is none of the three known
			// kinds. It is reported as an inconsistent object, not as an unsupported type.
			throw new InconsistentObjectError("Unable to identify type of transition to be copied.",
					fsa);
		}
		
		//Now copy the rest of the data:
		transition.copyAnnotations(copy);
		
		return copy;
	}
	
	/**
	 * @throws IllegalArgumentException if {@code args} is null or of non-zero length.
	 * @param ai The {@link AlphabetInterface} to associate with the {@link MutableFSAInterface}.
	 * @param args Must be empty.
	 * @return {@inheritDoc}
	 * @see #createMutableFSAInterface(AlphabetInterface, Object...)
	 */
	public MutableFSAInterface<L> createMutableFSAInterface(AlphabetInterface<L> ai, Object... args) {
		// The new FSA is bound to this factory, so anything it creates later uses this factory's
		// create methods.
		if (args == null || args.length != 0)
			throw new IllegalArgumentException("The args must have length zero.");
		return _internalCreateMutableFSAInterface(ai, this);
	}
	
	/**
	 * @return {@inheritDoc}
	 * @see #getAlphabetFactory()
	 */
	public AlphabetFactoryInterface<L> getAlphabetFactory() {
		// After deserialization this is the instance produced by getInstance in readObject.
		return alphabetFactory;
	}
	
	/**
	 * <em>Ignores the given {@link FSAInterface} and returns a zero length {@link Object} array.</em> Subclasses may
	 * override this to utilize an {@link FSAInterface} to be represented by an {@link RunnableFSAInterface} or
	 * {@link RunnableDFAInterface}.
	 * @throws IllegalArgumentException if {@code fsa} is null.
	 * @return {@inheritDoc}
	 * @param fsa {@inheritDoc}
	 * @see #getCreateArgs(FSAInterface)
	 */
	public Object[] getCreateArgs(FSAInterface<L> fsa) {
		// The empty array matches the zero-argument rule of this factory's create methods.
		// Arguments are still null-checked so that overriding subclasses see the same
		// preconditions.
		if (fsa == null)
			throw new IllegalArgumentException("The given FSA must be non-null.");
		return new Object[0];
	}
	
	/**
	 * <em>Ignores the given {@link FSAInterface} and {@link FSAStateInterface} and returns a zero length
	 * {@link Object} array.</em> Subclasses may override this to utilize an {@link FSAStateInterface} to be represented
	 * by an {@link FSAStateInterface}.
	 * @throws IllegalArgumentException if {@code fsa} or {@code state} is null.
	 * @param fsa {@inheritDoc}
	 * @param state {@inheritDoc}
	 * @return {@inheritDoc}
	 * @see #getCreateArgs(FSAInterface, FSAStateInterface)
	 */
	public Object[] getCreateArgs(FSAInterface<L> fsa, FSAStateInterface<L> state) {
		if (fsa == null)
			throw new IllegalArgumentException("The new FSA must be non-null.");
		if (state == null)
			throw new IllegalArgumentException("The old state must be non-null.");
		return new Object[0];
	}
	
	/**
	 * <em>Ignores the given {@link FSATransitionInterface} and returns a zero length {@link Object} array.</em>
	 * Subclasses may override this to utilize the {@link FSATransitionInterface} information to be represented by an
	 * {@link FSATransitionInterface}.
	 * @throws IllegalArgumentException if {@code fsa} or {@code transition} is null.
	 * @param fsa {@inheritDoc}
	 * @param transition {@inheritDoc}
	 * @return {@inheritDoc}
	 * @see #getCreateArgs(FSAInterface, FSATransitionInterface)
	 */
	public Object[] getCreateArgs(FSAInterface<L> fsa, FSATransitionInterface<L> transition) {
		if (fsa == null)
			throw new IllegalArgumentException("The new FSA must be non-null.");
		if (transition == null)
			throw new IllegalArgumentException("The old transition must be non-null.");
		return new Object[0];
	}
	
	/**
	 * Restores the transient alphabet factory by calling the static {@code getInstance} method of its class.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		// This must run before the reflective call, because it is what restores factoryClass from
		// the stream.
		stream.defaultReadObject();
		try {
			// The alphabet factory is transient, so deserialization rebuilds it by calling a
			// public static no-argument getInstance on the recorded class. A class without one
			// fails here with an InconsistentObjectError, and the field then holds whatever
			// getInstance returns rather than the instance that was serialized.
			alphabetFactory = (AlphabetFactoryInterface<L>) factoryClass.getMethod("getInstance").invoke(null);
		} catch (IllegalAccessException e) {
			throw new InconsistentObjectError("Error loading reference to Alphabet Factory.",
					this, e);
		} catch (NoSuchMethodException e) {
			throw new InconsistentObjectError("Error loading reference to Alphabet Factory.",
					this, e);
		} catch (InvocationTargetException e) {
			throw new InconsistentObjectError("Error loading reference to Alphabet Factory.",
					this, e);
		}
	}
	
}//end abstract class AbstractFSAFactory
