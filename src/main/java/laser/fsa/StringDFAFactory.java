/*
 * Factory for string-label automata whose created mutable automata are DFAs.
 */
package laser.fsa;

import laser.alphabet.StringLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.fsainterface.MutableFSAInterface;

public class StringDFAFactory
                       extends StringFSAFactory {


    /**
     * Accepts only a non-null, empty args array; passing any argument, or an explicit null array,
     * throws IllegalArgumentException. The DFA is created with this factory.
     */
    public MutableFSAInterface<StringLabel> createMutableFSAInterface
                                             (AlphabetInterface<StringLabel> alphabet,
                                              Object... args) {
        if (args != null &&
            args.length == 0) {
            return _internalCreateMutableDFAInterface(alphabet, this);
        } else {
            String msg;

            msg = "The args must have length zero.";
            throw new IllegalArgumentException(msg);
        }
    }
}
