package laser.alphabet;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import laser.alphabetinterface.AlphabetInterfaceException;
import laser.util.InconsistentObjectError;

/**
 * <p>
 * An alphabet composed of {@link IndexedLabel IndexedLabel} objects.
 * </p>
 */
public class IndexedAlphabet extends Alphabet<IndexedLabel> {

    /**
     * default serialVersionUID
     */
    private static final long serialVersionUID = 8721627742886533138L;

    /**
     * The maximum index allowed by this alphabet.
     */
    private int maxIndex;

    /**
     * The alphabet constructor.
     *
     * @param maxIndex The maximum index allowed by this alphabet.
     */
    protected IndexedAlphabet(int maxIndex) {
        super(IndexedAlphabetFactory.getInstance(), IndexedLabel.class);

        if (maxIndex <= 0) {
            throw new IllegalArgumentException("The specified integer had a value of " + maxIndex + ". It is required to be > 0.");
        }
        this.maxIndex = maxIndex;
        try {
            for (int i = 0; i < maxIndex; i++) {
                add(createLabelInterface(i));
            }
        } catch (AlphabetInterfaceException e) {
            throw new InconsistentObjectError("An error occurred while creating the IndexedLabels.", this, e);
        }
    }

    /**
     * Creates an IndexedAlphabet with an unmodifiable set of the labels of an IndexedAlphabet.
     *
     * @param alphabet The alphabet from which the new set is created.
     */
    protected IndexedAlphabet(IndexedAlphabet alphabet) {
        this(alphabet.maxIndex, Collections.unmodifiableSet(alphabet.labels));
    }

    /**
     * Creates an IndexedAlphabet from a Set of IndexedLabels and the maxIndex
     * that this IndexedAlphabet admits.
     *
     * @param maxIndex This should be stored in the alphabet.
     * @param labels   The Set of IndexLabels that this alphabet is composed of.
     */
    private IndexedAlphabet(int maxIndex, Set<IndexedLabel> labels) {
        super(IndexedAlphabetFactory.getInstance(), IndexedLabel.class);
        this.labels = labels;
        this.maxIndex = maxIndex;
    }

    /**
     * Creates an IndexedLabel from a String representation of an integer.
     *
     * @param string String representation of the index of an IndexedLabel that
     *               is to be created.
     * @return An IndexedLabel with the index specified by the parseable String.
     * @throws IndexedLabelParseException If the specified string does not represent
     *                                    an integer value >= 0.
     * @throws NullPointerException       If the specified string is null.
     */
    public IndexedLabel createLabelInterface(String string) throws AlphabetInterfaceException {
        if (string == null) {
            throw new NullPointerException("The specified input String is null.  A String representing an integer " +
                    "value in the range 0 - (" + this.maxIndex + " - 1) was expected.");
        }
        Integer index = 0;
        try {
            index = new Integer(string);
        } catch (NumberFormatException nfe) {
            throw new IndexedLabelParseException("The specified String does not represent an integer value >= 0.  " +
                    "A String representing an integer " +
                    "value in the range 0 - (" + this.maxIndex + " - 1) was expected.", nfe);
        }
        return this.createLabelInterface(index);
    }

    /**
     * Creates an {@link IndexedLabel IndexedLabel} from an input Integer.
     *
     * @param index The integer corresponding to the {@link IndexedLabel IndexedLabel}
     *              that is to be created.
     * @return An {@link IndexedLabel IndexedLabel} with the index specified by
     *         the Integer.
     * @throws IndexedLabelParseException If the specified integer has a value < 0.
     * @throws NullPointerException       If the specified integer is null.
     */
    public IndexedLabel createLabelInterface(Integer index) throws AlphabetInterfaceException {
        if (index == null) {
            throw new NullPointerException("The specified integer is null.  An integer in the range 0 - (" +
                    this.maxIndex + " - 1) was expected.");
        }
        if (index >= 0 && index < this.maxIndex) {
            return ((IndexedAlphabetFactory) this.factory).createLabelInterface(index);
        }
        throw new IndexedLabelParseException("The specified integer has the value " + index + ".  An integer " +
                "in the range " + "0 - (" + this.maxIndex + " - 1) was expected.");
    }

