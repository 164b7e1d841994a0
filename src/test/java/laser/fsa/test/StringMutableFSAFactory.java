/*
 * Supplies the shared mutable-FSA tests with string labels and a plain StringFSAFactory. A
 * subclass can override createFSAFactory to run the same tests on another factory with the same
 * labels.
 */
package laser.fsa.test;

import laser.alphabet.StringAlphabetFactory;
import laser.alphabet.StringLabel;
import laser.alphabet.labelpattern.StringLabelPatternFactory;
import laser.alphabetinterface.AlphabetInterfaceException;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;
import laser.fsa.StringFSAFactory;
import laser.fsainterface.FSAFactoryInterface;
import laser.fsainterface.test.AbstractMutableFSAFactory;

/**
 * Builds the test FSAs with a StringFSAFactory; each label it creates is new.
 */
public class StringMutableFSAFactory extends AbstractMutableFSAFactory<StringLabel> {

    /**
     * Per-instance counter appended to "s_" so that the labels one factory creates have distinct
     * names; it starts at 0.
     */
    private int nextLabel_;

    protected FSAFactoryInterface<StringLabel> createFSAFactory() {
        return new StringFSAFactory();
    }

    public StringLabel createLabelInstance() {
        try {
            // The post-increment makes the first call "s_0", the next "s_1", and so on. The
            // checked AlphabetInterfaceException is wrapped because this method declares none.
            return StringAlphabetFactory.getInstance().createLabelInterface("s_" + nextLabel_++);
        } catch (AlphabetInterfaceException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the pattern "." that matches every label.
     */
    public LabelPatternInterface<StringLabel> createLabelPatternInstance() {
        return StringLabelPatternFactory.getInstance().createAllLabelPatternInterface();
    }
}
