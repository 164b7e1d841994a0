package laser.qrl.qfsa.test;

import laser.alphabet.StringLabel;
import laser.fsainterface.test.AbstractMutableFSAFactory;

/**
 * Runs the mutable quantifier tests on string-labelled QDFAs supplied by StringMutableQDFAFactory.
 */
public class StringMutableQDFATests extends MutableQFSATests<StringLabel> {

    /**
     * {@inheritDoc} <em>This method returns a
     * <code>StringMutableQDFAFactory</code></em> instance.
     */
    @Override
    protected AbstractMutableFSAFactory<StringLabel> _createMutableFSAFactory() {
        return new StringMutableQDFAFactory();
    }   // end _createMutableFSAFactory()

}   // end class StringMutableQDFATests
