package laser.fsa;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.util.Annotatable;
import laser.util.Annotation;
import laser.util.AnnotationTable;
import laser.util.InconsistentObjectError;

/**
 * The implementation of a state in an {@link FSAInterface FSA}.
 * </p>
 * The implementation of {@link Annotatable} is provided by delegation.
 * 
 * @param <L>
 *          the type of labels on transitions within the model
 * 
 * @see FSAStateInterface
 */
public class FSAState<L extends LabelInterface> implements FSAStateInterface<L> {

	/**
	 * Automatically generated serial version identifier for objects that can be
	 * referenced outside the running Java VM.
	 */
	private static final long serialVersionUID = -9213234074209826327L;


	/**
	 * The {@link FSAInterface FSA} that contains this state.
	 */
	private final FSAInterface<L> _fsa;


	/**
	 * The ID of this state.
	 */
	private int _id;


	/**
	 * The name of this state.
	 */
	private String _name;


	/**
	 * The flag that indicates whether this state is an accept state.
	 */
	private boolean _accept;


	/**
	 * The lazily-stored table of annotations for this state.
	 */
	private AnnotationTable _annotations;


	/**
	 * Checks the specified {@link FSALabelTransitionInterface#getLabel() label}
	 * .
	 * 
	 * @param label
	 *          the label that is to be checked
	 * 
	 * @throws IllegalArgumentException
	 *           if the specified label is null or the specified label is
	 *           non-null but is not contained in the {@link #_fsa alphabet} of
	 *           this FSA
	 */
	protected void checkLabel( L label ) {
		// Null is rejected before the alphabet lookup, so the caller gets the null message and not
		// a failed membership test.
		if ( label == null ) {
			throw new IllegalArgumentException("The specified Label must be "
					+ "non-null.");
		}
		if ( !_fsa.getAlphabet().contains(label) ) {
			throw new IllegalArgumentException("The specified Label, " + label
					+ ", must be contained in the Alphabet, "
					+ _fsa.getAlphabet() + ", of this FSA.");
		}
	}


	/**
	 * Checks the specified label pattern.
	 * 
	 * @param labelPattern
	 *          the label pattern that is to be checked
	 * 
	 * @throws IllegalArgumentException
	 *           if the specified label pattern is null
	 */
	protected void checkLabelPattern( LabelPatternInterface<L> labelPattern ) {
		if ( labelPattern == null ) {
			throw new IllegalArgumentException("The specified LabelPattern "
					+ "must be non-null.");
		}
	}


	/**
	 * Returns the {@link #_annotations annotation table} for this state,
	 * creating it on first use.
	 * </p>
	 * The {@link Annotatable} methods of this state are delegated to this
	 * table.
	 * 
	 * @return the {@link #_annotations annotation table} for this state
	 */
	private AnnotationTable _getAnnotationTable() {
		// The table is created on first use, so a state that is never annotated carries none.
		// Every annotation method goes through here, so the first call of any of them creates the
		// table, even a query.
		if ( _annotations == null ) {
			_annotations = new AnnotationTable();
		}
		return _annotations;
	}


	/**
	 * Sets the {@link #_accept accepting state} status of this state.
	 * 
	 * @param accept
	 *          the flag that indicates whether this state is an accept state
	 * 
	 * @post this.isAccept() == accept
	 */
	protected void internalSetAccept( boolean accept ) {
		// Unlike setAccept, this skips the mutability check, so the constructor can set the flag
		// for any kind of FSA.
		_accept = accept;
	}


	/**
	 * Creates a state with the specified ID that is contained in the specified
	 * FSA.
	 * 
	 * @param fsa
	 *          the FSA that contains this state
	 * @param id
	 *          the ID for this state
	 * @param accept
	 *          the flag that indicates whether this state is an accept state
	 */
	protected FSAState( FSAInterface<L> fsa, int id, boolean accept ) {
		if ( fsa == null ) {
			throw new IllegalArgumentException("The FSA must be non-null.");
		}
		_fsa = fsa;
		_id = id;
		// The default name is the ID prefixed with "q". For example, ID 3 gives "q3".
		_name = "q" + id;
		internalSetAccept(accept);
	}


