package laser.fsainterface.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.DFAInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.FSALabelTransitionInterface;
import laser.fsainterface.FSAStateInterface;
import laser.fsainterface.FSATransitionInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;
import laser.regularexpression.util.RegularOps;
import laser.util.InconsistentObjectError;

/**
 * A <tt>FSAs</tt> provides implementations of convenience methods and algorithms
 * related to finite-state automata.  Some of these methods add functionality
 * not provided by other classes in the package.
 *
 * <h2>Creating a <tt>FSAs</tt></h2>
 * <p>
 * The <tt>FSAs</tt> constructor takes two parameters:
 * <ul>
 * <li> The factory to be used to create new <tt>FSA</tt>s
 * <li> The factory to be used to create new <tt>DFA</tt>s (may be the same as the previous factory)
 * </ul>
 * <p>
 * The <tt>FSAs</tt> collection provides methods for various simple creation and
 * basic operations. However, it is the factory that provides constructors
 * for creating new <tt>FSA</tt>s.
 *
 * <h2>Performance Notes</h2>
 * <p>
 * Clients should remember that some algorithms used by this class are exponential.
 * In particular, any algorithm that needs
 * to create a <tt>DFA</tt> by determinization is potentially exponential.
 *
 * <h2>Properties of this factory</h2>
 * <p>
 * A <tt>FSAs</tt> is a <i>concrete class</i>; all methods can be invoked
 * polymorphically, however, some may throw <tt>UnsupportedOperationException</tt>.
 * <p>
 * A <tt>FSAs</tt> is <i>immutable</i>; its properties are unchanged once set via the
 * constructor.
 */
public class FSAs<L extends LabelInterface> extends AbstractFSAs<L>
{

//===========================================================================================================
// Public Class Constants: FSA properties
//===========================================================================================================

public static final String NAME_SEPARATOR = "-",
                           DESCRIPTION_PREFIX = "(",
                           DESCRIPTION_SEPARATOR = ",",
                           DESCRIPTION_SUFFIX = ")";

//===========================================================================================================
// Instance Variables
//===========================================================================================================

/** The factory used by this class when creating new FSAs */
protected final FSAFactoryInterface<L> fsaFactory_;

/** The factory used by this class when creating new DFAs */
protected final FSAFactoryInterface<L> dfaFactory_;

/** Object used for intersection operations */
private final IntersectionComposer<L> intersectComposer_;

/** Object used for product operations */
private final ProductComposer<L> productComposer_;

/** Object used for union operations */
private final UnionComposer<L> unionComposer_;

/** Object used for conversion operations */
private final NFAtoDFAConverter<L> determinizer_;

/** Object used for inflate operations */
private final Inflater<L> inflater_;

/** Object used for minimization */
private final Minimizer<L> minimizer_;

//===========================================================================================================
// Constructors
//===========================================================================================================

/**
 * Create a <tt>FSAs</tt> that uses the given factory to create
 * instances of its states, transitions, <tt>FSA</tt>s, and <tt>DFA</tt>s.
 */
public FSAs(FSAFactoryInterface<L> fsaFactory)
{
   // The same factory serves as the DFA factory as well.
   this(fsaFactory, fsaFactory);
}

/**
 * Create a <tt>FSAs</tt> that uses the given factories to create instances of its
 * states, transitions, <tt>FSA</tt>s, and <tt>DFA</tt>s.
 */
public FSAs(FSAFactoryInterface<L> fsaFactory, FSAFactoryInterface<L> dfaFactory)
{
   if (fsaFactory == null)
   {   throw new IllegalArgumentException("The FSA factory must be non-null.");   }
   else if (dfaFactory == null)
   {   throw new IllegalArgumentException("The DFA factory must be non-null.");   }
   else
   {
      // Both factories must be assigned before the create methods below run, because some of them
      // read fsaFactory_. The create methods are overridable and are called from this constructor,
      // so a subclass override runs before that subclass's own fields are initialised.
      fsaFactory_  = fsaFactory;
      dfaFactory_  = dfaFactory;
   }
   
      // Create the various composition objects
   intersectComposer_   = createIntersectComposer();
   productComposer_     = createProductComposer();
   unionComposer_       = createUnionComposer();
   determinizer_        = createDeterminizer();
   inflater_            = createInflater();
   minimizer_           = createMinimizer();
}

//===========================================================================================================
// Test Methods
//===========================================================================================================

	/**
	* This method should throw <tt>IllegalArgumentException</tt> only if
	* something about the given parameter makes it impossible to check the
	* preconditions. Subclasses may override this method to add additional
	* class requirements.
	*/
	protected void checkClass(FSAInterface<L> fsa)
	{
	}   

