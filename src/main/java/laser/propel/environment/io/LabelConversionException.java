/*
 * Checked exception for failures when a specified event's label text is converted into an output
 * format. It extends PropelException, so callers catching that type also catch this one, and each
 * constructor forwards its arguments unchanged.
 */
package laser.propel.environment.io;

import laser.propel.environment.PropelException;

public class LabelConversionException extends PropelException
{

    public LabelConversionException()
    {
    }

    public LabelConversionException(String message)
    {
        super(message);
    }

    public LabelConversionException(Throwable cause)
    {
        super(cause);
    }

    public LabelConversionException(String message,
                                    Throwable cause)
    {
        super(message,
              cause);
    }
}
