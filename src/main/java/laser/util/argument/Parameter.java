/*
 * Base class for required arguments that have no default. check rejects an argument with no value.
 * The help text ends in '+' for a repeatable parameter and '1' for a single one.
 */
package laser.util.argument;

public abstract class Parameter extends Argument {

  public final static char REPEATABLE_CHAR = '+';

  public final static char NOT_REPEATABLE_CHAR = '1';

  protected Parameter(String name, boolean repeatable,
      String helpMessage) {
    super(name, repeatable, helpMessage);
  }

  protected Parameter(String name) {
    this(name, false, "No help message");
  }

  /**
   * Only the zero-value case is rejected here; the message says "at least one" or "exactly one"
   * depending on repeatability.
   */
  public void check() throws ArgumentFormatException {
    if (numberOfValues() == 0) {
      if (isRepeatable())
        throw new ArgumentFormatException("Parameter, \"" + getName() + "\", must have at least one value.");
      else
        throw new ArgumentFormatException("Parameter, \"" + getName() + "\", must have exactly one value.");
    }
  }

  public char getRepeatableChar() {
    return (isRepeatable() ? REPEATABLE_CHAR : NOT_REPEATABLE_CHAR);
  }

  public String getHelp() {
    return super.getHelp() + " " + getRepeatableChar();
  }
}