   /** Throws an IllegalArgumentException if the given FSA fails preconditions */
   protected void checkPreconditions(FSAInterface<L> fsa)
   {
      // A null FSA is rejected before checkClass can see it.
      if (fsa == null)
      {
    	  throw new IllegalArgumentException("The FSA must be non-null.");
      }
      else
      {
    	  checkClass(fsa);
          if (fsa instanceof DFAInterface)
          {
             // The factory classes must match exactly, so a factory that subclasses the expected
             // class is rejected too. DFAs are checked against the DFA factory and every other FSA
             // against the FSA factory.
             if (dfaFactory_.getClass() != fsa.getFactory().getClass())
                throw new IllegalArgumentException("The FSAFactoryInterface of the given DFA must be of class " +
                                                   dfaFactory_.getClass() + ".");
          }
          else
          {
             if (fsaFactory_.getClass() != fsa.getFactory().getClass())
                throw new IllegalArgumentException("The FSAFactoryInterface of the given FSA must be of class " +
                                                   fsaFactory_.getClass() + ".");          
          }
          // Only a null result counts as well-formed. Any returned list, even an empty one, makes
          // the FSA fail this check.
          List problems = fsa.checkWellFormed();
          if (problems != null)
             throw new IllegalArgumentException("The FSA must be well-formed:" + problems);
      }
   }

//===========================================================================================================
// Composers Creation Methods
//===========================================================================================================

   /** Creates and returns an appropriate IntersectComposer */
   protected IntersectionComposer<L> createIntersectComposer()
   {
      return new IntersectionComposer<L>(fsaFactory_);
   }
   
   /**
    * Creates and returns an appropriate ProductComposer.
    */
   protected ProductComposer<L> createProductComposer()
   {
      return new ProductComposer<L>(fsaFactory_);
   }
   
   /** Creates and returns an appropriate UnionComposer */
   protected UnionComposer<L> createUnionComposer()
   {
      return new UnionComposer<L>(fsaFactory_);
   }

   /** Creates and returns an appropriate NFAtoDFAConverter */
   protected NFAtoDFAConverter<L> createDeterminizer()
   {
      return new NFAtoDFAConverter<L>();
   }

   /** Creates and returns an appropriate inflater */
   protected Inflater<L> createInflater()
   {
      return new Inflater<L>();
   }

   /** Creates and returns an appropriate minimizer */
   protected Minimizer<L> createMinimizer()
   {
      return new Minimizer<L>();
   }

//===========================================================================================================
// Abstract Methods Implementation
//===========================================================================================================

/**
 * An FSAFactoryInterface to create new instances of class FSAState, FSATransition, and FSA.
 * The FSAFactoryInterface instance will be used by many operations on FSA objects.<br>
 * The FSAFactoryInterface cannot be changed after construction.
 */
@Override
public FSAFactoryInterface<L> getFSAFactory()
{
	return fsaFactory_;
}

/**
 * A deterministic FSAFactoryInterface to create new instances of class FSAState, FSATransition, and DFA.
 * The FSAFactoryInterface instance will be used by determinize and minimize.<br>
 * The FSAFactoryInterface cannot be changed after construction.
 */ 
@Override
public FSAFactoryInterface<L> getDFAFactory()
{
	return dfaFactory_;
}

//===========================================================================================================
// Additional Methods
//===========================================================================================================

   /** Returns a pair of FSAs normalized to same alphabet */
   protected FSAPair<L> normalize(FSAInterface<L> fsa1,
                                  FSAInterface<L> fsa2)
   {
      // Both FSAs are passed to FSAPair as they are. Subclasses may override this to align
      // alphabets.
      return new FSAPair<L>(fsa1,fsa2);
   }

   /** Set the name and description of the result according to the parent fsa and an operation tag */
   protected void setFSAAttributes(FSAInterface<L> fsa,
         FSAInterface<L> result,
         String opTag)
   {
      // With name "a" and tag "STAR", the result is named "a-STAR". With description "d", it
      // becomes "(d)STAR". A null description leaves the result's description as it was.
      if (fsa.getName() != null)
          result.setName(fsa.getName() + NAME_SEPARATOR + opTag);
      else
          result.setName(opTag);
      if (fsa.getDescription() != null)
          result.setDescription(new StringBuffer(DESCRIPTION_PREFIX+fsa.getDescription()+DESCRIPTION_SUFFIX + opTag));
   }

