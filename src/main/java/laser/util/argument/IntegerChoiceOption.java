/*
 * Defines an option limited to a fixed list of Integer choices, with a default, built on
 * ChoiceOption. The choices array is wrapped as an unmodifiable list before it reaches the
 * superclass. Text is parsed with Utility.parseInteger, and check does nothing. Cloning rebuilds
 * the choice array from the choice iterator, builds a new option with the same default and help
 * message, and then re-sets each value actually given.
 */
package laser.util.argument;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import laser.util.InconsistentObjectError;

public class IntegerChoiceOption extends ChoiceOption {

    private final static Class TYPE = Integer.class;

    public IntegerChoiceOption(String name, Integer[] choices, Integer default_, String helpMessage)
            throws InvalidChoiceException {
        // Arrays.asList is a view of the caller's array, so the wrapper blocks changes through the
        // list but not through the array itself.
        super(name, Collections.unmodifiableList(Arrays.asList(choices)), default_, helpMessage);
    }

    public IntegerChoiceOption(String name, Integer[] choices, Integer default_)
            throws InvalidChoiceException {
        super(name, Collections.unmodifiableList(Arrays.asList(choices)), default_);
    }

    /**
     * Only the type is tested: any non-null Integer passes, whether or not it appears among the
     * choices.
     */
    protected boolean isValid(Object value) {
        boolean valid = false;
        if (value != null && value instanceof Integer) {
            valid = true;
        }
        return valid;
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

    protected String getDefaultString() {
        return getDefault() + "";
    }

    public void check() throws ArgumentFormatException {
        // no check to perform
    }

    public Object clone() {
        // The array is sized by numberOfChoices and filled in iterator order, so the iterator must
        // yield exactly that many elements.
        Integer[] choices = new Integer[numberOfChoices()];
        Integer default_ = null;

        // creates the list of choices
        Iterator it = getAllChoices();
        int i = 0;
        while (it.hasNext()) {
            Integer choice = (Integer) it.next();
            choices[i++] = choice;
        }

        try {
            IntegerChoiceOption theClone =
                new IntegerChoiceOption(
                    getName(),
                    choices,
                    (Integer) getDefault(),
                    getHelpMessage());
            // sets the values in the clone
            for (i = 0; i < numberOfActualValues(); i++) {
                theClone.setValue(getIntegerValue(i));
            }
            return theClone;

        } catch (ArgumentException e) {
            throw new InconsistentObjectError(this, e);
        }
    }
}
