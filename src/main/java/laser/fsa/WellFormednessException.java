/*
 * Raised when checkWellFormed reports problems. Here getRunnableFSA and MutableDFA.isDeterministic
 * throw it, with the problem list in the message.
 */
package laser.fsa;

import laser.fsainterface.FSAInterfaceException;

public class WellFormednessException
                 extends FSAInterfaceException {


    public WellFormednessException() {
    }


    public WellFormednessException(String message) {
        super(message);
    }


    public WellFormednessException(Throwable cause) {
        super(cause);
    }


    public WellFormednessException(String message,
                                   Throwable cause) {
        super(message, cause);
    }
}
