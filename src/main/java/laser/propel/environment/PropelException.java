/*
 * Checked base exception of this package, extended by LabelConversionException; each constructor
 * passes its message and cause straight to Exception.
 */
package laser.propel.environment;

public class PropelException extends Exception
{

    public PropelException()
    {
    }

    public PropelException(String message)
    {
        super(message);
    }

    public PropelException(Throwable cause)
    {
        super(cause);
    }

    public PropelException(String message,
                           Throwable cause)
    {
        super(message,
              cause);
    }
}
