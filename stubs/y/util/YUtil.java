// Stand-in for the graph library, written from the project's callers.
package y.util;

/**
 * Reads option values given as Boolean, Number or text.
 */
public class YUtil {
  public static boolean getBool(Object o) {
    return o instanceof Boolean ? ((Boolean) o).booleanValue() : Boolean.parseBoolean(String.valueOf(o).trim());
  }

  public static int getInt(Object o) {
    return o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(String.valueOf(o).trim());
  }

  public static double getDouble(Object o) {
    return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
  }

  public static boolean isIntConvertible(String s) {
    try {
      Integer.parseInt(s.trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public static boolean isDoubleConvertible(String s) {
    try {
      Double.parseDouble(s.trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }
}
