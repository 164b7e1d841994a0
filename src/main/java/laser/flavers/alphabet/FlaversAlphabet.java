package laser.flavers.alphabet;

import java.util.List;

import laser.alphabet.Alphabet;
import laser.alphabetinterface.AlphabetInterfaceException;

/**
 * <p>
 * An alphabet composed of {@link FlaversLabel FlaversLabel} objects, created by the
 * {@link FlaversAlphabetFactory FlaversAlphabetFactory}.
 * </p>
 */
public class FlaversAlphabet extends Alphabet<FlaversLabel> {

    private static final long serialVersionUID = -6070421384265328175L;

    /**
     * Creates an empty FlaversAlphabet.
     */
    protected FlaversAlphabet() {
        super(FlaversAlphabetFactory.getInstance(), FlaversLabel.class);
    }

    /**
     * Creates a FlaversAlphabet with an unmodifiable set of the labels of a FlaversAlphabet.
     *
     * @param alphabet The alphabet whose labels are shown.
     */
    protected FlaversAlphabet(FlaversAlphabet alphabet) {
        super(alphabet);
    }

    /**
     * Creates the FlaversLabel of the specified elements.
     *
     * @see FlaversAlphabetFactory#createLabelInterface(List)
     */
    public FlaversLabel createLabelInterface(List<String> elements) throws AlphabetInterfaceException {
        return ((FlaversAlphabetFactory) this.factory).createLabelInterface(elements);
    }
}
