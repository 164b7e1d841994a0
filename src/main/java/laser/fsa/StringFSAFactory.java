/*
 * FSA factory for string labels, built on the shared StringAlphabetFactory instance.
 */
package laser.fsa;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;

public class StringFSAFactory
                       extends AbstractFSAFactory<StringLabel> {


    public StringFSAFactory() {
        super(StringAlphabetFactory.getInstance());
    }
}
