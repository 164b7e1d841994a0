package laser.util.argument;

import java.util.Iterator;
import java.util.List;

/**
 * An option whose values, and default, are limited to a fixed list of choices.
 */
public abstract class ChoiceOption extends Option {

    private final List choices;

    /**
     * Every choice must pass isValid and the default must be one of the choices.
     */
    protected ChoiceOption(String name, List choices, Object default_, String helpMessage)
            throws InvalidChoiceException {
        super(name, default_, false, helpMessage);
        this.choices = choices;
        for (Iterator it = choices.iterator(); it.hasNext();) {
            Object choice = it.next();
            if (!isValid(choice)) {
                throw new InvalidChoiceException("The choice, " + choice + ", of \"" + name
                        + "\" is not valid.");
            }
        }
        if (!choices.contains(default_)) {
            throw new InvalidChoiceException("The default, " + default_ + ", of \"" + name
                    + "\" is not one of the choices " + choices + ".");
        }
    }

    protected ChoiceOption(String name, List choices, Object default_)
            throws InvalidChoiceException {
        this(name, choices, default_, "No help message");
    }

    protected abstract boolean isValid(Object value);

    public Iterator getAllChoices() {
        return choices.iterator();
    }

    public int numberOfChoices() {
        return choices.size();
    }

    /**
     * A value that is not one of the choices is refused with UndefinedChoiceException.
     */
    public void setValue(Object value)
            throws ArgumentFormatException, ArgumentNotRepeatableException {
        if (!choices.contains(value)) {
            throw new UndefinedChoiceException("The value specified, " + value + ", for \""
                    + getName() + "\" is not one of the choices " + choices + ".");
        }
        super.setValue(value);
    }

    public String getHelp() {
        return super.getHelp() + " " + choices;
    }
}
