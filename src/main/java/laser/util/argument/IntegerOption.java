/*
 * Defines an Integer option whose default is given as a primitive int and boxed before it reaches
 * Option. Without an explicit default it uses INTEGER_DEFAULT, zero. The typed setter and getters
 * cast around the Object values stored by Option, text is parsed with Utility.parseInteger, and
 * check does nothing.
 */
package laser.util.argument;

import laser.util.InconsistentObjectError;

public class IntegerOption extends Option {

  private final static Class TYPE = Integer.class;

  public static final int INTEGER_DEFAULT = 0;

  public IntegerOption(String name, int value, boolean repeatable,
      String helpMessage) {
    super(name, new Integer(value), repeatable, helpMessage);
  }

  public IntegerOption(String name, int value) {
    super(name, new Integer(value));
  }

  public IntegerOption(String name) {
    this(name, INTEGER_DEFAULT);
  }

  public void setValue(Integer value)
      throws ArgumentFormatException,
      ArgumentNotRepeatableException {
    super.setValue(value);
  }

  public Integer getIntegerValue() {
    return (Integer) getValue();
  }

  public Integer getIntegerValue(int index) {
    return (Integer) getValue(index);
  }

  protected Object fromStringValue(String value) throws ArgumentFormatException {
    return Utility.parseInteger(value);
  }

  public Class getType() {
    return TYPE;
  }

  /**
   * Concatenation turns the default into text; a default of 5 appears as "( 5 )" in the help line
   * that Option.getHelp builds.
   */
  protected String getDefaultString() {
    return getDefault() + "";
  }

  public void check() throws ArgumentFormatException {
    // no check to perform
  }

  /**
   * The default can be unboxed with intValue because every constructor here boxes an int, so it is
   * never null.
   */
  public Object clone() {
    IntegerOption theClone =
        new IntegerOption(getName(),
                          ((Integer) getDefault()).intValue(),
                          isRepeatable(),
                          getHelpMessage());

    int i = 0;
    try {
      // Only values actually given are copied, so a clone of an option left at its default also
      // stays at its default.
      for (; i < numberOfActualValues(); i++) {
        theClone.setValue(getIntegerValue(i));
      }
    } catch (ArgumentException e) {
      throw new InconsistentObjectError(this, e);
    }
    return theClone;
  }
}