   /** Set the name and description of the result according to the parent fsas and an operation tag */
   protected void setFSAAttributes(FSAInterface<L> fsa1,
         FSAInterface<L> fsa2,
         FSAInterface<L> result,
         String opTag)
   {
      // Names "a" and "b" with tag "UNION" give "a-b-UNION". If either name is null, only the tag
      // is used. Descriptions "d1" and "d2" give "(d1,d2)UNION".
      if (fsa1.getName() != null && fsa2.getName() != null)
          result.setName(fsa1.getName() + NAME_SEPARATOR +
        		  			fsa2.getName() + NAME_SEPARATOR + opTag);
      else
          result.setName(opTag);
      if (fsa1.getDescription() != null && fsa2.getDescription() != null)
          result.setDescription(new StringBuffer(DESCRIPTION_PREFIX+fsa1.getDescription()+DESCRIPTION_SEPARATOR+
                                                 fsa2.getDescription()+DESCRIPTION_SUFFIX + opTag));
   }

   /**
    * Returns true if the given runnable FSA accepts the empty language, that is if there is no
    * accept state reachable from the start state; false otherwise.
    * The complexity of the test is linear in the size of the given <tt>RunnableFSAInterface</tt> (in either time or space).
    */
   @Override
   public boolean isEmpty(RunnableFSAInterface<L> rfsa)
   {
      checkPreconditions(rfsa);

      Stack<FSAStateInterface> stk = new Stack<FSAStateInterface>();
      // A TreeSet with no comparator needs states that are mutually comparable. Otherwise add
      // throws ClassCastException.
      Set<FSAStateInterface> visited = new TreeSet<FSAStateInterface>();

      FSAStateInterface start = rfsa.getStartState();
      stk.push(start);
      // Each state is marked visited when it is pushed, not when it is popped, so it is pushed at
      // most once. This keeps the search linear even in the presence of cycles.
      visited.add(start);

      while (!stk.isEmpty())
      {
         FSAStateInterface state = stk.pop();
         // The search returns as soon as any reachable accept state is popped. A start state that
         // accepts gives false immediately.
         if (state.isAccept())
            return false;
         Set<FSATransitionInterface> out = (Set<FSATransitionInterface>) state.getOutgoingTransitions();
         Iterator<FSATransitionInterface> iter = out.iterator();
         while (iter.hasNext())
         {
            // Every outgoing transition is followed whatever its label, so epsilon transitions
            // count as paths too.
            FSAStateInterface nextState = iter.next().getTarget();
            if (!visited.contains(nextState))
            {
               stk.push(nextState);
               visited.add(nextState);
            }
         }
      }

      return true;
   }

   /**
    * Returns true if the language of <tt>RunnableFSAInterface fsa1</tt> is equivalent
    * to the language of <tt>RunnableFSAInterface fsa2</tt>, that is the symmetric
    * difference of these languages is empty.
    */
   @Override
   public boolean isEquivalent(RunnableFSAInterface<L> fsa1,
                               RunnableFSAInterface<L> fsa2)
   {
      // Equivalence holds when the symmetric difference accepts nothing. Building that difference
      // may require exponential determinization.
      return isEmpty(differenceSymmetric(fsa1,fsa2));
   }

