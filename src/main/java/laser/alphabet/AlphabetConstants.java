package laser.alphabet;

/**
 * <p>
 * Constants associated with the {@link Alphabet  Alphabet} object.
 */
public final class AlphabetConstants {

    /**
     * The first character in the alphabet string.  Must be a length 1 non-whitespace
     * character.
     */
    public static final String ALPHABET_LEFT_DELIMITER = "{";

    /**
     * The last character in the alphabet string.  Must be a length 1 non-whitespace
     * character.
     */
    public static final String ALPHABET_RIGHT_DELIMITER = "}";

    /**
     * The separator between elements in the alphabet string.  Must be a length 1 non-whitespace
     * character.
     */
    public static final String ALPHABET_SEPARATOR = ",";

    /**
     * The visualization extension for saving an Alphabet in Visualizable format.
     */
    public static final String ALPHABET_VIS_EXTENSION = ".txt";

}
