package laser.alphabetinterface.labelpatterninterface;

import laser.alphabetinterface.AlphabetInterfaceException;

/**
 * Subclass of AlphabetInterfaceException, so a handler for that type also catches pattern errors.
 * The constructors mirror the four standard Throwable forms.
 */
public class LabelPatternInterfaceException extends AlphabetInterfaceException
{
	/**
	 * Constructs a new LabelPatternInterfaceException.
	 */
	public LabelPatternInterfaceException()
	{
		super();
	}

	/**
	 * Constructs a new LabelPatternInterfaceException with the specified
	 * detail message.
	 * 
	 * @param message
	 *            the exception's detail message.
	 */
	public LabelPatternInterfaceException(String message)
	{
		super(message);
	}

	/**
	 * Constructs a new LabelPatternInterfaceException with the specified
	 * cause.
	 * 
	 * @param cause
	 *            the cause of the exception.
	 */
	public LabelPatternInterfaceException(Throwable cause)
	{
		super(cause);
	}

	/**
	 * Constructs a new LabelPatternInterfaceException with the specified
	 * detail message and cause.
	 * 
	 * @param message
	 *            the exception's detail message.
	 * @param cause
	 *            the cause of the exception.
	 */
	public LabelPatternInterfaceException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
