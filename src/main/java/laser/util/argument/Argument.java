package laser.util.argument;

import java.util.ArrayList;
import java.util.List;

/**
 * A named, typed command-line argument holding the values set on it, in the order they were set.
 * Only a repeatable argument holds more than one value.
 */
public abstract class Argument implements Cloneable {

  private final String name;

  private final boolean repeatable;

  private final String helpMessage;

  private final List values = new ArrayList();

  protected Argument(String name, boolean repeatable, String helpMessage) {
    this.name = name;
    this.repeatable = repeatable;
    this.helpMessage = helpMessage;
  }

  public String getName() {
    return name;
  }

  public boolean isRepeatable() {
    return repeatable;
  }

  public String getHelpMessage() {
    return helpMessage;
  }

  /**
   * The name and the help message, for example "count : number of runs". Subclasses append their
   * default and repeatable character.
   */
  public String getHelp() {
    return getName() + " : " + getHelpMessage();
  }

  public int numberOfValues() {
    return numberOfActualValues();
  }

  /**
   * The number of values that were set, whatever numberOfValues reports in a subclass.
   */
  public int numberOfActualValues() {
    return values.size();
  }

  public Object getValue() {
    return getValue(0);
  }

  public Object getValue(int index) {
    return values.get(index);
  }

  /**
   * Adds a value, which must be of getType(). A second value on an argument that is not
   * repeatable is refused.
   */
  public void setValue(Object value)
      throws ArgumentFormatException, ArgumentNotRepeatableException {
    if (!getType().isInstance(value)) {
      throw new ArgumentFormatException("The value specified, " + value + ", for \"" + name
          + "\" is not of type " + getType().getName() + ".");
    }
    if (!repeatable && !values.isEmpty()) {
      throw new ArgumentNotRepeatableException("Argument, \"" + name
          + "\", cannot have more than one value.");
    }
    values.add(value);
  }

  /**
   * Converts the text with fromStringValue, then sets it as setValue does.
   */
  public void setStringValue(String value)
      throws ArgumentFormatException, ArgumentNotRepeatableException {
    setValue(fromStringValue(value));
  }

  protected abstract Object fromStringValue(String value) throws ArgumentFormatException;

  public abstract Class getType();

  /**
   * Throws ArgumentFormatException when the values set do not make a complete argument.
   */
  public abstract void check() throws ArgumentFormatException;

  public abstract char getRepeatableChar();

  public abstract Object clone();
}
