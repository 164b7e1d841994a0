package laser.alphabet;

import laser.alphabetinterface.AlphabetInterfaceException;

/**
 * Thrown upon a failure while attempting to parse a
 * value into an IndexedLabel.
 */
public class IndexedLabelParseException extends AlphabetInterfaceException {

	/**
	 * Creates an IndexedLabelParseException.
	 */
	public IndexedLabelParseException() {
		super();
	}

	/**
	 * Creates an IndexedLabelParseException with a String describing the exception.
	 */
	public IndexedLabelParseException(String message) {
		super(message);
	}

	/**
	 * Creates an IndexedLabelParseException with a Throwable that caused
	 * this exception.
	 */
	public IndexedLabelParseException(Throwable cause) {
		super(cause);
	}

	/**
	 * Creates an IndexedLabelParseException with a String describing the exception
	 * and a Throwable that caused this exception.
	 */
	public IndexedLabelParseException(String message, Throwable cause) {
		// Keeping both message and cause lets callers that catch AlphabetInterfaceException still
		// reach the underlying failure.
		super(message, cause);
	}
}
