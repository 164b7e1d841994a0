package laser.fsa;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSADotWriter;
import laser.fsainterface.FSAEpsilonTransitionInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelPatternTransitionInterface;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.util.Annotatable;
import laser.util.Annotation;
import laser.util.AnnotationTable;
import laser.util.PersistentException;
import laser.util.VisualizableException;

/**
 * This is the abstract base class for implementing the
 * {@link FSAInterface FSAInterface}.
 */
public abstract class AbstractFSA<L extends LabelInterface>
  implements FSAInterface<L> {


  /**
   * This field conforms to the The Java Serialization Specification.
   */
  private static final long serialVersionUID = -6807131394427900787L;


  /**
   * This SortedSet contains references to the FSA's States.
   */
  protected final SortedSet<FSAStateInterface<L>> _states;

  private final SortedSet<FSAStateInterface<L>> _unmodifiableStates;

  /**
   * This Set contains references to the FSA's Labels and EpsilonLabel, if
   * any.
   */
  protected final AlphabetInterface<L> _alphabet;

  private final AlphabetInterface<L> _unmodifiableAlphabet;

  /**
   * This is a reference to the FSA's start State.
   */
  protected FSAStateInterface<L> _startState;

  /**
   * This SortedSet contains references to the FSA's Transitions.
   */
  protected final SortedSet<FSATransitionInterface<L>> _transitions;

  private final SortedSet<FSATransitionInterface<L>> _unmodifiableTransitions;

  /**
   * This Map serves as an index of all the Transitions leaving each State.
   * For each source State, the value in this Map maps each target State
   * to the Transitions from the source to that target.
   */
  protected final Map<FSAStateInterface<L>, Map<FSAStateInterface<L>, SortedSet<FSATransitionInterface<L>>>> _transitionIndex;

  /**
   * A plain-text description of this FSA.  It will be <code>null</code>
   * if there is no description (which is the initial state).
   *
   * @see #getDescription()
   */
  private StringBuffer _description;


  /**
   * Within the scope of a Pattern file, the name of this FSA.  It equals
   * <code>null</code> if the name is not set (which is the initial state).
   *
   * @see #getName()
   */
  private String _name;

  /**
   * Contains the next ID number to assign to a State when it is created
   * and added to this FSA.
   */
  protected int _nextStateID;

  /**
   * Contains the next ID number to assign to a Transition when it is
   * created and added to this FSA.
   */
  protected int _nextTransitionID;

  /**
   * This Factory <i>must</i> to be used to create a new FSA, in order to
   * properly create it and its Components.
   */
  protected final AbstractFSAFactory<L> _factory;


  /**
   * An object that keeps track of the Annotations associated with
   * this FSA, if any, and can efficiently respond to queries about them.
   * This initially equals <code>null</code> until it is first accessed.
   */
  private AnnotationTable _annotations;




  /* ==================================================================
   * Protected Methods
   * ================================================================== */

  /**
   * Adds the specified Transition to this FSA, which must not be
   * <code>null</code>.
   */
  protected void _internalAddTransition (FSATransitionInterface<L> transition) {
    assert (transition != null);

    _transitions.add (transition);

    // Now index the new Transition.
    Map<FSAStateInterface<L>, SortedSet<FSATransitionInterface<L>>> map =
      _transitionIndex.get (transition.getSource());
    if (map == null) {
      map = new LinkedHashMap<FSAStateInterface<L>, SortedSet<FSATransitionInterface<L>>>();
      _transitionIndex.put (transition.getSource(), map);
    }
    SortedSet<FSATransitionInterface<L>> set = map.get (transition.getTarget());
    if (set == null) {
      set = new TreeSet<FSATransitionInterface<L>>();
      map.put (transition.getTarget(), set);
    }
    set.add (transition);
  }


  /**
   * Copies most of the common FSA-specific attributes of
   * the specified FSA to this one.
   *
   * @param fsa the FSA to be copied, which must not be
   * <code>null</code>
   */
  protected void _internalCopyFSAAttributes (FSAInterface<L> fsa) {
    assert (fsa != null);

    _name = fsa.getName();
    _description = fsa.getDescription();
    _annotations = null;
    fsa.copyAnnotations (this);
  }


  /**
   * Removes the specified State from this FSA, which must not be
   * <code>null</code>.
   */
  protected void _internalRemoveState (FSAStateInterface<L> state) {
    assert (state != null);

    if (_startState == state) {
      _startState = null;
    }
    _states.remove (state);


    // Remove any Transitions that are to or from the state being
    // deleted.
    Iterator<FSATransitionInterface<L>> it = _transitions.iterator();
    while (it.hasNext()) {
      FSATransitionInterface<L> transition = it.next();
      if (transition.getSource().equals (state) ||
          transition.getTarget().equals (state)) {
        it.remove();
      }
    }  // for each transition
    _transitionIndex.remove (state);

    // Remove all references in the FSA to the state being deleted,
    // as appropriate.
    for (FSAStateInterface<L> otherState : _states) {
      Map<FSAStateInterface<L>, SortedSet<FSATransitionInterface<L>>> map =
        _transitionIndex.get (otherState);
      if (map != null) {
        // The additional steps of removing the Sets (of Transitions)
        // associated with the state being removed must be done, too,
        // since the caller may not remove the transitions that
        // are in those Sets, leaving them referenced in here.
        // That can cause difficult-to-find bugs otherwise.
        map.remove (state);
      }
    }
  }



  /**
   * Removes the specified Transition from this FSA, which must not be
   * <code>null</code>.
   */
  protected void _internalRemoveTransition (FSATransitionInterface<L> transition) {
    assert (transition != null);

    _transitions.remove (transition);

    // Now deindex the removed Transition.
    _transitionIndex.get (transition.getSource()).get (transition.getTarget()).remove (transition);
  }


  /**
   * Ensures that a specified Label is non-null and belongs to the
   * FSA's Alphabet.
   *
   * @param label the Label in question
   * @throws IllegalArgumentException if the specified Label is <code>null</code>,
   * or if it is not part of this FSA's Alphabet
   */
  protected void _checkLabel (L label) {
    if (label == null) {
      throw new IllegalArgumentException ("The specified Label must be non-null.");
    }

    if (_alphabet.contains (label) != true) {
      throw new IllegalArgumentException ("The specified Label, " + label +
                                          ", must be contained in the Alphabet, " + _alphabet + ", of this FSA.");
    }
  }


  /**
   * Ensures that a specified State is non-<code>null</code> and belongs
   * to the FSA.
   *
   * @param state the State in question
   * @throws IllegalArgumentException if the specified State is <code>null</code>,
   * or if it does not belong to this FSA
   */
  protected void _checkState (FSAStateInterface<L> state) {
    if (state == null) {
      throw new IllegalArgumentException ("The specified state must be non-null.");
    }

    if (_states.contains (state) != true) {
      throw new IllegalArgumentException ("The specified state, " + state +
                                          ", must be contained in this FSA.");
    }
  }


  /**
   * Ensures that a specified Transition is non-<code>null</code> and belongs to
   * the FSA.
   *
   * @param transition the Transition in question
   * @throws IllegalArgumentException if the specified Transition is <code>null</code>,
   * or if it does not belong to this FSA
   */
  protected void _checkTransition (FSATransitionInterface<L> transition) {
    if (transition == null) {
      throw new IllegalArgumentException ("The specified transition must be non-null.");
    }

    if (_transitions.contains (transition) != true) {
      throw new IllegalArgumentException ("The specified transition, " + transition +
                                          ", must be contained in this FSA.");
    }
  }


  /**
   * Returns the object that keeps track of the Annotations associated
   * with this FSA, creating it on first access.
   *
   * @return the object that keeps track of this FSA's Annotations
   */
  private AnnotationTable _getAnnotationTable () {
    if (_annotations != null) {
      return _annotations;
    } else {
      _annotations = new AnnotationTable();
      return _annotations;
    }
  }




  /* ==================================================================
   * Constructors
   * ================================================================== */

  /**
   * Creates a new, empty FSA that is associated with an
   * AlphabetInterface object and a Factory.
   *
   * @param ai the alphabet for the new FSA, which must not be
   * <code>null</code>
   * @param factory the Factory to be associated with the FSA,
   * which must not be <code>null</code>
   */
  protected AbstractFSA (AlphabetInterface<L> ai, AbstractFSAFactory<L> factory) {
    if (ai == null) {
      throw new IllegalArgumentException ("The alphabet must be non-null.");
    }
    if (factory == null) {
      throw new IllegalArgumentException ("The FSA factory must be non-null.");
    }

    _states = new TreeSet<FSAStateInterface<L>>();
    _unmodifiableStates = Collections.unmodifiableSortedSet (_states);
    _alphabet = ai.clone();
    _unmodifiableAlphabet = _alphabet.unmodifiableAlphabet (_alphabet);
    _factory = factory;
    _startState = null;
    _transitions = new TreeSet<FSATransitionInterface<L>>();
    _unmodifiableTransitions = Collections.unmodifiableSortedSet(_transitions);
    _transitionIndex = new HashMap<FSAStateInterface<L>, Map<FSAStateInterface<L>, SortedSet<FSATransitionInterface<L>>>>();
    _description = null;
    _name = null;
    _nextStateID = 0;
    _nextTransitionID = 0;
    _annotations = null;
  }


  /**
   * Creates an exact copy of the specified FSA.  Copies are
   * made of all States, Transitions, and the Alphabet.
   *
   * @param fsa The FSA to be copied
   */
  protected AbstractFSA (AbstractFSA<L> fsa) {
    this (fsa._alphabet, fsa._factory);

    // Copy the States into the new FSA.
    Map<FSAStateInterface<L>, FSAStateInterface<L>> map = new LinkedHashMap<FSAStateInterface<L>, FSAStateInterface<L>>();
    for (FSAStateInterface<L> state : fsa.getStates()) {
      FSAStateInterface<L> stateCopy = _factory._copyStateInto (this, state, _nextStateID);
      _states.add (stateCopy);
      _nextStateID++;
      map.put (state, stateCopy);
    }  // for each State
    if (fsa._startState != null) {
      _startState = map.get (fsa._startState);
    }

    // Copy the Transitions into the new FSA.
    for (FSATransitionInterface<L> transition : fsa.getTransitions()) {
      FSAStateInterface<L> source = map.get (transition.getSource());
      FSAStateInterface<L> target = map.get (transition.getTarget());
      FSATransitionInterface<L> t = _factory._copyTransitionInto (this, transition, _nextTransitionID,
                                                                source,
                                                                target);
      _internalAddTransition (t);
      _nextTransitionID++;
    }

    _internalCopyFSAAttributes (fsa);

  }  // AbstractFSA(FSA)


  /* ==================================================================
   * Access Methods
   * ================================================================== */

  @Override
  public abstract FSAInterface<L> clone();


  /**
   * Returns an unmodifiable SortedSet of State objects that comprises all of the
   * FSA's internal states which are accept states.
   *
   * @return a SortedSet of State objects.
   */
  public SortedSet<? extends FSAStateInterface<L>> getAcceptStates() {
    //  Create a set of the accept states.
    SortedSet<FSAStateInterface<L>> acceptStates = new TreeSet<FSAStateInterface<L>>();
    for (FSAStateInterface<L> state : _states) {
      if (state.isAccept()) {
        acceptStates.add (state);
      }
    }
    return Collections.unmodifiableSortedSet(acceptStates);
  }


  /**
   * Returns an unmodifiable view of the Alphabet associated with the specified FSA.
   *
   * @return the Alphabet associated with the specified FSA
   */
  public AlphabetInterface<L> getAlphabet() {
    return _unmodifiableAlphabet;
  }


  /**
   * Returns the Factory associated with this FSA, which can be used
   * to create additional FSAs and their Components.
   */
  public AbstractFSAFactory<L> getFactory() {
    return _factory;
  }

  /**
   * Returns a plain-text description of this FSA, which may be
   * <code>null</code> if no description exists.
   *
   * @return either a plain-text description of this FSA or
   * <code>null</code> if no description exists.
   */
  public StringBuffer getDescription () {
    if (_description == null) {
      return null;
    } else {
      return new StringBuffer (_description);
    }
  }


  /**
   * Returns the {@link EpsilonTransition} from a specified {@link State} to
   * another specified {@link State}, if it exists in the FSA.
   *
   * @param source the source {@link State} of the {@link EpsilonTransition},
   * which must not be <code>null</code>
   * @param target the target {@link State} of the {@link EpsilonTransition},
   * which must not be <code>null</code>
   * @return the {@link EpsilonTransition} from <code>source</code> to
   * <code>target</code>, if it exists, or <code>null</code> if it does not
   * exist
   */
  public FSAEpsilonTransitionInterface<L> getEpsilonTransition (FSAStateInterface<L> source,
                                                            FSAStateInterface<L> target) {
    _checkState (source);
    _checkState (target);

    Map<FSAStateInterface<L>, SortedSet<FSATransitionInterface<L>>> map =
      _transitionIndex.get (source);
    if (map == null) {
      return null;
    }

    SortedSet<FSATransitionInterface<L>> transitions = map.get (target);
    if (transitions == null) {
      return null;
    }

    for (FSATransitionInterface<L> transition : transitions) {
      if (transition instanceof FSAEpsilonTransitionInterface<?>) {
        return (FSAEpsilonTransitionInterface<L>)transition;
      }
    }

    return null;
  }

  /**
   * Returns the name of this FSA, which may be <code>null</code> if no
   * name exists.
   *
   * @return either the name of this FSA or <code>null</code>
   * if no name exists
   */
  public String getName () {
    return _name;
  }


  /**
   * Returns an unmodifiable SortedSet of State objects that comprises all of the
   * FSA's internal states which are non-accept states.
   *
   * @return a SortedSet of State objects.
   */
  public SortedSet<? extends FSAStateInterface<L>> getNonAcceptStates() {
    //  Create a set of the non-accept states.
    SortedSet<FSAStateInterface<L>> nonAcceptStates = new TreeSet<FSAStateInterface<L>>();
    for (FSAStateInterface<L> state : _states) {
      if (state.isAccept() != true) {
        nonAcceptStates.add (state);
      }
    }
    return Collections.unmodifiableSortedSet(nonAcceptStates);
  }


  /**
   * Returns the start State, if one exists (which will be
   * <code>null</code> if one does not exist).
   *
   * @return the start State, or <code>null</code> if none exists.
   */
  public FSAStateInterface<L> getStartState() {
    return _startState;
  }


  /**
   * Returns an unmodifiable Set of all of the State objects in the FSA.
   *
   * @return a Set of all of the State objects in the FSA.  The Set
   * will be empty if there are no States.
   */
  public SortedSet<? extends FSAStateInterface<L>> getStates() {
    return _unmodifiableStates;
  }


  /**
   * Returns a State given a specified ID.
   *
   * @param id the ID
   * @return a State, whose ID is specified, or <code>null</code>
   * if none exists
   */
  public FSAStateInterface<L> getStateWithID (int id) {
    for (FSAStateInterface<L> state : _states) {
      if (state.getID() == id) {
        return state;
      }
    }

    // Just return null if no State has the specified ID.
    return null;
  }


  /**
   * Returns the {@link Transition} from a specified {@link State} to
   * another specified {@link State} on a specified {@link Label}, if it
   * exists in the FSA.
   *
   * @param source the source {@link State} of the {@link Transition},
   * which must not be <code>null</code>
   * @param target the target {@link State} of the {@link Transition}, which
   * must not be <code>null</code>
   * @param label the {@link Label} to the transition, which must be
   * contained in this FSA's Alphabet
   * @return the {@link Transition} from <code>source</code> to
   * <code>target</code> on <code>label</code>, if it exists, or
   * <code>null</code> if it does not exist
   */
  public FSALabelTransitionInterface<L> getTransition (FSAStateInterface<L> source,
                                                  L label,
                                                  FSAStateInterface<L> target) {
    _checkState (source);
    _checkState (target);
    _checkLabel (label);

    Map<FSAStateInterface<L>, SortedSet<FSATransitionInterface<L>>> map =
      _transitionIndex.get (source);
    if (map == null) {
      return null;
    }

    SortedSet<FSATransitionInterface<L>> transitions = map.get (target);
    if (transitions == null) {
      return null;
    }

    for (FSATransitionInterface<L> transition : transitions) {
      if (transition instanceof FSALabelTransitionInterface<?>) {
        FSALabelTransitionInterface<?> transition2 = (FSALabelTransitionInterface<L>)transition;
        FSALabelTransitionInterface<L> transition3 = (FSALabelTransitionInterface<L>)transition2;
        if (transition3.getLabel().equals (label)) {
          return transition3;
        }
      }
    }

    return null;
  }


  /**
   * Returns an unmodifiable Set of all of the FSATransitionInterface
   * objects (both Transitions and EpsilonTransitions) in the FSA.
   *
   * @return a Set of all of the FSATransitionInterface
   * objects in the FSA.  The Set will be empty if there are
   * no FSATransitionInterface objects.
   */
  public SortedSet<? extends FSATransitionInterface<L>> getTransitions() {
    return _unmodifiableTransitions;
  }


  /**
   * Returns an unmodifiable Set of all of the FSATransitionInterface objects (both
   * LabelTransitionInterface and EpsilonTransitionInterface) from the source State
   * to the target State.
   *
   * @param source the source State, whose value must not be
   * <code>null</code>
   * @param target the target State, whose value must not be
   * <code>null</code>
   * @return a Set of all of the FSATransitionInterface objects from
   * the
   * source State to the target State.  The Set will be empty if
   * there are no Transitions from source to target.
   */
  public SortedSet<? extends FSATransitionInterface<L>> getTransitions (FSAStateInterface<L> source,
                                                                     FSAStateInterface<L> target) {
    _checkState (source);
    _checkState (target);

    SortedSet<FSATransitionInterface<L>> toTarget = null;
    Map<FSAStateInterface<L>, SortedSet<FSATransitionInterface<L>>> map =
      _transitionIndex.get (source);
    if (map == null) {
      toTarget = new TreeSet<FSATransitionInterface<L>>();
    } else {
      toTarget = map.get (target);
      if (toTarget == null) {
        toTarget = new TreeSet<FSATransitionInterface<L>>();
      }
    }

    return Collections.unmodifiableSortedSet (toTarget);
  }


  /**
   * Returns a Transition given a specified ID.
   *
   * @param id the ID
   * @return a Transition, whose ID is specified, or <code>null</code>
   * if none exists
   */
  public FSATransitionInterface<L> getTransitionWithID (int id) {
    for (FSATransitionInterface<L> transition : _transitions) {
      if (transition.getID() == id) {
        return transition;
      }
    }

    // Just return null if no FSATransitionInterface has the specified ID.
    return null;
  }


  /**
   * Returns a boolean indicating whether or not an AbstractFSA contains any
   * epsilon transitions.
   *
   * @return <code>true</code> iff this FSA contains one
   * or more epsilon transitions
   */
  public boolean hasTransitionsOnEpsilon() {
    SortedSet<? extends FSATransitionInterface<L>> transitions = getTransitions();
    for (FSATransitionInterface<L> transition : transitions) {
      if (transition instanceof FSAEpsilonTransitionInterface<?>) {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns a boolean indicating whether or not a specified FSA is
   * deterministic, that is, whether each of its States is deterministic.
   *
   * @return <code>true</code> if the FSA is deterministic, or
   * <code>false</code> if it is not
   * @throws FSAInterfaceException if the FSA is not well-formed
   */
  public boolean isDeterministic() throws FSAInterfaceException {
    // Compile the list of warning or errors, if any.
    List<String> problems = checkWellFormed();
    if (problems != null) {
      throw new WellFormednessException ("This FSA is not well formed:  " + problems);
    }

    // Examine each State to see if it is deterministic.
    for (FSAStateInterface<L> state : _states) {
      if (state.isDeterministic() != true) {
        return false;  // This one's not.
      }
    }

    return true;
  }


  /**
   * Returns a boolean indicating whether or not a specified FSA is
   * total.  An FSA is total if each of its States has at least
   * one {LabelTransitionInterface} for each {LabelInterface} of the
   * Alphabet, or a {LabelPatternTransitionInterface} whose LabelPattern
   * matches that Label.
   *
   * @return <code>true</code> if the FSA is total, or
   * <code>false</code> if it is not
   */
  public boolean isTotal() {
    // Examine each State to see if it is total.
    for (FSAStateInterface<L> state : _states) {

      // Make sure that for each State, every Label in the FSA's Alphabet
      // matches a Transition.
      for (LabelInterface fsaLabel : _alphabet) {
        boolean labelMatchesTransition = false;
        Collection<? extends FSATransitionInterface<L>> transitions = state.getOutgoingTransitions();
        for (FSATransitionInterface<L> transition : transitions) {
          if (transition instanceof FSALabelTransitionInterface<?>) {
            FSALabelTransitionInterface<L> transition2 = (FSALabelTransitionInterface<L>)transition;
            if (transition2.getLabel().equals (fsaLabel)) {
              labelMatchesTransition = true;
              break;
            }
          } else if (transition instanceof FSALabelPatternTransitionInterface<?>) {
            FSALabelPatternTransitionInterface<L> transition2 = (FSALabelPatternTransitionInterface<L>)transition;
            Set<L> matchingLabels = transition2.getLabelPattern().getMatchingLabels (_alphabet);
            if (matchingLabels.contains (fsaLabel)) {
              labelMatchesTransition = true;
              break;
            }
          }
        }  // for each Transition of the State

        // Now, make sure that at least one Transition on the Label
        // exists.
        if (labelMatchesTransition != true) {
          return false;
        }
      }  // for each Label in the FSA's Alphabet
    }  // for each State of the FSA

    return true;
  }


  /**
   * Checks whether this FSA is well formed, which requires that it
   * have a start state.
   *
   * @return an unmodifiable List of all problems, expressed using Strings.
   * If the FSA has no problems, then this method returns
   * <code>null</code>.
   */
  public List<String> checkWellFormed() {
    List<String> problems = new ArrayList<String>();

    if (_startState == null) {
      problems.add ("The FSA must have a start state.");
    }

    if (problems.isEmpty()) {
      return null;
    } else {
      return Collections.unmodifiableList (problems);

    }
  }

  /* ==================================================================
   * Update Methods
   * ================================================================== */

  /**
   * Sets the FSA's description.
   *
   * @param description an StringBuffer giving the description of this
   * FSA, or <code>null</code> to specify no description
   * @see #getDescription()
   */
  public void setDescription (StringBuffer description)
  {
    if (description == null) {
      _description = null;
    } else {
      _description = new StringBuffer (description);
    }
  }


  /**
   * Sets the name of this FSA.
   *
   * @param name the name of this FSA, or <code>null</code> if
   * there is no name
   * @see #getName()
   */
  public void setName (String name)
  {
    _name = name;
  }


  /* ================================================================
   * Implementation of the Annotatable Interface
   * ================================================================ */

  public boolean addAnnotation (Annotation a) {
    return _getAnnotationTable().addAnnotation (a);
  }

  public boolean addAnnotations (Collection<? extends Annotation> newAnnotations) {
    return _getAnnotationTable().addAnnotations (newAnnotations);
  }

  public boolean copyAnnotations (Annotatable that) {
    return _getAnnotationTable().copyAnnotations (that);
  }

  public Set<Class<? extends Annotation>>
    getAnnotationClasses (Class<? extends Annotation> serializableType) {
    return _getAnnotationTable().getAnnotationClasses (serializableType);
  }

  public Set<Class<? extends Annotation>> getAnnotationClasses () {
    return _getAnnotationTable().getAnnotationClasses ();
  }

  public Collection<Annotation> getAnnotations (Class<? extends Annotation> serializableType) {
    return _getAnnotationTable().getAnnotations (serializableType);
  }

  public Collection<Annotation> getAnnotations () {
    return _getAnnotationTable().getAnnotations ();
  }

  public Set<Class<? extends Annotation>> getAnnotationFilters() {
    return _getAnnotationTable().getAnnotationFilters();
  }

  public void setAnnotationFilters (Set<Class<? extends Annotation>> filters) {
    _getAnnotationTable().setAnnotationFilters(filters);
  }

  public boolean removeAnnotation (Annotation a) {
    return _getAnnotationTable().removeAnnotation (a);
  }

  public boolean removeAnnotations (Collection<? extends Annotation> annotations) {
    return _getAnnotationTable().removeAnnotations (annotations);
  }

  public boolean
    removeAnnotations (Class<? extends Annotation> serializableType) {
    return _getAnnotationTable().removeAnnotations (serializableType);
  }

  public void removeAnnotations () {
    _getAnnotationTable().removeAnnotations ();
  }


  /* ==================================================================
   * Persistent Input/Output
   * ================================================================== */

  /**
   * Reads an FSA from a specified File and returns it.
   *
   * @param fileName the name of the file to read this FSA from, which
   * must not be <code>null</code> and must name an existing file
   * @return an FSA, read from the specified file, which will be of a
   * specific class depending on the FSA.
   * @throws IOException if a problem arose while reading the FSA
   * @throws PersistentException if the specified File does not contain
   * a Serialized AbstractFSA
   */
  public static Object readPersistent (String fileName) throws IOException, PersistentException {

    // Read the Object.
    BufferedInputStream bufferedInput = new BufferedInputStream (new FileInputStream (fileName));
    Object in = null;
    try {
      return AbstractFSA.readPersistent (bufferedInput);
    } finally {
      bufferedInput.close();
    }
  }  // readPersistent


  /**
   * Reads an FSA from a specified InputStream and returns it.
   *
   * @param in the InputStream to read this FSA from, which must
   * not be <code>null</code>.  The caller is responsible for closing
   * the InputStream.
   * @return an FSA, read from the specified InputStream
   * @throws IOException if a problem arose while reading the FSA
   * @throws PersistentException if the specified InputStream does not
   * contain a Serialized AbstractFSA
   */
  public static Object readPersistent (InputStream in) throws IOException, PersistentException {
    ObjectInputStream objectIn = new ObjectInputStream (in);
    Object object = null;

    try {
      object = objectIn.readObject();
    } catch (ClassNotFoundException e) {
      throw new PersistentException (e.getMessage(), e);
    }

    try {
      @SuppressWarnings("unused") AbstractFSA<?> afsa = (AbstractFSA<?>)object;
    } catch (ClassCastException e) {
      throw new PersistentException ("The Object read was not an AbstractFSA; it was a(n) " +
                                     object.getClass().getName() + ".", e);
    }

    return object;
  }  // readPersistent


  /**
   * Writes this FSA in a persistent form to the specified File.
   *
   * @param fileName the name of the file, which is wrapped in a
   * BufferedOutputStream
   * @throws IOException if a general I/O problem arose
   */
  public void writePersistent (String fileName) throws IOException, PersistentException {
    BufferedOutputStream bufferedOutput = new BufferedOutputStream (new FileOutputStream (fileName));
    try {
      writePersistent (bufferedOutput);
    } finally {
      bufferedOutput.close();
    }
  }  // writePersistent


  /**
   * Writes this FSA in a persistent form to the specified stream.
   *
   * @param out the OutputStream to write this FSA to, which must not be
   * <code>null</code>.  The caller is responsible for closing the
   * OutputStream.
   * @throws IOException if a general I/O problem arose
   */
  public void writePersistent (OutputStream out) throws IOException, PersistentException {
    ObjectOutputStream objectOut = new ObjectOutputStream (out);

    objectOut.writeObject (this);
  }  // writePersistent(OutputStream)





  /* ==================================================================
   * Visualization Operations
   * ================================================================== */


  /**
   * Returns the file extension for a visualization of this AbstractFSA, which is ".dot".
   *
   * @see Visualizable#getVisExtension()
   * @return the file extension for visualization
   */
  public String getVisExtension() {
    return ".dot";
  }


  /**
   * Writes a visual representation of this FSA to a file.
   *
   * @param fileName  the name of the file that will be created
   * for visualization; the extension is appended automatically, if it is not
   * already present
   * @throws IllegalArgumentException if <code>fileName</code> is
   * <code>null</code>
   * @throws IOException if <code>fileName</code> cannot be created
   * @throws VisualizableException if a problem arose while visualizing
   * the Visualizable object
   * @see Visualizable#visualize(String)
   */
  public void visualize (String fileName) throws IOException, VisualizableException {
    if (fileName == null) {
      throw new IllegalArgumentException ("The name of the File must be non-null.");
    }

    Writer visOut = null;
    if (fileName.endsWith (this.getVisExtension()) != true) {
      fileName = fileName + this.getVisExtension();
    }
    visOut = new BufferedWriter (new FileWriter (fileName));

    try {
      this.visualize (visOut);
    } finally {
      visOut.close();
    }
  }


  /**
   * Writes a visual representation of this FSA to a Writer.
   *
   * @param out a Writer to which the visual representation should be
   * written
   *
   * @throws IllegalArgumentException if <code>out</code> is <code>null</code>
   * @throws IOException if a problem arose with <code>out</code>
   * @throws VisualizableException if a problem arose while visualizing
   * the Visualizable object
   * @see Visualizable#visualize(Writer)
   */
  public void visualize (Writer out) throws IOException, VisualizableException {
    if (out == null) {
      throw new IllegalArgumentException("The Writer must be non-null.");
    }
    this.toDot(out);
  }


  /**
   * A hook for methods, used in creating Dot representations of an Automaton.
   * The default implementation returns a new instance of {@link FSADotWriter}.
   * @return an instance of a writer
   */
  protected FSADotWriter<L> getDotWriter () {
    return new FSADotWriter<L>();

  } // getDotWriter()


  /**
   * Writes the FSA in Dot format to the File with the specified pathname.
   *
   * @param pathname the pathname of the File in which to write the FSA,
   * which must be non-<code>null</code>
   * @throws IOException if an I/O problem arose
   */
  public void toDot (String pathname) throws IOException {

    if (pathname == null) {
      throw new IllegalArgumentException ("The name of the File must be non-null.");
    }

    Writer out = new BufferedWriter (new FileWriter (pathname));

    try {
      toDot (out);

    } finally {
      out.close();
    }
  } // toDot(String)


  /**
   * Writes the FSA in a Dot-compatible format to a Writer as a
   * directed graph.
   *
   * @param out the Writer to write this FSA to, which must not be
   * <code>null</code>.  The caller is responsible for flushing and
   * closing the Writer.
   * @throws IOException if a problem arose
   */
  public void toDot (Writer out) throws IOException {
    if (out == null) {
      throw new IllegalArgumentException("The Writer must be non-null.");
    }

    this.getDotWriter().writeDotGraph(this, out);

  } // toDot (Writer)






}  // class AbstractFSA
