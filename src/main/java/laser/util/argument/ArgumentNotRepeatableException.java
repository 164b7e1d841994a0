package laser.util.argument;

/**
 * Thrown when a second value is set on an argument that takes only one.
 */
public class ArgumentNotRepeatableException extends ArgumentException {

    private static final long serialVersionUID = 6019352766212948245L;

    public ArgumentNotRepeatableException(String message) {
        super(message);
    }
}