   @Override
   public MutableFSAInterface<L> concatenation(FSAInterface<L> fsa1, FSAInterface<L> fsa2)
   {
      checkPreconditions(fsa1);
      checkPreconditions(fsa2);

      /**
       * The method returns a new MutableFSAInterface object, called the concat automata,
       * representing the language LC obtained by the following operation: For each word
       * A in the language accepted by fsa1 and each word B in the language accept by
       * fsa2, include the string AB in LC.
       */

      // Normalize the given FSA objects to have an equivalent alphabet
      FSAPair<L> pair = normalize(fsa1, fsa2);
      FSAInterface<L> fsa1norm = pair.getFSA1();
      FSAInterface<L> fsa2norm = pair.getFSA2();

      // create a new alphabet
      AlphabetInterface<L> alphabet = null;
      try
      {
         // The new alphabet is built from fsa1norm only, which relies on normalize having given
         // both FSAs equivalent alphabets.
         alphabet = fsaFactory_.getAlphabetFactory().createAlphabetInterface
            (fsaFactory_.getAlphabetFactory().getCreateAlphabetArgs(fsa1norm.getAlphabet()));
      }
      catch (AlphabetInterfaceException e)
      {   throw new InconsistentObjectError(fsa1norm,e);   }

      // create under mutable factory
      MutableFSAInterface<L> catAutomata = fsaFactory_.createMutableFSAInterface(alphabet, fsaFactory_.getCreateArgs(fsa1norm));
      setFSAAttributes(fsa1norm, fsa2norm, catAutomata, RegularOps.CONCAT.name());

      // copy all states and transitions of fsa1norm and fsa2norm into catAutomata
      Map<FSAStateInterface<L>,FSAStateInterface<L>> msfsa1norm = 
    	  catAutomata.copy(fsa1norm, false, true, fsa2norm.getStartState().isAccept());
      Map<FSAStateInterface<L>,FSAStateInterface<L>> msfsa2norm = 
    	  catAutomata.copy(fsa2norm, false, false, true);
      
      FSAStateInterface sb = fsa2norm.getStartState();
      
      // give the copy of each accept state of fsa1norm the outgoing
      // transitions of the start state of fsa2norm
      for (FSAStateInterface accepta: fsa1norm.getAcceptStates())
      {
    	 FSAStateInterface san = msfsa1norm.get(accepta);
    	 for (FSATransitionInterface transb: (Set<FSATransitionInterface>) sb.getOutgoingTransitions()) 
    	 {
    		 // The join copies sb's labelled transitions instead of adding epsilon moves. Each
    		 // copy leaves from an accept state of fsa1, and its target is mapped into the copy of
    		 // fsa2.
    		 catAutomata.copyTransition(transb, san, msfsa2norm.get(transb.getTarget()));
    	 }
      }

      // remove the copy of sb if it is isolated
      FSAStateInterface nusb = msfsa2norm.get(sb);
      // The copy of sb is kept whenever a transition of fsa2 leads back to its start state,
      // because that copy is still reachable.
      if (nusb.getIncomingTransitions().isEmpty())
         catAutomata.removeState(nusb);

      return catAutomata;
   }

   @Override
   public MutableFSAInterface<L> epsilon(
         AlphabetInterface<L> alphabet,
         Object[] stateArgs,
         Object[] transitionArgs,
         Object... fsaArgs)
   {
      // The method returns a new MutableFSAInterface object, representing a language
      // that recognizes the empty string. It is formed by a single state (start and accept state)
      // and no transitions.

      // create under mutable factory
      MutableFSAInterface<L>  epsAutomaton = fsaFactory_.createMutableFSAInterface(alphabet,fsaArgs);
      // The name is the lower-cased enum name.
      epsAutomaton.setName(RegularOps.EPSILON.name().toLowerCase());
      epsAutomaton.setDescription(new StringBuffer("This FSA accepts the empty string."));

      // add a start and accept state
      FSAStateInterface stateEps = epsAutomaton.addState(stateArgs);
      epsAutomaton.setStartState(stateEps);
      // A single start state that accepts, with no transitions, accepts only the empty word.
      stateEps.setAccept(true);
      return epsAutomaton;
   }

   @Override
   public MutableFSAInterface<L> label(
         L label,
         AlphabetInterface<L> alphabet,
         Object[] stateArgs,
         Object[] transitionArgs,
         Object... fsaArgs)
   {
      // Constructs a finite-state automaton over the given alphabet and
      // containing two states connected by a single transition that
      // is labelled with the given input.  This represents the language
      // containing only the given input string.

      // create under mutable factory
      MutableFSAInterface<L> fsaInput  = fsaFactory_.createMutableFSAInterface(alphabet, fsaArgs);
      fsaInput.setName(label.toString());
      fsaInput.setDescription(new StringBuffer("This FSA accepts the label " + label.toString() + "."));

      // add the label to the alphabet
      fsaInput.addLabel(label);

      // create the start state
      FSAStateInterface fsaState = fsaInput.addState(stateArgs);
      fsaInput.setStartState(fsaState);
      // The start state is explicitly non-accept, so the empty word is not accepted.
      fsaState.setAccept(false);

      // Create an accept state as final state
      FSAStateInterface fsaEndState = fsaInput.addState(stateArgs);
      fsaEndState.setAccept(true);
      fsaInput.addTransition(fsaState, label, fsaEndState, transitionArgs);

      return fsaInput;
   }

