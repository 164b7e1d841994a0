package laser.qrl.qfsa.test;

import laser.alphabet.StringLabel;
import laser.fsa.test.StringMutableDFAFactory;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.qrl.Quantifier;
import laser.qrl.qfsa.StringQDFAFactory;

/**
 * Reuses the string DFA fixtures but builds them through StringQDFAFactory, so every instance
 * carries a quantifier.
 */
public class StringMutableQDFAFactory extends StringMutableDFAFactory {

    /**
     * {@inheritDoc} This method overrides the <code>StringMutableDFAFactory</code>
     * implementation to return a <code>StringQDFAFactory</code> instance.
     */
    @Override
    protected FSAFactoryInterface<StringLabel> createFSAFactory() {
        // Instances from this factory must implement the QFSA interfaces, because the QFSA tests
        // cast them to those types.
        return new StringQDFAFactory();
    }   // end createFSAFactory()

    /**
     * Creates a non-<code>null</code> mutable FSA instance of the
     * implementation-specific class with the quantifier
     * <code>Quantifier.ALL</code>. This implementation calls
     * <code>createAlphabetInstance()</code>.
     * 
     * @return a non-<code>null</code> mutable FSA instance with a quantifier
     */
    @Override
    public MutableFSAInterface<StringLabel> createMutableFSAInstance() {
        // The single creation parameter is the quantifier. ALL is the value the QFSA tests expect
        // the base fixtures to carry.
        Object[] parameters = new Object[1];
        Quantifier quantifier = Quantifier.ALL;
        parameters[0] = quantifier;
        return fsaFactory_.createMutableFSAInterface(createAlphabetInstance(), parameters);
    }   // end createMutableFSAInstance()

}   // end class StringMutableQDFAFactory
