package laser.regularexpression;

/**
 * Signals that there has been an exception dealing with a RegularExpressions visitor.
 */
public class REVisitorException extends REException {

	public REVisitorException() {
		super();
	}

	public REVisitorException(String message) {
		super(message);
	}

	public REVisitorException(String message, Throwable cause) {
		super(message, cause);
	}

	public REVisitorException(Throwable cause) {
		super(cause);
	}

	private static final long serialVersionUID = 8709221508184792146L;

}
