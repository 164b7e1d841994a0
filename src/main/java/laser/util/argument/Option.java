/*
 * Base class for named arguments that fall back to a default when no value has been given.
 * numberOfValues and getValue act as if there were one value, the default at index 0, until a real
 * value is set. getHelp then appends the default in parentheses and a repeat marker.
 */
package laser.util.argument;

public abstract class Option extends Argument {

  public final static String DEFAULT_PREFIX = "(";

  public final static String DEFAULT_SUFFIX = ")";

  public final static char REPEATABLE_CHAR = '*';

  public final static char NOT_REPEATABLE_CHAR = '?';

  private Object default_;

  protected Option(String name, Object default_, boolean repeatable,
      String helpMessage) {
    super(name, repeatable, helpMessage);
    this.default_ = default_;
  }

  protected Option(String name, Object default_) {
    this(name, default_, false, "No help message");
  }

  /**
   * For example, with no values set this returns 1 and getValue(0) yields the default; after two
   * values are set it returns 2.
   */
  public int numberOfValues() {
    int numberOfValues = super.numberOfValues();
    if (numberOfValues == 0) {
      // returns the default when there are none
      numberOfValues = 1;
    }
    return numberOfValues;
  }

  /**
   * Only index 0 falls back to the default; other indexes always go to the superclass lookup.
   */
  public Object getValue(int index) {
    if (index == 0 && numberOfActualValues() == 0) {
      return getDefault();
    } else {
      return super.getValue(index);
    }
  }

  protected Object getDefault() {
    return default_;
  }

  protected abstract String getDefaultString();

  public char getRepeatableChar() {
    return (isRepeatable() ? REPEATABLE_CHAR : NOT_REPEATABLE_CHAR);
  }

  /**
   * For example, a repeatable option with default 3 gets its base help followed by " ( 3 ) *", and
   * a single option ends in "?".
   */
  public String getHelp() {
    String helpString = super.getHelp();
    helpString += " " + Option.DEFAULT_PREFIX + " " + getDefaultString() + " " +
        Option.DEFAULT_SUFFIX ;
    helpString += " " + getRepeatableChar();
    return helpString;
  }
}
