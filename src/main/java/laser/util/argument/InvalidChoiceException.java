/*
 * A checked ArgumentException that carries only a message; the choice-option constructors declare
 * it.
 */
package laser.util.argument;

public class InvalidChoiceException extends ArgumentException {

    private static final long serialVersionUID = 1334249351286149734L;

    public InvalidChoiceException(String message) {
        super(message);
    }
}
