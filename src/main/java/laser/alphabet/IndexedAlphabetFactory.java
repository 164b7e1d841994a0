package laser.alphabet;

import java.util.ArrayList;

import laser.alphabetinterface.AlphabetFactoryInterface;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.AlphabetInterfaceException;

/**
 * <p>
 * A singleton Factory for creating alphabets of IndexedLabels.  The possible
 * labels are the integers 0 - (N-1), where N is a positive integer.  Because
 * this is a singleton factory, it is global to the program.
 * </p>
 */
public class IndexedAlphabetFactory implements AlphabetFactoryInterface<IndexedLabel> {

    // All possible instances, the index is used as the Object
    private static ArrayList<IndexedLabel> indexedLabels = new ArrayList<IndexedLabel>();

    // The instance for this factory
    private static IndexedAlphabetFactory factory = new IndexedAlphabetFactory();

    /**
     * Protected constructor for the singleton factory.
     */
    protected IndexedAlphabetFactory() {
    }

    /**
     * Returns the singleton instance of the IndexedAlphabetFactory.
     *
     * @return The singleton instance of the IndexedAlphabetFactory.
     */
    public static IndexedAlphabetFactory getInstance() {
        return factory;
    }

    /**
     * <p>
     * Creates an {@link IndexedLabel IndexedLabel} from a String representing
     * its index.
     * </p>
     *
     * @param input The String representing the index of the IndexedLabel that
     *              is being created.
     * @return A singleton instance of the IndexedLabel with the index specified
     *         by input.
     * @throws IndexedLabelParseException Thrown if the String cannot be parsed
     *                                    into an integer with an index >= 0.
     * @throws NullPointerException       Thrown if the input is null.
     * @see laser.alphabetinterface.AlphabetFactoryInterface#createLabelInterface(java.lang.String)
     */
    public IndexedLabel createLabelInterface(String input) throws AlphabetInterfaceException {
        if (input == null) {
            throw new NullPointerException("The specified input String is null.  A String representing an integer " +
                    "value >= 0 was expected.");
        }
        Integer index = 0;
        try {
            index = new Integer(input);
        } catch (NumberFormatException nfe) {
            throw new IndexedLabelParseException("The specified String does not represent an integer value >= 0.  " +
                    "A String representing an integer " +
                    "value >= 0 was expected.", nfe);
        }
        return this.createLabelInterface(index);
    }

    /**
     * <p>
     * Creates an {@link IndexedLabel IndexedLabel} from an input Integer.
     * </p>
     *
     * @param index The integer corresponding to the {@link IndexedLabel IndexedLabel}
     *              that is being created.
     * @return A singleton instance of the {@link IndexedLabel IndexedLabel}
     *         with the index specified by input.
     * @throws IndexedLabelParseException Thrown if the index is < 0.
     * @throws NullPointerException       Thrown if the index is null.
     * @throws UnsupportedOperationException If the specified integer is greater than
     *                                    the first value that is not yet in the Collection.  The
     *                                    IndexedLabels are expected to be created in sequential order.
     */
    public IndexedLabel createLabelInterface(Integer index) throws AlphabetInterfaceException {
        if (index == null) {
            throw new NullPointerException("The specified integer is null.  An integer with " +
                    "a value >= 0 was expected.");
        }
        if (index < 0) {
            throw new IndexedLabelParseException("The specified integer has the value " + index + ".  " +
                    "An integer with " +
                    "a value >= 0 was expected.");
        }
        else if (index < indexedLabels.size()) {
            return indexedLabels.get(index);
        }
        else if (index == indexedLabels.size()) {
            IndexedLabel label = new IndexedLabel(index);
            indexedLabels.add(index, label);
            return label;
        }
        throw new UnsupportedOperationException("The specified integer is " + index + ". The largest " +
                "existing IndexedLabel has an index of " + this.getLargestIndex() + ". Non-sequential IndexedLabel " +
                "creation is not supported.");
    }

