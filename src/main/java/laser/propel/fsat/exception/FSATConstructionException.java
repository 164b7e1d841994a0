package laser.propel.fsat.exception;

import laser.propel.environment.PropelException;

/**
 * Subtype of PropelException, so any catch of PropelException also takes this one.
 * FSATVPopupMode.getEdgeLabelPopup catches it on its own and ignores it.
 */
public class FSATConstructionException extends PropelException {

    public FSATConstructionException() {
        super();
    }

    /**
     * 
     * @param message
     */
    public FSATConstructionException(String message) {
        super(message);
    }

    /**
     * 
     * @param cause
     */
    public FSATConstructionException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructs a new <code>FSATConstructionException</code> with the specified
     * detail message and cause. <p>Note that the detail message associated with
     * <code>cause</code> is not automatically incorporated in
     * this exception's detail message.
     *
     * @param  message the detail message (which is saved for later retrieval by the
     *         {@link #getMessage()} method).
     *
     * @param  cause the cause (which is saved for later retrieval by the
     *         {@link #getCause()} method).  (A <tt>null</tt> value is permitted,
     *         and indicates that the cause is nonexistent or unknown.)
     */
    public FSATConstructionException(String message, Throwable cause) {
        super(message, cause);
    }

}
