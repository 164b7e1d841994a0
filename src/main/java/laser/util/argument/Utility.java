package laser.util.argument;

/**
 * Static helpers that turn argument text into typed values or classes. Each parse failure reported
 * by the platform is wrapped in an ArgumentFormatException that names the offending text and keeps
 * the original exception as its cause.
 */
public class Utility {

    public static Boolean parseBoolean(String value) {
        // new Boolean(String) gives true only for "true" in any case and false for anything else,
        // null included, so this never fails.
        return new Boolean(value);
    }

    public static Class parseClass(String name) throws ArgumentFormatException {
        Class aClass = null;
        try {
            // Class.forName needs a fully qualified name and also initializes the class it loads.
            aClass = Class.forName(name);

        } catch (ClassNotFoundException e) {
            throw new ArgumentFormatException(
                    "The Class specified, " + name + ", could not be found.",
                    e);
        }

        return aClass;
    }

    public static String toStringValue(Class class_) {
        return class_.getName();
    }

    public static Object getClassInstance(Class class_)
            throws ArgumentFormatException {
        Object instance = null;
        try {
            // Needs an accessible no-argument constructor; abstract classes, interfaces and
            // classes without one end up as an ArgumentFormatException.
            instance = class_.newInstance();
        } catch (InstantiationException e) {
            throw new ArgumentFormatException("Class " + class_
                    + " could not be instantiated", e);
        } catch (IllegalAccessException e) {
            throw new ArgumentFormatException("Class " + class_
                    + " could not be instantiated", e);
        }
        return instance;
    }

    public static Float parseFloat(String value)
            throws ArgumentFormatException {
        Float floatValue;
        try {
            // Accepts forms such as "1.5", "1e3" or "NaN" and trims surrounding whitespace; a null
            // argument raises NullPointerException, which is not caught here.
            floatValue = new Float(value);
        } catch (NumberFormatException e) {
            throw new ArgumentFormatException("The value specified, " + value
                    + ", is not an Float.", e);
        }
        return floatValue;
    }

    public static Integer parseInteger(String value)
            throws ArgumentFormatException {
        Integer intValue;
        try {
            // Decimal only: "12" gives 12, while "0x0C", "1.0" or a value past the int range fails
            // and is wrapped.
            intValue = new Integer(value);
        } catch (NumberFormatException e) {
            throw new ArgumentFormatException("The value specified, " + value
                    + ", is not an Integer.", e);
        }
        return intValue;
    }

    public static Long parseLong(String value) throws ArgumentFormatException {
        Long longValue;
        try {
            // Like parseInteger but for the long range, so "3000000000" succeeds here although it
            // would fail as an int.
            longValue = new Long(value);
        } catch (NumberFormatException e) {
            throw new ArgumentFormatException("The value specified, " + value
                    + ", is not an Long.", e);
        }
        return longValue;
    }
}
