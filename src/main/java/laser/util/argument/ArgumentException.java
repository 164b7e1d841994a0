package laser.util.argument;

/**
 * Root of the argument errors. The clone methods catch it for every kind of argument failure.
 */
public class ArgumentException extends Exception {

    private static final long serialVersionUID = 2406351283457690717L;

    public ArgumentException(String message) {
        super(message);
    }

    public ArgumentException(String message, Throwable cause) {
        super(message, cause);
    }
}
