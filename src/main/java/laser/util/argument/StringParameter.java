package laser.util.argument;

import laser.util.InconsistentObjectError;

/**
 * Defines a required argument whose values are plain Strings, used exactly as given with no
 * parsing. Typed accessors cast the Object values kept by Parameter. Cloning creates a matching
 * instance and re-sets each value in order, and any refusal is raised as InconsistentObjectError.
 */
public class StringParameter extends Parameter {

  private final static Class TYPE = String.class;

  public StringParameter(String name, boolean repeatable,
      String helpMessage) {
    super(name, repeatable, helpMessage);
  }

  public StringParameter(String name) {
    super(name, false, "No help message");
  }

  public void setValue(String value)
      throws ArgumentFormatException, ArgumentNotRepeatableException {
    super.setValue(value);
  }

  public String getStringValue() {
    return (String) getValue();
  }

  public String getStringValue(int index) {
    return (String) getValue(index);
  }

  protected Object fromStringValue(String value) throws ArgumentFormatException {
    return value;
  }

  public Class getType() {
    return TYPE;
  }

  /**
   * Parameters have no default, so numberOfValues counts exactly the values set, and all of them
   * are copied.
   */
  public Object clone() {
    StringParameter parameter = new StringParameter(getName(), isRepeatable(), getHelpMessage());
    int i = 0;
    try {
      for (; i < numberOfValues(); i++) {
        parameter.setValue(getStringValue(i));
      }
    } catch (ArgumentException e) {
      throw new InconsistentObjectError(this, e);
    }
    return parameter;
  }
}