    /**
     * <p>
     * Creates an {@link IndexedAlphabet IndexedAlphabet} of
     * {@link IndexedLabel  IndexedLabels} from the specified parameters.
     * </p>
     *
     * @param parameters  exactly one integer parameter with a value > 0.
     * @return An IndexedAlphabet with the {@link IndexedLabel IndexedLabels}
     *         specified by the maxIndex of the IndexedAlphabet, which is the
     *         integral parameter.
     * @throws AlphabetInterfaceException If there is not exactly 1 integer
     *                                    parameter with a value > 0.
     * @throws NullPointerException Thrown if the parameters are null.
     */
    public AlphabetInterface<IndexedLabel> createAlphabetInterface(Object... parameters)
            throws AlphabetInterfaceException {
        if (parameters == null || parameters.length != 1) {
            throw new AlphabetInterfaceException(parameters.length + " parameters given.  Exactly 1 integer " +
                    "parameter with a value > 0 was expected.");
        }
        Object arg = parameters[0];
        if (arg == null) {
            throw new NullPointerException("The input is null.  Exactly 1 integer parameter with a value " +
                    "> 0 was expected.");
        }

        Integer n = null;
        try {
            n = (Integer) arg;
        } catch (ClassCastException cce) {
            throw new AlphabetInterfaceException("Parameter of type " + arg.getClass().getName() + " was given.  " +
                    "Exactly 1 integer parameter with a value " +
                    "> 0 was expected.", cce);
        }
        if (n.intValue() <= 0) {
            throw new AlphabetInterfaceException("The specified value of N was " + n + ".  Exactly 1 " +
                    "integer parameter with a value > 0 was expected.");
        }
        return new IndexedAlphabet(n);
    }

    /**
     * Given an AlphabetInterface the factory can create a copy of this alphabet.
     *
     * @param alphabet A concrete instance of an AlphabetInterface created by this
     *                 factory.
     * @return An array containing the arguments used to create the specified
     *         AlphabetInterface (in the same order)
     */
    public Object[] getCreateAlphabetArgs(AlphabetInterface<IndexedLabel> alphabet) {
        if (alphabet == null) {
            throw new IllegalArgumentException("The alphabet must be non-null.");
        }
        if (!(alphabet instanceof IndexedAlphabet)) {
            throw new IllegalArgumentException("The alphabet must be an IndexedAlphabet.");
        }
        IndexedAlphabet ia = (IndexedAlphabet) alphabet;
        Object[] result = new Object[1];
        result[0] = ia.getMaxIndex();
        return result;
    }

    /**
     * Determines if an input string represents a valid IndexedLabel.  Any
     * non-negative integer is valid.
     *
     * @param input The input string representing an IndexedLabel.
     * @return True if the string is composed of a single integer that is
     *         >= 0, false otherwise.
     * @throws NullPointerException If the specified String is null.
     */
    public boolean isValidLabel(String input) {
        if (input == null) {
            throw new NullPointerException("The specified input String is null.");
        }
        Integer index = 0;
        try {
            index = new Integer(input);
        } catch (NumberFormatException nfe) {
            return false;
        }

        if (index < 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns the largest index of the objects that have been created thus far.
     *
     * @return The largest index of the IndexedLabel that has been created thus
     *         far.
     */
    public int getLargestIndex() {
        return indexedLabels.size() - 1;
    }

    /*
     * @see laser.alphabetinterface.AlphabetFactoryInterface#unmodifiableAlphabet(laser.alphabetinterface.AlphabetInterface)
     */
    public AlphabetInterface<IndexedLabel> unmodifiableAlphabet(AlphabetInterface<IndexedLabel> alphabet) {
        if (alphabet == null) {
            throw new NullPointerException("The specified IndexedAlphabet is null.");
        }
        if (alphabet instanceof IndexedAlphabet) {
            return new IndexedAlphabet((IndexedAlphabet) alphabet);
        }
        throw new ClassCastException("The specified alphabet is not an IndexedAlphabet.");
    }

    /**
     * Retrieves an inner TestProbe class for probing the factory's
     * state in tests.
     *
     * @return A TestProbe.
     */
    public TestProbe getTestProbe() {
        return new TestProbe();
    }

    /**
     * A decorator for this factory.  It allows the Unit Tests to reset
     * the repository to a know state.
     */
    public class TestProbe {

        /**
         * Empties the repository for re-using the factory.
         */
        public void resetRepository() {
            indexedLabels = new ArrayList<IndexedLabel>();
        }
    }
}
