/*
 * A checked exception that writePersistent declares beside IOException; its four constructors
 * mirror those of Exception.
 */
package laser.util;

//#######################################
//  Class PersistentException
//#######################################

public class PersistentException
	extends Exception
{
	private static final long serialVersionUID = 8009839826446489130L;

	public PersistentException()
	{
		super();
	}

	public PersistentException(String message)
	{
		super(message);
	}
	
	public PersistentException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public PersistentException(Throwable cause)
	{
		super(cause);
	}
}