   @Override
   public MutableFSAInterface<L> star(FSAInterface<L> fsa)
   {
      checkPreconditions(fsa);
      /**
       * The method returns a new MutableFSAInterface object, star automata, representing the
       * language created from the repeated concatenation of the language recognized
       * by the given fsa.
       */

      MutableFSAInterface<L> fsaGaRe = null;

      // copy this automata
      fsaGaRe = fsaFactory_.createMutableFSAInterface(fsa.getAlphabet(), fsaFactory_.getCreateArgs(fsa));
      // The copy keeps the alphabet and creation arguments of fsa, so the result stays compatible
      // with later operations through this factory.
      fsaGaRe.copy(fsa, false, true, true);
      setFSAAttributes(fsa,fsaGaRe,RegularOps.STAR.name());

      FSAStateInterface init = fsaGaRe.getStartState();
      // for star establish an artificial start state categorized as accept
      if (!init.isAccept())
      {
         FSAStateInterface nu = fsaGaRe.addState(fsaFactory_.getCreateArgs(fsaGaRe, init));
         fsaGaRe.setStartState(nu);
         // The new start state must be marked accept before the loop below, so that it is included
         // in getAcceptStates() and receives copies of init's outgoing transitions. This lets the
         // empty word be accepted without losing the paths out of the old start.
         nu.setAccept(true);
      }

      // copy the outgoing transitions of init into every accept state
      for (FSAStateInterface af: fsaGaRe.getAcceptStates())
      {
        for (FSATransitionInterface transInit: (Set<FSATransitionInterface>) init.getOutgoingTransitions())
           fsaGaRe.copyTransition(transInit, af, transInit.getTarget());
      }

      // if init is not an accept state and has no incoming transitions it can be deleted
      if (!init.isAccept() && init.getIncomingTransitions().isEmpty())
         fsaGaRe.removeState(init);

      return fsaGaRe;
   }

   @Override
   public RunnableFSAInterface<L> union(RunnableFSAInterface<L> fsa1,
                                        RunnableFSAInterface<L> fsa2)
   {
      checkPreconditions(fsa1);
      checkPreconditions(fsa2);

      // Normalize the given FSA objects to have equivalent alphabets.
      FSAPair<L> pair = normalize(fsa1, fsa2);
      // The casts rely on normalize returning runnable FSAs when it is given runnable ones.
      RunnableFSAInterface<L> fsa1norm = (RunnableFSAInterface<L>) pair.getFSA1();
      RunnableFSAInterface<L> fsa2norm = (RunnableFSAInterface<L>) pair.getFSA2();

      try
      {
         MutableFSAInterface<L> result = unionComposer_.compose(fsa1norm, fsa2norm);
         setFSAAttributes(fsa1norm,fsa2norm,result, RegularOps.UNION.name());
         return result.getRunnableFSA();
      }
      catch (FSAInterfaceException e)
      {
         List<RunnableFSAInterface<L>> list = new ArrayList<RunnableFSAInterface<L>>();
         list.add(fsa1norm);
         list.add(fsa2norm);
         // The composer throws this checked exception only for inputs it cannot handle. Both
         // inputs have already passed the preconditions, so it is rethrown as an error.
         throw new InconsistentObjectError("The first and second FSAs are valid runnable FSAs.", list, e);
      }        
   }

   /**
    * A convenience method which returns a mutable fsa that recognizes
    * the language that is in universe (the one defined in rfsa's Alphabet)
    * but is not recognized by the given rfsa.
    */
   @Override
   public MutableFSAInterface<L> complement(RunnableFSAInterface<L> rfsa)
   {
      checkPreconditions(rfsa);
      
      MutableFSAInterface<L> complement = null;
      try {
         // Swapping accept states gives the complement only on a deterministic FSA, so a
         // nondeterministic input is determinized first. That step may be exponential.
         if (!rfsa.isDeterministic())
            complement = determinize(rfsa).getMutableFSA();
         else
            complement = rfsa.getMutableFSA();
      }
      catch (FSAInterfaceException e)
      {   throw new InconsistentObjectError(rfsa,e);   }
      
      // make the FSA total before swapping accept and non-accept states
      complement.makeTotal();
      for (FSAStateInterface stateComp: complement.getStates())
         stateComp.setAccept(!stateComp.isAccept());
      
      return complement;
   }

   @Override
   public RunnableFSAInterface<L> differenceAsymmetric(
         RunnableFSAInterface<L> fsa1,
         RunnableFSAInterface<L> fsa2)
   {
      checkPreconditions(fsa1);
      checkPreconditions(fsa2);

      /**
       * The method returns a new FSA representing the automata recognizing
       * the language L1-L2, that is the language recognized by fsa1 minus the
       * language recognized by fsa2.
       */

      // Normalize the given FSA objects to have an equivalent alphabet
      FSAPair<L> pair = normalize(fsa1, fsa2);
      RunnableFSAInterface<L> fsa1norm = (RunnableFSAInterface<L>) pair.getFSA1();
      RunnableFSAInterface<L> fsa2norm = (RunnableFSAInterface<L>) pair.getFSA2();

      try {
         // determinize fsa2norm if necessary
         if (!fsa2norm.isDeterministic()) fsa2norm = determinize(fsa2norm);

         // L1 - L2 is computed as L1 intersected with the complement of L2. The attributes are set
         // from fsa2norm after its possible determinization.
         RunnableFSAInterface<L> result = intersect(fsa1norm,complement(fsa2norm).getRunnableFSA());
         setFSAAttributes(fsa1norm,fsa2norm,result,SetOps.DIFFERENCE_ASSYMETRIC.name());
         return result;
      }
      catch (FSAInterfaceException e)
      {
         List<RunnableFSAInterface<L>> list = new ArrayList<RunnableFSAInterface<L>>();
         list.add(fsa1norm);
         list.add(fsa2norm);
         throw new InconsistentObjectError("The first and second FSAs are valid runnable FSAs.", list, e);
      }
   }

