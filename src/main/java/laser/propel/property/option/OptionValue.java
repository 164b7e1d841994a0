package laser.propel.property.option;

import java.io.Serializable;

/** An OptionValue is the value of an Option.  An OptionValue
 * of OptionValue.ENFORCED means that the Option is enforced.
 * An OptionValue of OptionValue.NOT_ENFORCED means that the Option
 * is not enforced.  An OptionValue of OptionValue.UNDECIDED
 * means that this Option has not been decided yet.
 */
public class OptionValue implements Serializable {

   private static final long serialVersionUID = 1L;
   
   /**
    * Only these three states are defined. value starts as UNDECIDED and, being protected with no
    * setter here, changes only through subclasses or this package.
    */
   public static final int UNDECIDED = 2;
   
   public static final int ENFORCED = 1;
   
   public static final int NOT_ENFORCED = 0;
   
   /** The value of the option.
    */
   protected int value = UNDECIDED;
   
   public int getValue() {
      return value;
   }
}
