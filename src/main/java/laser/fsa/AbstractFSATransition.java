package laser.fsa;

import java.util.Collection;
import java.util.Set;

import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.util.Annotatable;
import laser.util.Annotation;
import laser.util.AnnotationTable;

/**
 * A {@link FSATransitionInterface} implementation that houses the {@link FSAStateInterface source} and
 * {@link FSAStateInterface target} of this transition, and maintains an {@linkplain AnnotationTable annotation} table.
 * 
 * @param <L> The {@link LabelInterface} used by the {@link FSAInterface} that this {@link FSATransitionInterface} is a
 *        part of. See {@link FSAInterface} and {@link LabelInterface} for more information.
 */
public abstract class AbstractFSATransition<L extends LabelInterface> implements FSATransitionInterface<L> {
	
	private static final long serialVersionUID = 6637417111432255892L;

	/**
	 * The unique ID associated with this {@link FSATransition}.
	 */
	private int _id;
	
	/**
	 * The {@link FSAStateInterface} from which this {@link FSATransitionInterface} emanates. Can never
	 * be null.
	 */
	private final FSAStateInterface<L> _source;
	
	/**
	 * The {@link FSAStateInterface} to which this {@link FSATransitionInterface} leads. Can never be
	 * null.
	 */
	private final FSAStateInterface<L> _target;
	
	/**
	 * The {@link AnnotationTable} for this {@link AbstractFSATransition}.
	 */
	private AnnotationTable _annotations;
	
	/**
	 * Lazily creates and returns the {@link AnnotationTable} associated with this {@link AbstractFSATransition}.
	 * 
	 * @return The {@link AnnotationTable} ({@link #_annotations}) associated with this {@link AbstractFSATransition},
	 */
	private AnnotationTable _getAnnotationTable() {
		// The table is created on first use by any annotation method, reads included. A transition
		// that is never annotated or queried never allocates one.
		if (_annotations == null)
			_annotations = new AnnotationTable();
		return _annotations;
	}
	
	/**
	 * Constructs a new {@link AbstractFSATransition} for the given {@link FSAStateInterface source} and
	 * {@link FSAStateInterface target}.
	 * 
	 * @param source The {@link FSAStateInterface} from which this {@link AbstractFSATransition} emanates.
	 * @param target The {@link FSAStateInterface} to which this {@link AbstractFSATransition} leads.
	 * @throws IllegalArgumentException if either {@code source} or {@code target} is null.
	 * @throws IllegalArgumentException if {@code source} and {@code target} are not from the same {@link FSAInterface}.
	 */
	protected AbstractFSATransition(int id, FSAStateInterface<L> source, FSAStateInterface<L> target) {
		if (source == null || target == null)
			throw new IllegalArgumentException("The source, " + source + ", and target, " + target
					+ ", must be non-null.");
		// Membership in the same FSA is tested by reference on the FSAs returned by the two
		// states, not by equals.
		if (source.getFSA() != target.getFSA())
			throw new IllegalArgumentException("The source, " + source + ", and target, "
					+ target + ", must be part of the same FSA.");
		
		// The id is stored as given, and no uniqueness check is made here.
		_id = id;
		_source = source;
		_target = target;
	}
	
	/**
	 * @throws NullPointerException if {@code transition} is null.
	 * @param transition {@inheritDoc}
	 * @return {@inheritDoc}
	 * @see #compareTo(FSATransitionInterface)
	 */
	public int compareTo(FSATransitionInterface<L> transition) {
		if (transition == null)
			throw new NullPointerException("The specified transition is null.");
		// The primary ordering is by ID, so sorted collections of transitions iterate in ascending
		// ID order. For example, a transition with ID 3 sorts before one with ID 7 whatever their
		// labels.
		if (_id < transition.getID())
			return -1;
		if (_id > transition.getID())
			return 1;
		if (equals(transition))
			return 0;
		return Integer.compare(hashCode(), transition.hashCode());
	}
	
	/**
	 * {@inheritDoc} This is determined by calling {@link #getSource()} and {@link FSAStateInterface#getFSA()}.
	 * @return {@inheritDoc}
	 * @see #getFSA()
	 */
	public FSAInterface<L> getFSA() {
		// The constructor guarantees source and target share one FSA, so the source alone
		// determines it.
		return _source.getFSA();
	}
	
	/**
	 * @return {@inheritDoc}
	 * @see #getID()
	 */
	public int getID() {
		return _id;
	}
	
	/**
	 * @return {@inheritDoc}
	 * @see #getSource()
	 */
	public FSAStateInterface<L> getSource() {
		return _source;
	}
	
	/**
	 * @return {@inheritDoc}
	 * @see #getTarget()
	 */
	public FSAStateInterface<L> getTarget() {
		return _target;
	}
	
