package laser.util.argument;

import laser.util.InconsistentObjectError;

/**
 * Defines a String option whose value is the text as given and whose default falls back to
 * STRING_DEFAULT. The typed accessors cast the Objects stored by Option, check does nothing, and
 * help shows the default in double quotes. Cloning copies the name, default, repeatability and
 * help message, then each value actually given.
 */
public class StringOption extends Option {

  private final static Class TYPE = String.class;

  public static final String STRING_DEFAULT = new String();

  public StringOption(String name, String value, boolean repeatable,
      String helpMessage) {
    super(name, value, repeatable, helpMessage);
  }

  public StringOption(String name, String value) {
    super(name, value);
  }

  public StringOption(String name) {
    this(name, STRING_DEFAULT);
  }

  public void setValue(String value)
      throws ArgumentFormatException,
      ArgumentNotRepeatableException {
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

  protected String getDefaultString() {
    // Quoting makes a default of abc appear as "( "abc" )" in help, so even a blank default stays
    // visible.
    return "" + "\"" + getDefault() + "\"";
  }

  public void check() throws ArgumentFormatException {
    // no check to perform
  }

  /**
   * The constructors accept any String, so the default passed on here may be null.
   */
  public Object clone() {
    StringOption theClone = new StringOption(getName(), (String) getDefault(),
        isRepeatable(),
        getHelpMessage());
    int i = 0;
    try {
      // Only explicitly given values are copied, so the default stays a default in the clone.
      for (; i < numberOfActualValues(); i++) {
        theClone.setValue(getStringValue(i));
      }
    } catch (ArgumentException e) {
      throw new InconsistentObjectError(this, e);
    }
    return theClone;
  }
}