	/* Javadoc copied from interface */
	public int compareTo( FSAStateInterface<L> state ) {
		// States are ordered by ID first. Only states that are equal compare as 0. Distinct states
		// sharing an ID are ordered by their hash codes.
		if ( state == null ) {
			throw new NullPointerException("The specified state is null.");
		}
		if ( _id < state.getID() ) {
			return -1;
		}
		if ( _id > state.getID() ) {
			return 1;
		}
		if ( equals(state) ) {
			return 0;
		}
		return Integer.compare(hashCode(), state.hashCode());
	}


	public FSAInterface<L> getFSA() {
		return _fsa;
	}


	public int getID() {
		return _id;
	}


	/* Javadoc copied from interface */
	public Set<? extends FSATransitionInterface<L>> getIncomingTransitions() {
		// Recomputed on every call by scanning all states of the FSA, so the cost grows with the
		// state count. The LinkedHashSet keeps the order in which the FSA yields transitions and
		// drops duplicates. The result is read-only.
		Set<FSATransitionInterface<L>> incoming = new LinkedHashSet<FSATransitionInterface<L>>();
		// Every state, including this one, is tried as a source, so self-loops appear among the
		// incoming transitions.
		for ( FSAStateInterface<L> state : _fsa.getStates() ) {
			incoming.addAll(_fsa.getTransitions(state, this));
		}
		return Collections.unmodifiableSet(incoming);
	}


	/* Javadoc copied from interface */
	public Set<? extends FSAEpsilonTransitionInterface<L>> getIncomingEpsilonTransitions() {
		// When the FSA lacks epsilon support this throws instead of returning an empty set. The
		// outgoing variant does the same.
		if ( !_fsa.supportsEpsilonTransitions() ) {
			throw new UnsupportedOperationException("This FSA does not support "
					+ "epsilon transitions.");
		}
		Set<FSAEpsilonTransitionInterface<L>> incoming = new LinkedHashSet<FSAEpsilonTransitionInterface<L>>();
		for ( FSAStateInterface<L> state : _fsa.getStates() ) {
			FSAEpsilonTransitionInterface<L> epsilonTransition = _fsa
					.getEpsilonTransition(state, this);
			// getEpsilonTransition gives at most one transition per ordered pair of states, and
			// null when there is none.
			if ( epsilonTransition != null ) {
				incoming.add(epsilonTransition);
			}
		}
		return Collections.unmodifiableSet(incoming);
	}


	/* Javadoc copied from interface */
	public Set<? extends FSALabelTransitionInterface<L>> getIncomingTransitions(
			L label ) {
		checkLabel(label);
		Set<FSALabelTransitionInterface<L>> incoming = new LinkedHashSet<FSALabelTransitionInterface<L>>();
		for ( FSAStateInterface<L> state : _fsa.getStates() ) {
			FSALabelTransitionInterface<L> transition = _fsa.getTransition(
					state, label, this);
			if ( transition != null ) {
				incoming.add(transition);
			}
		}
		return Collections.unmodifiableSet(incoming);

	}


	/* Javadoc copied from interface */
	public Set<? extends FSALabelPatternTransitionInterface<L>> getIncomingTransitions(
			LabelPatternInterface<L> labelPattern ) {
		// Only a MutableFSAInterface can report pattern support; any other FSA is treated as
		// lacking it. This check comes before the null check, so a null pattern on such an FSA
		// raises UnsupportedOperationException, not IllegalArgumentException.
		if ( !(_fsa instanceof MutableFSAInterface)
				|| !((MutableFSAInterface<L>) _fsa).supportsLabelPatterns() ) {
			throw new UnsupportedOperationException("This FSA does not support "
					+ "label patterns.");
		}
		checkLabelPattern(labelPattern);
		Set<FSALabelPatternTransitionInterface<L>> incoming = new LinkedHashSet<FSALabelPatternTransitionInterface<L>>();
		for ( FSAStateInterface<L> state : _fsa.getStates() ) {
			FSALabelPatternTransitionInterface<L> transition = ((MutableFSAInterface<L>) _fsa)
					.getTransition(state, labelPattern, this);
			if ( transition != null ) {
				incoming.add(transition);
			}
		}
		return Collections.unmodifiableSet(incoming);

	}


	public String getName() {
		return _name;
	}


	/* Javadoc copied from interface */
	public Set<? extends FSATransitionInterface<L>> getOutgoingTransitions() {
		// Built like the incoming set, with this state fixed as the source and every state, itself
		// included, tried as the target.
		Set<FSATransitionInterface<L>> outgoing = new LinkedHashSet<FSATransitionInterface<L>>();
		for ( FSAStateInterface<L> state : _fsa.getStates() ) {
			outgoing.addAll(_fsa.getTransitions(this, state));
		}
		return Collections.unmodifiableSet(outgoing);
	}


