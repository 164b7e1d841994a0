package laser.qrl;

/**
 * Simple enumeration of the two possible {@code Quantifier}s - either {@link #ALL}
 * or {@link #NONE}.
 */
public enum Quantifier {
    ALL("all"), NONE("no");
    private final String shortName_;

    private Quantifier(String shortName) {
        shortName_ = shortName;
    }

    public String getShortName() {
        return shortName_;
    }

    /**
     * Returns the other quantifier, so flipping twice gives back the original one.
     */
    public Quantifier flip() {
        if (this == ALL) {
            return NONE;
        } else {
            return ALL;
        }
    }
}
