package laser.util.argument;

import laser.util.InconsistentObjectError;

/**
 * Defines a required argument whose values are Longs, parsed from text with Utility.parseLong.
 * Typed accessors cast the Object values kept by Parameter. Cloning creates a matching instance
 * and re-sets each value in order, and any refusal is raised as InconsistentObjectError.
 */
public class LongParameter extends Parameter {

  private final static Class TYPE = Long.class;

  public LongParameter(String name, boolean repeatable,
      String helpMessage) {
    super(name, repeatable, helpMessage);
  }

  public LongParameter(String name) {
    super(name, false, "No help message");
  }

  public void setValue(Long value)
      throws ArgumentFormatException, ArgumentNotRepeatableException {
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

  public Object clone() {
    LongParameter parameter = new LongParameter(getName(), isRepeatable(), getHelpMessage());
    int i = 0;
    try {
      for (; i < numberOfValues(); i++) {
        parameter.setValue(getLongValue(i));
      }
    } catch (ArgumentException e) {
      throw new InconsistentObjectError(this, e);
    }
    return parameter;
  }
}