	/* Javadoc copied from interface */
	public Set<? extends FSAEpsilonTransitionInterface<L>> getOutgoingEpsilonTransitions() {
		if ( !_fsa.supportsEpsilonTransitions() ) {
			throw new UnsupportedOperationException("This FSA does not support "
					+ "epsilon transitions.");
		}
		Set<FSAEpsilonTransitionInterface<L>> outgoing = new LinkedHashSet<FSAEpsilonTransitionInterface<L>>();
		for ( FSAStateInterface<L> state : _fsa.getStates() ) {
			FSAEpsilonTransitionInterface<L> epsilonTransition = _fsa
					.getEpsilonTransition(this, state);
			if ( epsilonTransition != null ) {
				outgoing.add(epsilonTransition);
			}
		}
		return Collections.unmodifiableSet(outgoing);
	}


	/* Javadoc copied from interface */
	public Set<? extends FSALabelTransitionInterface<L>> getOutgoingTransitions(
			L label ) {
		checkLabel(label);
		Set<FSALabelTransitionInterface<L>> outgoing = new LinkedHashSet<FSALabelTransitionInterface<L>>();
		for ( FSAStateInterface<L> state : _fsa.getStates() ) {
			FSALabelTransitionInterface<L> transition = _fsa.getTransition(this,
					label, state);
			if ( transition != null ) {
				outgoing.add(transition);
			}
		}
		return Collections.unmodifiableSet(outgoing);
	}


	/* Javadoc copied from interface */
	public Set<? extends FSALabelPatternTransitionInterface<L>> getOutgoingTransitions(
			LabelPatternInterface<L> labelPattern ) {
		if ( !(_fsa instanceof MutableFSAInterface)
				|| !((MutableFSAInterface<L>) _fsa).supportsLabelPatterns() ) {
			throw new UnsupportedOperationException("This FSA does not support "
					+ "label patterns.");
		}
		checkLabelPattern(labelPattern);
		Set<FSALabelPatternTransitionInterface<L>> outgoing = new LinkedHashSet<FSALabelPatternTransitionInterface<L>>();
		for ( FSAStateInterface<L> state : _fsa.getStates() ) {
			FSALabelPatternTransitionInterface<L> transition = ((MutableFSAInterface<L>) _fsa)
					.getTransition(this, labelPattern, state);
			if ( transition != null ) {
				outgoing.add(transition);
			}
		}
		return Collections.unmodifiableSet(outgoing);
	}


	public boolean isAccept() {
		return _accept;
	}


	/**
	 * Returns the set of labels that the specified transition can read.
	 * 
	 * @param transition
	 *          the transition whose labels are returned
	 * 
	 * @return the labels read by the transition; empty for epsilon transitions
	 */
	protected Set<L> getLabels( FSATransitionInterface<L> transition ) {
		// A new set is built on each call, so callers may change it freely.
		Set<L> labels = new HashSet<L>();
		// This branch is left empty on purpose: an epsilon transition contributes no labels and
		// the set stays empty.
		if ( transition instanceof FSAEpsilonTransitionInterface ) {
			// Epsilon transitions read no label.
		}
		else if ( transition instanceof FSALabelTransitionInterface ) {
			labels.add(((FSALabelTransitionInterface<L>) transition).getLabel());
		}
		else if ( transition instanceof FSALabelPatternTransitionInterface ) {
			// A pattern contributes every label of this FSA's alphabet that it matches, so overlap
			// with other transitions is tested label by label.
			labels.addAll(((FSALabelPatternTransitionInterface<L>) transition)
					.getLabelPattern().getMatchingLabels(getFSA().getAlphabet()));
		}
		else {
			// Any other kind of transition is reported as an Error rather than an exception.
			throw new InconsistentObjectError("The transition, " + transition
					+ ", is not handled.", this);
		}
		return labels;
	}


