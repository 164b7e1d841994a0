package laser.propel.environment;

/**
 * Helpers for the names the user gives to projects, alphabets, properties and events.
 */
public final class PropelUtils {

    private PropelUtils() {
    }

    /**
     * Normalises a user-typed name: null becomes "", the ends are trimmed and every run of white
     * space inside becomes one space. Nothing else in the text is changed.
     *
     * @param name the name as typed
     * @return the name as stored
     */
    public static String preprocessName(String name) {
        if (name == null) {
            return "";
        }
        return name.trim().replaceAll("\\s+", " ");
    }

    /**
     * The order of every sorted set of names: case-insensitive, with ties broken case-sensitively,
     * so that 0 is returned only for equal strings. null sorts first.
     *
     * @param a the first name
     * @param b the second name
     * @return negative, zero or positive as a sorts before, with or after b
     */
    public static int alphabetize(String a, String b) {
        if (a == null || b == null) {
            return (a == null ? 0 : 1) - (b == null ? 0 : 1);
        }
        int order = a.compareToIgnoreCase(b);
        return order != 0 ? order : a.compareTo(b);
    }
}
