package laser.regularexpression;

/**
 * Signals that this regular expression has been found to be illegal for a reason specific to regular expressions.
 */
public class REException extends Exception {
	
	public REException() {
		super();
	}

	public REException(String message) {
		super(message);
	}

	public REException(String message, Throwable cause) {
		super(message, cause);
	}

	public REException(Throwable cause) {
		super(cause);
	}

	private static final long serialVersionUID = 5274053256887241118L;

}
