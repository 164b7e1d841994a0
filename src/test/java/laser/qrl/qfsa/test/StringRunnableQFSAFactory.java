/*
 * Test factory for runnable string QFSAs: it supplies StringMutableQFSAFactory as the source of
 * mutable FSAs for the inherited runnable quantified FSA factory.
 */
package laser.qrl.qfsa.test;

import laser.alphabet.StringLabel;
import laser.fsainterface.test.AbstractMutableFSAFactory;

/**
 * This class defines a StringRunnableQFSAFactory for testing purposes.
 */
public class StringRunnableQFSAFactory
    extends laser.qrl.qfsa.test.AbstractRunnableQFSAFactory<StringLabel> {


    protected AbstractMutableFSAFactory<StringLabel>
        createMutableFSAFactory() {
        return new StringMutableQFSAFactory();
    }


}
