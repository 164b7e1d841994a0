/*
 * Builds deterministic quantified automata over string labels, keeping the argument checks of
 * StringQFSAFactory but creating through the DFA hook, so the result is a MutableQDFA.
 */
package laser.qrl.qfsa;

import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.qrl.Quantifier;

public class StringQDFAFactory extends StringQFSAFactory {

    private static final long serialVersionUID = 3546923584711570227L;

    /**
     * {@inheritDoc}
     * 
     * <b>Note</b> that for instances of this class, the {@code args} specifying the
     * {@code Quantifier} are required.
     */
    @Override
    public MutableQFSAInterface<StringLabel> createMutableFSAInterface(AlphabetInterface<StringLabel> alphabet,
            Object... args) {
        // Null args, or any count other than one, falls to the else branch and throws.
        if (args != null && args.length == 1) {
            // A null first argument fails this instanceof test, so the quantifier set below is
            // never null.
            if (!(args[0] instanceof Quantifier)) {
                throw new IllegalArgumentException(
                        "The Quantifier must be specified. The given argument was " + args[0] + ".");
            }
            Quantifier quantifier = (Quantifier) args[0];
            // The DFA hook rules out epsilon transitions and nondeterminism for the result.
            MutableQFSAInterface<StringLabel> mqfsai = _internalCreateMutableDFAInterface(alphabet, this);
            mqfsai.setQuantifier(quantifier);
            return mqfsai;
        } else {
            throw new IllegalArgumentException(
                    "The Quantifier must be specified. The " + "args must have length one.");
        }
    }
}
