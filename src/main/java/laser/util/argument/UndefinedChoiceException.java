package laser.util.argument;

/**
 * Because it extends ArgumentFormatException, anything that catches format errors also catches
 * this one.
 */
public class UndefinedChoiceException extends ArgumentFormatException {

    private static final long serialVersionUID = 573202424265956631L;

    public UndefinedChoiceException(String message) {
        super(message);
    }
}