   @Override
   public RunnableFSAInterface<L> differenceSymmetric(
         RunnableFSAInterface<L> fsa1,
         RunnableFSAInterface<L> fsa2)
   {
      checkPreconditions(fsa1);
      checkPreconditions(fsa2);

      // Normalize the given FSA objects to have an equivalent alphabet
      FSAPair<L> pair = normalize(fsa1, fsa2);
      RunnableFSAInterface<L> fsa1norm = (RunnableFSAInterface<L>) pair.getFSA1();
      RunnableFSAInterface<L> fsa2norm = (RunnableFSAInterface<L>) pair.getFSA2();

      // (L1 - L2) union (L2 - L1). Each direction complements one operand, so the call can
      // determinize twice.
      RunnableFSAInterface<L> result = union(differenceAsymmetric(fsa1norm, fsa2norm),
                    differenceAsymmetric(fsa2norm, fsa1norm));
      setFSAAttributes(fsa1norm,fsa2norm,result,SetOps.DIFFERENCE_SYMMETRIC.name());
      return result;
   }

   @Override
   public MutableFSAInterface<L> empty(
         AlphabetInterface<L> alphabet,
         Object[] stateArgs,
         Object[] transitionArgs,
         Object... fsaArgs)
   {
      // The method returns a new MutableFSAInterface object representing the language
      // that does not contain any string, not even the empty string.
      // It is formed by a single non-accept state and no transitions.

      // create under mutable factory
      MutableFSAInterface<L>  emptyFsa  = fsaFactory_.createMutableFSAInterface(alphabet, fsaArgs);
      emptyFsa.setName(RegularOps.EMPTY.name().toLowerCase());
      emptyFsa.setDescription(new StringBuffer("This FSA accepts no input strings."));

      // add a non accept state
      FSAStateInterface stateEps = emptyFsa.addState(stateArgs);
      emptyFsa.setStartState(stateEps);
      // A single non-accept start state with no transitions accepts nothing, not even the empty
      // word.
      stateEps.setAccept(false);
      return emptyFsa;
   }

   @Override
   public RunnableFSAInterface<L> intersect(RunnableFSAInterface<L> fsa1, RunnableFSAInterface<L> fsa2)
   {
      checkPreconditions(fsa1);
      checkPreconditions(fsa2);

      // Normalize the given FSA objects to have equivalent alphabets
      FSAPair<L> pair = normalize(fsa1, fsa2);
      RunnableFSAInterface<L> fsa1norm = (RunnableFSAInterface<L>) pair.getFSA1();
      RunnableFSAInterface<L> fsa2norm = (RunnableFSAInterface<L>) pair.getFSA2();

      try
      {
         MutableFSAInterface<L> result = intersectComposer_.compose(fsa1norm, fsa2norm);
         setFSAAttributes(fsa1norm,fsa2norm,result, SetOps.INTERSECTION.name());
         return result.getRunnableFSA();
      }
      catch (FSAInterfaceException e)
      {
         List<RunnableFSAInterface<L>> list = new ArrayList<RunnableFSAInterface<L>>();
         list.add(fsa1norm);
         list.add(fsa2norm);
         throw new InconsistentObjectError("The first and second FSAs are valid runnable FSAs.", list, e);
      }
   }

   @Override
   public RunnableFSAInterface<L> product(RunnableFSAInterface<L> fsa1,
                                          RunnableFSAInterface<L> fsa2)
   {
      checkPreconditions(fsa1);
      checkPreconditions(fsa2);

      // Normalize the given FSA objects to have equivalent alphabets
      FSAPair<L> pair = normalize(fsa1, fsa2);
      RunnableFSAInterface<L> fsa1norm = (RunnableFSAInterface<L>) pair.getFSA1();
      RunnableFSAInterface<L> fsa2norm = (RunnableFSAInterface<L>) pair.getFSA2();

      try
      {
         MutableFSAInterface<L> result = productComposer_.compose(fsa1norm, fsa2norm);
         setFSAAttributes(fsa1norm,fsa2norm,result, SetOps.PRODUCT.name());
         return result.getRunnableFSA();
      }
      catch (FSAInterfaceException e)
      {
         List<RunnableFSAInterface<L>> list = new ArrayList<RunnableFSAInterface<L>>();
         list.add(fsa1norm);
         list.add(fsa2norm);
         throw new InconsistentObjectError("The first and second FSAs are valid runnable FSAs.", list, e);
      }
   }

