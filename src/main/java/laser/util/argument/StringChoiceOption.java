/*
 * Defines an option limited to a fixed list of String choices, with a default, built on
 * ChoiceOption. The choices array is wrapped as an unmodifiable list for the superclass. Text is
 * used unchanged as the value, and check does nothing. Cloning copies the choices in iterator
 * order, builds a new option with the same default and help message, then re-sets each value
 * actually given.
 */
package laser.util.argument;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import laser.util.InconsistentObjectError;

public class StringChoiceOption extends ChoiceOption {

    private final static Class TYPE = String.class;

    public StringChoiceOption(String name, String[] choices, String default_, String helpMessage)
            throws InvalidChoiceException {
        // Arrays.asList views the caller's array, so the wrapper stops changes through the list
        // but not through that array.
        super(name, Collections.unmodifiableList(Arrays.asList(choices)), default_, helpMessage);
    }

    public StringChoiceOption(String name, String[] choices, String default_)
            throws InvalidChoiceException {
        super(name, Collections.unmodifiableList(Arrays.asList(choices)), default_);
    }

    /**
     * A value is valid only when it is a non-null, non-empty String; membership in the choices is
     * not tested in this method.
     */
    protected boolean isValid(Object value) {
        boolean valid = false;
        if (value != null && value instanceof String && !value.equals("")) {
            valid = true;
        }
        return valid;
    }

    public String getStringValue() {
        return (String) getValue();
    }

    public String getStringValue(int index) {
        return (String) getValue(index);
    }

    /**
     * No parsing is needed, so the given text is the value itself.
     */
    protected Object fromStringValue(String value) throws ArgumentFormatException {
        return value;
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
        // Sized by numberOfChoices and filled in iterator order, so the two counts must agree.
        String[] choices = new String[numberOfChoices()];
        String default_ = null;

        // creates the list of choices
        Iterator it = getAllChoices();
        int i = 0;
        while (it.hasNext()) {
            String choice = (String) it.next();
            choices[i++] = choice;
        }

        try {
            StringChoiceOption theClone =
                new StringChoiceOption(
                    getName(),
                    choices,
                    (String) getDefault(),
                    getHelpMessage());
            // sets the values in the clone
            for (i = 0; i < numberOfActualValues(); i++) {
                theClone.setValue(getStringValue(i));
            }
            return theClone;

        } catch (ArgumentException e) {
            throw new InconsistentObjectError(this, e);
        }
    }
}
