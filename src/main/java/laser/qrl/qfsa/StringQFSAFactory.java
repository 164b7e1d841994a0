package laser.qrl.qfsa;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.fsainterface.FSAInterface;
import laser.qrl.Quantifier;

/**
 * Factory for quantified automata over StringLabels, backed by the shared string alphabet factory.
 */
public class StringQFSAFactory extends AbstractQFSAFactory<StringLabel> {

    private static final long serialVersionUID = 3688503298924032048L;

    public StringQFSAFactory() {
        super(StringAlphabetFactory.getInstance());
    }

    /**
     * {@inheritDoc}
     * 
     * <b>Note</b> that for instances of this class, the {@code args} specifying the
     * {@code Quantifier} are required.
     */
    @Override
    public MutableQFSAInterface<StringLabel> createMutableFSAInterface(AlphabetInterface<StringLabel> alphabet,
            Object... args) {
        // Exactly one argument is accepted. Null args, zero arguments or several arguments are
        // rejected, and a null first argument fails the instanceof check.
        if (args != null && args.length == 1) {
            if (!(args[0] instanceof Quantifier)) {
                throw new IllegalArgumentException(
                        "The Quantifier must be specified. The given argument was " + args[0] + ".");
            }
            Quantifier quantifier = (Quantifier) args[0];
            // The quantifier is set right after creation, so the returned automaton never has a
            // null quantifier.
            MutableQFSAInterface<StringLabel> mqfsai = _internalCreateMutableFSAInterface(alphabet, this);
            mqfsai.setQuantifier(quantifier);
            return mqfsai;
        } else {
            throw new IllegalArgumentException(
                    "The Quantifier must be specified. The " + "args must have length one.");
        }
    }

    /**
     * Returns the creation arguments of the given FSA, i.e. its {@code Quantifier}.
     * 
     * @param fsa
     *            the given {@link FSAInterface}, which <b>must</b> be a non-null
     *            {@link QFSAInterface}
     */
    @Override
    public Object[] getCreateArgs(FSAInterface<StringLabel> fsa) {
        if (fsa == null) {
            throw new IllegalArgumentException("The given FSA must be non-null.");
        } else if (!(fsa instanceof QFSAInterface)) {
            throw new IllegalArgumentException("The given FSA must extend QFSAInterface.");
        }
        QFSAInterface<StringLabel> qfsa = (QFSAInterface<StringLabel>) fsa;
        // The single element matches what createMutableFSAInterface expects, so the result can be
        // passed back to recreate an automaton with the same quantifier. It holds null if no
        // quantifier was set, which createMutableFSAInterface then rejects.
        return new Object[] {qfsa.getQuantifier()};
    }

}
