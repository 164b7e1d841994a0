package laser.alphabet.labelpattern;

import java.util.Set;
import java.util.TreeSet;

import laser.alphabet.IndexedLabel;
import laser.alphabetinterface.AlphabetInterface;
import laser.alphabetinterface.labelpatterninterface.LabelPatternInterface;

/** An IndexedLabelPattern matches all labels that are between the bounds (inclusive) */
public class IndexedLabelPattern implements LabelPatternInterface<IndexedLabel> {

    /**
     * The serial version UID for class evolution.  This value does not
     * mean that the specification is not breakable.
     */
    private static final long serialVersionUID = -2630511231901886445L;

    //The left bound
    private int lowerBound;
    //The right bound
    private int upperBound;

    private String stringRep;

    /**
     * Bounds are not checked here. IndexedLabelPatternFactory.createIndexedLabelPattern rejects
     * negative or reversed bounds.
     */
    protected IndexedLabelPattern(int lowerBoundVal, int upperBoundVal) {
        lowerBound = lowerBoundVal;
        upperBound = upperBoundVal;

        // Built once because the bounds never change. Bounds 2 and 5 give "{2-5}", which drives
        // compareTo and hashCode.
        stringRep = "{" + lowerBound + "-" + upperBound + "}";
    }

    /** see laser.alphabetinterface.labelpatterninterface.LabelPatternInterface.clone() */
    @Override
    public LabelPatternInterface<IndexedLabel> clone() {
        return new IndexedLabelPattern(lowerBound, upperBound);
    }

    /** {@link Comparable.compareTo(Object)} */
    public int compareTo(LabelPatternInterface<? extends IndexedLabel> lpi) {
        if (lpi == null) {
            throw new NullPointerException("The specified LabelPattern is null.");
        }

        return this.toString().compareTo(lpi.toString());
    }

    /** see java.lang.Object.equals(Object o) */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true; //o is this pattern
        } else if (o == null) {
            return false; //o is null
        } else if (!o.getClass().equals(this.getClass())) {
            return false; //o is not an IndexedLabelPattern
        } else { //o is IndexedLabelPattern
            // Compares the bounds directly. The string form is derived from them, so this agrees
            // with hashCode.
            return (this.lowerBound == ((IndexedLabelPattern) o).lowerBound) &&
                    (this.upperBound == ((IndexedLabelPattern) o).upperBound);
        }
    }

    /** see java.lang.Object.hashCode() */
    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    /** see java.lang.Object.toString() */
    @Override
    public String toString() {
        return stringRep;
    }

    /** {@link laser.alphabetinterface.labelpatterninterface.LabelPatternInterface.getMatchingLabels(AlphabetInterface<L>)} */
    public Set<IndexedLabel> getMatchingLabels(AlphabetInterface<? extends IndexedLabel> alphabet) {
        if (alphabet == null) {
            throw new NullPointerException("The specified Alphabet is null.");
        }

        TreeSet<IndexedLabel> retVal = new TreeSet<IndexedLabel>();

        for (IndexedLabel l : alphabet) {
            // Inclusive at both ends: bounds 2 and 5 match indexes 2, 3, 4 and 5. Reversed bounds
            // match nothing.
            if ((l.getIndex() >= lowerBound) && (l.getIndex() <= upperBound)) {
                retVal.add(l);
            }
        }

        return retVal;
    }
}