    /**
     * Determines if an input string represents a valid IndexedLabel.
     *
     * @param input The input string representing an IndexedLabel.
     * @return True if the string is composed of a single integer that is
     *         between 0 and maxIndex, false otherwise.
     * @throws NullPointerException If the specified string is null.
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

        if (index < 0 || index >= this.maxIndex) {
            return false;
        }
        return true;
    }

    /**
     * <p>
     * Adds a non-null {@link IndexedLabel IndexedLabel} to the Alphabet if it
     * has not already been added.
     * <p>
     *
     * @param label the label to be added to this alphabet.
     * @return {@code true} if alphabet did not already contain the specified
     *         label.
     * @throws NullPointerException     If the specified IndexedLabel is null.
     */
    public boolean add(IndexedLabel label) {
        if (label == null) {
            throw new NullPointerException("The specified IndexedLabel is null.");
        }
        this.checkLabel(label);
        return super.add(label);
    }

    /**
     * Adds all of the {@link IndexedLabel  IndexedLabels} in the specified
     * {@link Collection  Collection} to this alphabet.
     *
     * @param labels the collection containing the labels to be added to
     *               this alphabet.
     * @return {@code true} if this alphabet changed as result of the call.
     * @throws NullPointerException          If the specified Collection is null.
     * @throws ClassCastException            If the specified Collection is not a Collection
     *                                       of IndexedLabels.
     *                                       <p/>
     *                                       The following are not technically thrown, but
     *                                       this convention is used to denote that some element
     *                                       in the collection information is null.
     *                                       <br> By convention, if the first element of the Collection is not
     *                                       null and a subsequent element is null, then the ClassCastException
     *                                       will be thrown first.
     * @throws NullPointerException     if the specified Collection contains
     *                                       a null element.
     * @throws IllegalArgumentException      If some property of an IndexedLabel in the
     *                                       specified Collection prohibits it from being added to
     *                                       this collection.
     */
    public boolean addAll(Collection<? extends IndexedLabel> labels) {
        if (labels == null) {
            throw new NullPointerException("The specified Collection is null.");
        }
        for (IndexedLabel label : labels) {
            if (label == null) {
                throw new NullPointerException("The specified Collection contains a null element.");
            }
            this.checkLabel(label);
        }
        return super.addAll(labels);
    }

    /**
     * Compares the specified object to this Alphabet for equality.
     *
     * @param object to be compared for equality with this Alphabet.
     * @return {@code true} if the specified object is equal to this Alphabet.
     */
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!object.getClass().equals(getClass())) {
            return false;
        }
        IndexedAlphabet alphabet = (IndexedAlphabet) object;
        if (this.maxIndex != alphabet.getMaxIndex()) {
            return false;
        }
        return super.equals(object);
    }

    /**
     * An accessor for the maxIndex, which is the number of IndexedLabels in
     * the Alphabet.
     *
     * @return maxIndex
     */
    public int getMaxIndex() {
        return this.maxIndex;
    }

    /**
     * Checks that the index of the specified {@link IndexedLabel  IndexedLabel}
     * is below maxIndex.
     *
     * @param label the label to be checked.
     * @throws IllegalArgumentException If the index of the specified IndexedLabel
     *                                  does not fall within the specified range, [0, maxIndex).
     */
    private void checkLabel(IndexedLabel label) {
        if (label.getIndex() >= this.maxIndex) {
            throw new IllegalArgumentException("The index of the specified" +
                    "IndexedLabel, " + label.getIndex() + ", does not fall within the specified range, " +
                    "0 - (" + this.maxIndex + " - 1)");
        }
    }
}
