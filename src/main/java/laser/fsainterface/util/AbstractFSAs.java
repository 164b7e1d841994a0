package laser.fsainterface.util;

import java.util.Set;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.fsainterface.RunnableFSAInterface;

/**
 * Operations on FSAs, backed by an FSA factory and a DFA factory.
 *
 * 
 */

@SuppressWarnings("nls")
public abstract class AbstractFSAs<L extends LabelInterface> {

	/**
	 * Return FSA factory of this Factory Package.
	 *  
	 * @return FSA factory
	 */
	public abstract FSAFactoryInterface<L> getFSAFactory();

	/**
	 * Return DFA factory of this Factory Package.
	 *  
	 * @return DFA factory
	 */
	public abstract FSAFactoryInterface<L> getDFAFactory();
	
	/**
	 * Determines if the FSA language is empty.
	 *
	 * @param fsa
	 *                 The FSA to check.
	 *
	 * @return <code>true</code> if the language of the FSA is empty;
	 * <code>false</code> otherwise.
	 */
	
	public abstract boolean isEmpty(final RunnableFSAInterface<L> fsa);


	

	/**
	 * Determines if two FSA are equivalent.
	 *
	 * @param fsa1
	 *                 The first FSA.
	 * @param fsa2
	 *                 The second FSA.
	 *
	 * @return <code>true</code> if the two FSAs are equivalent;
	 * <code>false</code> otherwise.
	 */
	public abstract boolean isEquivalent(final RunnableFSAInterface<L> fsa1, final RunnableFSAInterface<L> fsa2);
	
	/**
	 * Creates an FSA that accepts the empty language (i.e. no
	 * strings, including not even &epsilon;).
	 *
	 * @param alphabet
	 * The alphabet that will be backed by the FSA.
	 * @param fsaCreateArgs The static arguments for creating the
	 * {@linkplain laser.fsainterface.MutableFSAInterface}.
	 * @param dfaCreateArgs The static arguments for creating the
	 * {@linkplain laser.fsainterface.DFAInterface}.
	 * @param objects The creation arguments for creating the
	 * {@linkplain laser.fsainterface.MutableFSAInterface}.
	 *
	 * @return A non-null FSA representing the empty language.
	 */
	public abstract MutableFSAInterface<L> empty(final AlphabetInterface<L> alphabet, 
			final Object[] fsaCreateArgs, final Object[] dfaCreateArgs, final Object... objects);



	/**
	 * Creates an FSA that accepts only the empty string.
	 *
	 * @param alphabet
	 * The alphabet that will be backed by the FSA.
	 * @param fsaCreateArgs The static arguments for creating the
	 * {@linkplain laser.fsainterface.MutableFSAInterface}.
	 * @param dfaCreateArgs The static arguments for creating the
	 * {@linkplain laser.fsainterface.DFAInterface}.
	 * @param objects The creation arguments for creating the
	 * {@linkplain laser.fsainterface.MutableFSAInterface}.
	 *
	 * @return A non-null FSA representing the empty string.
	 */
	public abstract MutableFSAInterface<L> epsilon(final AlphabetInterface<L> alphabet, 
			final Object[] fsaCreateArgs, final Object[] dfaCreateArgs, final Object... objects);



	/**
	 * Creates an FSA that accepts the label.
	 *
	 * @param label
	 * The label the FSA will accept.
	 * @param alphabet
	 * The alphabet that will be backed by the FSA.
	 * @param fsaCreateArgs The static arguments for creating the
	 * {@linkplain laser.fsainterface.MutableFSAInterface}.
	 * @param dfaCreateArgs The static arguments for creating the
	 * {@linkplain laser.fsainterface.DFAInterface}.
	 * @param objects The creation arguments for creating the
	 * {@linkplain laser.fsainterface.MutableFSAInterface}.
	 *
	 * @return A non-null FSA representing the given label.
	 */
	public abstract MutableFSAInterface<L> label(final L label, final AlphabetInterface<L> alphabet, 
			final Object[] fsaCreateArgs, final Object[] dfaCreateArgs, final Object... objects);