   @Override
   public RunnableFSAInterface<L> convertFSAtoDFA(RunnableFSAInterface<L> fsa)
   {
      RunnableFSAInterface<L> dfa = null;

      try
      {
         // On this path the preconditions are checked inside determinize. A deterministic input is
         // cloned without that check.
         if (!fsa.isDeterministic())
            dfa = determinize(fsa);
         else
            dfa = (RunnableFSAInterface<L>) ((FSAInterface<L>)fsa).clone();
      }
      catch (FSAInterfaceException e)
      {   throw new InconsistentObjectError(fsa,e);   }

      return dfa;
   }

   @Override
   public MutableFSAInterface<L> convertFSAtoNFA(FSAInterface<L> fsa)
   {
      checkPreconditions(fsa);
      /**
       * Builds a new mutable FSA that is a copy of the given FSA.
       */

      MutableFSAInterface<L> mfsa = fsaFactory_.createMutableFSAInterface(fsa.getAlphabet(), fsaFactory_.getCreateArgs(fsa));
      mfsa.copy(fsa, true, true, true);
      return mfsa;
   }

   @Override
   public boolean deleteUnnecessaryStates(MutableFSAInterface<L> mfsa)
   {
      checkPreconditions(mfsa);

      // Delete all dead states from this FSA
      boolean deadStatesDeleted = mfsa.deleteDeadStates();

      // Delete all unreachable states from this FSA
      boolean unusedStatesDeleted = false;
      try {
         unusedStatesDeleted = mfsa.deleteUnreachableStates();
      }
      catch (FSAInterfaceException e)
      {   throw new InconsistentObjectError(mfsa, e);   }

      return deadStatesDeleted || unusedStatesDeleted;
   }

   @Override
   public RunnableFSAInterface<L> determinize(RunnableFSAInterface<L> fsa)
   {
      checkPreconditions(fsa);
      // Determinization may create exponentially many states.
      return determinizer_.convert(fsa, dfaFactory_);
   }

   @Override
   public MutableFSAInterface<L> inflateConstructive(
         FSAInterface<L> fsa,
         AlphabetInterface<L> alphabet, 
         Object... args)
   {
      checkPreconditions(fsa);
      return inflater_.inflateConstructive(fsa, alphabet, args);
   }

   @Override
   public void inflateDestructive(
         MutableFSAInterface<L> mfsa,
         AlphabetInterface<L> alphabet, 
         Object... args)
   {
      checkPreconditions(mfsa);
      inflater_.inflateDestructive(mfsa, alphabet, args);
   }

   @Override
   public RunnableFSAInterface<L> minimize(RunnableFSAInterface<L> rfsa)
   {
      checkPreconditions(rfsa);

      // Determinize the FSA if necessary
      try
      {
         // The minimizer is given a deterministic FSA. Both determinize and minimize build their
         // results with dfaFactory_.
         if (!rfsa.isDeterministic())
            rfsa = determinize(rfsa);
      }
      catch (FSAInterfaceException e)
      {   throw new InconsistentObjectError(rfsa,e);   }
   
      // Minimize
      return minimizer_.minimize(rfsa, dfaFactory_);
   }

