package laser.fsa.test;

import laser.alphabet.StringLabel;
import laser.fsa.StringDFAFactory;
import laser.fsainterface.FSAFactoryInterface;

/**
 * Builds the test FSAs with a StringDFAFactory.
 */
public class StringMutableDFAFactory extends StringMutableFSAFactory {

    protected FSAFactoryInterface<StringLabel> createFSAFactory() {
        return new StringDFAFactory();
    }
}
