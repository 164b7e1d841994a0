package laser.util.argument;

/**
 * The text or object given as a value is malformed, of the wrong type or missing.
 */
public class ArgumentFormatException extends ArgumentException {

    private static final long serialVersionUID = 8521935730163432951L;

    public ArgumentFormatException(String message) {
        super(message);
    }

    public ArgumentFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