	@Override
	public void replaceLabelsWithEpsilon(
	     MutableFSAInterface<L> fsa,
	     Set<? extends L> labels,
	     Object ... args)
   {
     // Check parameters
     if (fsa == null)
     {   throw new IllegalArgumentException("The given FSA must be non-null.");   }
     else if (!fsa.supportsEpsilonTransitions())
     {   throw new UnsupportedOperationException("The given FSA does not support epsilon transitions.");   }
     else
     {
        AlphabetInterface<L> alphabet = fsa.getAlphabet();
        
        if (labels == null)
        {   throw new IllegalArgumentException("The set of labels must be non-null.");   }
        else
        {
            Iterator<? extends L> labelIter = labels.iterator();
            while (labelIter.hasNext())
            {
                L label = labelIter.next();
                if (label == null)
                {   throw new IllegalArgumentException("The given label must be non-null.");   }
                else if (!alphabet.contains(label))
                {   throw new IllegalArgumentException("The given label, " + label +
                                                       ",  must be contained in the alphabet, " + alphabet + ".");   }
            }
        }
     }

     // Add an epsilon transition parallel to each transition labeled by one of the given labels
     Set<? extends FSAStateInterface<L>> states = fsa.getStates();
     Iterator<? extends FSAStateInterface<L>> stateIter = states.iterator();
     while (stateIter.hasNext())
     {
        FSAStateInterface state = stateIter.next();
        Set<FSATransitionInterface> outTransitions = (Set<FSATransitionInterface>) state.getOutgoingTransitions();
        Iterator<FSATransitionInterface> outIter = outTransitions.iterator();
        while (outIter.hasNext())
        {
           FSATransitionInterface outTransition = outIter.next();
           if (outTransition instanceof FSALabelTransitionInterface)
           {
              FSALabelTransitionInterface labelTrans = (FSALabelTransitionInterface) outTransition;
              if (labels.contains(labelTrans.getLabel()))
              {   fsa.addEpsilonTransition(state, labelTrans.getTarget(), args);   }
           }
        }
     }
     
     // Remove the labels from the given FSA
     fsa.removeLabels(labels);
  }
  
   @Override
   public MutableFSAInterface<L> reverse(FSAInterface<L> fsa)
   {
      checkPreconditions(fsa);
      /**
       * This method returns an instance of MutableFSAInterface, 
       * representing the automata recognizing the reverse of the 
       * language recognized by the given automata. It is computed 
       * with the following sequence of steps: 
       *
       * 1. Copy all states.
       * 2. Create a new start state, which is an accept state only 
       *		when the old start state was one.
       * 3. Mark the copy of the old start state as accept.
       * 4. Reverse the direction of all transitions.
       * 5. Give the new start state the outgoing transitions of the 
       *		copies of the old accept states.
       * 6. Remove copies of old accept states without incoming transitions.
       */

      // new FSA sharing the alphabet and mutable features
      MutableFSAInterface<L> frev = fsaFactory_.createMutableFSAInterface(fsa.getAlphabet(), fsaFactory_.getCreateArgs(fsa));
      frev.copyFSAAttributes(fsa);
      // This follows copyFSAAttributes, so the name and description set here take precedence. A
      // source FSA named "m" becomes "m-reverse".
      setFSAAttributes(fsa,frev, "reverse");
      // maintain the same alphabet
      frev.addLabels(fsa.getAlphabet());

      // copy all states
      Map<FSAStateInterface,FSAStateInterface> rmap = new LinkedHashMap<FSAStateInterface,FSAStateInterface>();
      for (FSAStateInterface qi: fsa.getStates())
         rmap.put(qi, frev.copyState(qi, false, false));

      // new start state
      FSAStateInterface newinit = fsa.getStartState();
      // The new start state is added after all copies, so it has no counterpart in fsa and does
      // not appear in rmap.
      FSAStateInterface nqi = frev.addState(fsaFactory_.getCreateArgs(frev, newinit));
      frev.setStartState(nqi);

      // the new start state accepts only if the old start state did
      nqi.setAccept(newinit.isAccept());

      // mark the copy of the old start state as accept
      rmap.get(newinit).setAccept(true);

      // reverse every transition
      for (FSAStateInterface qi: fsa.getStates())
      {
         // Each transition p -x-> q of fsa becomes copy(q) -x-> copy(p). For example, a -x-> b
         // turns into b' -x-> a'.
         FSAStateInterface nqj = rmap.get(qi);
         for (FSATransitionInterface transi: (Set<FSATransitionInterface>) qi.getOutgoingTransitions())
            frev.copyTransition(transi, rmap.get(transi.getTarget()), nqj);
      }

      // the new start state takes the outgoing transitions of the old accept states
      Set<? extends FSAStateInterface<L>> finalstates = fsa.getAcceptStates();
      for (FSAStateInterface qf: finalstates)
      {
         // This runs after the reversal loop, because it reads the already reversed transitions of
         // the old accept states' copies. Copying them onto nqi makes nqi act like an epsilon
         // branch into every old accept state.
         for (FSATransitionInterface transf: (Set<FSATransitionInterface>) rmap.get(qf).getOutgoingTransitions())
            frev.copyTransition(transf, nqi, transf.getTarget());
      }

      // remove copies of old accept states that have no incoming transitions
      for (FSAStateInterface qf: finalstates)
         if (rmap.get(qf).getIncomingTransitions().isEmpty())
            frev.removeState(rmap.get(qf));

      return frev;
   } 
}
