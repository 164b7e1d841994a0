/*
 * Runs the generic runnable quantified FSA tests on string QFSAs by supplying
 * StringRunnableQFSAFactory as the factory those tests build FSAs with.
 */
package laser.qrl.qfsa.test;

import laser.alphabet.StringLabel;
import laser.fsainterface.test.AbstractRunnableFSAFactory;

/**
 * This class defines a StringRunnableQFSATests for testing purposes.
 */
public class StringRunnableQFSATests
    extends laser.qrl.qfsa.test.RunnableQFSATests<StringLabel> {


    protected AbstractRunnableFSAFactory<StringLabel>
        _createRunnableFSAFactory() {
        return new StringRunnableQFSAFactory();
    }



}
