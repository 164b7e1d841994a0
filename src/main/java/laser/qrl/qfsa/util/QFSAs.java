/*
 * Extends the generic FSA operations to FSAs that carry a quantifier, and narrows each inherited
 * operation's return type by casting the superclass result to the mutable or runnable quantified
 * interface. checkClass adds the requirement that an FSA implement QFSAInterface on top of the
 * inherited check. normalize makes the second FSA of a pair agree with the first's quantifier by
 * replacing it with its flipped form, and keeps it mutable or runnable as it was given. flip
 * builds a complement from the input without altering it, then gives that new FSA the opposite
 * quantifier.
 */
package laser.qrl.qfsa.util;

import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.LabelInterface;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.FSAInterface;
import laser.fsainterface.FSAInterfaceException;
import laser.fsainterface.RunnableFSAInterface;
import laser.fsainterface.util.FSAPair;
import laser.fsainterface.util.FSAs;
import laser.qrl.qfsa.MutableQFSAInterface;
import laser.qrl.qfsa.QFSAInterface;
import laser.qrl.qfsa.RunnableQFSAInterface;
import laser.util.InconsistentObjectError;

/**
 * This class defines FSA operations on quantified FSAs.
 */
public class QFSAs<L extends LabelInterface> 
    extends FSAs<L> {

    /**
     * Uses the one factory both for general results and for deterministic ones.
     */
    public QFSAs(final FSAFactoryInterface<L> fsaFactory) {
        this(fsaFactory, fsaFactory);
    }
    public QFSAs(final FSAFactoryInterface<L> fsaFactory,
                 final FSAFactoryInterface<L> dfaFactory) {
        super(fsaFactory, dfaFactory);
    }




    /**
     * The inherited check runs first, so its own rejections take priority over the QFSAInterface
     * test below.
     */
    protected void checkClass(final FSAInterface<L> fsa) {
        super.checkClass(fsa);
        if (!(fsa instanceof QFSAInterface)) {
            throw new IllegalArgumentException
                ("The FSA must implement QFSAInterface.");
        }
    }


    /**
     * The first FSA is always returned unchanged; the second is replaced only when the two
     * quantifiers differ under equals.
     */
    protected FSAPair<L> normalize(final FSAInterface<L> qfsa1,
                                   final FSAInterface<L> qfsa2) {
        FSAInterface<L> qfsaFixed1 = qfsa1;
        FSAInterface<L> qfsaFixed2 = qfsa2;

        if (!(((QFSAInterface<L>) qfsa1).getQuantifier().
              equals(((QFSAInterface<L>) qfsa2).getQuantifier()))) {
            // flip always returns a mutable FSA, so a runnable second argument must be converted
            // back to keep its kind in the pair.
            MutableQFSAInterface<L> flippedFSA =
                flip((QFSAInterface<L>) qfsa2);
            if (qfsa2 instanceof MutableQFSAInterface) {
                qfsaFixed2 = flippedFSA;
            } else {
                // FSA was a RunnableFSA
                try {
                    // getRunnableFSA declares FSAInterfaceException; a failure is treated as an
                    // inconsistent object and rethrown as an error, so callers of normalize need
                    // not catch a checked exception.
                    qfsaFixed2 = flippedFSA.getRunnableFSA();
                } catch (FSAInterfaceException fsaie) {
                    throw new InconsistentObjectError(qfsa2, fsaie);
                }            
            }
        }

        return new FSAPair<L>(qfsaFixed1, qfsaFixed2);
    }


    /**
     * This override and the similar ones below add no logic: each casts the superclass result,
     * which throws ClassCastException if the configured factories build FSAs that lack the
     * quantified interface.
     */
    public MutableQFSAInterface<L> 
        concatenation(FSAInterface<L> fsa1, FSAInterface<L> fsa2) {
        return (MutableQFSAInterface<L>) super.concatenation(fsa1, fsa2);
    }

    public MutableQFSAInterface<L>
        epsilon(AlphabetInterface<L> alphabet, Object[] createArgsForFSA,
                Object[] createArgsForState, Object... createArgsForTransition) {
        return (MutableQFSAInterface<L>) 
            super.epsilon(alphabet, createArgsForFSA, createArgsForState,
                          createArgsForTransition);
    }


    public MutableQFSAInterface<L>
        label(L label, AlphabetInterface<L> alphabet,  
              Object[] createArgsForFSA, Object[] createArgsForState, 
              Object... createArgsForTransition) {
        return (MutableQFSAInterface<L>)
            super.label(label, alphabet, createArgsForFSA, createArgsForState,
                        createArgsForTransition);
    }

    public MutableQFSAInterface<L>
        star(FSAInterface<L> fsa) {
        return (MutableQFSAInterface<L>) super.star(fsa);
    }

    /**
     * Operations taking runnable inputs here are cast to the runnable quantified interface rather
     * than the mutable one.
     */
    public RunnableQFSAInterface<L>
        union(RunnableFSAInterface<L> fsa,
              RunnableFSAInterface<L> dfa) {
        return (RunnableQFSAInterface<L>) super.union(fsa, dfa);
    }

    public MutableQFSAInterface<L>
        complement(RunnableFSAInterface<L> dfa) {
        return (MutableQFSAInterface<L>) super.complement(dfa);
    }

    public RunnableQFSAInterface<L>
        differenceAsymmetric(RunnableFSAInterface<L> dfa1,
                             RunnableFSAInterface<L> dfa2) {
        return (RunnableQFSAInterface<L>) 
            super.differenceAsymmetric(dfa1, dfa2);
    }

    public RunnableQFSAInterface<L>
        differenceSymmetric(RunnableFSAInterface<L> dfa1,
                            RunnableFSAInterface<L> dfa2) {
        return (RunnableQFSAInterface<L>) 
            super.differenceSymmetric(dfa1, dfa2);
    }


    public MutableQFSAInterface<L> 
        empty(AlphabetInterface<L> alphabet, Object[] createArgsForFSA,
              Object[] createArgsForState, Object... createArgsForTransition) {
        return (MutableQFSAInterface<L>) 
            super.empty(alphabet, createArgsForFSA, createArgsForState,
                        createArgsForTransition);
    }


    public RunnableQFSAInterface<L>
        intersect(RunnableFSAInterface<L> fsa,
                 RunnableFSAInterface<L> dfa) {
        return (RunnableQFSAInterface<L>) super.intersect(fsa, dfa);
    }


    public RunnableQFSAInterface<L>
        product(RunnableFSAInterface<L> fsa1,
                RunnableFSAInterface<L> fsa2) {
        return (RunnableQFSAInterface<L>) super.product(fsa1, fsa2);
    }


    public RunnableQFSAInterface<L>
        convertFSAtoDFA(RunnableFSAInterface<L> dfa) {
        return (RunnableQFSAInterface<L>) super.convertFSAtoDFA(dfa);
    }


    public MutableQFSAInterface<L>
        convertFSAtoNFA(FSAInterface<L> fsa) {
        return (MutableQFSAInterface<L>) super.convertFSAtoNFA(fsa);
    }


    public RunnableQFSAInterface<L>
        determinize(RunnableFSAInterface<L> dfa) {
        return (RunnableQFSAInterface<L>) super.determinize(dfa);
    }


    /**
     * Flips the quantifier of the given QFSA.
     * <p>
     * A new QFSA which represents the flipped quantifier is returned.
     * <p>
     * Functionally, this is equivalent to taking a complement, but never
     * modifies the input object and always returns a mutable FSA.  
     */
    public MutableQFSAInterface<L>
        flip(QFSAInterface<L> qfsa) {
        // Runs the inherited precondition checks before any FSA is built.
        checkPreconditions(qfsa); // ensure that the FSA itself checks out  

        // Get the complement of the input. If the input is
        // an instance of MutableQFSAInterface, this method requires that we
        // create a runnable version first and call complement() on it. This
        // ensures that the input object is not changed, and
        // requires the catching of the FSAInterfaceException.
        //
        MutableQFSAInterface<L> qfa = null;
        try {
            qfa = (qfsa instanceof MutableQFSAInterface)
                ? complement(((MutableQFSAInterface<L>) qfsa).getRunnableFSA())
                : complement((RunnableQFSAInterface<L>) qfsa);
        } catch (FSAInterfaceException fsaie) {
            // Same handling as in normalize: the checked exception from getRunnableFSA becomes an
            // error that names the input object.
            throw new InconsistentObjectError(qfsa, fsaie);
        }

        // The quantifier is read from the input and its flipped value is set only on the new FSA,
        // so the input keeps its own quantifier.
        qfa.setQuantifier(qfsa.getQuantifier().flip());

        return qfa;
    }


    /**
     * Inflates the given FSA over the given alphabet, creating a new FSA.
     *
     * @param inflatedAlphabet The new Alphabet over which to inflate.
     * @param complementArgs The complement arguments.
     */
    public MutableQFSAInterface<L> 
        inflateConstructive(FSAInterface<L> fsa,
                            AlphabetInterface<L> inflatedAlphabet,
                            Object... complementArgs) {
        // The complement arguments are handed on unchanged to the inherited inflation.
        return (MutableQFSAInterface<L>) 
            super.inflateConstructive(fsa, inflatedAlphabet, complementArgs);  
    }


    public RunnableQFSAInterface<L> 
        minimize(RunnableFSAInterface<L> dfa) {
        // Like the other overrides, only the cast to the runnable quantified interface is added
        // here.
        return (RunnableQFSAInterface<L>) super.minimize(dfa); 
    }

     
    public MutableQFSAInterface<L>
        reverse(final FSAInterface<L> fsa) {
        return (MutableQFSAInterface<L>) super.reverse(fsa);
    }



 
}
