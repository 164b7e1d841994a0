/*
 * Subclass of LabelPatternInterfaceException whose four constructors each pass their arguments
 * unchanged to the matching superclass constructor, so handlers catching the superclass also catch
 * this type.
 */
package laser.flavers.alphabet.labelpattern;

import laser.alphabetinterface.labelpatterninterface.LabelPatternInterfaceException;

public class FlaversLabelPatternParseException extends LabelPatternInterfaceException {

	public FlaversLabelPatternParseException() {
		super();
	}

	public FlaversLabelPatternParseException(String message) {
		super(message);
	}

	public FlaversLabelPatternParseException(Throwable cause) {
		super(cause);
	}
	
	public FlaversLabelPatternParseException(String message, Throwable cause) {
		super(message, cause);
	}

}
