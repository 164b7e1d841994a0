/*
 * A checked exception that both visualize methods declare beside IOException; its four
 * constructors mirror those of Exception.
 */
package laser.util;

//#######################################
//  Class VisualizableException
//#######################################

public class VisualizableException
	extends Exception
{
	private static final long serialVersionUID = 6750584979907285201L;

	public VisualizableException()
	{
		super();
	}

	public VisualizableException(String message)
	{
		super(message);
	}
	
	public VisualizableException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public VisualizableException(Throwable cause)
	{
		super(cause);
	}
}