	/**
	 * @return {@inheritDoc}
	 * @see #isSelfLoop()
	 */
	public boolean isSelfLoop() {
		// A self-loop is decided by the states' equals, not by reference.
		return (_source.equals(_target));
	}
	
	/**
	 * @param annotation {@inheritDoc}
	 * @return {@inheritDoc}
	 * @see #addAnnotation(Annotation)
	 */
	public boolean addAnnotation(Annotation annotation) {
		return _getAnnotationTable().addAnnotation(annotation);
	}
	
	/**
	 * @param annotations {@inheritDoc}
	 * @return {@inheritDoc}
	 * @see #addAnnotations(Collection)
	 */
	public boolean addAnnotations(Collection<? extends Annotation> annotations) {
		return _getAnnotationTable().addAnnotations(annotations);
	}
	
	/**
	 * @param annotatable {@inheritDoc}
	 * @return {@inheritDoc}
	 * @see #copyAnnotations(Annotatable)
	 */
	public boolean copyAnnotations(Annotatable annotatable) {
		// This and the annotation methods below it all delegate to the lazily created table, so
		// each of them may allocate it.
		return _getAnnotationTable().copyAnnotations(annotatable);
	}
	
	/**
	 * @param annot {@inheritDoc}
	 * @return {@inheritDoc}
	 * @see #getAnnotationClasses(Class)
	 */
	public Set<Class<? extends Annotation>> getAnnotationClasses(Class<? extends Annotation> annot) {
		return _getAnnotationTable().getAnnotationClasses(annot);
	}
	
	/**
	 * @return {@inheritDoc}
	 * @see #getAnnotationClasses()
	 */
	public Set<Class<? extends Annotation>> getAnnotationClasses() {
		return _getAnnotationTable().getAnnotationClasses();
	}
	
	/**
	 * @return {@inheritDoc}
	 * @see #getAnnotations(Class)
	 */
	public Collection<Annotation> getAnnotations(Class<? extends Annotation> annot) {
		return _getAnnotationTable().getAnnotations(annot);
	}
	
	/**
	 * @return {@inheritDoc}
	 * @see #getAnnotations()
	 */
	public Collection<Annotation> getAnnotations() {
		return _getAnnotationTable().getAnnotations();
	}
	
	/**
	 * @return {@inheritDoc}
	 * @see #getAnnotationFilters()
	 */
	public Set<Class<? extends Annotation>> getAnnotationFilters() {
		return _getAnnotationTable().getAnnotationFilters();
	}
	
	/**
	 * @param filters {@inheritDoc}
	 * @see #setAnnotationFilters(Set)
	 */
	public void setAnnotationFilters(Set<Class<? extends Annotation>> filters) {
		_getAnnotationTable().setAnnotationFilters(filters);
	}
	
	/**
	 * @param annotation {@inheritDoc}
	 * @return {@inheritDoc}
	 * @see #removeAnnotation(Annotation)
	 */
	public boolean removeAnnotation(Annotation annotation) {
		return _getAnnotationTable().removeAnnotation(annotation);
	}
	
	/**
	 * @param annotations {@inheritDoc}
	 * @return {@inheritDoc}
	 * @see #removeAnnotations(Collection)
	 */
	public boolean removeAnnotations(Collection<? extends Annotation> annotations) {
		return _getAnnotationTable().removeAnnotations(annotations);
	}
	
	/**
	 * @param annotClass {@inheritDoc}
	 * @return {@inheritDoc}
	 * @see #removeAnnotations(Class)
	 */
	public boolean removeAnnotations(Class<? extends Annotation> annotClass) {
		return _getAnnotationTable().removeAnnotations(annotClass);
	}
	
	/**
	 * @see #removeAnnotations()
	 */
	public void removeAnnotations() {
		_getAnnotationTable().removeAnnotations();
	}
	
	/**
	 * Returns a String representation of the label associated with this {@link AbstractFSATransition}. This is used by
	 * {@link #toString()} to create a string representation of this {@link AbstractFSATransition}.
	 * @return A String representation of the label associated with this {@link AbstractFSATransition}.
	 */
	protected abstract String toStringLabel();
	
	/**
	 * @return A String representation in the form {@code <source, label, target>}, where {@code source} is the
	 *         {@link #getSource() source}, {@code target} is the {@link #getTarget() target}, and {@code label} is
	 *         determined by {@link #toStringLabel()}.
	 */
	@Override
	public String toString() {
		// A transition from a state printed as q0 to one printed as q1 with label a yields "<q0,
		// a, q1>". The middle part comes entirely from the subclass's toStringLabel.
		return "<" + getSource() + ", " + toStringLabel() + ", " + getTarget() + ">";
	}
	
}//end class AbstractFSATransition
