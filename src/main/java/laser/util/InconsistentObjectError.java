/*
 * An unchecked Error that also carries the object it concerns, read back through getObject.
 */
package laser.util;

//#######################################
//  Class InconsistentObjectError
//#######################################

public class InconsistentObjectError
	extends Error
{
	private static final long serialVersionUID = 3606762655421312693L;
	private Object obj_;
	
	public InconsistentObjectError(Object obj, Throwable cause)
	{
		// The message is null, so getMessage returns null.
		this(null, obj, cause);
	}

	public InconsistentObjectError(String message, Object obj)
	{
		super(message);
		obj_ = obj;
	}

	public InconsistentObjectError(String message, Object obj, Throwable cause)
	{
		super(message, cause);
		obj_ = obj;
	}

	public Object getObject()
	{
		return obj_;
	}
}
