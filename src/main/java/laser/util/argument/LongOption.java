package laser.util.argument;

import laser.util.InconsistentObjectError;

/**
 * Defines a Long option whose default is given as a primitive long and boxed for Option, with
 * LONG_DEFAULT, zero, when none is given. Text goes through Utility.parseLong, the typed accessors
 * cast the stored Objects, and check does nothing. Cloning copies the name, default, repeatability
 * and help message, then only the values actually given.
 */
public class LongOption extends Option {

  private final static Class TYPE = Long.class;

  public static final long LONG_DEFAULT = 0L;

  public LongOption(String name, long value, boolean repeatable,
      String helpMessage) {
    super(name, new Long(value), repeatable, helpMessage);
  }

  public LongOption(String name, long value) {
    super(name, new Long(value));
  }

  public LongOption(String name) {
    this(name, LONG_DEFAULT);
  }

  public void setValue(Long value)
      throws ArgumentFormatException,
      ArgumentNotRepeatableException {
    super.setValue(value);
  }

  public Long getLongValue() {
    return (Long) getValue();
  }

  public Long getLongValue(int index) {
    return (Long) getValue(index);
  }

  protected Object fromStringValue(String value) throws ArgumentFormatException {
    return Utility.parseLong(value);
  }

  public Class getType() {
    return TYPE;
  }

  /**
   * For example, a default of 7 is shown as "( 7 )" by Option.getHelp.
   */
  protected String getDefaultString() {
    return getDefault() + "";
  }

  public void check() throws ArgumentFormatException {
    // no check to perform
  }

  /**
   * The default can be unboxed with longValue because every constructor here boxes a long.
   */
  public Object clone() {
    LongOption theClone =
        new LongOption(getName(), ((Long) getDefault()).longValue(),
                                  isRepeatable(),
                                  getHelpMessage());
    int i = 0;
    try {
      // Values actually given are copied, not numberOfValues, so the default is not turned into an
      // explicit value in the clone.
      for (; i < numberOfActualValues(); i++) {
        theClone.setValue(getLongValue(i));
      }
    } catch (ArgumentException e) {
      throw new InconsistentObjectError(this, e);
    }
    return theClone;
  }
}
