/*
 * Test factory for runnable string QDFAs: it supplies StringMutableQDFAFactory as the source of
 * mutable FSAs for the inherited runnable quantified FSA factory.
 */
package laser.qrl.qfsa.test;

import laser.alphabet.StringLabel;
import laser.fsainterface.test.AbstractMutableFSAFactory;

/**
 * This class defines a StringRunnableQDFAFactory for testing purposes.
 */
public class StringRunnableQDFAFactory
    extends laser.qrl.qfsa.test.AbstractRunnableQFSAFactory<StringLabel> {


    protected AbstractMutableFSAFactory<StringLabel>
        createMutableFSAFactory() {
        return new StringMutableQDFAFactory();
    }

}
