/*
 * Defines a required argument whose values are Floats, turning text into a Float through
 * Utility.parseFloat. The typed setter and getters cast to and from the Object values kept by
 * Parameter. Cloning builds a new instance with the same name, repeatability and help message,
 * then re-sets each value in order.
 */
package laser.util.argument;

import laser.util.InconsistentObjectError;

public class FloatParameter extends Parameter {

  private final static Class TYPE = Float.class;

  public FloatParameter(String name, boolean repeatable,
      String helpMessage) {
    super(name, repeatable, helpMessage);
  }

  public FloatParameter(String name) {
    super(name, false, "No help message");
  }

  public void setValue(Float value)
      throws ArgumentFormatException, ArgumentNotRepeatableException {
    super.setValue(value);
  }

  public Float getFloatValue() {
    return (Float) getValue();
  }

  public Float getFloatValue(int index) {
    return (Float) getValue(index);
  }

  /**
   * Receives the raw text of one value; text that Float cannot parse comes back as an
   * ArgumentFormatException.
   */
  protected Object fromStringValue(String value) throws ArgumentFormatException {
    return Utility.parseFloat(value);
  }

  public Class getType() {
    return TYPE;
  }

  public Object clone() {
    FloatParameter parameter = new FloatParameter(getName(), isRepeatable(), getHelpMessage());
    int i = 0;
    try {
      for (; i < numberOfValues(); i++) {
        parameter.setValue(getFloatValue(i));
      }
    } catch (ArgumentException e) {
      throw new InconsistentObjectError(this, e);
    }
    return parameter;
  }
}
