package laser.util.argument;

import laser.util.InconsistentObjectError;

/**
 * Defines a required argument whose values are Integers, parsed from text with
 * Utility.parseInteger. Typed accessors cast the Object values kept by Parameter. Cloning makes a
 * new instance with the same name, repeatability and help message and then re-sets every value in
 * order.
 */
public class IntegerParameter extends Parameter {

  private final static Class TYPE = Integer.class;

  public IntegerParameter(String name, boolean repeatable,
      String helpMessage) {
    super(name, repeatable, helpMessage);
  }

  public IntegerParameter(String name) {
    super(name, false, "No help message");
  }

  public void setValue(Integer value)
      throws ArgumentFormatException, ArgumentNotRepeatableException {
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
   * Parameters hold no default, so this loop uses numberOfValues, where the options use
   * numberOfActualValues.
   */
  public Object clone() {
    IntegerParameter parameter = new IntegerParameter(getName(), isRepeatable(), getHelpMessage());
    int i = 0;
    try {
      for (; i < numberOfValues(); i++) {
        parameter.setValue(getIntegerValue(i));
      }
    } catch (ArgumentException e) {
      throw new InconsistentObjectError(this, e);
    }
    return parameter;
  }
}