	/**
	 * Performs concatenation of two FSA.
	 *
	 * @param fsa1
	 *                 The first FSA.
	 * @param fsa2
	 *                 The second FSA.
	 *
	 * @return A non-null FSA representing the concatenation of these FSA.
	 */
	public abstract MutableFSAInterface<L> concatenation(final FSAInterface<L> fsa1, final FSAInterface<L> fsa2);



	/**
	 * Performs Kleene Star operation on FSA.
	 *
	 * @param fsa
	 * The FSA to apply this operation to.
	 *
	 * @return A non-null FSA representing the Kleene Star of the input.
	 */
	public abstract MutableFSAInterface<L> star(final FSAInterface<L> fsa);



	/**
	 * Performs a set union of two FSA.
	 *
	 * @param fsa1
	 *                 The first FSA.
	 * @param fsa2
	 *                 The second FSA.
	 *
	 * @return A non-null FSA representing the union of the FSA.
	 */
	public abstract RunnableFSAInterface<L> union(final RunnableFSAInterface<L> fsa1, final RunnableFSAInterface<L> fsa2);



	/**
	 * Performs a set complementation of the language of an FSA.
	 *
	 * @param fsa
	 * The FSA to compute its complement.
	 *
	 * @return A representation of the set complement of the input.
	 */
	public abstract MutableFSAInterface<L> complement(final RunnableFSAInterface<L> fsa);



	/**
	 * Performs an asymmetrical difference operation on two FSA.  For FSAs A and B,
	 * this returns (A-B).
	 *
	 * @param fsa1
	 *                 The first FSA.
	 * @param fsa2
	 *                 The second FSA.
	 *
	 * @return A non-null FSA representing the result of the 
	 * asymmetric difference between A and B.
	 */
	public abstract RunnableFSAInterface<L> differenceAsymmetric(final RunnableFSAInterface<L> fsa1, 
			final RunnableFSAInterface<L> fsa2);



	/**
	 * Performs an symmetrical difference operation on two FSA.  For FSAs A and B,
	 * this returns (A-B) &cup; (B-A).
	 *
	 * @param fsa1
	 *                 The first FSA.
	 * @param fsa2
	 *                 The second FSA.
	 *
	 * @return A non-null FSA representing the result of the 
	 * symmetric difference between A and B.
	 */
	public abstract RunnableFSAInterface<L> differenceSymmetric(final RunnableFSAInterface<L> fsa1, 
			final RunnableFSAInterface<L> fsa2);



	/**
	 * Performs an intersection operation on two FSA.
	 *
	 * @param fsa1
	 *                 The first FSA.
	 * @param fsa2
	 *                 The second FSA.
	 *
	 * @return A non-null FSA representing the result of the 
	 * intersection between A and B.
	 */
	public abstract RunnableFSAInterface<L> intersect(final RunnableFSAInterface<L> fsa1, 
			final RunnableFSAInterface<L> fsa2);
	
	


	/**
	 * Performs an product operation on two FSA.
	 *
	 * @param fsa1
	 *                 The first FSA.
	 * @param fsa2
	 *                 The second FSA.
	 *
	 * @return A non-null FSA representing the result of the 
	 * product of A and B.
	 */
	public abstract RunnableFSAInterface<L> product(final RunnableFSAInterface<L> fsa1, 
			final RunnableFSAInterface<L> fsa2);

	
	
	
	
	/**
	 * Transforms an FSA into a DFA.
	 *
	 * @param fsa
	 * The FSA to transform.
	 *
	 * @return A DFA accepting the language of the input.
	 */
	public abstract RunnableFSAInterface<L> convertFSAtoDFA(final RunnableFSAInterface<L> fsa);

	
	/**
	 * Transforms an FSA into a NFA.
	 *
	 * @param fsa
	 * The FSA to transform.
	 *
	 * @return A mutable FSA.
	 */
	public abstract MutableFSAInterface<L> convertFSAtoNFA(final FSAInterface<L> fsa);
	
	
	

