/*
 * Runs the generic runnable quantified FSA tests on string QDFAs by supplying
 * StringRunnableQDFAFactory as the factory those tests build FSAs with.
 */
package laser.qrl.qfsa.test;

import laser.alphabet.StringLabel;
import laser.fsainterface.test.AbstractRunnableFSAFactory;

/**
 * This class defines a StringRunnableQDFATests for testing purposes.
 */
public class StringRunnableQDFATests
    extends laser.qrl.qfsa.test.RunnableQFSATests<StringLabel> {


    protected AbstractRunnableFSAFactory<StringLabel>
        _createRunnableFSAFactory() {
        return new StringRunnableQDFAFactory();
    }



}