	/* Javadoc copied from interface */
	public boolean isDeterministic() {
		// The state is deterministic when no epsilon transition leaves it and no two outgoing
		// transitions share a label. For example, transitions reading {a} and {b} pass, but {a}
		// and a pattern matching {a, b} fail. A state with no outgoing transitions counts as
		// deterministic.
		Set<L> all = new HashSet<L>();
		for ( FSATransitionInterface<L> transition : getOutgoingTransitions() ) {
			if ( transition instanceof FSAEpsilonTransitionInterface ) {
				return false;
			}
			Set<L> labels = getLabels(transition);
			// The intersection is taken on a copy, so the accumulated labels change only after the
			// new labels are known to be disjoint.
			Set<L> intersection = new HashSet<L>(all);
			intersection.retainAll(labels);
			if ( intersection.isEmpty() ) {
				all.addAll(labels);
				continue;
			}
			return false;
		}
		return true;
	}


	/* Javadoc copied from interface */
	public boolean isSink() {
		// A sink needs at least one outgoing transition, and every one must lead back here. A
		// state with no outgoing transitions is not a sink.
		boolean hasTransitions = false;
		for ( FSATransitionInterface<L> transition : getOutgoingTransitions() ) {
			hasTransitions = true;
			// Targets are compared by reference, not by equals.
			if ( transition.getTarget() != this ) {
				return false;
			}
		}
		return hasTransitions;
	}


	public boolean isStart() {
		// Start status is not stored but read from the FSA on each call, so it follows changes to
		// the start state.
		return equals(_fsa.getStartState());
	}


	public void setAccept( boolean accept ) {
		// The accept flag may change only while the owning FSA is mutable.
		if ( !(_fsa instanceof MutableFSAInterface) ) {
			throw new UnsupportedOperationException("The FSA that contains this "
					+ "state is not mutable.");
		}
		internalSetAccept(accept);
	}


	public void setName( String name ) {
		_name = name;
	}


	@Override
	public String toString() {
		// The name part is left out when the name is null. For example, "<ID: 3, Name: q3>"
		// becomes "<ID: 3>".
		return "<ID: " + getID()
				+ (getName() == null ? "" : ", Name: " + getName()) + ">";
	}


	/* Javadoc inherited from interface */
	public boolean addAnnotation( Annotation annotation ) {
		return _getAnnotationTable().addAnnotation(annotation);
	}


	/* Javadoc inherited from interface */
	public boolean addAnnotations( Collection<? extends Annotation> annotations ) {
		return _getAnnotationTable().addAnnotations(annotations);
	}


	/* Javadoc inherited from interface */
	public boolean copyAnnotations( Annotatable annotatable ) {
		return _getAnnotationTable().copyAnnotations(annotatable);
	}


	/* Javadoc inherited from interface */
	public Set<Class<? extends Annotation>> getAnnotationClasses(
			Class<? extends Annotation> annotationClass ) {
		return _getAnnotationTable().getAnnotationClasses(annotationClass);
	}


	/* Javadoc inherited from interface */
	public Set<Class<? extends Annotation>> getAnnotationClasses() {
		return _getAnnotationTable().getAnnotationClasses();
	}


	/* Javadoc inherited from interface */
	public Collection<Annotation> getAnnotations(
			Class<? extends Annotation> annotationClass ) {
		return _getAnnotationTable().getAnnotations(annotationClass);
	}


	/* Javadoc inherited from interface */
	public Collection<Annotation> getAnnotations() {
		return _getAnnotationTable().getAnnotations();
	}


	/* Javadoc inherited from interface */
	public Set<Class<? extends Annotation>> getAnnotationFilters() {
		return _getAnnotationTable().getAnnotationFilters();
	}


	/* Javadoc inherited from interface */
	public void setAnnotationFilters(
			Set<Class<? extends Annotation>> annotationFilters ) {
		_getAnnotationTable().setAnnotationFilters(annotationFilters);
	}


	/* Javadoc inherited from interface */
	public boolean removeAnnotation( Annotation annotation ) {
		return _getAnnotationTable().removeAnnotation(annotation);
	}


	/* Javadoc inherited from interface */
	public boolean removeAnnotations( Collection<? extends Annotation> annotations ) {
		return _getAnnotationTable().removeAnnotations(annotations);
	}


	/* Javadoc inherited from interface */
	public boolean removeAnnotations( Class<? extends Annotation> annotationClass ) {
		return _getAnnotationTable().removeAnnotations(annotationClass);
	}


	/* Javadoc inherited from interface */
	public void removeAnnotations() {
		_getAnnotationTable().removeAnnotations();
	}

}