	/**
	 * Deletes all unnecessary states in an FSA.
	 *
	 * @param fsa
	 * A non-null mutable finite state automaton.
	 *
	 * @return <code>true</code> if something was deleted; <code>false</code> otherwise.
	 */
	public abstract boolean deleteUnnecessaryStates(final MutableFSAInterface<L> fsa);



	/**
	 * Takes a non-deterministic finite automaton and puts it into a deterministic finite automaton.
	 *
	 * <p>Note that this can be a very expensive operation in practice.</p>
	 *
	 * @param fsas
	 * The FSA to be determinized.
	 *
	 * @return A non-null DFA.
	 */
	public abstract RunnableFSAInterface<L> determinize(final RunnableFSAInterface<L> fsas);

	
	
	/**
	 * Inflate the alphabet of an FSA to make a new FSA from it.
	 *
	 * @param baseFSA
	 * The FSA containing the base alphabet.
	 * @param inflatedAlphabet
	 * The alphabet to inflate.
	 * @param objects
	 * Any objects, other than in the FSA and the new alphabet, required to create a new
	 * {@linkplain MutableFSAInterface}.
	 *
	 * @return An FSA that contains an inflated alphabet.
	 *
	 * @exception IllegalArgumentException
	 * If <code>baseFSA == null</code>.
	 * @exception UnsupportedOperationException
	 * If this method is not supported.
	 */
	public abstract MutableFSAInterface<L> inflateConstructive(final FSAInterface<L> baseFSA, 
			final AlphabetInterface<L> inflatedAlphabet,
			final Object... objects);


	/**
	 * Inflate the alphabet of an FSA in place.
	 *
	 * @param baseFSA
	 * The FSA containing the base alphabet.
	 * @param inflatedAlphabet
	 * The alphabet to inflate.
	 * @param objects
	 * Any objects, other than in the FSA and the new alphabet, required to create a new
	 * {@linkplain MutableFSAInterface}.
	 *
	 * @exception IllegalArgumentException
	 * If <code>baseFSA == null</code>.
	 * @exception UnsupportedOperationException
	 * If this method is not supported.
	 */
	public abstract void inflateDestructive(final MutableFSAInterface<L> baseFSA, 
			final AlphabetInterface<L> inflatedAlphabet,
			final Object... objects);
	
	


	/**
	 * The minimization of an FSA is the smallest deterministic
	 * finite automaton that accepts the same language.
	 *
	 * <p>The argument FSA must be deterministic.</p>
	 *
	 * @param fsas
	 * The deterministic FSA to be minimized.
	 *
	 * @return A non-null, minimized FSA.
	 */
	public abstract RunnableFSAInterface<L> minimize(final RunnableFSAInterface<L> fsas);



	/**
	 * Replaces all transitions with labels in the set with epsilon
	 * transitions.
	 *
	 * @param mutableFSAInterface
	 * The {@linkplain laser.fsainterface.MutableFSAInterface} to modify.
	 * @param labelsToReplace
	 * The labels to replace.
	 * @param objects
	 * The arguments to give the epsilon transitions for construction.
	 */
	public abstract void replaceLabelsWithEpsilon(final MutableFSAInterface<L> mutableFSAInterface,
			final Set<? extends L> labelsToReplace, final Object... objects);
	
	



	/**
	 * Takes an FSA and returns an FSA for the reverse of its language; the result is not necessarily deterministic.
	 *
	 * <p>The reversal of the string  a<sub>1</sub>, a<sub>2</sub>, .... , a<sub>n</sub> 
	 * <br>
	 * is a<sub>n</sub>,  a<sub>n-1</sub>, .. , a<sub>1</sub></p>
	 *
	 * @param notReversedfsa
	 * The FSA that is not reversed.
	 *
	 * @return An FSA that is the reverse of the language of <code>notReversedfsa</code>.
	 */
	public abstract MutableFSAInterface<L> reverse(final FSAInterface<L> notReversedfsa);

}
