/*
 * Runs the generic mutable quantified FSA tests on string labels by supplying
 * StringMutableQFSAFactory as the factory those tests build FSAs with.
 */
package laser.qrl.qfsa.test;

import laser.alphabet.StringLabel;
import laser.fsainterface.test.AbstractMutableFSAFactory;

/**
 * This class defines a StringMutableQFSATests for testing purposes.
 */
public class StringMutableQFSATests
    extends laser.qrl.qfsa.test.MutableQFSATests<StringLabel> {


    protected AbstractMutableFSAFactory<StringLabel>
        _createMutableFSAFactory() {
        return new StringMutableQFSAFactory();
    }



}
