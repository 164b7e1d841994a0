/*
 * Test factory for string-labelled quantified FSAs: it installs a StringQFSAFactory as the
 * underlying factory and creates every mutable instance with quantifier ALL over the alphabet from
 * createAlphabetInstance.
 */
package laser.qrl.qfsa.test;

import laser.alphabet.StringLabel;
import laser.fsa.test.StringMutableFSAFactory;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.MutableFSAInterface;
import laser.qrl.Quantifier;
import laser.qrl.qfsa.StringQFSAFactory;

/**
 * This class defines a StringMutableQFSAFactory for testing purposes.
 */
public class StringMutableQFSAFactory extends StringMutableFSAFactory {


    /**
     * Overrides the inherited factory choice so that instances built through fsaFactory_ carry a
     * quantifier.
     */
    protected FSAFactoryInterface<StringLabel>
        createFSAFactory() {
        return new StringQFSAFactory();
    }



    public MutableFSAInterface<StringLabel>
        createMutableFSAInstance() {
        // A single creation argument, the quantifier, is all the quantified factory receives here.
        Object[] createArgsQFSA = new Object[1];
        createArgsQFSA[0] = Quantifier.ALL;
        return fsaFactory_.
            createMutableFSAInterface(createAlphabetInstance(), 
                                      createArgsQFSA);
    }


}
