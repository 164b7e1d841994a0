package laser.alphabet;

import java.io.ObjectStreamException;

import laser.alphabetinterface.AlphabetInterfaceException;
import laser.util.InconsistentObjectError;

/**
 * <p>
 * Implementation of an indexed label, that is, a label with an index value.
 * An indexed label is immutable.
 */
public class IndexedLabel extends AbstractLabel<IndexedLabel> {

    /**
     * Generated serialVersionUID
     */
    private static final long serialVersionUID = -3892840880358426295L;

    /**
     * The index of the label.
     */
    private int index;

    /**
     * Constructs an IndexedLabel of the specified index.
     *
     * @param index The index of the IndexedLabel that is being constructed.
     */
    protected IndexedLabel(int index) {
        this.index = index;
    }

    /**
     * Accessor for the index of the IndexedLabel.
     *
     * @return The index of the IndexedLabel.
     */
    public int getIndex() {
        return this.index;
    }

    /**
     * Indexed labels are immutable.
     */
    public IndexedLabel clone() {
        return this;
    }

    /**
     * @see Comparable#compareTo(Object)
     */
    public int compareTo(IndexedLabel label) {
        if (label == null) {
            throw new NullPointerException("The specified IndexedLabel is null.");
        }
        if (this.index < label.getIndex()) {
            return -1;
        }
        if (this.index == label.getIndex()) {
            return 0;
        }
        return 1;
    }

    /**
     * @see Object#toString()
     */
    public String toString() {
        return this.index + "";
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode() {
        // No need to implement equals because hashCode is already
        // consistent with compareTo
        return (new Integer(index)).hashCode();
    }

    /**
     * Replaces the deserialized label by the factory's singleton instance
     * with the same index.
     *
     * @return The singleton IndexedLabel for the index read from the stream.
     */
    private Object readResolve() throws ObjectStreamException {

        try {
            // The factory creates labels only in order, so those below the index come first.
            for (int i = 0; i < getIndex(); i++) {
                IndexedAlphabetFactory.getInstance().createLabelInterface(i);
            }
            return IndexedAlphabetFactory.getInstance().createLabelInterface(getIndex());
        } catch (AlphabetInterfaceException e) {
            throw new InconsistentObjectError("Error retrieving the label based on what was read in during " +
                    "deserialization.", this, e);
        }
    }
}
